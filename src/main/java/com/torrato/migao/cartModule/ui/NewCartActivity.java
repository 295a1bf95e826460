/*
 * Shopping-cart screen that loads the member's cart into a store-grouped list and lets the user
 * either check out or delete the selected items. onCreate registers a listener for the
 * "filternewcartactivity" notification and calls initView to wire the list, adapter and
 * pull-to-refresh. Cart data reloads through initData on every resume, on refresh and on that
 * notification. The edit button switches between checkout mode and delete mode. Checkout sends the
 * selected items to buy_step1 and opens SubmitOrderActivity; delete sends them to cart_del and
 * then reloads with initDataNew.
 */
package com.torrato.migao.cartModule.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.migao.R;
import com.torrato.migao.cartModule.adapter.CartStoreAdapter;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.CartModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.OrderModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.model.StoreModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.upgoods.SubmitOrderActivity;

import foundation.base.activity.BaseActivity;
import foundation.notification.NotificationCenter;
import foundation.notification.NotificationListener;
import foundation.toast.ToastUtil;
import foundation.util.DpUtil;
import foundation.widget.recyclerView.EmptyRecyclerView;
import foundation.widget.recyclerView.SpaceItemDecoration;

import java.util.ArrayList;

/**
 * 购物车页面
 */
public class NewCartActivity extends BaseActivity implements NotificationListener {
    @BindView(R.id.recycler_view)
    EmptyRecyclerView recycler_view;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipe_layout;
    @BindView(R.id.balance_btn)
    Button balance_btn;
    @BindView(R.id.delete_btn)
    Button delete_btn;
    @BindView(R.id.check_all_iv)
    ImageView check_all_iv;
    @BindView(R.id.total_tv)
    TextView total_tv;
    @BindView(R.id.right_edit_tv)
    TextView right_edit_tv;
    @BindView(R.id.total_tv1)
    TextView total_tv1;
    @BindView(R.id.back_iv)
    ImageView back_iv;
    @BindView(R.id.check_all_ll)
    LinearLayout check_all_ll;
    /**
     * Holds the store list and each item's isSelected flag; the click handlers read selections
     * back through getStoreList.
     */
    private CartStoreAdapter storeAdapter;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_newcart);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The key must match the one checked in onNotification and removed in onDestroy, or cart
        // reloads from that notification stop or the listener outlives the screen.
        NotificationCenter.defaultCenter.addListener("filternewcartactivity", this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume shows the current cart after returning from
        // SubmitOrderActivity, and it also resets the screen to non-edit mode.
        initData();
    }

    private void initView() {
        right_edit_tv.setSelected(false);
        swipe_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.addItemDecoration(new SpaceItemDecoration(DpUtil.dip2px(5)));
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // The empty_cart layout is shown in place of the list while the adapter has no stores.
        recycler_view.setEmptyView(inflateContentView(R.layout.empty_cart));
        storeAdapter = new CartStoreAdapter(this);
        recycler_view.setAdapter(storeAdapter);
        storeAdapter.setCartStoreListener(new CartStoreAdapter.CartStoreListener() {
            @Override
            public void altogether(boolean isAllOk, double total, int sum) {
                check_all_iv.setSelected(isAllOk);
                total_tv.setText(String.format("¥%.2f", total));
            }
        });
    }

    /**
     * Full reload that also resets the UI to checkout mode: edit off, delete hidden, totals
     * visible, check-all cleared and total back to ¥0.00.
     */
    private void initData() {
        new MemberModel().cart_list(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object object) {
                // Unchecked cast; if the callback delivers anything other than an ArrayList of
                // StoreModel, this throws ClassCastException.
                storeAdapter.setStoreList((ArrayList<StoreModel>) object);
                right_edit_tv.setSelected(false);
                right_edit_tv.setText("编辑");
                delete_btn.setVisibility(View.GONE);
                balance_btn.setVisibility(View.VISIBLE);
                total_tv.setVisibility(View.VISIBLE);
                total_tv1.setVisibility(View.VISIBLE);
                storeAdapter.setEditor(false);
                check_all_iv.setSelected(false);
                total_tv.setText(String.format("¥%.2f", (double) 0));
                hideLoading();
                swipe_layout.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading();
                swipe_layout.setRefreshing(false);
                ToastUtil.showToast(error.getErrorMsg());
            }
        });
    }
    /**
     * Reload used after a delete: it replaces the list and clears check-all but leaves edit mode,
     * button visibility and the total text as they were.
     */
    private void initDataNew() {
        new MemberModel().cart_list(DatasStore.getCurMember().key, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }
            @Override
            public void successful(Object object) {
                storeAdapter.setStoreList((ArrayList<StoreModel>) object);
                check_all_iv.setSelected(false);
                hideLoading();
                swipe_layout.setRefreshing(false);
            }
            @Override
            public void failed(ResultsModel error) {
                hideLoading();
                swipe_layout.setRefreshing(false);
                ToastUtil.showToast(error.getErrorMsg());
            }
        });
    }

    @OnClick({R.id.back_iv, R.id.check_all_ll, R.id.balance_btn, R.id.right_edit_tv, R.id.delete_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_iv://返回
                finish();
                break;
            case R.id.right_edit_tv://编辑
                // Edit mode lives only in right_edit_tv's selected state; initData resets it to
                // false.
                boolean isEditor = !right_edit_tv.isSelected();
                right_edit_tv.setSelected(isEditor);
                if (isEditor) {
                    right_edit_tv.setText("完成");
                    // Check-all stays visible in both modes, because selection drives both
                    // checkout and delete.
                    check_all_ll.setVisibility(View.VISIBLE);
                    delete_btn.setVisibility(View.VISIBLE);
                    balance_btn.setVisibility(View.GONE);
                    total_tv.setVisibility(View.INVISIBLE);
                    total_tv1.setVisibility(View.INVISIBLE);
                } else {
                    right_edit_tv.setText("编辑");
                    check_all_ll.setVisibility(View.VISIBLE);
                    delete_btn.setVisibility(View.GONE);
                    balance_btn.setVisibility(View.VISIBLE);
                    total_tv.setVisibility(View.VISIBLE);
                    total_tv1.setVisibility(View.VISIBLE);
                }
                storeAdapter.setEditor(isEditor);
                break;
            case R.id.check_all_ll://全选商品
                // The new state comes from the icon's current state, and the adapter applies it to
                // every item.
                boolean isAll = !check_all_iv.isSelected();
                check_all_iv.setSelected(isAll);
                storeAdapter.setAllCheck(isAll);
                break;
            case R.id.balance_btn://提交订单（结算）
                String cartIds = "";
                ArrayList<StoreModel> list = storeAdapter.getStoreList();
                // An empty list and a list with nothing selected get different messages.
                if (list.isEmpty()) {
                    ToastUtil.showToast("请添加喜欢的商品到购物车，再来结算哦~");
                    break;
                }
                for (StoreModel sm : list) {
                    for (CartModel cm : sm.cart_list) {
                        if (cm.isSelected) {
                            // Each selected item adds "cart_id|goods_num,". For example, item 12
                            // with quantity 2 and item 15 with quantity 1 give "12|2,15|1,".
                            cartIds += cm.cart_id + "|" + cm.goods_num + ",";
                        }
                    }
                }
                if (TextUtils.isEmpty(cartIds)) {
                    ToastUtil.showToast("请选中您要购买的商品~");
                    break;
                }
                // Drops the trailing comma, so "12|2,15|1," becomes "12|2,15|1".
                if (cartIds.endsWith(",")) {
                    cartIds = cartIds.substring(0, cartIds.length() - 1);
                }
                new MemberModel().buy_step1(cartIds, 1, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object object) {
                        hideLoading();
                        OrderModel orderModel = (OrderModel) object;
                        // The order is marked with ifcart 1 before it is handed to
                        // SubmitOrderActivity.
                        orderModel.ifcart = 1;
                        SubmitOrderActivity.startActivity(NewCartActivity.this, orderModel);
                    }

                    @Override
                    public void failed(ResultsModel error) {
                        hideLoading();
                        ToastUtil.showToast(error.getErrorMsg());
                    }
                });
                break;
            case R.id.delete_btn:
                //删除选中的商品
                String deletestr = "";
                ArrayList<StoreModel> deletelist = storeAdapter.getStoreList();
                if (deletelist.isEmpty()) {
                    ToastUtil.showToast("购物车没有商品！");
                    break;
                }
                for (StoreModel sm : deletelist) {
                    for (CartModel cm : sm.cart_list) {
                        if (cm.isSelected) {
                            // Only ids are sent for deletion. For example, items 12 and 15 give
                            // "12,15," and then "12,15" after trimming.
                            deletestr += cm.cart_id + ",";
                        }
                    }
                }
                if (TextUtils.isEmpty(deletestr)) {
                    ToastUtil.showToast("请选中您要删除的商品~");
                    break;
                }
                if (deletestr.endsWith(",")) {
                    deletestr = deletestr.substring(0, deletestr.length() - 1);
                }
                new MemberModel().cart_del(DatasStore.getCurMember().key,
                        deletestr,
                        new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {
                                showLoading();
                            }

                            @Override
                            public void successful(Object object) {
                                hideLoading();
                                // initDataNew is asynchronous, so notifyDataSetChanged redraws the
                                // current list until the reload replaces it.
                                initDataNew();
                                storeAdapter.notifyDataSetChanged();
                                ToastUtil.showToast("删除成功！");
                            }

                            @Override
                            public void failed(ResultsModel error) {
                                hideLoading();
                                ToastUtil.showToast(error.getErrorMsg());
                            }
                        });
                break;
        }
    }

    /**
     * Starts the cart screen from any Context.
     */
    public static void into(Context context) {
        Intent intent = new Intent(context, NewCartActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the same key added in onCreate.
        NotificationCenter.defaultCenter.removeListener("filternewcartactivity", this);
    }

    @Override
    public boolean onNotification(Notification notification) {
        boolean isConsume = false;
        if (notification.key.equals("filternewcartactivity")) {
            initData();
            isConsume = true;
        }
        return isConsume;
    }
}
