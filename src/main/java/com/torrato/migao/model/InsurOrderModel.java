/*
 * Holds an insurance purchase with its order, insurance and member ids.
 */
package com.torrato.migao.model;

/**
 * 保险购买表
 */
public class InsurOrderModel extends BaseModel {

    public int order_id;
    public int insur_id;
    public int member_id;
    public String member_name;
    /**
     * order_sn is an int here, while OrderModel and InsurModel keep it as a String.
     */
    public int order_sn;
    public String payment_code;
    public String payment_time;
    public int finnshed_time;
    public String member_phone;
    public String member_num;
    public String member_address;
}
