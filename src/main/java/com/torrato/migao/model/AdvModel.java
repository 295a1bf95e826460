package com.torrato.migao.model;

/**
 * Advertisement record with its slot, owner, display period and review fields.
 */
public class AdvModel extends BaseModel {

    public int ap_id; // 广告位id
    public int adv_id; // 广告id
    public int member_id; // 所属帐号id
    public String member_name; // 会员名称 广告所属用户名
    public String adv_title; // 广告名称
    public String adv_content; // 广告内容
    public int goldpay;
    public String adv_image; // 图片
    public String adv_url_or_goodsid; // 内容
    public int adv_start_date; // 开始时间
    public int adv_end_date; // 结束时间
    public int slide_sort; // 幻灯片排序
    public int click_num; // 广告点击率
    public String buy_style; // 购买方式
    public int is_allow; // 是否审核
}
