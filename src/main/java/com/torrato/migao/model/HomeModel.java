/*
 * Groups goods lists, advert lists and a trace list under one object.
 */
package com.torrato.migao.model;

import java.util.ArrayList;

/**
 * 首页信息
 */
public class HomeModel extends BaseModel {
    public ArrayList<GoodsModel> treasure_list;
    public ArrayList<GoodsModel> ip_list;
    public ArrayList<AdvModel> adv_list;
    public ArrayList<TraceModel> trace_list;
    /**
     * popup_list is a single AdvModel despite its name, not a list.
     */
    public AdvModel popup_list;
    public ArrayList<GoodsModel> recommend_list;
    public ArrayList<GoodsModel> ia_list;
}
