/*
 * Goods attribute with its type and sort fields and two separate lists of AttributeValueModel
 * values.
 */
package com.torrato.migao.model;

import java.util.ArrayList;

/**
 * 商品属性model
 */
public class AttributeModel extends BaseModel {

    public int attr_id;
    public String attr_name;
    public int type_id;
    public int attr_type;
    public int is_brand;
    public int attr_sort;
    public int attr_show;//显示与搜索结果商品页面左侧
    public ArrayList<AttributeValueModel> attr_value_list;
    public ArrayList<AttributeValueModel> attribute_value_list;
}
