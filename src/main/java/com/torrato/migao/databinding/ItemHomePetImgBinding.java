/*
 * Gives a list cell typed access to a pet's picture, name and price views, each found by id. The
 * constructor maps four slots, clears the root's binding tag, stores the binding on the root and
 * queues a first rebind. No variables are declared, so executeBindings writes nothing to the
 * views; an adapter fills the picture and texts through the public fields. bind wraps an inflated
 * cell only when its root tag names this layout.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.migao.R;

import foundation.widget.imageview.RoundCornerImageView;

/**
 * Gives typed access to one pet cell: picture, name and price.
 */
public class ItemHomePetImgBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by id only, mapped to their slots in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 hold the picture, the name and the price; slot 0 holds the root.
        sViewsWithIds.put(R.id.iv_pet_head, 1);
        sViewsWithIds.put(R.id.txt_name, 2);
        sViewsWithIds.put(R.id.txt_price, 3);
    }

    // views
    public final RoundCornerImageView ivPetHead;
    /**
     * Kept only so its binding tag can be cleared in the constructor.
     */
    private final LinearLayout mboundView0;
    public final TextView txtName;
    public final TextView txtPrice;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemHomePetImgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots, the highest id slot 3 plus the root; a mismatch would break the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.ivPetHead = (RoundCornerImageView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // The three id views keep their tags; only the root's binding tag is cleared.
        this.mboundView0.setTag(null);
        this.txtName = (TextView) bindings[2];
        this.txtPrice = (TextView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit, meaning rebind everything.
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
            // Nothing follows the reset, since no view here takes its value from a variable.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemHomePetImgBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root tagged for this layout is accepted; any other view throws.
        if (!"layout/item_home_pet_img_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemHomePetImgBinding(bindingComponent, view);
    }
}
