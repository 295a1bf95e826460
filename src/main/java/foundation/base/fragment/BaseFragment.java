package foundation.base.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import foundation.base.activity.BaseActivity;

/**
 * Base of the app's fragments. onCreateView puts the view of onCreateContentView() into the
 * container _containerLayout, binds the ButterKnife views against it and returns the container.
 */
public class BaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();
    /** The activity this fragment is attached to. */
    protected Activity mActivity;
    /** The fragment's root; the parent to inflate the content against. */
    protected ViewGroup _containerLayout;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _containerLayout = new FrameLayout(getActivity());
        View content = onCreateContentView();
        if (content != null) {
            if (content.getLayoutParams() == null) {
                content.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            _containerLayout.addView(content);
        }
        ButterKnife.bind(this, _containerLayout);
        return _containerLayout;
    }

    /** The fragment's content, placed in _containerLayout; null leaves it empty. */
    protected View onCreateContentView() {
        return null;
    }

    /** Inflates a layout against the container without attaching it and returns its root. */
    public View inflateContentView(int layoutResId) {
        return getLayoutInflater().inflate(layoutResId, _containerLayout, false);
    }

    public void showLoading() {
        showLoading(null);
    }

    /** Shows the host screen's indicator; every host is a BaseActivity. */
    public void showLoading(String msg) {
        ((BaseActivity) mActivity).showLoading(msg);
    }

    public void hideLoading() {
        ((BaseActivity) mActivity).hideLoading();
    }
}
