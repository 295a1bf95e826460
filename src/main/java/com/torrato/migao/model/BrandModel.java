package com.torrato.migao.model;

/**
 * Brand record; flag fields use 0 and 1 as their comments describe.
 */
public class BrandModel extends BaseModel {

    public int brand_id;//品牌id
    public String brand_name;//品牌名称
    public String brand_initial;//品牌字母索引
    public String brand_pic;//品牌图片
    public int brand_sort;//品牌排序
    public int brand_recommend;//品牌推荐 0:不推荐	1:推荐
    public int show_type;//0为图片  1为文字
    public int class_id;//分类id
    public String brand_class;//品牌分类
    public int store_id;//店铺id
    public int brand_apply;//类型 1为brand表数据,0为申请的数据
}
