/*
 * Holds a live stream's title, state, times, host member details, stream addresses, class and
 * type, counters and linked goods.
 */
package com.torrato.migao.model;

import java.util.ArrayList;

/**
 * 直播 model
 */
public class LiveModel extends BaseModel {

    public int live_id;
    public String live_title;
    public int live_state;
    public int live_sort;
    public String live_img;
    public String live_url;
    public String live_start_time;
    public String live_end_time;
    public int live_memberid;
    public String live_membername;
    public String live_memberavatar;
    public String live_membersign;
    public int live_membersex;
    /**
     * Three separate stream addresses (RTMP, HLS and push), alongside live_url.
     */
    public String live_rtmp_url;
    public String live_hls_url;
    public String live_push_url;
    public int class_id;
    public String class_name;
    public int type_id;
    public String type_title;
    public int live_watch_num;
    public String goods_names;
    /**
     * goods_ids is a single int while goods_names is a String; goods_list holds full GoodsModel
     * entries.
     */
    public int goods_ids;
    public int my_focus_num;
    public int my_fans_num;
    public int is_focus;
    public ArrayList<GoodsModel> goods_list;
}
