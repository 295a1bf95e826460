/*
 * Lists the user's signed insurance orders page by page. onPostInject loads page 1. Pulling down
 * reloads from page 1, and pulling up asks for the next page after moving curpage forward. getdata
 * replaces the adapter's data for page 1 and appends later pages. When a page comes back empty or
 * the request fails, rollBackPage moves curpage back, so the next pull-up asks for the same page
 * again.
 */
package com.torrato.migao.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.InsurModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.mine.util.MyInsureAdapter;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

import java.util.ArrayList;

public class MyAllInsurActivity extends BaseActivity {
    @BindView(R.id.listview)
    ListView listView;
    @BindView(R.id.swipe_layout)
    SuperSwipeRefreshLayout swipe_layout;
    ArrayList<InsurModel> insurModels;
    MyInsureAdapter insureAdapter;

    /**
     * Number of the page last requested; pages start at 1.
     */
    private int curpage = 1;

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("我的保险");
        registerBack();
        initView();
        getdata(curpage);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    void initView() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the order detail with the product name, order id and insurance id of the
                // tapped row, as the adapter holds it across pages.
                InsurModel insur = (InsurModel) insureAdapter.getItem(position);
                MyInsurInfoActivity.into(mContext, insur.insur_name, insur.order_id, insur.insur_id);
            }

        });
        // BOTH lets the layout fire a refresh from the top and a load-more from the bottom.
        swipe_layout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        swipe_layout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                if (SuperSwipeRefreshLayout.Direction.TOP == direction) {
                    // Resetting to 1 makes getdata replace the list instead of appending to it.
                    curpage = 1;
                    getdata(curpage);
                    if (insureAdapter != null) {
                        insureAdapter.notifyDataSetChanged();
                    }
                } else if (SuperSwipeRefreshLayout.Direction.BOTTOM == direction) {
                    // Moved forward before the request; rollBackPage lowers it again if the page
                    // brings nothing.
                    curpage++;
                    getdata(curpage);
                    if (insureAdapter != null) {
                        insureAdapter.notifyDataSetChanged();
                    }
                }
            }

        });
    }

    /**
     * The parameter shadows the field, so inside the callbacks curpage is the page this request
     * asked for, not the field's current value.
     */
    void getdata(int curpage) {
        MemberModel memberModel = new MemberModel();
        memberModel.insur_order_list(curpage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object data) {
                insurModels = (ArrayList<InsurModel>) data;
                // An empty or null page stops the spinner and gives back its page number here.
                // The adapter is still created or updated with it.
                if (insurModels == null || insurModels.isEmpty()) {
                    swipe_layout.setRefreshing(false);
                    rollBackPage(curpage);
                }
                if (insureAdapter == null) {
                    insureAdapter = new MyInsureAdapter(MyAllInsurActivity.this, insurModels);
                    listView.setAdapter(insureAdapter);
                } else {
                    // Page 1 replaces the rows; later pages are added after them.
                    if (curpage == 1) {
                        insureAdapter.upDate(insurModels);
                    } else {
                        insureAdapter.addDate(insurModels);
                    }

                }
                swipe_layout.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                swipe_layout.setRefreshing(false);
                rollBackPage(curpage);
                ToastUtil.showToast(resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * Moves the page back only when the page that came back empty or failed is above 1 and the
     * field still points at it. For example, page 3 comes back empty while curpage is 3, so the
     * field drops to 2 and the next pull-up asks for 3 again. If a pull-down had already set the
     * field to 1, nothing changes.
     */
    private void rollBackPage(int page) {
        if (page > 1 && curpage == page) {
            curpage = page - 1;
        }
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_my_all_insur);
    }

    /**
     * Starts this screen; it needs no extras.
     */
    public static void into(Context context) {
        Intent intent = new Intent(context, MyAllInsurActivity.class);
        context.startActivity(intent);
    }
}
