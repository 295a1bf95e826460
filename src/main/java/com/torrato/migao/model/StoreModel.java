/*
 * Carries a store's profile, location, sales counts and totals, together with its cart entries,
 * images and discount rules in nested lists.
 */
package com.torrato.migao.model;

import java.util.ArrayList;

public class StoreModel extends BaseModel {

    public int store_id;
    public int member_id;
    public String store_name;
    public String store_phone;
    public String store_address;
    public String store_avatar;
    public String store_avatar_url;
    public double store_longitude;
    public double store_latitude;
    public String store_freight;
    public String store_description;
    public String store_workingtime;
    public String store_tag;
    public int is_living;
    public String live_store_address;
    public int store_goods_sum;
    public int store_salenum;
    public String free_freight_list;
    public double store_goods_total;
    /**
     * The only field with an explicit default: it starts false, while the lists in this class stay
     * null until assigned.
     */
    public boolean isSelected = false;
    public ArrayList<CartModel> cart_list;
    public ArrayList<String> image;
    public int store_recommend;
    public int goods_count;
    public int bind_count;
    public double goods_sum;
    public double goods_distance;
    public ArrayList<StoreDiscount> mansong_rule_list;

    /**
     * A non-static inner class, so each StoreDiscount needs an enclosing StoreModel; creating one
     * outside this class takes the form store.new StoreDiscount().
     */
    public class StoreDiscount{
        public String mansong;
    }
}
