/*
 * Fetches the design image list with a GET to a fixed address and reports through a BaseModelIB
 * callback. BIBStart runs first; a response with state 1 becomes an ArrayList of new
 * DesignImageModel objects passed to BIBSucessful, and any other state goes to BIBFailed.
 */
package com.torrato.migao.model;

import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.torrato.migao.model.adapter.ThtGosn;

import java.util.ArrayList;

public class DesignImageModel extends BaseModel {
    /**
     * Used as is, with no query parameters added.
     */
    private static final String ADDRESS = "http://203.0.113.10/index2.php/Home/index/lists";
    public String url;
    public String name;

    public void getDesignImageList(final BaseModelIB bib) {
        // A null callback is only logged; the request still goes out with bib as null.
        if (bib == null) Log.e("TTError", "design image list 参数为null");
        this.BIBStart(bib);
        HttpUtils h = this.genHttpUtils();
        h.send(HttpRequest.HttpMethod.GET, ADDRESS, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() ==1) {
                    ArrayList<DesignImageModel> model = ThtGosn.genGson().fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<DesignImageModel>>() {
                    }.getType());
                    DesignImageModel.this.BIBSucessful(bib, model);
                } else {
                    DesignImageModel.this.BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException exception, String message) {
                // Every transport failure is reported as state -999 with a fixed timeout message.
                DesignImageModel.this.BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });

    }

}
