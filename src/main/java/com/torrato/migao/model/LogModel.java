/*
 * Holds one entry record linking a member to a contest, division and item, with price and payment
 * fields.
 */
package com.torrato.migao.model;

/**
 * 比赛报名表
 */
public class LogModel extends BaseModel {

    public int log_id;
    public int log_memberid;
    public String log_membername;
    /**
     * Times such as log_time, entry_date and payment_time are longs, while prices are doubles.
     */
    public long log_time;
    public int log_itemid;
    public String log_itemname;
    public double log_itemamount;
    public int contest_id;
    public String contest_name;
    public int item_id;
    public String item_name;
    public String item_uname;
    public double item_price;
    public String member_true_name;
    public int member_id;
    public int division_id;
    public int contest_code;
    public int division_code;
    public String division_title;
    public long entry_date;
    public long entry_number;
    public String payment_code;
    public String pay_sn;
    public int payment_state;
    public long payment_time;
}
