/*
 * Gives a cell typed access to one picked pet image and the mark that deletes it, both found by id
 * inside a FrameLayout root. The constructor maps three slots, clears the root's binding tag and
 * queues a first rebind. The layout has no variables, so each rebind only clears the dirty flag;
 * the image and the delete mark's click handling are set through the public fields. bind checks
 * the root tag first.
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
 * Gives typed access to one picked pet image and its delete mark.
 */
public class ItemPetImgsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by id only, mapped to their slots in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The pet image is slot 1 and the delete mark slot 2; slot 0 is the root.
        sViewsWithIds.put(R.id.m_img_pet_imgs, 1);
        sViewsWithIds.put(R.id.m_img_delete, 2);
    }

    // views
    private final FrameLayout mboundView0;
    /**
     * Found by id; its tag is left untouched.
     */
    public final ImageView mImgDelete;
    public final ImageView mImgPetImgs;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemPetImgsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three slots, matching slots 0 to 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (FrameLayout) bindings[0];
        // Clears the binding tag read from the root so the tag does not linger after binding.
        this.mboundView0.setTag(null);
        this.mImgDelete = (ImageView) bindings[2];
        this.mImgPetImgs = (ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit and means a full rebind.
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
            // The flag is reset under the lock shared with invalidateAll and hasPendingBindings.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemPetImgsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root tagged for this layout is accepted; any other view throws.
        if (!"layout/item_pet_imgs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPetImgsBinding(bindingComponent, view);
    }
}
