// Stand-in for the maker's payment library's Alipay wrapper, with no Alipay behind it: it builds
// the order strings, and a payment never goes through. The app passes no callback (null), so
// nothing is answered and the order stays unpaid.
package com.torrato.paylibrary.payment.alipay;

import android.app.Activity;

import java.util.Locale;

public class AliPay {

    /**
     * The order string for the server to sign: key="value" pairs joined with "&".
     */
    public static String getOrderInfoForOwnInterface(boolean isRightNow, String pay_sn, String order_sn,
                                                     String subject, String body, double amount) {
        return "out_trade_no=\"" + pay_sn + "\"&order_sn=\"" + order_sn + "\"&is_right_now=\"" + isRightNow
                + "\"&subject=\"" + subject + "\"&body=\"" + body
                + "\"&total_fee=\"" + String.format(Locale.US, "%.2f", amount) + "\"";
    }

    /** The signed order string the Alipay client takes. */
    public static String getOrderInfoForAliClient(String orderInfo, String sign) {
        return orderInfo + "&sign=\"" + sign + "\"";
    }

    /** Pays nothing: the order stays unpaid. */
    public static void pay(Activity activity, Object callback, String orderInfo) {
    }
}
