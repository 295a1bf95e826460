/*
 * Activity that hosts a WebView on one of two server pages, the fee hall or the contest sign-up,
 * picked by an int extra and loaded with the member key. The page starts a payment by going to a
 * special pseudo-URL. The WebView client catches it, takes the order id after the first
 * underscore, asks the server for a payment order and opens ChoicePaymentActivity. The payment
 * result comes back as a "matchregistrationfee" notification, and its arg1 picks the page to load
 * next.
 */
package com.torrato.migao.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.torrato.migao.R;
import com.torrato.migao.cartModule.ui.ChoicePaymentActivity;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.PayModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.login.LoginActivity;

import foundation.base.activity.BaseActivity;
import foundation.notification.NotificationCenter;
import foundation.notification.NotificationListener;
import foundation.toast.ToastUtil;

/**
 *宠物大厅 大赛报名
 *
 */
public class MidPetHallActivity extends BaseActivity implements NotificationListener
{

    /**
     * Nonzero on purpose, because 0 is the default extra value that means no page type.
     */
    public static final int TYPE_ZHONGCHONG = 0x65;
    public static final String URL_ZHONGCHONG = "http://203.0.113.10/Pets/Pets/fees_hall";
    public static final String URL_ZHONGCHONG_HISTORY = "http://203.0.113.10/Pets/Pets/pay_history";

    /**
     * Contest sign-up type; also nonzero for the same reason.
     */
    public static final int TYPE_BISAI = 0x66;
    public static final String URL_BISAI = "http://203.0.113.10/Contest/Contest/index";

    /**
     * Contest payment result page; onNotification adds the member key and a log_id.
     */
    public static final String URL_PAYRESULT = "http://203.0.113.10/Contest/Contest/sign_state";

    private static final String EXTRA_TYPE = "extra_type";
    private static final String TITLE_ZHONGCHONG = "中宠大厅";
    private static final String TITLE_BISAI = "大赛报名";

    private String title;
    private String url;
    /**
     * Page type from the intent extra; it chooses the URLs and how notifications are handled.
     */
    private int curType;
    /**
     * Order id cut from an intercepted URL; it is "0" when the URL has no underscore and becomes
     * an Integer when the request is sent.
     */
    private String orderId;

    @BindView(R.id.m_webview)
    WebView mWebView;

    /**
     * Pass TYPE_ZHONGCHONG or TYPE_BISAI; onCreate reads the extra under EXTRA_TYPE.
     */
    public static void into(Activity from, int type)
    {
        Intent intent = new Intent(from, MidPetHallActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        from.startActivity(intent);
    }

    @Override
    protected View onCreateContentView()
    {
        return inflateContentView(R.layout.activity_mid_pet_hall);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        curType = getIntent().getIntExtra(EXTRA_TYPE, 0);
        // A missing extra reads as 0, so the activity shows a toast and closes without loading
        // anything.
        if (curType == 0)
        {
            ToastUtil.showToast("未获取到网页信息");
            finish();
        } else
        {
            if (TYPE_ZHONGCHONG == curType)
            {
                url = URL_ZHONGCHONG + "?key=" + DatasStore.getCurMember().key;
                title = TITLE_ZHONGCHONG;
                // Only the fee hall gets the history icon; goNext loads its payment history.
                setRightImage(R.drawable.icon_zhongchong_history);
            } else if (TYPE_BISAI == curType)
            {
                url = URL_BISAI + "?key=" + DatasStore.getCurMember().key;
                title = TITLE_BISAI;
            }
            registerBack();
            setTitle(title);
            // Registered only on this path; onDestroy removes it.
            NotificationCenter.defaultCenter.addListener("matchregistrationfee", this);
            initViews();
        }
    }

    private void initViews()
    {
        //判断用户是否登录
        if (!DatasStore.isLogin())
        {
            // A user who is not logged in is sent to login, and this activity closes before the
            // WebView is set up or loads anything.
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        WebSettings mWebSettings = mWebView.getSettings();
        // Wide viewport with overview mode fits the page to the screen width; JavaScript is
        // enabled for the hosted pages.
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        mWebSettings.setJavaScriptEnabled(true);
        mWebView.setWebViewClient(new WebViewClient()
        {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap)
            {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s)
            {
                super.onPageFinished(webView, s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                if (url.contains("http://migao/petcost"))
                {
                    String[] split = url.split("_");
                    if (split.length >= 2)
                        orderId = split[1];
                    else
                        orderId = "0";
                    submitOrder();
                } else if (url.contains("http://migao/Contest"))
                {
                    String[] split = url.split("_");
                    if (split.length >= 2)
                        orderId = split[1];
                    else
                        orderId = "0";
                    goPay();
                } else
                {
                    return false;
                }
                return true;
            }
        });
        mWebView.loadUrl(url);
    }

    @Override
    protected void goNext()
    {
        // Replaces the current page with the fee-hall payment history for this member.
        url = URL_ZHONGCHONG_HISTORY + "?key=" + DatasStore.getCurMember().key;
        mWebView.loadUrl(url);
    }

    private void submitOrder()
    {
        // Integer.valueOf throws if orderId is not numeric. Request codes 1000 (fees) and 1001
        // (contest) tell the payment screen which flow it serves.
        new MemberModel().buy_pets1(Integer.valueOf(orderId), new BaseModel.BaseModelIB()
        {
            @Override
            public void StartOp()
            {
                showLoading();
            }

            @Override
            public void successful(Object o)
            {
                hideLoading();
                PayModel payModel = (PayModel) o;
                ChoicePaymentActivity.into(mContext, payModel, 1000);
            }

            @Override
            public void failed(ResultsModel resultsModel)
            {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg().toString());
            }
        });
    }

    private void goPay()
    {
        new MemberModel().buy_contest(Integer.valueOf(orderId), new BaseModel.BaseModelIB()
        {
            @Override
            public void StartOp()
            {
                showLoading();
            }

            @Override
            public void successful(Object o)
            {
                hideLoading();
                PayModel payModel = (PayModel) o;
                ChoicePaymentActivity.into(mContext, payModel, 1001);
            }

            @Override
            public void failed(ResultsModel resultsModel)
            {
                hideLoading();
                ToastUtil.showToast(resultsModel.getErrorMsg().toString());
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back steps through the web history first and only leaves the activity when there is no
        // earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack())
        {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        NotificationCenter.defaultCenter.removeListener("matchregistrationfee", this);
    }

    @Override
    public boolean onNotification(Notification notification)
    {
        if (notification.key.equals("matchregistrationfee"))
        {
            // arg1 1 loads the history page (fees) or the result page with ChoicePaymentActivity's
            // log id (contest). arg1 2 keeps the fee page as it is, or loads the contest result
            // page with log_id=0. Any other value reloads the current url. Only this key is
            // consumed.
            int isSuccess = notification.arg1;
            if (1 == isSuccess)
            {
                if (TYPE_ZHONGCHONG == curType)
                    url = URL_ZHONGCHONG_HISTORY + "?key=" + DatasStore.getCurMember().key;
                else if (TYPE_BISAI == curType)
                    url = URL_PAYRESULT + "?key=" + DatasStore.getCurMember().key + "&log_id=" + ChoicePaymentActivity.getLog_id();
            } else if (2 == isSuccess)
            {
                if (TYPE_ZHONGCHONG == curType)
                    return true;
                else if (TYPE_BISAI == curType)
                    url = URL_PAYRESULT + "?key=" + DatasStore.getCurMember().key + "&log_id=0";
            }
            mWebView.loadUrl(url);

            return true;
        }
        return false;
    }
}
