/*
 * One value of a goods attribute; value_id nests further values of this same type.
 */
package com.torrato.migao.model;

import java.util.ArrayList;

/**
 * 商品属性值Model
 */
public class AttributeValueModel extends BaseModel {

    public int attr_value_id;
    public int attr_id;
    public int type_id;
    public String attr_value_name;
    public int attr_value_sort;

    public String first_letter;//分类品牌的首字母
    public String cap;//品牌分类
    public ArrayList<AttributeValueModel> value_id;
}
