// Stand-in for the maker's payment library's WXPayInfo: the WeChat Pay request the server's
// unified order gives (same fields as its reply).
package com.torrato.paylibrary.payment.wxpay;

public class WXPayInfo {
    public String sign;
    public String partnerid;
    public String prepayid;
    public String noncestr;
    public long timestamp;
}
