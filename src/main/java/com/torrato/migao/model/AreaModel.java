/*
 * Area record holding an id and a name, which also issues area lookups over HTTP. Each request
 * method builds a GET URL through buildGetUrl, calls BIBStart on the callback, and sends the
 * request with genHttpUtils. The response body is parsed by ResultsModel: state 1 counts as
 * success, and its JSON data goes through Gson into a list passed to BIBSucessful. Any other state
 * passes the ResultsModel to BIBFailed. Transport failures are reported to BIBFailed as code -999.
 * getAllCity returns cities grouped under a cap string as AreaCapModel.
 */
package com.torrato.migao.model;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;

public class AreaModel extends BaseModel {
    public int area_id = 0;
    public String area_name = "";

    public AreaModel(int area_id, String area_name) {
        this.area_id = area_id;
        this.area_name = area_name;
    }

    public AreaModel() {

    }


    /**
     * Sends cityName as a query parameter to area/getCityId; on success the callback receives an
     * ArrayList<AreaModel>, not a bare id.
     */
    public void getCityIdByName(String cityName, final BaseModelIB bib) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("cityName", cityName);
        String url = buildGetUrl("area", "getCityId", params);

        // A null callback is only logged; the request still runs and null is passed on to the BIB
        // helpers.
        if (bib == null) {
            Log.e("TTError", "AreaModel.getCityIdByName 参数bib为null");
        }
        // BIBStart runs before the send, so the start notice always comes before the success or
        // failure notice.
        BIBStart(bib);

        HttpUtils hu = genHttpUtils();
        hu.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel ams = ResultsModel.getInstanseFromStr(resultInfo.result);
                // Only state 1 counts as success; every other state hands the server's
                // ResultsModel to BIBFailed as it stands.
                if (ams.getState() == 1) {
                    Gson gson = new Gson();
                    // The anonymous TypeToken subclass keeps the generic type, so Gson builds
                    // AreaModel elements instead of generic maps.
                    ArrayList<AreaModel> resultsModeList = gson.fromJson(ams.getJsonDatas(), new TypeToken<ArrayList<AreaModel>>() {
                    }.getType());

                    BIBSucessful(bib, resultsModeList);
                } else {
                    BIBFailed(bib, ams);
                }

            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                // Every transport failure, whatever its cause, becomes -999 with the "network
                // timeout" text; the exception and message are not passed on.
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Sends city_id as the string query parameter "cityid" to area/sarea; on success the callback
     * receives the child areas as an ArrayList<AreaModel>.
     */
    public void getChildAreas(int city_id, final BaseModelIB bib) {
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("cityid", String.valueOf(city_id));
        String url = buildGetUrl("area", "sarea", params);

        if (bib == null) {
            Log.e("TTError", "AreaModel.getCityIdByName 参数bib为null");
        }
        BIBStart(bib);

        HttpUtils hu = genHttpUtils();
        hu.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel ams = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (ams.getState() == 1) {
                    // Logs the raw response body only when the state is 1.
                    Log.i("resultInfo.results", resultInfo.result);
                    Gson gson = new Gson();
                    ArrayList<AreaModel> resultsModeList = gson.fromJson(ams.getJsonDatas(), new TypeToken<ArrayList<AreaModel>>() {
                    }.getType());

                    BIBSucessful(bib, resultsModeList);
                } else {
                    BIBFailed(bib, ams);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }
        });
    }

    /**
     * Takes no query parameters; on success the callback receives an ArrayList<AreaCapModel>.
     */
    public void getAllCity(final BaseModelIB bib) {
        String url = buildGetUrl("area", "allcity");

        if (bib == null) {
            Log.e("TTError", "AreaModel.getCityIdByName 参数bib为null");
        }
        BIBStart(bib);
        Log.i("getAllCits", url);

        HttpUtils hu = genHttpUtils();
        hu.send(HttpRequest.HttpMethod.GET, url, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> resultInfo) {
                ResultsModel rm = ResultsModel.getInstanseFromStr(resultInfo.result);
                if (rm.getState() == 1) {
                    Gson gson = new Gson();
                    // Each element is one cap group holding its own list of cities.
                    ArrayList<AreaCapModel> resultsModeList = gson.fromJson(rm.getJsonDatas(), new TypeToken<ArrayList<AreaCapModel>>() {
                    }.getType());

                    BIBSucessful(bib, resultsModeList);
                } else {
                    BIBFailed(bib, rm);
                }
            }

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                BIBFailed(bib, new ResultsModel(-999, "网络超时"));
            }


        });
    }


    /**
     * One group of cities filed under a cap string, the element type of getAllCity's result.
     */
    public class AreaCapModel {
        String cap;
        ArrayList<AreaModel> city;

        public String getCap() {
            return cap;
        }

        public void setCap(String cap) {
            this.cap = cap;
        }

        public ArrayList<AreaModel> getCity() {
            return city;
        }

        public void setCity(ArrayList<AreaModel> city) {
            this.city = city;
        }

        /**
         * Parses the string into a new object; the fields of the instance it is called on are
         * neither read nor changed.
         */
        public AreaCapModel getInstanceFromJsonstr(String jsonstr) {
            Gson gson = new Gson();
            AreaCapModel rcm = gson.fromJson(jsonstr, AreaCapModel.class);
            return rcm;
        }
    }

    /**
     * Envelope that pairs a state code with a list of AreaCapModel groups.
     */
    public class AreaCapBodyModel {
        int state;
        ArrayList<AreaCapModel> datas;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public ArrayList<AreaCapModel> getDatas() {
            return datas;
        }

        public void setDatas(ArrayList<AreaCapModel> datas) {
            this.datas = datas;
        }

        /**
         * Like AreaCapModel's parser, it returns a new object and leaves the receiver's fields
         * untouched.
         */
        public AreaCapBodyModel getInstanceFromJsonstr(String jsonstr) {
            Gson gson = new Gson();
            AreaCapBodyModel rcbm = gson.fromJson(jsonstr, AreaCapBodyModel.class);
            return rcbm;
        }
    }
}
