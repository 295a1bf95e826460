/*
 * Wraps two payment requests and also serves as their result type. getPaymentList posts the member
 * key to member_payment payment_list and, on state 1, parses the data into a list of
 * MbPaymentModel entries. getWXPayInfo posts order details to member_payment wxunifiedorder and
 * parses the data into one MbPaymentModel whose WeChat fields at the bottom carry the result. Both
 * call BIBStart first, then one of BIBSucessful or BIBFailed from the xUtils callback.
 */
package com.torrato.migao.model;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.migao.model.adapter.ThtGosn;

import java.util.ArrayList;

/**
 * 支付数据模型
 */
public class MbPaymentModel extends BaseModel {
    public int payment_id;
    public String payment_code;
    public String payment_name;
    public String payment_config;
    /**
     * payment_state is filled on each list entry from getPaymentList.
     */
    public int payment_state;

    /**
     * Results reach bib through the request callback, after this method has returned.
     */
    public void getPaymentList(String key, final BaseModelIB bib) {
        String url = buildGetUrl("member_payment", "payment_list");
        // A null bib is only logged; BIBStart and the request still run with it.
        if (bib == null) Log.e("TTError", "payment_list 参数bib为null");
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);

        HttpUtils h = this.genHttpUtils();
        h.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                // State 1 is the only success branch; any other state hands the parsed
                // ResultsModel to BIBFailed.
                if (rm.getState() ==1) {
                    ArrayList<MbPaymentModel> mplm = ThtGosn.genGson().fromJson(rm.getJsonDatas(),
                            new TypeToken<ArrayList<MbPaymentModel>>() {
                            }.getType());
                    MbPaymentModel.this.BIBSucessful(bib, mplm);
                } else {
                    MbPaymentModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                // Transport errors of any kind become state -999 with a fixed timeout message.
                MbPaymentModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 微信支付参数获取方法
     *
     * @param key
     * @param body           商品或支付单简要描述
     * @param pay_sn         支付单号
     * @param order_sn       订单编号
     * @param api_pay_amount 支持在线支付的订单时应支付总金额
     * @param bib
     */
    public void getWXPayInfo(String key, String body, String pay_sn, String order_sn, int api_pay_amount, final BaseModelIB bib) {
        String url = buildGetUrl("member_payment", "wxunifiedorder");
        if (bib == null) Log.e("TTError", "wxunifiedorder 参数bib为null");
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("body", body);
        params.addBodyParameter("pay_sn", pay_sn);
        // order_sn is optional: when it is null the field is left out of the body rather than sent
        // empty.
        if (order_sn != null) params.addBodyParameter("order_sn", order_sn);
        // The amount is an int sent as its decimal string, so 1500 becomes "1500" and no
        // fractional part can be sent.
        params.addBodyParameter("api_pay_amount", String.valueOf(api_pay_amount));

        HttpUtils h = this.genHttpUtils();
        h.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rsm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rsm.getState() ==1) {
                    // The response fields land in a new instance; this object's own fields stay
                    // unchanged.
                    MbPaymentModel mpm = ThtGosn.genGson().fromJson(rsm.getJsonDatas(), MbPaymentModel.class);
                    MbPaymentModel.this.BIBSucessful(bib, mpm);
                } else {
                    MbPaymentModel.this.BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                MbPaymentModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * 微信支付参数
     */
    public String sign;    //签名
    public String partnerid;  //商户号
    public String prepayid; //预支付交易会话ID
    public String noncestr; //随机字符串
    public long timestamp;  //时间戳
}
