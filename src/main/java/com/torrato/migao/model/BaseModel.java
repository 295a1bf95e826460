package com.torrato.migao.model;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Base of every model: the request helpers of the API client and Serializable, so that models
 * travel as Intent extras.
 */
public class BaseModel implements Serializable {
    /** Every act/op call goes to this address. */
    public static final String API_HOST = "http://203.0.113.10/mobile/index.php";
    /** Prefix of goods images: API_IMAGE_HOST_PRE + store_id + "/" + image. */
    public static String API_IMAGE_HOST_PRE = "http://203.0.113.10/data/upload/shop/store/goods/";

    /** Callback of one request: StartOp first, then exactly one of successful or failed. */
    public interface BaseModelIB {
        void StartOp();

        void successful(Object o);

        void failed(ResultsModel r);
    }

    /** BaseModelIB with the upload progress of a file request. */
    public interface BaseModelIB2 {
        void StartOp();

        void onLoading(long total, long current, boolean isUploading);

        void successful(Object o);

        void failed(ResultsModel r);
    }

    protected String buildGetUrl(String act, String op) {
        return API_HOST + "?act=" + act + "&op=" + op;
    }

    /** The address of act/op with the query parameters of p. */
    protected String buildGetUrl(String act, String op, RequestParams p) {
        StringBuilder url = new StringBuilder(buildGetUrl(act, op));
        try {
            for (String[] kv : p.getQueryStringParams()) {
                url.append('&').append(URLEncoder.encode(kv[0], "UTF-8")).append('=')
                        .append(kv[1] == null ? "" : URLEncoder.encode(kv[1], "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return url.toString();
    }

    protected void BIBStart(BaseModelIB bib) {
        if (bib != null) bib.StartOp();
    }

    protected void BIBSucessful(BaseModelIB bib, Object o) {
        if (bib != null) bib.successful(o);
    }

    protected void BIBFailed(BaseModelIB bib, ResultsModel rm) {
        if (bib != null) bib.failed(rm);
    }

    protected HttpUtils genHttpUtils() {
        return new HttpUtils();
    }
}
