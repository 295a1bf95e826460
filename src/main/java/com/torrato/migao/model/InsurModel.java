/*
 * Holds an insurance record: pet details, buyer and seller contact fields, insurance content and
 * code, and payment and order references, nearly all as strings.
 */
package com.torrato.migao.model;

import java.util.ArrayList;

/**
 * 保险销售信息
 */
public class InsurModel extends BaseModel {
    public String insur_name;
    public String pet_variety;
    public String pet_sex;
    public String pet_eyecolor;
    public String pet_age;
    public String pet_shape;
    public String insur_content;
    public String buy_name;
    public String buy_phone;
    public String buy_address;
    public String buy_num;
    public String sell_name;
    public String sell_phone;
    public String sell_address;
    public String sell_num;
    public String insur_code;
    public String pet_name;
    public String insur_email;
    public String insur_img;
    public int insur_id;
    public int order_id;
    public String payment_time;
    public String order_sn;
    /**
     * img is a list of image strings, next to the single insur_img string.
     */
    public ArrayList<String> img;
}
