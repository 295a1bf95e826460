/*
 * Gives a list row typed access to a pet on sale: its picture, order number, name, sex icon,
 * introduction and a take-off button, all found by id. The constructor maps seven slots, clears
 * the root's binding tag and queues a first rebind. The layout declares no variables, so
 * executeBindings sets no view; an adapter writes every value through the public fields. Two bind
 * methods wrap an inflated row, one using the default binding component, and both check the root
 * tag.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.migao.R;

/**
 * Gives typed access to one row of a pet on sale with its take-off button.
 */
public class ItemPetOffTheShelfBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by id only, mapped to their slots in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 6 follow this order; slot 0 is the root.
        sViewsWithIds.put(R.id.m_img_pet_head, 1);
        sViewsWithIds.put(R.id.m_tv_pet_order_no, 2);
        sViewsWithIds.put(R.id.m_tv_pet_name, 3);
        sViewsWithIds.put(R.id.m_img_sex, 4);
        sViewsWithIds.put(R.id.m_tv_pet_introduce, 5);
        // The button is in the highest slot, so the array needs 7 entries.
        sViewsWithIds.put(R.id.m_btn_off_sale, 6);
    }

    // views
    private final LinearLayout mboundView0;
    public final Button mBtnOffSale;
    public final ImageView mImgPetHead;
    public final ImageView mImgSex;
    public final TextView mTvPetIntroduce;
    public final TextView mTvPetName;
    public final TextView mTvPetOrderNo;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemPetOffTheShelfBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots; adding an id above needs this size raised to keep the casts in range.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Only the root's binding tag is cleared; the six id views keep their own tags.
        this.mboundView0.setTag(null);
        this.mBtnOffSale = (Button) bindings[6];
        this.mImgPetHead = (ImageView) bindings[1];
        this.mImgSex = (ImageView) bindings[4];
        this.mTvPetIntroduce = (TextView) bindings[5];
        this.mTvPetName = (TextView) bindings[3];
        this.mTvPetOrderNo = (TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single full-rebind bit, reported by hasPendingBindings until executeBindings
            // clears it.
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
            // No view is updated after the reset because nothing here depends on a variable.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ItemPetOffTheShelfBinding bind(View view) {
        // Uses the component set as the default in DataBindingUtil, then runs the same tag check
        // as the method below.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemPetOffTheShelfBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root tagged for this layout is accepted; any other view throws.
        if (!"layout/item_pet_off_the_shelf_0".equals(view.getTag())) {
            // The message includes the tag that failed, which may be null.
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemPetOffTheShelfBinding(bindingComponent, view);
    }
}
