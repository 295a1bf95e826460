/*
 * Posts a buyer's key, freight hash, city id and area id to the member_buy change_address endpoint
 * and reports through a BaseModelIB callback. BIBStart runs before sending. On state 1 the
 * response data is parsed into a new FreightModel, and its offpay_hash and freight_list reach
 * BIBSucessful. Any other state passes the parsed ResultsModel to BIBFailed.
 */
package com.torrato.migao.model;

import android.util.Log;

import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

public class FreightModel extends BaseModel {
    public String offpay_hash;
    public ArrayList<StoreModel> freight_list;

    public void getFreight(String key, String freight_hash, int city_id, int area_id,
                           final BaseModelIB bib) {
        String url = buildGetUrl("member_buy", "change_address");
        if (bib == null) Log.e("TTError", "change_address 参数bib为null");
        this.BIBStart(bib);
        RequestParams params = new RequestParams();
        params.addBodyParameter("key", key);
        params.addBodyParameter("freight_hash", freight_hash);
        params.addBodyParameter("city_id", String.valueOf(city_id));
        params.addBodyParameter("area_id", String.valueOf(area_id));

        HttpUtils h = this.genHttpUtils();
        h.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rsm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rsm.getState() ==1) {
                    // Parsed with a plain Gson instead of ThtGosn.genGson(), which
                    // DesignImageModel and MbPaymentModel use.
                    FreightModel fm = new Gson().fromJson(rsm.getJsonDatas(), FreightModel.class);
                    FreightModel.this.BIBSucessful(bib, fm);
                } else {
                    FreightModel.this.BIBFailed(bib, rsm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                // Every onFailure becomes state -999 with the same fixed message, whatever the
                // exception.
                FreightModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }
}
