/*
 * Binds the settings screen: a cache text, a version text and one click listener shared by four
 * rows and the logout text. Each setter stores its value, ORs in its own dirty bit, notifies
 * property listeners and requests a rebind. executeBindings then takes the bits under the lock and
 * updates only the views whose bit, or the full-rebind bit, is set. setVariable routes id-based
 * sets from generic callers to the same three setters.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.migao.R;

/**
 * Binds activity_setting: the cache size and version texts, and one click listener for every
 * row. Dirty bits: 0x1 is huancun, 0x2 the listener, 0x4 version, 0x8 a full rebind.
 */
public class ActivitySettingBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views: every view here carries a binding tag, so all eight slots come from tags
     * and each view's tag is cleared below.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final LinearLayout about;
    public final LinearLayout changepassword;
    public final LinearLayout clearhuancun;
    public final LinearLayout gofeed;
    public final TextView logout;
    private final LinearLayout mboundView0;
    private final TextView mboundView3;
    private final TextView mboundView6;
    // variables
    private String mHuancun;
    private View.OnClickListener mOnclicklistener;
    private String mVersion;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySettingBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eight slots, 0 to 7; each slot number in the casts below is fixed by the layout's tags
        // and must agree with this size.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.about = (LinearLayout) bindings[5];
        this.about.setTag(null);
        this.changepassword = (LinearLayout) bindings[1];
        this.changepassword.setTag(null);
        this.clearhuancun = (LinearLayout) bindings[2];
        this.clearhuancun.setTag(null);
        this.gofeed = (LinearLayout) bindings[4];
        this.gofeed.setTag(null);
        this.logout = (TextView) bindings[7];
        this.logout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings, so a full rebind sets both texts and
            // all five listeners.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // An id not listed returns false so a generic caller knows this layout lacks that
        // variable; a value of the wrong type throws ClassCastException in its cast.
        boolean variableSet = true;
        switch (variableId) {
            case 8:
                setHuancun((String) variable);
                break;
            case 20:
                setOnclicklistener((View.OnClickListener) variable);
                break;
            case 28:
                setVersion((String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setHuancun(String Huancun) {
        this.mHuancun = Huancun;
        synchronized (this) {
            // OR keeps bits set by other setters since the last pass, so several sets before one
            // rebind are applied together.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners registered on this binding that the variable changed; the views
        // themselves change only in executeBindings.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    public void setOnclicklistener(View.OnClickListener Onclicklistener) {
        this.mOnclicklistener = Onclicklistener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setVersion(String Version) {
        this.mVersion = Version;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared; a setter that runs now sets its bit
        // again and is applied on the next pass.
        String huancun = mHuancun;
        View.OnClickListener onclicklistener = mOnclicklistener;
        String version = mVersion;
        // 0x9 is huancun (0x1) plus full (0x8). Example: after only setVersion the flags are 0x4;
        // 0x4 & 0x9 and 0x4 & 0xa are 0 and 0x4 & 0xc is 4, so only the version text is set.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, huancun);
        }
        // 0xa is the listener bit 0x2 plus full; a null listener is passed on, which leaves the
        // rows with no click listener.
        if ((dirtyFlags & 0xaL) != 0) {
            // One listener serves every row; it tells them apart by view id.
            this.about.setOnClickListener(onclicklistener);
            this.changepassword.setOnClickListener(onclicklistener);
            this.clearhuancun.setOnClickListener(onclicklistener);
            this.gofeed.setOnClickListener(onclicklistener);
            this.logout.setOnClickListener(onclicklistener);
        }
        // 0xc is the version bit 0x4 plus full.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, version);
        }
    }

    public static ActivitySettingBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root tagged for this layout is accepted; any other view throws.
        if (!"layout/activity_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySettingBinding(bindingComponent, view);
    }
}
