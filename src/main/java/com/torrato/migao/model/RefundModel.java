/*
 * Holds one refund record with its order, store, buyer, goods, amount, state, time and message
 * fields, plus the goods entries it covers.
 */
package com.torrato.migao.model;

import java.util.ArrayList;

public class RefundModel extends BaseModel {
    /**
     * Numeric ids and counts start at 0 and strings at an empty string, so an instance that is
     * never filled still reads without null checks on these fields.
     */
    public int refund_id = 0;
    public int order_id = 0;
    public String order_sn = "";
    public String refund_sn = "";
    public int store_id = 0;
    public String store_name = "";
    public int buyer_id = 0;
    public String buyer_name = "";
    public int goods_id = 0;
    public int order_goods_id = 0;
    public String goods_name = "";
    public int goods_num = 0;
    public double refund_amount = 0.0;
    public String goods_image = "";
    /**
     * Unlike its neighbours, store_avatar has no initializer and stays null until assigned; the
     * same holds for goods_info and extend_order_goods.
     */
    public String store_avatar;
    public int order_goods_type = 0;
    /**
     * These type, state and lock codes start at 1 rather than 0, so a fresh instance already
     * carries that code.
     */
    public int refund_type = 1;
    public int seller_state = 1;
    public int refund_state = 1;
    public int return_type = 1;
    public int order_lock = 1;
    public int goods_state = 1;
    public String add_time = "";
    public String seller_time = "";
    public String admin_time = "";
    public int reason_id = 0;
    public String reason_info = "";
    public String buyer_message = "";
    public String seller_message = "";
    public String admin_message = "";
    public int express_id = 0;
    public String invoice_no = "";
    /**
     * These three time fields default to the text "0", while add_time and the other time strings
     * default to an empty string.
     */
    public String ship_time = "0";
    public String delay_time = "0";
    public String receive_time = "0";
    public String receive_message = "";
    public double commis_rate = 0.0;
    public GoodsModel goods_info;
    public ArrayList<GoodsModel> extend_order_goods;
}
