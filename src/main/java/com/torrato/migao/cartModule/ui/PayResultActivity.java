/*
 * Web-view page for a contest sign-up payment result. onCreate builds a URL from a fixed result
 * address, the log id from ChoicePaymentActivity (or 0 when the success extra is not 1) and the
 * current member key, and getUrl hands that string to the WebViewActivity base. The web-view
 * callbacks are overridden with empty bodies.
 */
package com.torrato.migao.cartModule.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import app.AppManager;

import com.torrato.migao.R;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.home.MidPetHallActivity;

import foundation.base.activity.WebViewActivity;

public class PayResultActivity extends WebViewActivity {
    /**
     * Intent extra key; a value of 1 selects the real log id.
     */
    public static final String EXTRA_ISSUCCESS = "success";

    @Override
    protected View onCreateContentView() {
        View contentView = inflateContentView(R.layout.activity_payresult);
        // Stores the layout's WebView in the inherited _webView field.
        _webView = (WebView) contentView.findViewById(R.id.webView);
        return contentView;

    }

    private static final String RESULT_URL = "http://203.0.113.10/Contest/Contest/sign_state?log_id=";
    /**
     * Stays empty until onCreate appends the result URL.
     */
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isRegistration_fee =false;
        if(!isRegistration_fee){
            finish();
        }else{
            // Defaults to 0 when the extra is missing, which selects the log id 0 branch.
            int isSuccess = getIntent().getIntExtra(EXTRA_ISSUCCESS,0);
            if(1 == isSuccess){
                int log_id = ChoicePaymentActivity.getLog_id();
                url += RESULT_URL+log_id+"&key="+DatasStore.getCurMember().key;
            }else{
                url += RESULT_URL+0+"&key="+DatasStore.getCurMember().key;
            }
            registerBack();
            setTitle("大赛报名");
            _webView.setVisibility(View.VISIBLE);
            // Closes MidPetHallActivity through the app's activity stack.
            AppManager.getAppManager().finishActivity(MidPetHallActivity.class);
        }
    }

    /**
     * These empty overrides leave progress, image clicks and full-screen video unhandled.
     */
    @Override
    public void hindProgressBar() {

    }

    @Override
    public void showWebView() {

    }

    @Override
    public void hindWebView() {

    }

    @Override
    public void startProgress() {

    }

    @Override
    public void progressChanged(int newProgress) {

    }

    @Override
    public void addImageClickListener() {

    }

    @Override
    public void fullViewAddView(View view) {

    }

    @Override
    public void showVideoFullView() {

    }

    @Override
    public void hindVideoFullView() {

    }

    /**
     * Returns the URL built in onCreate, or an empty string if nothing was appended.
     */
    @Override
    protected String getUrl() {
        return url;
    }
}
