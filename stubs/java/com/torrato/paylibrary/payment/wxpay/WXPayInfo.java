// Stand-in for the maker's payment library class com.torrato.paylibrary.payment.wxpay.WXPayInfo:
// the WeChat Pay order the server's wxunifiedorder answers with.
package com.torrato.paylibrary.payment.wxpay;

public class WXPayInfo {
    public String appid;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public String timestamp;
    public String sign;
}
