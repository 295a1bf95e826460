package com.torrato.migao.bean;

import java.io.Serializable;

/**
 * 宠物搜索到更多时候的bean
 */
public class SearchBean implements Serializable {

    // 0: 活宠 1：生鲜 2：殡葬 3：宠物生活 4：美容 5：洗浴 6：寄养 7：医疗
    public int search_type;

    //性别
    public int pet_sex;

    //品牌id
    public int brand_id;

    //商家所在地id
    public int market_id;

    //商家所在地名称
    public String market_name;

    /**
     * Unset int fields stay 0, so search_type then means 活宠 and sort_type below means the default
     * nearest-first order.
     */
    public String cate_name;

    //商品一级分类id
    public int gc_id;

    //商品二级分类id
    public String a_id;

    //商品分类名称
    public String gc_name;

    //关键词
    public String keyword;

    //排序(1: 商品销量由高到低 2：商品价格由低到高 3：商品价格由高到低 4：商品信誉由高到低
    // 5: 按商品上架时间新到旧，0为默认离我最近)
    public int sort_type;

    //交易类型: 0: 商店 1: 拍卖 2: 集市(通常涉及到商品名风格的值需要主动筛选掉非商店类型的数据)
    public int is_supplier;

    //宠物价格区间(低)
    public int minimum_price;

    //宠物价格区间(高)
    public int maximum_price;

    //店铺id
    public int store_id;

    public String title;
}
