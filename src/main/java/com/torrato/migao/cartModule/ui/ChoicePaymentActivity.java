/*
 * Lets the user pay either a shop order or a PayModel-based charge with WeChat Pay or Alipay. A
 * caller starts it through one of the two into overloads, which put either an OrderModel or a
 * PayModel with a numeric type into the Intent. onPostInject reads those extras back, asks the
 * server for the enabled payment methods and reveals the matching cards. A card click picks one of
 * three branches by type, asks the server to prepare the payment, passes the result to the WXPay
 * or AliPay library and finishes the activity. The static fields isWebView and log_id hold values
 * set just before that hand-off, and because they are static they can still be read through the
 * getters after finish().
 */
package com.torrato.migao.cartModule.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.OrderModel;
import com.torrato.migao.model.PayModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.mine.MyOrderActivity;
import com.torrato.paylibrary.payment.alipay.AliPay;
import com.torrato.paylibrary.payment.wxpay.WXPay;
import com.torrato.paylibrary.payment.wxpay.WXPayInfo;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

import java.util.ArrayList;

/**
 * Screen that picks a payment channel. It needs either an OrderModel or a PayModel extra, or it
 * closes itself right away.
 */
public class ChoicePaymentActivity extends BaseActivity {

    /**
     * Intent keys shared by the into overloads and onPostInject. Both sides must use the same
     * constant, or the extra reads back as null, false or 0.
     */
    private static final String EXTRA_ORDERMODEL = "extra_ordermodel";
    private static final String EXTRA_ORDER_ISRIGHTNOW = "extra_order_isrightnow";

    private static final String EXTRA_PAYMODEL = "extra_paymodel";
    private static final String EXTRA_TYPE = "extra_type";

    /**
     * Values of payment_code in the server's payment list that this screen recognises. Entries
     * with any other code are ignored.
     */
    public static final String PAY_ALIPAY = "alipay";
    public static final String PAY_WXPAY = "wxpay";

    /**
     * Clickable cards for the two channels. onPostInject makes a card visible only when its code
     * appears in the payment list.
     */
    @BindView(R.id.alipayLl)
    CardView alipayLl;
    @BindView(R.id.wechatLl)
    CardView wechatLl;

    @BindView(R.id.hint_tv)
    TextView hint_tv;

    /**
     * Set only by into(Context, OrderModel, boolean) and used by the order branches of onClick.
     */
    private OrderModel mOrderMode;
    // 中宠
    private PayModel mPayModel;
    /**
     * Chooses the onClick branch. It stays 0 when the OrderModel overload is used, and 0 falls
     * through to the order branch.
     */
    private int type;

    /**
     * Passed to the server when an order payment is prepared. It defaults to false when the
     * PayModel overload is used.
     */
    private boolean isRightNow;

    /**
     * Accepted values of type. For example, into(ctx, pm, PAY_TYPE_BISAI) gives type 1001, which
     * takes the contest branch and also stores log_id.
     */
    public static final int PAY_TYPE_ZHONGCHONG = 1000;
    public static final int PAY_TYPE_BISAI = 1001;

    /**
     * Static flag assigned in every successful payment callback: true in the two PayModel branches
     * and false in the order branch. It keeps its last value across instances.
     */
    private static boolean isWebView;

    /**
     * Only the PAY_TYPE_BISAI branches assign this, copying mPayModel.log_id. Other flows leave
     * the previous value unchanged.
     */
    private static int log_id = 0;

    /**
     * Returns the log_id stored by the most recent successful contest payment hand-off, or 0 if
     * none has happened.
     */
    public static int getLog_id() {
        return log_id;
    }

    /**
     * Returns the isWebView flag set by the last successful hand-off. It is false before any
     * payment has been started.
     */
    public static boolean getResultJump() {
        return isWebView;
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_choicepayment);
    }

    /**
     * Runs after view binding, so the bound cards and hint_tv are usable inside the list callback.
     */
    @Override
    protected void onPostInject() {

        setTitle("支付方式");
        registerBack();

        // Only one of these two models is expected. The check below rejects the screen only when
        // both are missing.
        mOrderMode = (OrderModel) getIntent().getSerializableExtra(EXTRA_ORDERMODEL);
        mPayModel = (PayModel) getIntent().getSerializableExtra(EXTRA_PAYMODEL);
        isRightNow = getIntent().getBooleanExtra(EXTRA_ORDER_ISRIGHTNOW, false);
        type = getIntent().getIntExtra(EXTRA_TYPE, 0);

        if (mOrderMode == null && mPayModel == null) {
            ToastUtil.showToast("未获取到支付信息, 请重试...");
            finish();
            return;
        }

        // Loads the available payment methods from the server. StartOp shows a loading dialog, and
        // both successful and failed hide it again.
        new MemberModel().payment_list(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
                showLoading("正在获取支付列表...");
            }

            @Override
            public void successful(Object responseObject) {
                hideLoading();
                // An unchecked cast, so the server layer must deliver a list of PayModel here. A
                // null or empty list shows a hint and reveals no card.
                ArrayList<PayModel> pmList = (ArrayList<PayModel>) responseObject;
                if (pmList == null || pmList.isEmpty()) {
                    hint_tv.setText("暂时没有支付方法可选择, 请稍后重试, 或联系我们。");
                    return;
                }

                // Each entry can reveal at most one card. A duplicate code just sets the same card
                // visible again.
                for (int i = 0; i < pmList.size(); i++) {
                    if (PAY_ALIPAY.equals(pmList.get(i).payment_code))
                        alipayLl.setVisibility(View.VISIBLE);
                    else if(PAY_WXPAY.equals(pmList.get(i).payment_code))
                        wechatLl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                ToastUtil.showToast("获取支付列表失败: " + resultsModel.getErrorMsg());
            }
        });
    }

    /**
     * The toolbar back action opens MyOrderActivity before the normal back handling. The hardware
     * back key below does the same.
     */
    @Override
    protected void goBack() {
        startActivity(new Intent(this, MyOrderActivity.class));
        super.goBack();
    }

    /**
     * On the back key this starts MyOrderActivity and finishes the screen, but still returns the
     * superclass result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            startActivity(new Intent(this, MyOrderActivity.class));
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each card has three branches chosen by type. The two PayModel branches require mPayModel,
     * and the default branch requires mOrderMode; a missing model only shows a toast.
     */
    @OnClick({R.id.wechatLl, R.id.alipayLl})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.wechatLl:
                if (PAY_TYPE_ZHONGCHONG == type) {
                    if (mPayModel == null) {
                        ToastUtil.showToast("未获取到中宠支付信息");
                        return;
                    }

                    // The WeChat request uses log_itemname and log_itemamount for this type. The
                    // contest branch uses contest_name and item_price instead.
                    new MemberModel().pet_wxunifiedorder(mPayModel.log_itemname, mPayModel.pay_sn, mPayModel.log_itemamount,
                            new BaseModel.BaseModelIB() {
                                @Override
                                public void StartOp() {
                                    showLoading("正在提交");
                                }

                                @Override
                                public void successful(Object responseObject) {
                                    hideLoading();
                                    // Flag and log_id are set before WXPay.pay and finish(), so
                                    // they are already in place once control leaves this screen.
                                    isWebView = true;
                                    WXPay.pay(ChoicePaymentActivity.this, (WXPayInfo) responseObject);
                                    finish();
                                }

                                @Override
                                public void failed(ResultsModel resultsModel) {
                                    hideLoading();
                                    ToastUtil.showToast("提交失败: " + resultsModel.getErrorMsg());
                                }
                            });
                } else if (PAY_TYPE_BISAI == type) {
                    if (mPayModel == null) {
                        ToastUtil.showToast("未获取到比赛报名支付信息");
                        return;
                    }

                    new MemberModel().pet_wxunifiedorder(mPayModel.contest_name, mPayModel.pay_sn, mPayModel.item_price,
                            new BaseModel.BaseModelIB() {
                                @Override
                                public void StartOp() {
                                    showLoading("正在提交");
                                }

                                @Override
                                public void successful(Object responseObject) {
                                    hideLoading();
                                    isWebView = true;
                                    log_id = mPayModel.log_id;
                                    WXPay.pay(ChoicePaymentActivity.this, (WXPayInfo) responseObject);
                                    finish();
                                }

                                @Override
                                public void failed(ResultsModel resultsModel) {
                                    hideLoading();
                                    ToastUtil.showToast("提交失败: " + resultsModel.getErrorMsg());
                                }
                            });
                } else {

                    // The order branch is reached for type 0 or any value other than the two
                    // constants.
                    if (mOrderMode == null) {
                        ToastUtil.showToast("未获取到订单信息");
                        return;
                    }
                    // Sends isRightNow, a title built from pay_sn, both pay_sn and order_sn, and
                    // api_pay_amount. The server reply is cast to WXPayInfo for the library.
                    new MemberModel().wxunifiedorder(isRightNow, "芈糕宠物-订单：" + mOrderMode.pay_sn, mOrderMode.pay_sn, mOrderMode.order_sn, mOrderMode.api_pay_amount,
                            new BaseModel.BaseModelIB() {
                                @Override
                                public void StartOp() {
                                    showLoading("正在提交");
                                }

                                @Override
                                public void successful(Object responseObject) {
                                    hideLoading();
                                    isWebView = false;
                                    WXPay.pay(ChoicePaymentActivity.this, (WXPayInfo) responseObject);
                                    finish();
                                }

                                @Override
                                public void failed(ResultsModel resultsModel) {
                                    hideLoading();
                                    ToastUtil.showToast("提交失败: " + resultsModel.getErrorMsg());
                                }
                            });
                }
                break;
            case R.id.alipayLl:

                if (PAY_TYPE_ZHONGCHONG == type) {
                    if (mPayModel == null) {
                        ToastUtil.showToast("未获取到中宠支付信息");
                        return;
                    }

                    // Builds the Alipay order text locally with a fixed true flag and pay_sn in
                    // both id slots. The server signs it with pet_create_sign, and the reply is
                    // cast to PayModel.
                    new MemberModel().pet_create_sign(AliPay.getOrderInfoForOwnInterface(true, mPayModel.pay_sn, mPayModel.pay_sn,
                            mPayModel.log_itemname, mPayModel.log_itemname, mPayModel.log_itemamount), new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading("正在提交...");
                        }

                        @Override
                        public void successful(Object responseObject) {
                            hideLoading();
                            isWebView = true;
                            PayModel payModel = (PayModel) responseObject;
                            // Recombines the signed order_info and sign returned by the server
                            // into the string the Alipay client expects.
                            AliPay.pay(ChoicePaymentActivity.this, null, AliPay.getOrderInfoForAliClient(payModel.order_info, payModel.sign));
                            finish();
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            hideLoading();
                            ToastUtil.showToast("提交失败: " + resultsModel.getErrorMsg());
                        }
                    });

                } else if(PAY_TYPE_BISAI == type) {
                    if (mPayModel == null) {
                        ToastUtil.showToast("未获取到比赛报名支付信息");
                        return;
                    }

                    // Same as the branch above, but uses the contest name as both the subject and
                    // the body, and item_price as the amount.
                    new MemberModel().pet_create_sign(AliPay.getOrderInfoForOwnInterface(true, mPayModel.pay_sn, mPayModel.pay_sn,
                            mPayModel.contest_name, mPayModel.contest_name, mPayModel.item_price), new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading("正在提交...");
                        }

                        @Override
                        public void successful(Object responseObject) {
                            hideLoading();
                            isWebView = true;
                            // Copied here because the static getter is the only path by which
                            // log_id leaves this activity once it finishes.
                            log_id = mPayModel.log_id;
                            PayModel payModel = (PayModel) responseObject;
                            AliPay.pay(ChoicePaymentActivity.this, null, AliPay.getOrderInfoForAliClient(payModel.order_info, payModel.sign));
                            finish();
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            hideLoading();
                            ToastUtil.showToast("提交失败: " + resultsModel.getErrorMsg());
                        }
                    });
                } else {
                    if (mOrderMode == null) {
                        ToastUtil.showToast("未获取到订单信息");
                        return;
                    }

                    // The order branch passes isRightNow, pay_sn and order_sn, and signs through
                    // create_sign instead of pet_create_sign.
                    new MemberModel().create_sign(AliPay.getOrderInfoForOwnInterface(isRightNow, mOrderMode.pay_sn, mOrderMode.order_sn,
                            "芈糕宠物-订单：" + mOrderMode.pay_sn, "芈糕宠物-订单：" + mOrderMode.pay_sn, mOrderMode.api_pay_amount), new BaseModel.BaseModelIB() {
                        @Override
                        public void StartOp() {
                            showLoading("正在提交...");
                        }

                        @Override
                        public void successful(Object responseObject) {
                            hideLoading();
                            isWebView = false;
                            PayModel payModel = (PayModel) responseObject;
                            AliPay.pay(ChoicePaymentActivity.this, null, AliPay.getOrderInfoForAliClient(payModel.order_info, payModel.sign));
                            finish();
                        }

                        @Override
                        public void failed(ResultsModel resultsModel) {
                            hideLoading();
                            ToastUtil.showToast("提交失败: " + resultsModel.getErrorMsg());
                        }
                    });
                }

                break;
        }
    }

    private String getBody() {

        return mOrderMode.store_cart_list != null ? mOrderMode.store_cart_list.get(0).cart_list.get(0).goods_name
                : mOrderMode.extend_order_goods != null ? mOrderMode.extend_order_goods.get(0).goods_name
                : "芈糕商品";
    }

    /**
     * Starts the screen for a shop order. Type is not set, so it reads as 0 and selects the order
     * branches.
     */
    public static void into(Context act, OrderModel om, boolean isNow) {
        Intent intent = new Intent(act, ChoicePaymentActivity.class);
        intent.putExtra(EXTRA_ORDERMODEL, om);
        intent.putExtra(EXTRA_ORDER_ISRIGHTNOW, isNow);
        act.startActivity(intent);
    }

    /**
     * Starts the screen for a PayModel charge. The type should be PAY_TYPE_ZHONGCHONG or
     * PAY_TYPE_BISAI, since any other value falls into the order branch, which then toasts because
     * there is no OrderModel.
     */
    public static void into(Context act, PayModel pm, int type) {
        Intent intent = new Intent(act, ChoicePaymentActivity.class);
        intent.putExtra(EXTRA_PAYMODEL, pm);
        intent.putExtra(EXTRA_TYPE, type);
        act.startActivity(intent);
    }
}
