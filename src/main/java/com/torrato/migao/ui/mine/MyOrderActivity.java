/*
 * Shows the signed-in member's orders as a paged list filtered by status tabs, and lets each order
 * be opened, paid, cancelled, deleted, confirmed, extended or reviewed. Selecting a tab sets the
 * status code in type, resets kPage to 1 and calls getdata, which asks MemberModel.order_list for
 * that status and page and passes the result to the inherited loadDataFinish. The inherited list
 * machinery builds rows through getViewHolder and BindViewHolder, which read orders from the
 * inherited _dataSource. Each row action sends a MemberModel request with the stored user key and,
 * on success, reloads from page 1 so the rows show the server's new state.
 */
package com.torrato.migao.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.torrato.migao.R;
import com.torrato.migao.cartModule.ui.ChoicePaymentActivity;
import com.torrato.migao.databinding.ActivityMyorderBinding;
import com.torrato.migao.databinding.ItemOrderBinding;
import com.torrato.migao.databinding.ItemOrderlistBinding;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.OrderModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.mine.util.IViewDataAdapter;
import com.torrato.migao.ui.mine.util.ObjectViewHolder;
import com.torrato.migao.ui.mine.util.ProbjectUtil;
import com.torrato.migao.ui.mine.view.TopToolView;

import foundation.base.activity.BaseRecyclerViewActivity;

import java.util.ArrayList;

public class MyOrderActivity extends BaseRecyclerViewActivity<OrderModel> implements AdapterView.OnItemClickListener {


    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("我的订单");
        registerBack();
        // binding must already be set by onCreateContentView at this point, because intiView
        // dereferences it.
        intiView();
    }

    /**
     * Adds four tabs whose indexes map to the order_list status codes in selectItem: 0 is all, 1
     * is 10, 2 is 20 and 3 is 30, so tapping the third tab requests type 20 from page 1.
     */
    void intiView() {
        binding.toolview.addTextTab("全部", R.drawable.ic_order_all);
        binding.toolview.addTextTab("待支付", R.drawable.icon_daizhifu);
        binding.toolview.addTextTab("待发货", R.drawable.icon_daifahuo);
        binding.toolview.addTextTab("待收货", R.drawable.icon_order_daishouhuo);
        // Selecting tab 0 first matches the default type of 0, so the tab shown and the first
        // request agree.
        binding.toolview.setCurrentSelect(0);
        binding.toolview.setItemSelectListener(new TopToolView.OnselectItemListener() {
            @Override
            public void selectItem(int index) {
                // An index outside 0 to 3 leaves type unchanged but still reloads page 1.
                switch (index) {
                    case 0:
                        type = 0;
                        break;
                    case 1:
                        type = 10;
                        break;
                    case 2:
                        type = 20;
                        break;
                    case 3:
                        type = 30;
                        break;
                }
                // Resetting to page 1 makes the new filter start from the first page instead of
                // continuing the old filter's paging.
                kPage = 1;
                getdata();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads through the inherited loadData each time the activity comes back from the
        // stopped state.
        loadData();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to an existing instance also triggers a reload instead of leaving
        // the old rows.
        loadData();
    }

    /**
     * Status filter sent to order_list; it is set only from the tab index in intiView.
     */
    int type = 0;
    ArrayList<OrderModel> orderModels;

    /**
     * No loading view is shown when the request starts; on failure hideLoading is called and the
     * current rows stay as they are.
     */
    void getdata() {
        new MemberModel().order_list(ProbjectUtil.getKey(), type, kPage, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object value) {
                // The value is cast unchecked to ArrayList<OrderModel>, so a result of any other
                // type would throw ClassCastException here.
                loadDataFinish((ArrayList<OrderModel>) value);
            }

            @Override
            public void failed(ResultsModel error) {
                hideLoading();
            }
        });
    }

    OrderAdapter adapter;

    ActivityMyorderBinding binding;

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_myorder, _containerLayout, false);
        // Points the inherited _refreshLayout and mRecyclerView at this layout's refresh view so
        // the base list machinery works on this layout.
        _refreshLayout = binding.refresh;
        mRecyclerView = _refreshLayout.getRecyclerView();
        return binding.getRoot();
    }

    @Override
    protected View emptyView() {
        // Supplies the empty_order layout as the inherited empty view.
        return inflateContentView(R.layout.empty_order);
    }

    @Override
    public void loadListData() {
        getdata();
    }
    @Override
    public void BindViewHolder(RecyclerView.ViewHolder holder, int type, final int position, Object info) {
        // Uses the holder's layout position rather than the position argument; every click handler
        // below reads _dataSource at this captured index when it fires.
        final int layoutposition = holder.getLayoutPosition();
        final ItemOrderBinding itembing = (ItemOrderBinding) ((ObjectViewHolder) holder).getBinding();
        itembing.setOrder(_dataSource.get(layoutposition));
        itembing.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderdetailActivity.into(MyOrderActivity.this, _dataSource.get(layoutposition).order_id + "");
            }
        });
        // Holders are reused, so goods rows left from the order previously bound to this holder
        // must be cleared first; without this, rows would pile up on each rebind.
        itembing.goodslayout.removeAllViews();
        // A null or empty extend_order_goods leaves the goods area empty; otherwise one
        // item_orderlist row is inflated per entry, so an order with three goods gets three rows.
        if (_dataSource.get(layoutposition).extend_order_goods != null && _dataSource.get(layoutposition).extend_order_goods.size() > 0) {
            for (int i = 0; i < _dataSource.get(layoutposition).extend_order_goods.size(); i++) {
                ItemOrderlistBinding goodsbing = ItemOrderlistBinding.bind(inflateContentView(R.layout.item_orderlist));
                goodsbing.setOrder(_dataSource.get(layoutposition).extend_order_goods.get(i));
                itembing.goodslayout.addView(goodsbing.getRoot());
            }
        }
        // The yanchangshouhuo button sends order_extend for this order; on success it shows the
        // returned value, resets to page 1 and calls getdata directly, which is what loadListData
        // does in the other handlers.
        itembing.yanchangshouhuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MemberModel().order_extend(ProbjectUtil.getKey(), _dataSource.get(layoutposition).order_id,
                        new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {
                                showLoading();
                            }

                            @Override
                            public void successful(Object value) {
                                // Concatenating with an empty string turns a null value into the
                                // text null instead of failing.
                                hideLoading(value + "");
                                kPage = 1;
                                getdata();
                            }

                            @Override
                            public void failed(ResultsModel error) {
                                hideLoading(error.getErrorMsg() + "");
                            }
                        });
            }
        });
        // The cancelorder button sends order_cancel; like the other row requests it shows loading
        // on start and, on failure, shows the error message and leaves the list unchanged.
        itembing.cancelorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MemberModel().order_cancel(ProbjectUtil.getKey(), _dataSource.get(layoutposition).order_id,
                        new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {
                                showLoading();
                            }

                            @Override
                            public void successful(Object value) {
                                hideLoading(value + "");
                                kPage = 1;
                                loadListData();
                            }

                            @Override
                            public void failed(ResultsModel error) {
                                hideLoading(error.getErrorMsg() + "");
                            }
                        });
            }
        });
        // The deleteorder and todeleteorder buttons both send member_delete with this order_id, so
        // they issue the same request and the same page-1 reload.
        itembing.deleteorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MemberModel().member_delete(ProbjectUtil.getKey(), _dataSource.get(layoutposition).order_id,
                        new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {
                                showLoading();
                            }

                            @Override
                            public void successful(Object value) {
                                hideLoading(value + "");
                                kPage = 1;
                                loadListData();
                            }

                            @Override
                            public void failed(ResultsModel error) {
                                hideLoading(error.getErrorMsg() + "");
                            }
                        });
            }
        });
        itembing.todeleteorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MemberModel().member_delete(ProbjectUtil.getKey(), _dataSource.get(layoutposition).order_id,
                        new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {
                                showLoading();
                            }

                            @Override
                            public void successful(Object value) {
                                hideLoading(value + "");
                                kPage = 1;
                                loadListData();
                            }

                            @Override
                            public void failed(ResultsModel error) {
                                hideLoading(error.getErrorMsg() + "");
                            }
                        });
            }
        });
        // The querenshouhuo button sends order_receive and reloads page 1 on success.
        itembing.querenshouhuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new MemberModel().order_receive(ProbjectUtil.getKey(), _dataSource.get(layoutposition).order_id,
                        new BaseModel.BaseModelIB() {
                            @Override
                            public void StartOp() {
                                showLoading();
                            }

                            @Override
                            public void successful(Object value) {
                                hideLoading(value + "");
                                kPage = 1;
                                loadListData();
                            }

                            @Override
                            public void failed(ResultsModel error) {
                                hideLoading(error.getErrorMsg() + "");
                            }
                        });
            }
        });
        // The pinglundingdan button sends no request; it opens SelectGoodsActivity with this
        // order's id.
        itembing.pinglundingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SelectGoodsActivity.into(MyOrderActivity.this, _dataSource.get(layoutposition).order_id);
            }
        });
        // The gopay button passes the whole OrderModel, not just its id, to ChoicePaymentActivity,
        // with false as the third argument.
        itembing.gopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChoicePaymentActivity.into(mContext, _dataSource.get(layoutposition),false);
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder getViewHolder(int viewType) {
        // Each holder keeps its ItemOrderBinding so BindViewHolder can get it back by casting
        // instead of looking up views.
        ItemOrderBinding itembinding = ItemOrderBinding.bind(inflateContentView(R.layout.item_order));
        ObjectViewHolder<ItemOrderBinding> objectViewHolder = new ObjectViewHolder<>(itembinding.getRoot());
        objectViewHolder.setBinding(itembinding);
        return objectViewHolder;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Opens the detail screen for the order at this position in adapter's list, passing
        // order_id as a string.
        OrderdetailActivity.into(MyOrderActivity.this, adapter.getInfos().get(position).order_id + "");
    }

    /**
     * Binds each OrderModel to an item_order row through setOrder.
     */
    class OrderAdapter extends IViewDataAdapter<OrderModel, ItemOrderBinding> {


        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.item_order;
        }

        @Override
        protected void bindData(ItemOrderBinding binding, OrderModel info, int position) {
            binding.setOrder(info);
        }
    }

    /**
     * Starts the screen with no extras, so the list always opens on the all tab.
     */
    public static void into(Context context) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        context.startActivity(intent);
    }

}
