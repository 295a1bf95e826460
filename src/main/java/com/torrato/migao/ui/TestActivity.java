/*
 * Screen that, on creation, sends ten post_collect requests for the same id, 39, through
 * MemberModel; each request logs its success with its loop index and shows the server's error
 * message in a toast on failure.
 */
package com.torrato.migao.ui;

import android.os.Bundle;
import android.view.View;

import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;

import foundation.base.activity.BaseActivity;
import foundation.log.LogUtils;
import foundation.toast.ToastUtil;

public class TestActivity extends BaseActivity {

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_test);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (int i = 0; i < 10; i++) {
            addFavort(39,i);
        }
    }
    /**
     * i is final so the anonymous callback can capture it; it only tags the log line, so the ten
     * responses can be told apart in the log.
     */
    public void addFavort(int trace_id, final int i) {

        MemberModel memberModel = new MemberModel();
        memberModel.post_collect(2, 0, trace_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }
            @Override
            public void successful(Object responseObject) {
                LogUtils.d("***","点赞成功"+i);
            }
            @Override
            public void failed(ResultsModel resultsModel) {
                ToastUtil.showToast("点赞失败：" + resultsModel.getErrorMsg());
            }
        });
    }
}
