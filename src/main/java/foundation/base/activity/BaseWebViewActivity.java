/*
 * Supplies the views and hooks that WebViewActivity drives. One FrameLayout stacks the WebView, a
 * horizontal progress bar above it and a hidden full-screen layer, and the page client's callbacks
 * show, hide or fill them. The address and the title travel as Intent extras, which getUrl() and
 * onPostInject() read back.
 */
package foundation.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A plain web page screen: loadUrl(ctx, url, title) opens it on that address under that title,
 * with a progress line over the page.
 */
public class BaseWebViewActivity extends WebViewActivity {

    private static final String EXTRA_URL = "url";
    private static final String EXTRA_TITLE = "title";

    private ProgressBar mProgress;
    private FrameLayout mFullView;

    public static void loadUrl(Context context, String url, String title) {
        Intent intent = new Intent(context, BaseWebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        // Starting an activity from a context that is not an Activity, such as the application,
        // needs a new task, so the flag is added only in that case.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected View onCreateContentView() {
        FrameLayout root = new FrameLayout(this);
        // _webView must be set here: WebViewActivity's onCreate configures it right after
        // BaseActivity's onCreate has called this method.
        _webView = new WebView(this);
        root.addView(_webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mProgress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        // The WebChromeClient reports progress from 0 to 100, which matches this maximum; the bar
        // stays hidden until a page starts loading.
        mProgress.setMax(100);
        mProgress.setVisibility(View.GONE);
        root.addView(mProgress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Added last so that it draws over the page and the bar when a video goes full screen.
        mFullView = new FrameLayout(this);
        mFullView.setVisibility(View.GONE);
        root.addView(mFullView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        // The back button calls goBack(), which finishes the screen.
        registerBack();
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
    }

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra(EXTRA_URL);
    }

    @Override
    public void startProgress() {
        // Reset so that a new page does not begin at the previous page's progress.
        mProgress.setProgress(0);
        mProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void progressChanged(int newProgress) {
        mProgress.setProgress(newProgress);
    }

    @Override
    public void hindProgressBar() {
        mProgress.setVisibility(View.GONE);
    }

    @Override
    public void showWebView() {
        _webView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hindWebView() {
        // Called only when the main frame fails to load, so the page area is left empty rather
        // than half drawn.
        _webView.setVisibility(View.GONE);
    }

    @Override
    public void addImageClickListener() {
    }

    @Override
    public void fullViewAddView(View view) {
        mFullView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void showVideoFullView() {
        mFullView.setVisibility(View.VISIBLE);
        // Hiding the nav bar lets the container, and the video with it, take the bar's 48 dp of
        // height as well.
        _navBar.setVisibility(View.GONE);
    }

    @Override
    public void hindVideoFullView() {
        // The view the page handed over is dropped, so the next full-screen request starts on an
        // empty layer.
        mFullView.removeAllViews();
        mFullView.setVisibility(View.GONE);
        _navBar.setVisibility(View.VISIBLE);
    }
}
