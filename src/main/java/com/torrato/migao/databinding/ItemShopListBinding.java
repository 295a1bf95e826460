/*
 * Maps one store row to typed fields: an avatar image plus name and address texts, all found by
 * id. There are no variables, so callers fill the views themselves. It is built through bind(),
 * which accepts only a root tagged for this layout. The constructor marks the binding dirty, and
 * the single pass that follows only clears the flags.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.migao.R;

/**
 * Gives typed access to one store row: avatar, name and address.
 */
public class ItemShopListBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by id only, mapped to their slots in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 must stay below the array size 4 given to mapBindings; slot 0 is the root.
        sViewsWithIds.put(R.id.m_img_head, 1);
        sViewsWithIds.put(R.id.m_tv_shop_name, 2);
        sViewsWithIds.put(R.id.m_tv_shop_address, 3);
    }

    // views
    private final LinearLayout mboundView0;
    public final ImageView mImgHead;
    public final TextView mTvShopAddress;
    public final TextView mTvShopName;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemShopListBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The three id-mapped views are found by id, so only the root's tag is cleared.
        this.mboundView0.setTag(null);
        this.mImgHead = (ImageView) bindings[1];
        this.mTvShopAddress = (TextView) bindings[3];
        this.mTvShopName = (TextView) bindings[2];
        // Ties this binding to root, letting the library return this same object for the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit suffices, as nothing here depends on which part changed.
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
        // The pass only clears the flags, which makes hasPendingBindings false until the next
        // invalidateAll.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemShopListBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root tagged for this layout is accepted; any other view throws.
        if (!"layout/item_shop_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemShopListBinding(bindingComponent, view);
    }
}
