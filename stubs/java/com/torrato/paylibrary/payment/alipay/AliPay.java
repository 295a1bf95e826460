// Stand-in for the maker's payment library's Alipay wrapper, with no Alipay behind it: it builds
// the order strings, and a payment never goes through (it answers "not paid" to the callback,
// if one is given).
package com.torrato.paylibrary.payment.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.Locale;

public class AliPay {

    /** The result of a payment. */
    public interface PayCallback {
        void onPayResult(boolean paid);
    }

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

    /**
     * Answers not paid, on the main thread, to the callback if there is one.
     */
    public static void pay(Activity activity, final PayCallback callback, String orderInfo) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onPayResult(false);
            }
        });
    }
}
