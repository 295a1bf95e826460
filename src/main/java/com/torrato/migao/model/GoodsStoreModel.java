/*
 * Links a goods id and common id to a store id, with a price as a double.
 */
package com.torrato.migao.model;

/**
 * 商家推广记录 Model
 */
public class GoodsStoreModel extends BaseModel {
    public int goods_id;
    public int goods_commonid;
    public int store_id;
    public double goods_price;
}
