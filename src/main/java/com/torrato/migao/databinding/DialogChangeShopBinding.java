/*
 * Binds the change-shop dialog layout, whose only variable is a click listener shared by the
 * cancel and confirm text views. setOnclicklistener stores the listener, sets dirty bit 1,
 * notifies property listeners and requests a rebind, while invalidateAll sets bit 2.
 * executeBindings takes and clears the bits under the lock and attaches the listener to both views
 * when either bit is set. Every static inflate and bind overload leads to the constructor, which
 * captures three views by binding tag and then invalidates.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.migao.R;

public class DialogChangeShopBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = (ViewDataBinding.IncludedLayouts)null;
    /**
     * With no id map, all three views are located only through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = (SparseIntArray)null;
    public final TextView mTvCancle;
    public final TextView mTvSure;
    private android.view.View.OnClickListener mOnclicklistener;
    private final LinearLayout mboundView0;
    /**
     * Bit 1 marks a new listener and bit 2 a full invalidation; it is only accessed inside
     * synchronized(this).
     */
    private long mDirtyFlags;

    public DialogChangeShopBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mTvCancle = (TextView)bindings[1];
        this.mTvCancle.setTag((Object)null);
        this.mTvSure = (TextView)bindings[2];
        this.mTvSure.setTag((Object)null);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.setRootTag(root);
        // Overwrites the -1 from above with bit 2, so the first pass attaches the listener even if
        // none was ever set.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only id 20 is accepted; every other id returns false and leaves the binding unchanged.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 20:
                this.setOnclicklistener((android.view.View.OnClickListener)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    /**
     * The bit is set under the lock after the field write, so the pass that sees the bit also sees
     * this listener.
     */
    public void setOnclicklistener(android.view.View.OnClickListener Onclicklistener) {
        this.mOnclicklistener = Onclicklistener;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    public android.view.View.OnClickListener getOnclicklistener() {
        return this.mOnclicklistener;
    }

    /**
     * Nothing observable is registered, so no field change ever forces a rebind.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and reset happen together so a listener set during this pass is picked up by
        // the next one.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        android.view.View.OnClickListener Onclicklistener = this.mOnclicklistener;
        // Mask 3 covers bit 1 and bit 2. Both views share one listener, which must tell them apart
        // by the clicked view; a null listener detaches clicks from both.
        if((dirtyFlags & 3L) != 0L) {
            this.mTvCancle.setOnClickListener(Onclicklistener);
            this.mTvSure.setOnClickListener(Onclicklistener);
        }

    }

    public static DialogChangeShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DialogChangeShopBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (DialogChangeShopBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_change_shop, root, attachToRoot, bindingComponent);
    }

    public static DialogChangeShopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static DialogChangeShopBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then routes through bind, so the tag check still runs.
        return bind(inflater.inflate(R.layout.dialog_change_shop, (ViewGroup)null, false), bindingComponent);
    }

    public static DialogChangeShopBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static DialogChangeShopBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/dialog_change_shop_0"; any other tag, including
        // null, throws RuntimeException naming the tag found.
        if(!"layout/dialog_change_shop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new DialogChangeShopBinding(bindingComponent, view);
        }
    }
}
