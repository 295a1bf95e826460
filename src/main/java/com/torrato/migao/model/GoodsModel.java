/*
 * Holds one goods record with fields for prices, location, store, specs, pet data, promotion and
 * favourite flags. It nests other models: spec lists, evaluations, market info and its own
 * recommend_goods list of GoodsModel. Several values that are numeric in other classes are strings
 * here.
 */
package com.torrato.migao.model;

import java.util.ArrayList;

public class GoodsModel extends BaseModel {
    public int bl_id;
    public int gc_id;
    public int gc_id_1;
    public int gc_id_2;
    public int gc_id_3;
    public int type_id;
    public String gc_name;
    public int color_id;
    /**
     * brand_id is a String here, although the other ids in this class are int.
     */
    public String brand_id;
    public String brand_name;
    public int market_id;
    public String market_name;
    public int store_id;
    public int areaid_1;
    public int areaid_2;
    public int areaid_3;
    /**
     * Cost and market price are Strings, while goods_price and goods_pay_price below are doubles,
     * so these two need parsing before any arithmetic.
     */
    public String goods_costprice;
    public String goods_marketprice;
    public double goods_price;
    public double goods_pay_price;
    public double bl_goods_price;
    public String goods_serial;
    public int goods_storage_alarm;
    public String goods_body;
    public String goods_state;
    /**
     * Add, sell and edit times are long here; GoodsCommonModel keeps its add and sell times as
     * int.
     */
    public long goods_addtime;
    public long goods_selltime;
    public long goods_edittime;
    public int goods_num;
    public String goods_verifyremark;
    public String goods_stcids;
    public String goods_image;
    public int goods_vat;
    public String goods_promotion_price;
    public double goods_freight;
    public String goods_image_url;
    public String goods_name;
    public String goods_commonname;
    public String goods_salenum;
    public int virtual_indate;
    public int virtual_limit;
    public int goods_commend;
    public int transport_id;
    public String transport_title;
    public int is_aura;
    public String goods_click;
    public String goods_stateremark;
    public int goods_storage;
    public String store_name;
    public int is_appoint;
    public int appoint_satedate;
    public String goods_jingle;
    /**
     * goods_spec, spec_name and spec_all are three separate spec lists with different element
     * types.
     */
    public ArrayList<SpecValueModel> goods_spec;
    public String goods_specname;
    public String goods_distance;
    public int rec_id;
    public String rec_image;
    public String mobile_body;
    public int is_presell;
    public double goods_sum;
    public String store_avatar;
    /**
     * Recommended goods reuse this same class, so a record can nest further GoodsModel lists.
     */
    public ArrayList<GoodsModel> recommend_goods;
    public float evaluation_good_star;
    public int have_gift;
    public int is_own_store;
    public int virtual_invalid_refund;
    public int order_id;
    public int buyer_id;
    public int cart_sum;
    public ArrayList<EvaluationModel> evaluationModel;
    public String store_recomm;//店铺推荐
    public String store_treasure;//店铺宝贝
    public String store_hxusername;//店铺环信
    public double commis_rate;
    public int presell_deliverdate;
    public String pet_birthday;
    public int pet_sex;
    public int pet_chipnum;
    public String store_phone;
    public int is_fcode;
    public int is_recommon;//是否推荐商品
    public int fav_id;
    public double down_price;
    public double platform_price;
    public int evaluation_count;
    public int store_memberid;
    /**
     * Coordinates as doubles, kept apart from the text location fields goods_cityName to
     * goods_address.
     */
    public double goods_longitude;
    public double goods_latitude;
    public String address_info;
    public int hot_pet;
    public int is_party;
    public ArrayList<GoodsSpec> spec_name;
    public ArrayList<SpecModel> spec_all;
    public int goods_type;
    /**
     * goods_image_list and images are two separate lists of image strings beside the single
     * goods_image.
     */
    public ArrayList<String> goods_image_list;
    public String plateid_top;
    public String plateid_bottom;
    public String goods_cityName;
    public String goods_provinceName;
    public String goods_districtName;
    public String goods_address;
    /**
     * A whole nested MarketModel, unlike MarketModel's own int market_info.
     */
    public MarketModel market_info;
    public String market_small_img;
    public String market_img;
    public int is_member_favorite;
    public int promotions_id;
    public int goods_promotion_type;
    public int goods_lock;
    public int goods_verify;
    public ArrayList<String> images;
    public int isMFavorite; //是否收藏
    /**
     * select is a boolean, unlike the int flags such as is_member_favorite and isMFavorite.
     */
    public boolean select;
    public int goods_commonid;
    public boolean evaluation_state;
    public int goods_collect;
    /**
     * goods_discount is a String here but a double in GoodsCommonModel.
     */
    public String goods_discount;
    public String goods_video;
    public int goods_id;
    public String goods_securi;
}
