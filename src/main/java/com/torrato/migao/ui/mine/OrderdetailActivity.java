/*
 * Shows one order's details, loaded by the id in the "orid" extra, and offers actions on it:
 * extend receipt, cancel, delete, confirm receipt, review and pay. intiView reads the id, starts
 * the load and wires the buttons. Every server action sends the member key from ProbjectUtil with
 * orderModel.order_id, so the handlers depend on getdata having already succeeded. Cancel, delete
 * and confirm receipt close the screen on success, while extend only hides its own button. getdata
 * binds the order, shows or hides the logistics views and adds one inflated row per goods item to
 * photolayou.
 */
package com.torrato.migao.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.torrato.migao.R;
import com.torrato.migao.cartModule.ui.ChoicePaymentActivity;
import com.torrato.migao.databinding.ActivityOrderdetailBinding;
import com.torrato.migao.databinding.ItemOrderdetailBinding;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.OrderModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.mine.util.ProbjectUtil;
import com.torrato.migao.ui.selectpet.detail.PetDetailActivity;

import foundation.base.activity.BaseActivity;

import java.util.ArrayList;

public class OrderdetailActivity extends BaseActivity {

    ActivityOrderdetailBinding binding;

    /**
     * Order id as a string from the launching intent; it is passed unchanged to member_order_info.
     */
    String orid;

    /**
     * Assigned only in getdata's success callback and null until then; every action button
     * dereferences it.
     */
    OrderModel orderModel;

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("订单详情");
        registerBack();

        intiView();
    }

    void intiView() {
        // Must be read before getdata, because the request sends it.
        orid = getIntent().getStringExtra("orid");

        getdata();

        //延长收货
        binding.yanchangshouhuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MemberModel().order_extend(ProbjectUtil.getKey(), orderModel.order_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object data) {
                        // On success only the extend button is hidden so it is not offered again;
                        // the rest of the screen is not reloaded.
                        binding.yanchangshouhuo.setVisibility(View.GONE);

                        hideLoading("" + data);
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading("" + resultsModel.getErrorMsg());
                    }
                });
            }
        });

        //取消订单
        binding.cancelorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MemberModel().order_cancel(ProbjectUtil.getKey(), orderModel.order_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object data) {
                        hideLoading("" + data);
                        // Closes the screen after a successful cancel and returns to the caller.
                        finish();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading("" + resultsModel.getErrorMsg());
                    }
                });
            }
        });

        //删除订单
        binding.deleteorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button and todeleteorder below run the same member_delete request with the
                // same handling.
                new MemberModel().member_delete(ProbjectUtil.getKey(), orderModel.order_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object data) {
                        hideLoading("" + data);
                        finish();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading("" + resultsModel.getErrorMsg());
                    }
                });
            }
        });

        //删除订单
        binding.todeleteorder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MemberModel().member_delete(ProbjectUtil.getKey(), orderModel.order_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object data) {
                        hideLoading("" + data);
                        finish();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading("" + resultsModel.getErrorMsg());
                    }
                });
            }
        });

        //确认收货
        binding.querenshouhuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new MemberModel().order_receive(ProbjectUtil.getKey(), orderModel.order_id, new BaseModel.BaseModelIB() {
                    @Override
                    public void StartOp() {
                        showLoading();
                    }

                    @Override
                    public void successful(Object data) {
                        hideLoading("" + data);
                        finish();
                    }

                    @Override
                    public void failed(ResultsModel resultsModel) {
                        hideLoading("" + resultsModel.getErrorMsg());
                    }
                });
            }
        });

        //评论订单
        binding.pinglundingdan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the numeric order_id; SelectGoodsActivity.into turns it into the string
                // extra it reads back.
                SelectGoodsActivity.into(OrderdetailActivity.this, orderModel.order_id);
            }
        });
        //付款
        binding.gopay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the whole loaded order to the payment screen.
                ChoicePaymentActivity.into(mContext, orderModel, false);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    void getdata() {
        new MemberModel().member_order_info(ProbjectUtil.getKey(), orid, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading();
            }

            @Override
            public void successful(Object data) {
                hideLoading();
                orderModel = (OrderModel) data;

                // Data binding fills the static fields; the code below handles only the parts that
                // depend on the order's state.
                binding.setOrder(orderModel);

                //显示物流按钮,以及物流信息
                if (orderModel.order_state >= 30) {
                    // The logistics view appears when order_state is 30 or more; a state of 20
                    // hides it and 30 shows it.
                    binding.wuliu.setVisibility(View.VISIBLE);
                } else {
                    binding.wuliu.setVisibility(View.GONE);
                }

                //物流信息
                if (orderModel.order_delivery_content == null) {
                    // The remark area is only ever hidden here, when there is no delivery content;
                    // it is never shown again from this code.
                    binding.remark.setVisibility(View.GONE);
                }

                // Goods rows are added only after the order has loaded, one row per item.
                addItem(orderModel.extend_order_goods);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading(resultsModel.getErrorMsg());
            }
        });
    }

    void addItem(ArrayList<GoodsModel> extend_order_goods) {
        // A null or empty goods list adds no rows.
        if (extend_order_goods == null || extend_order_goods.size() == 0) {

            return;
        }
        for (int i = 0; i < extend_order_goods.size(); i++) {
            ItemOrderdetailBinding item = ItemOrderdetailBinding.inflate(getLayoutInflater());
            item.setPet(extend_order_goods.get(i));
            // Only the first spec name is shown, and only when at least one exists.
            if (extend_order_goods.get(i).spec_name != null && extend_order_goods.get(i).spec_name.size() > 0)
                item.guige.setText(extend_order_goods.get(i).spec_name.get(0).spec_name);

            // Each goods item is stored as the row's tag so the click handler reads it from the
            // clicked view.
            item.getRoot().setTag(extend_order_goods.get(i));
            item.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PetDetailActivity.showDetailActivity(OrderdetailActivity.this, (GoodsModel) view.getTag());
                }
            });

            // Rows are appended without clearing photolayou; getdata runs once, from intiView.
            binding.photolayou.addView(item.getRoot());
        }
    }

    @Override
    protected View onCreateContentView() {
        // Inflated against the base container without attaching it; the root is returned to the
        // base class.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_orderdetail, _containerLayout, false);

        return binding.getRoot();
    }

    /**
     * The order id goes into the "orid" extra that intiView reads.
     */
    public static void into(Context context, String orid) {
        Intent intent = new Intent(context, OrderdetailActivity.class);
        intent.putExtra("orid", orid);
        context.startActivity(intent);
    }
}
