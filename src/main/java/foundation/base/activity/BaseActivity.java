package foundation.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.AppManager;
import butterknife.ButterKnife;

/**
 * Base of the app's screens. onCreate registers the screen with AppManager, builds the frame (the
 * nav bar _navBar over the container _containerLayout), puts the view of onCreateContentView()
 * into the container, binds the ButterKnife views and then calls onPostInject(), all before it
 * returns to the subclass.
 */
public class BaseActivity extends AppCompatActivity {

    protected final String TAG = getClass().getSimpleName();
    /** The activity itself. */
    protected Context mContext;
    protected NavBar _navBar;
    /** Holds the content view; the parent to inflate the content against. */
    protected ViewGroup _containerLayout;
    private LoadingDialog mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().addActivity(this);

        LinearLayout frame = new LinearLayout(this);
        frame.setOrientation(LinearLayout.VERTICAL);
        _navBar = new NavBar(this);
        frame.addView(_navBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * getResources().getDisplayMetrics().density)));
        _containerLayout = new FrameLayout(this);
        frame.addView(_containerLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        _navBar.mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });
        View.OnClickListener next = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goNext();
            }
        };
        _navBar.mTxtRelease.setOnClickListener(next);
        _navBar.mRightImage.setOnClickListener(next);
        setContentView(frame);

        View content = onCreateContentView();
        if (content != null) {
            if (content.getLayoutParams() == null) {
                content.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            _containerLayout.addView(content);
        }
        ButterKnife.bind(this);
        onPostInject();
    }

    @Override
    protected void onDestroy() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /** The screen's content, placed in _containerLayout; null leaves the container empty. */
    protected View onCreateContentView() {
        return null;
    }

    /** Called at the end of onCreate, once the content is set and its views are bound. */
    protected void onPostInject() {
    }

    /** Inflates a layout against the container without attaching it and returns its root. */
    public View inflateContentView(int layoutResId) {
        return getLayoutInflater().inflate(layoutResId, _containerLayout, false);
    }

    /** Shows the nav bar's back button, which calls goBack(). */
    public void registerBack() {
        _navBar.mBack.setVisibility(View.VISIBLE);
        _navBar.setVisibility(View.VISIBLE);
    }

    /** Sets the nav bar's title. */
    public void setTitle(String title) {
        _navBar.mTitle.setText(title);
        _navBar.mTitle.setVisibility(View.VISIBLE);
        _navBar.setVisibility(View.VISIBLE);
    }

    /** Sets the text of the nav bar's right item, which calls goNext(). */
    public void setRightTitle(String title) {
        _navBar.mTxtRelease.setText(title);
        _navBar.setVisibility(View.VISIBLE);
    }

    /** Shows an image as the nav bar's right item, which calls goNext(). */
    public void setRightImage(int drawableRes) {
        _navBar.mRightImage.setImageResource(drawableRes);
        _navBar.mRightImage.setVisibility(View.VISIBLE);
        _navBar.setVisibility(View.VISIBLE);
    }

    /** A right item with a text followed by an icon; calling it again changes the text. */
    public void registerRightImageTitle(String title, int drawableRes) {
        _navBar.mTxtRelease.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(this, drawableRes), null);
        setRightTitle(title);
    }

    /** Back button of the nav bar: closes the screen. */
    protected void goBack() {
        finish();
    }

    /** Right item of the nav bar: nothing by default. */
    protected void goNext() {
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String msg) {
        if (mLoading == null) {
            mLoading = new LoadingDialog(this);
        }
        mLoading.show(msg);
    }

    public void hideLoading() {
        if (mLoading != null) {
            mLoading.dismiss();
        }
    }

    /** Hides the loading indicator and shows the message, if any. */
    public void hideLoading(String msg) {
        hideLoading();
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
