/*
 * Shows the description page of one insurance product in a WebView. into() puts the product name
 * and id in the Intent, and onCreate reads them back. If either is missing, onCreate closes the
 * screen with a toast; otherwise initView sets up the WebView and loads the page for that id. Page
 * loads drive the base class loading indicator, and JavaScript alert() calls appear as app
 * dialogs.
 */
package com.torrato.migao.ui.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.torrato.migao.R;

import foundation.base.activity.BaseActivity;
import foundation.toast.ToastUtil;

public class InsurWebActivity extends BaseActivity {

    /**
     * Base address of the description page; initView appends the product id to it.
     */
    private static final String URL = "http://app.example/Mobile/UserHelp/insur_info/id/";

    @BindView(R.id.webView)
    WebView webView;

    private int insurId;
    private String insurName;


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_insur_web);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is the fallback when the extra is absent, so it also marks "no id" in the check
        // below.
        insurId = getIntent().getIntExtra("insurId", -1);
        insurName = getIntent().getStringExtra("insurName");
        // Both extras are required, and an empty name is rejected like a missing one. The return
        // keeps the WebView from being set up for a screen that is already finishing.
        if (insurId == -1 || insurName == null || insurName.isEmpty()) {
            finish();
            ToastUtil.showToast("未获取保险信息，请稍后重试");
            return;
        }
        setTitle(insurName + "说明");
        registerBack();
        initView();
        initData();
    }

    /**
     * Starts this screen with the two extras under the same keys that onCreate reads.
     */
    public static void into(Context context, String insurName, int insurId) {
        Intent intent = new Intent(context, InsurWebActivity.class);
        intent.putExtra("insurName", insurName);
        intent.putExtra("insurId", insurId);
        context.startActivity(intent);
    }

    private void initView() {
        WebSettings webSettings = webView.getSettings();
        //设置WebView背景透明
        webView.setBackgroundColor(0);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //设置适配屏幕大小，使得页面宽度自适应
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebChromeClient(new MywebChromeClient());
        //开启硬件加速
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webSettings.setJavaScriptEnabled(true);
        // Every page load, including pages reached from links inside the WebView, shows the
        // loading indicator when it starts and hides it when it finishes.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading("正在加载页面…");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }
        });
        // The id is appended as decimal text, so id 7 loads the base address ending in "/id/7".
        webView.loadUrl(URL + insurId);
    }

    private void initData() {
    }


    /**
     * Replaces the WebView's own handling of JavaScript alert() with an app dialog titled with the
     * app name.
     */
    class MywebChromeClient extends WebChromeClient {
        //覆盖对alert()弹出框的处理
        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            AlertDialog.Builder b2 = new AlertDialog.Builder(InsurWebActivity.this)
                    .setTitle(R.string.app_name)
                    .setMessage(message)
                    .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming the JsResult lets the page's script continue past its
                            // alert() call.
                            result.confirm();
                        }
                    });
            // The dialog can't be cancelled, so the button is the only way out, and that
            // guarantees confirm() is called.
            b2.setCancelable(false);
            b2.create();
            b2.show();
            // Returning true tells the WebView the alert was handled here, so it doesn't show its
            // own.
            return true;
        }
    }
}
