package com.torrato.migao.model;

/**
 * A payment: a payment method of payment_list (payment_code), the pay log of a pet-hall fee or a
 * contest entry (the LogModel fields), or the signed Alipay order (order_info, sign).
 */
public class PayModel extends LogModel {
    public String order_info;
    public String sign;
}
