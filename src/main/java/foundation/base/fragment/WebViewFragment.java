/*
 * Builds the content as a vertical LinearLayout: an optional title bar on top, then a WebView
 * below it. The WebView runs JavaScript, keeps links inside itself and passes each page title it
 * receives to the title view. onDestroyView destroys the WebView before the base class tears down
 * the view.
 */
package foundation.base.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A fragment showing the page getUrl() names in a WebView, under a bar with the page's title when
 * haveTitle() is true.
 */
public abstract class WebViewFragment extends BaseFragment {

    protected WebView _webView;

    /** The address of the page; asked for when the view is made, after onAttach. */
    protected abstract String getUrl();

    public boolean haveTitle() {
        return true;
    }

    @Override
    protected View onCreateContentView() {
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);
        final TextView title = new TextView(mActivity);
        if (haveTitle()) {
            // 12 dp in pixels: at density 2.0 that is 24 px on each side.
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            title.setPadding(pad, pad, pad, pad);
            title.setGravity(Gravity.CENTER);
            title.setTextColor(Color.BLACK);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            root.addView(title);
        }
        _webView = new WebView(mActivity);
        _webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient makes links load in this WebView rather than in another app.
        _webView.setWebViewClient(new WebViewClient());
        _webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // The title view exists even when haveTitle() is false; it is then not in the
                // layout, so this text is never seen.
                title.setText(pageTitle);
            }
        });
        // A height of 0 with weight 1 gives the WebView all the height the title leaves.
        root.addView(_webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        String url = getUrl();
        // A null or empty address leaves the WebView blank.
        if (!TextUtils.isEmpty(url)) {
            _webView.loadUrl(url);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        _webView.destroy();
        super.onDestroyView();
    }
}
