// Stand-in for the maker's payment library's WXPayInfo: the WeChat Pay request the server's
// unified order gives. The stand-in WXPay reads none of its fields, so it holds none.
package com.torrato.paylibrary.payment.wxpay;

public class WXPayInfo {
}
