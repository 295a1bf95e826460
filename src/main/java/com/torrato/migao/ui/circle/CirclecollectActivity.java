/*
 * Activity that shows the collect list of one post. into starts it with the post id as an extra.
 * onCreate reads the id and, if it is 0, shows a toast and closes without loading. Otherwise
 * loadData calls collect with the current member's key and the post id, and setAdapter fills the
 * list with a LikeAdapter. Tapping a row opens CircleHomeActivity for that entry's member_id.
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
import foundation.toast.ToastUtil;

import java.util.ArrayList;

public class CirclecollectActivity extends BaseActivity {
    private RecyclerView collectListView;
    private ArrayList<TraceModel> collectModel;
    private int traceId;
    /**
     * Same extra key is written by into and read by initVariable.
     */
    private static final String TRACT_ID = "trace_id";

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_circlecollect);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("收藏列表");
        registerBack();
        initVariable();
        // getIntExtra returns 0 when the extra is absent, so both a missing id and an explicit 0
        // end here.
        if (traceId == 0) {
            return;
        }
        initView();
        loadData();
    }


    public void initVariable() {
        traceId = getIntent().getIntExtra(TRACT_ID, 0);
        if (traceId == 0) {
            showToast("未获取到帖子id, 请稍后重试");
            // finish() only schedules the close. onCreate checks traceId and skips initView and
            // loadData.
            finish();
        }
    }

    public void initView() {
        collectListView = (RecyclerView) findViewById(R.id.likeList);
    }

    public void loadData() {
        MemberModel memberModel = new MemberModel();
        // StartOp shows the loading indicator, and both outcomes hide it again.
        memberModel.collect(DatasStore.getCurMember().key, traceId, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object responseObject) {
                hideLoading();
                // Unchecked cast: the response must be an ArrayList of TraceModel, or a
                // ClassCastException follows.
                collectModel = (ArrayList<TraceModel>) responseObject;
                setAdapter();
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast("获取失败：" + resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Runs after each successful load and builds a new layout manager and adapter. It relies on
     * initView having already found collectListView.
     */
    public void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 布局扇管理器设置布局方式
        collectListView.setLayoutManager(layoutManager);
        LikeAdapter adapter = new LikeAdapter(mContext, collectModel);
        adapter.setOnItemClickLitener(new LikeAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes collectModel, the same list the adapter was built from, so row
                // and entry match.
                CircleHomeActivity.into(CirclecollectActivity.this, collectModel.get(position).member_id);
            }
        });
        collectListView.setAdapter(adapter);

    }

    /**
     * Entry point; the id passed here is what initVariable reads, and 0 makes the screen close at
     * once.
     */
    public static void into(Context context, int traceId) {
        Intent intent = new Intent(context, CirclecollectActivity.class);
        intent.putExtra(TRACT_ID, traceId);
        context.startActivity(intent);
    }

}
