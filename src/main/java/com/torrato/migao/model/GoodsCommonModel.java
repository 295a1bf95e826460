/*
 * Holds a goods record's common fields: names, category ids, brand, prices, store, freight, spec
 * strings, virtual-goods limits, and presale and appointment flags.
 */
package com.torrato.migao.model;

public class GoodsCommonModel extends BaseModel {

    public int goods_commonid;
    public String goods_name;
    public String goods_jingle;
    /**
     * gc_id and gc_id_1 to gc_id_3 are four separate int category ids.
     */
    public int gc_id;
    public int gc_id_1;
    public int gc_id_2;
    public int gc_id_3;
    public String gc_name;
    public int brand_id;
    public String brand_name;
    public int type_id;
    public double goods_price;
    public double goods_marketprice;
    public String goods_serial;
    public int goods_storage_alarm;
    public String goods_attr;
    public String goods_body;
    public int goods_state;
    public int goods_verify;
    /**
     * These times are int here, which caps them at 2147483647, while GoodsModel keeps its add and
     * sell times as long.
     */
    public int goods_addtime;
    public int goods_selltime;
    public String goods_verifyremark;
    public int areaid_1;
    public int areaid_2;
    public String goods_stcids;
    public int store_id;
    public String store_name;
    public int transport_id;
    public double goods_freight;
    public int goods_vat;
    public double goods_discount;
    public int goods_commend;
    public String goods_stateremark;
    /**
     * Spec names and values are single strings here, whereas GoodsModel keeps specs as lists.
     */
    public String goods_specname;
    public String spec_name;
    public String spec_value;
    public double goods_costprice;
    public String mobile_body;
    public int is_virtual;
    public int virtual_indate;
    public int virtual_limit;
    public int virtual_invalid_refund;
    public String goods_image;
    public String transport_title;
    public int is_own_shop;
    public int plateid_top;
    public int plateid_bottom;
    public int goods_lock;
    public int is_appoint;
    public int appoint_satedate;
    public int is_presell;
    public int presell_deliverdate;
    public int is_fcode;
}
