/*
 * Binds the activity_address layout: bind checks the root's tag, and the constructor maps the root
 * and the list into a two-slot array and marks the layout dirty. No variables or observed fields
 * exist, so a rebind only resets the dirty state.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torrato.migao.R;

/**
 * Gives typed access to the activity_address list.
 */
public class ActivityAddressBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by id only, mapped to their slots in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the list; slot 0 holds the root layout.
        sViewsWithIds.put(R.id.listview, 1);
    }

    // views
    public final ListView listview;
    /**
     * Root LinearLayout, kept only so its tag can be cleared.
     */
    private final LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAddressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 2 gives slot 0 for the root and slot 1 for the list.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.listview = (ListView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value with the single full-rebind bit; any nonzero value
            // means a rebind is pending.
            mDirtyFlags = 0x1L;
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
        // This layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes and zeroes the flags under the lock, so hasPendingBindings reads false afterwards; the
     * layout has nothing else to apply.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root tagged for this layout is accepted; any other view throws.
        if (!"layout/activity_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddressBinding(bindingComponent, view);
    }
}
