// Stand-in for the maker's payment library's WeChat Pay wrapper, with no WeChat behind it: a
// payment never goes through. The call takes no callback, so nothing is answered and the order
// stays unpaid.
package com.torrato.paylibrary.payment.wxpay;

import android.app.Activity;

public class WXPay {
    public static void pay(Activity activity, WXPayInfo info) {
    }
}
