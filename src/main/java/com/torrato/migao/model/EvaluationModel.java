/*
 * Holds one evaluation: its id, text, score as a double, add time as a long, the author's ids and
 * names, and an image_list of strings.
 */
package com.torrato.migao.model;

import java.util.ArrayList;

/**
 * 订单评价/商品评论 Model
 */
public class EvaluationModel extends BaseModel {
    public int geval_id;
    public String geval_content;
    public double geval_scores;
    public long geval_addtime;
    public int geval_frommemberid;
    public String geval_frommembername;
    public String member_nick;
    public String member_avatar;
    public int member_id;
    public ArrayList<String> image_list;
}
