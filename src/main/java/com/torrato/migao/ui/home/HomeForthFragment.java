package com.torrato.migao.ui.home;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.torrato.migao.R;

import foundation.base.fragment.BaseFragment;

/**
 * The pet hall page (中宠大厅) in a WebView; mWebView is set by the checked-in
 * HomeForthFragment_ViewBinding, which ButterKnife finds for this class.
 */
public class HomeForthFragment extends BaseFragment {

    WebView mWebView;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_home_forth);
    }

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(MidPetHallActivity.URL_ZHONGCHONG);
    }
}
