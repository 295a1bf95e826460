/*
 * Four strings for one spec or attribute entry, listed in GoodsModel.spec_name.
 */
package com.torrato.migao.model;

/**
 * 商品属性详情Model
 */
public class GoodsSpec extends BaseModel {
    public String spec_name;
    public String attr_name;
    public String attr_value;
    public String spec_value_name;
}
