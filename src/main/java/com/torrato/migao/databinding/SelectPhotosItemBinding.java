/*
 * Maps one picked-photo item to typed fields for the photo and its delete image, both found by id
 * inside a frame root. With no variables, callers fill the views themselves. bind() accepts only a
 * root tagged for this layout, and the constructor triggers one pass whose only effect is clearing
 * the dirty flags.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torrato.migao.R;

/**
 * Gives typed access to one picked photo and its delete mark.
 */
public class SelectPhotosItemBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by id only, mapped to their slots in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // image and delete take slots 1 and 2, both below the array size 3 given to mapBindings;
        // slot 0 is the root.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.delete, 2);
    }

    // views
    public final ImageView delete;
    public final ImageView image;
    private final FrameLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SelectPhotosItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.delete = (ImageView) bindings[2];
        this.image = (ImageView) bindings[1];
        this.mboundView0 = (FrameLayout) bindings[0];
        // Only the root's layout tag is cleared, because the id-mapped views are found without
        // one.
        this.mboundView0.setTag(null);
        // Links this binding to root, so the library can return it for that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough, as no variable exists whose change would need its own bit.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass; hasPendingBindings then returns false.
            mDirtyFlags = 0;
        }
    }

    public static SelectPhotosItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root tagged for this layout is accepted; any other view throws.
        if (!"layout/select_photos_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SelectPhotosItemBinding(bindingComponent, view);
    }
}
