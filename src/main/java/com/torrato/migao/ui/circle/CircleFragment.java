/*
 * Fragment that shows a paged feed in a RecyclerView with pull-to-refresh at both ends. initData
 * requests one page through new_index. On success, the first response creates the adapter, a
 * page-1 response replaces its contents and any later page is appended; after the adapter is
 * created or page 1 replaces it, getMsg fetches the message count into it. The curpage field is
 * shared state: a top pull resets it to 1, a bottom pull increments it, and a failed load rolls it
 * back. A "notificAdapterChanges" notification reloads page 1; the listener is registered in
 * onActivityCreated and removed in onDestroy.
 */
package com.torrato.migao.ui.circle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.MainActivity;
import com.torrato.migao.ui.circle.adapter.HomeCircleAdapter;
import com.torrato.migao.ui.mine.util.ProbjectUtil;

import foundation.base.fragment.BaseFragment;
import foundation.notification.NotificationCenter;
import foundation.notification.NotificationListener;
import foundation.toast.ToastUtil;
import foundation.widget.recyclerView.EmptyRecyclerView;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

public class CircleFragment extends BaseFragment implements NotificationListener {
    @BindView(R.id.my_cicle_back)
    ImageView back;
    @BindView(R.id.my_cicle_share)
    ImageView share;
    @BindView(R.id.circleHomeList)
    EmptyRecyclerView Recycler_circle;
    @BindView(R.id.swipe_layout)
    SuperSwipeRefreshLayout swipe_layout;
    @BindView(R.id.titleView)
    RelativeLayout titleView;
    View dialogview;

    private Dialog dialog;
    private LinearLayoutManager layoutManager;
    private HomeCircleAdapter mAdapter;
    private int memberId;
    private MemberModel memberModels;
    /**
     * 1-based number of the last requested page. A bottom pull raises it before the request is
     * sent, and the failure callback lowers it again.
     */
    private int curpage = 1;

    @Override
    public void onAttach(Activity activity) {
        // The cast requires the host to be a MainActivity; any other host throws
        // ClassCastException here.
        this.mActivity = (MainActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         View root = super.onCreateView(inflater, container, savedInstanceState);
        return root;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_circle_home_new);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView runs first, so the RecyclerView already has its layout manager when initData's
        // response sets an adapter.
        initView();
        initData(curpage);
        // Registered here and removed in onDestroy, so the fragment receives notifications only
        // between these two points.
        NotificationCenter.defaultCenter.addListener("notificAdapterChanges", this);
    }

    @SuppressLint({"ClickableViewAccessibility", "InlinedApi"})
    private void initView() {
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, SendCircleActivity.class);
                startActivity(intent);
            }
        });

        swipe_layout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        swipe_layout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                // A top pull restarts at page 1, so its response goes through setMemberModel and
                // replaces the list instead of appending to it.
                if (SuperSwipeRefreshLayout.Direction.TOP == direction) {
                    curpage = 1;
                    initData(curpage);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                } else if (SuperSwipeRefreshLayout.Direction.BOTTOM == direction) {
                    // The page number is raised before the request. For example, from 3 to 4; if
                    // page 4 then fails, the failure callback sets it back to 3.
                    curpage++;
                    initData(curpage);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // hide the title bar when scrolling down, show it again when scrolling up
        Recycler_circle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Each scroll event is tested on its own delta. A step of 40 px down or 20 px up
                // changes nothing; only steps over 50 px down hide the title and over 30 px up
                // show it.
                if (dy > 50) {
                    titleView.setVisibility(View.INVISIBLE);
                }
                if (dy < -30) {
                    titleView.setVisibility(View.VISIBLE);
                }
            }
        });

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // 布局扇管理器设置布局方式
        Recycler_circle.setLayoutManager(layoutManager);
        Recycler_circle.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public boolean onNotification(Notification notification) {
        // Reloads page 1, which replaces the adapter contents; the curpage field itself is left as
        // it was. It returns true only for this key and false for any other.
        if (notification.key.equals("notificAdapterChanges")) {
            initData(1);
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
            return true;
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NotificationCenter.defaultCenter.removeListener("notificAdapterChanges", this);
    }

    /**
     * The curpage parameter shadows the field. The failure callback compares the two to learn
     * whether this request is still the latest page requested.
     */
    public void initData(final int curpage) {
        MemberModel memberModel = new MemberModel();
        memberModel.new_index(ProbjectUtil.getKey(), curpage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object responseObject) {
                hideLoading();
                // A null response only stops the refresh spinner; the adapter is left untouched.
                memberModels = (MemberModel) responseObject;
                if (memberModels == null) {
                    swipe_layout.setRefreshing(false);
                } else {
                    // An empty page still stops the spinner and then goes on to the adapter. On
                    // page 1 it replaces the list; on a later page it is appended.
                    if (memberModels.trace_list == null || memberModels.trace_list.isEmpty()) {
                        swipe_layout.setRefreshing(false);
                    }
                    // The first successful response creates the adapter whatever its page number;
                    // later responses reuse it.
                    if (mAdapter == null) {
                        mAdapter = new HomeCircleAdapter(getActivity(), memberModels);
                        Recycler_circle.setAdapter(mAdapter);
                        getMsg();
                    } else {
                        if (1 == curpage) {
                            mAdapter.setMemberModel(memberModels);
                            getMsg();
                        } else {
                            mAdapter.addMemberModel(memberModels);
                        }
                    }
                    swipe_layout.setRefreshing(false);
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                swipe_layout.setRefreshing(false);
                ToastUtil.showToast(resultsModel.getErrorMsg());
                // The rollback needs both conditions. If the field is 4 and page 4 fails, it drops
                // to 3. If a top pull has meanwhile reset the field to 1, it stays 1, and a page-1
                // failure never lowers it.
                if (curpage > 1 && curpage == CircleFragment.this.curpage) {
                    CircleFragment.this.curpage--;
                }
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The message count is handed to the adapter, so it is fetched only once an adapter
        // exists.
        if (mAdapter != null) {
            getMsg();
        }
    }

    /**
     * Asks message_warn for the current member's id. A positive message_count passes the model to
     * the adapter, a zero count or null result passes null, and a failure changes nothing.
     */
    void getMsg() {
        MemberModel model = new MemberModel();
        model.message_warn(DatasStore.getCurMember().member_id, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object responseObject) {
                MemberModel model = (MemberModel) responseObject;
                if (model != null && model.message_count > 0) {
                    if (mAdapter != null) {
                        mAdapter.setMsgMember(model);
                    }
                } else {
                    if (mAdapter != null) {
                        mAdapter.setMsgMember(null);
                    }
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
            }
        });
    }
}
