package com.torrato.migao.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

/**
 * The envelope of every answer: state 1 with datas on success, another state with msg otherwise.
 */
public class ResultsModel {
    private int state;
    private JsonElement datas;
    private String msg;

    public ResultsModel(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }

    public static ResultsModel getInstanseFromStr(String json) {
        return new Gson().fromJson(json, ResultsModel.class);
    }

    public int getState() {
        return state;
    }

    public JsonElement getJsonDatas() {
        return datas;
    }

    public String getErrorMsg() {
        return msg;
    }

    /** The message, as screens show it. */
    @Override
    public String toString() {
        return msg;
    }
}
