/*
 * Holds a market's id, name, region and image fields.
 */
package com.torrato.migao.model;

/**
 * 市场图片
 */
public class MarketModel extends BaseModel {
    public int market_id;
    public String market_img;
    public String market_small_img;
    public String market_name;
    /**
     * An int here, whereas GoodsModel.market_info holds a whole MarketModel.
     */
    public int market_info;
    public String market_region;
    public String market_img_url;
    public int option;
}
