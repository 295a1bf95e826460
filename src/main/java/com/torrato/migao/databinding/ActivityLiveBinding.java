/*
 * Drives the header of the activity_live screen from two variables: a click listener and a Boolean
 * insearch flag. Each setter stores its value, sets a dirty bit and requests a rebind.
 * executeBindings then attaches the listener to four views and switches visibility between the
 * search state (search layout and cancel shown, left image gone) and the normal state (the
 * reverse). content, refresh and toolview are only exposed as fields for callers, and the binding
 * never writes to them.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.ui.mine.view.TopToolView;

import foundation.widget.refresh.RefreshRecyclerView;

public class ActivityLiveBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These three views have ids but no bound value, so they are placed in slots 6 to 8 by id.
        sViewsWithIds.put(R.id.toolview, 6);
        sViewsWithIds.put(R.id.content, 7);
        sViewsWithIds.put(R.id.refresh, 8);
    }

    @NonNull
    public final TextView cancel;
    @NonNull
    public final EditText content;
    @NonNull
    public final ImageView fqzb;
    @NonNull
    public final ImageView ivLeftImage;
    @NonNull
    public final ImageView navBarBack;
    @NonNull
    public final RefreshRecyclerView refresh;
    @NonNull
    public final LinearLayout searchlayout;
    @NonNull
    public final TopToolView toolview;
    private View.OnClickListener mOnclicklistener;
    private Boolean mInsearch;
    /**
     * Dirty bits: 0x1 means the listener changed, 0x2 means insearch changed and 0x4 means full
     * invalidation. The constructor's invalidateAll replaces the -1 start value with 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout rootView;

    public ActivityLiveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 9 slots: slot 0 is the root, slots 1 to 5 are the tagged bound views, and slots 6 to 8
        // come from sViewsWithIds.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.cancel = (TextView) bindings[4];
        this.cancel.setTag(null);
        this.content = (EditText) bindings[7];
        this.fqzb = (ImageView) bindings[5];
        this.fqzb.setTag(null);
        this.ivLeftImage = (ImageView) bindings[3];
        this.ivLeftImage.setTag(null);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.navBarBack = (ImageView) bindings[1];
        this.navBarBack.setTag(null);
        this.refresh = (RefreshRecyclerView) bindings[8];
        this.searchlayout = (LinearLayout) bindings[2];
        this.searchlayout.setTag(null);
        this.toolview = (TopToolView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone is enough, because both masks used below (0x6 and 0x5) include it.
            mDirtyFlags = 0x4L;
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

    /**
     * Id 20 is the listener and id 10 is insearch, matching the ids each setter sends to
     * notifyPropertyChanged. Other ids return false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 20:
                setOnclicklistener((View.OnClickListener) variable);
                break;
            case 10:
                // A value that is not a Boolean throws ClassCastException; null is accepted.
                setInsearch((Boolean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setOnclicklistener(@Nullable View.OnClickListener Onclicklistener) {
        this.mOnclicklistener = Onclicklistener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getOnclicklistener() {
        return mOnclicklistener;
    }

    public void setInsearch(@Nullable Boolean Insearch) {
        this.mInsearch = Insearch;
        synchronized (this) {
            // Sets only the visibility bit, so the next pass changes visibility without
            // re-attaching listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Nullable
    public Boolean getInsearch() {
        return mInsearch;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the flags in one lock, so a setter that runs afterwards triggers a
            // further pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onclicklistener = mOnclicklistener;
        int cancelVISIBLEInsearchGONE = 0;
        int ivLeftImageGONEInsearchVISIBLE = 0;
        java.lang.Boolean insearch = mInsearch;
        int searchlayoutVISIBLEInsearchGONE = 0;
        boolean insearch1 = false;

        // 0x6 means insearch changed or a full invalidation happened.
        if ((dirtyFlags & 0x6L) != 0) {


            // read insearch
            insearch1 = DynamicUtil.safeUnbox(insearch);
            boolean insearchNot = false;
            if ((dirtyFlags & 0x6L) != 0) {
                if (insearch1) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                }
            }
            // read !insearch
            insearchNot = !insearch1;
            // read insearch ? View.VISIBLE : View.GONE
            cancelVISIBLEInsearchGONE = insearch1 ? View.VISIBLE : View.GONE;
            // read !insearch ? View.VISIBLE : View.GONE
            ivLeftImageGONEInsearchVISIBLE = insearchNot ? View.VISIBLE : View.GONE;
            // read insearch ? View.VISIBLE : View.GONE
            searchlayoutVISIBLEInsearchGONE = insearch1 ? View.VISIBLE : View.GONE;
        }
        // 0x5 means the listener changed or a full invalidation happened.
        if ((dirtyFlags & 0x5L) != 0) {

            // All four views share one listener, so it must tell them apart by the clicked view. A
            // null listener clears their handlers, and fqzb and navBarBack receive clicks in
            // either state.
            this.cancel.setOnClickListener(onclicklistener);
            this.fqzb.setOnClickListener(onclicklistener);
            this.ivLeftImage.setOnClickListener(onclicklistener);
            this.navBarBack.setOnClickListener(onclicklistener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Example: insearch true makes cancel and searchlayout VISIBLE and ivLeftImage GONE;
            // false or null does the reverse. GONE also removes the view from layout, so the
            // remaining views shift into its space.
            this.cancel.setVisibility(cancelVISIBLEInsearchGONE);
            this.ivLeftImage.setVisibility(ivLeftImageGONEInsearchVISIBLE);
            this.searchlayout.setVisibility(searchlayoutVISIBLEInsearchGONE);
        }
    }

    @NonNull
    public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_live and returns its binding; if attachToRoot is true,
        // the view is added to root.
        return DataBindingUtil.<ActivityLiveBinding>inflate(inflater, R.layout.activity_live, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent view, then binds the result.
        return bind(inflater.inflate(R.layout.activity_live, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityLiveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLiveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_live carries this tag. Any other view, or a root whose tag an
        // earlier binding cleared, throws a RuntimeException.
        if (!"layout/activity_live_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLiveBinding(bindingComponent, view);
    }

}
