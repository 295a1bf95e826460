/*
 * Activity that shows the like list of one post. into starts it with the post id as an extra. A 0
 * id shows a toast and closes; any other id sets up the screen and calls like with the current
 * member's key and the id. The returned list feeds a LikeAdapter, and tapping a row opens
 * CircleHomeActivity for that entry's member_id and logs the id.
 */
package com.torrato.migao.ui.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.model.TraceModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.circle.adapter.LikeAdapter;

import foundation.base.activity.BaseActivity;
import foundation.log.LogUtils;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

public class CirclelikeActivity extends BaseActivity {
    private RecyclerView likeListView;
    private ArrayList<TraceModel> likeModel;
    private int traceId;
    /**
     * Same extra key is written by into and read in onCreate.
     */
    private static final String TRACT_ID = "trace_id";

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_circlefavourite);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        traceId = getIntent().getIntExtra(TRACT_ID, 0);
        // A missing extra also yields 0. In that case the else branch never runs, so no title,
        // back handling, view lookup or request happens before the activity closes.
        if (traceId == 0) {
            showToast("未获取到帖子id, 请稍后重试");
            finish();
        } else {
            setTitle("点赞列表");
            registerBack();
            initView();
            loadData();
        }
    }

    public void initView() {
        likeListView = (RecyclerView) findViewById(R.id.likeList);
    }

    public void loadData() {
        MemberModel memberModel = new MemberModel();
        // Loading is shown in StartOp and hidden on both success and failure.
        memberModel.like(DatasStore.getCurMember().key, traceId, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object responseObject) {
                hideLoading();
                // Unchecked cast: the response must be an ArrayList of TraceModel, or a
                // ClassCastException follows.
                likeModel = (ArrayList<TraceModel>) responseObject;
                setAdapter();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast("获取失败：" + resultsModel.getErrorMsg());
            }
        });
    }

    public void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 布局扇管理器设置布局方式
        likeListView.setLayoutManager(layoutManager);
        // The adapter and the click handler share likeModel, so a clicked position maps to the
        // entry shown in that row.
        LikeAdapter adapter = new LikeAdapter(mContext, likeModel);
        adapter.setOnItemClickLitener(new LikeAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                CircleHomeActivity.into(CirclelikeActivity.this, likeModel.get(position).member_id);
                // Logs the member id of the tapped entry after navigation is started.
                LogUtils.d("mmm", likeModel.get(position).member_id + "likeModel.get(position).trace_memberid");

            }
        });
        likeListView.setAdapter(adapter);
    }

    /**
     * Entry point; the id passed here is read back in onCreate.
     */
    public static void into(Context context, int traceId) {
        Intent intent = new Intent(context, CirclelikeActivity.class);
        intent.putExtra(TRACT_ID, traceId);
        context.startActivity(intent);
    }
}
