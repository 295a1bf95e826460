package com.torrato.migao.cartModule.ui;

import android.content.Context;
import android.content.Intent;

import foundation.base.activity.BaseWebViewActivity;

/**
 * The app's web page screen (user agreement, about, pop-up ad target): the base web page under the
 * given title.
 */
public class MyWebViewActivity extends BaseWebViewActivity {

    public static void into(Context context, String url, String title) {
        Intent intent = new Intent(context, MyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }
}
