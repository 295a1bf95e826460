/*
 * Leaf level of the category tree, with the second level's fields except pic and child, so nesting
 * stops here.
 */
package com.torrato.migao.model;

/**
 * 商品三级分类数据模型
 */
public class GoodsClassThirdModel extends BaseModel {
    public int gc_id;
    public String gc_name;
    public String gc_title;
    public String gc_keywords;
    public String gc_description;
    public int gc_parent_id;
    public int gc_sort;
    public int gc_virtual;
    public double commis_rate;
    public int gc_ispopular;
    public int gc_deep;
    public int type_id;
    public String type_name;
    public int is_animal;//是否属于宠物（分类静态话）
}
