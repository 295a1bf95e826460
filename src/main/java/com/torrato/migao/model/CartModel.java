/*
 * Cart entry holding store, goods, price and quantity fields, nested gift, bundle-goods and store
 * cart lists, and optional group-buy and limited-time-discount details.
 */
package com.torrato.migao.model;

import java.util.ArrayList;

public class CartModel extends BaseModel {
    public int bl_id;
    public int store_id;
    public String store_name;
    public int goods_id;
    public int goods_commonid;
    public String goods_commonname;
    public ArrayList<String> spec_list;
    public ArrayList<GoodsModel> gift_list;
    public ArrayList<GoodsModel> bl_goods_list;
    public ArrayList<StoreModel> store_cart_list;

    public int buyer_id;
    public int cart_id;
    public String goods_name;
    public String goods_jingle;
    public double goods_price;
    public int goods_num;
    public String goods_image_url;

    public RushBuy groupbuy_info;
    public TimeLimitDiscount xianshi_info;

    public int goods_storage;
    public ArrayList<GoodsSpec> spec_name;

    public double goods_sum;
    public double down_price; //减免

    /**
     * Defaults to false; kept on the model alongside the server fields.
     */
    public boolean isSelected;

    /**
     * RushBuy and TimeLimitDiscount are non-static inner classes, so creating one with new
     * requires an enclosing CartModel instance.
     */
    public class RushBuy {
        public String start_time_text;
        public String end_time_text;
        public double groupbuy_price;
        public double goods_price;
    }

    public class TimeLimitDiscount {
        public String lower_limit;
        public String start_time;
        public String end_time;
        public double xianshi_price;
        public double down_price;
    }
}
