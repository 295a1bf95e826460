package foundation.base.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A screen showing the page getUrl() names in the WebView _webView, which the subclass's content
 * sets. The page is loaded once onCreate has returned, so a subclass may work the address out in
 * its own onCreate. The page's progress, visibility and full-screen video go to the hooks.
 */
public abstract class WebViewActivity extends BaseActivity {

    protected WebView _webView;

    /** The address of the page to show. */
    protected abstract String getUrl();

    public abstract void startProgress();

    public abstract void progressChanged(int newProgress);

    public abstract void hindProgressBar();

    public abstract void showWebView();

    public abstract void hindWebView();

    /** Called when a page has finished loading. */
    public abstract void addImageClickListener();

    /** Takes the view a page shows full screen (video). */
    public abstract void fullViewAddView(View view);

    public abstract void showVideoFullView();

    public abstract void hindVideoFullView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _webView.getSettings().setJavaScriptEnabled(true);
        _webView.getSettings().setDomStorageEnabled(true);
        _webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                startProgress();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                hindProgressBar();
                showWebView();
                addImageClickListener();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    hindProgressBar();
                    hindWebView();
                }
            }
        });
        _webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressChanged(newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                fullViewAddView(view);
                showVideoFullView();
            }

            @Override
            public void onHideCustomView() {
                hindVideoFullView();
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        String url = getUrl();
        if (!TextUtils.isEmpty(url)) {
            _webView.loadUrl(url);
        }
    }

    @Override
    protected void onDestroy() {
        _webView.destroy();
        super.onDestroy();
    }
}
