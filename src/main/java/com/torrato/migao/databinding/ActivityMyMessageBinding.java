/*
 * Binds the activity_my_message layout, whose root LinearLayout holds two TextViews, notify and
 * kefu, and sets a single click listener on both of them. setClickListener records the listener
 * and sets bit 1, and invalidateAll sets bit 2. executeBindings copies and clears the flags under
 * the lock, then attaches the listener when either bit is set. The static inflate and bind methods
 * create the binding and check the root view's tag.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.migao.R;

public class ActivityMyMessageBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * No views are located by id; all three come from binding tags in the layout.
     */
    private static final SparseIntArray sViewsWithIds = null;
    public final TextView kefu;
    private OnClickListener mClickListener;
    private long mDirtyFlags;
    private final LinearLayout mboundView0;
    public final TextView notify;

    public ActivityMyMessageBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Fills a 3-slot array: slot 0 is the root, slot 1 is notify and slot 2 is kefu.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.kefu = (TextView) bindings[2];
        this.kefu.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.notify = (TextView) bindings[1];
        this.notify.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone is enough because the only mask in use, 3, covers it.
                this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only id 2 is accepted; any other id returns false and leaves the binding unchanged.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 2:
                setClickListener((OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setClickListener(OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        // Informs registered property-change callbacks before the rebind is queued; the views
        // themselves change only when executeBindings runs.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    public OnClickListener getClickListener() {
        return this.mClickListener;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        OnClickListener clickListener = this.mClickListener;
        // Mask 3 covers a listener change and a full invalidation; a null listener is passed
        // through, which clears click handling on both views.
        if ((3 & dirtyFlags) != 0) {
            this.kefu.setOnClickListener(clickListener);
            this.notify.setOnClickListener(clickListener);
        }
    }

    public static ActivityMyMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyMessageBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMyMessageBinding) DataBindingUtil.inflate(inflater, R.layout.activity_my_message, root, attachToRoot, bindingComponent);
    }

    public static ActivityMyMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyMessageBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_my_message, null, false), bindingComponent);
    }

    public static ActivityMyMessageBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyMessageBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root view without this tag, such as one from another layout, makes bind throw instead
        // of building a binding.
        if ("layout/activity_my_message_0".equals(view.getTag())) {
            return new ActivityMyMessageBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
