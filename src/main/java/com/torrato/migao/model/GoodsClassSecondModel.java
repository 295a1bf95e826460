/*
 * Middle level of the category tree, with the same fields as GoodsClassModel except varietie and
 * type_list; child lists the GoodsClassThirdModel entries under it.
 */
package com.torrato.migao.model;

import java.util.ArrayList;

/**
 * 商品二级分类数据模型
 */
public class GoodsClassSecondModel extends BaseModel {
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
    public String pic;
    public int type_id;
    public String type_name;
    public int is_animal;//是否属于宠物（分类静态话）
    public ArrayList<GoodsClassThirdModel> child;
}
