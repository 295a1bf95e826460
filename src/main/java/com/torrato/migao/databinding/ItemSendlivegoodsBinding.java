/*
 * Fills one goods row from a GoodsModel: the picture goes through ProbjectUtil.loadImage, then the
 * name, then the price text that ProbjectUtil.getPrice makes from goods_price. The delete image is
 * exposed by id. Callers give the row its data with setPet, either directly or through setVariable
 * with id 23. That sets a dirty bit and asks for a rebind, and executeBindings later reads the pet
 * and writes all three views together. A new row comes from inflate or bind, and its constructor
 * forces one full pass.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.ui.mine.util.ProbjectUtil;

/**
 * Binds one goods row chosen for a live show: picture, name and price, with a delete mark.
 * Dirty bits: 0x1 is pet, 0x2 a full rebind.
 */
public class ItemSendlivegoodsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by id only, mapped to their slots in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only delete is reached by id; slots 1 to 3 are found from their layout tags, and slot 4
        // must stay below the array size 5 used in the constructor.
        sViewsWithIds.put(R.id.delete, 4);
    }

    // views
    public final ImageView delete;
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    // variables
    private GoodsModel mPet;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSendlivegoodsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.delete = (ImageView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each tagged view's tag is cleared once mapBindings has read it.
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to 0x2 and requests the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them in: a pending pet bit is covered anyway,
            // since executeBindings tests both bits with 0x3.
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        switch (variableId) {
            // 23 is the pet variable's id. Any other id is refused with false, and a value that is
            // not a GoodsModel throws ClassCastException.
            case 23:
                setPet((GoodsModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The pet is held but not observed: changing one of its fields later does not refresh the row,
     * so call setPet again.
     */
    public void setPet(GoodsModel Pet) {
        this.mPet = Pet;
        synchronized (this) {
            // Set under the lock because executeBindings reads and clears the flags under the same
            // lock, so a bit set after that clear is kept for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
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
        // Copied to a local, so the whole pass works from one pet even if setPet runs meanwhile.
        GoodsModel pet = mPet;
        String petGoodsImageUrl = null;
        String petGoodsName = null;
        String petPriceText = null;
        if ((dirtyFlags & 0x3L) != 0) {
            double petGoodsPrice = 0.0;
            // With no pet, the image url and name stay null and the price text comes from
            // getPrice(0.0).
            if (pet != null) {
                petGoodsImageUrl = pet.goods_image_url;
                petGoodsName = pet.goods_name;
                petGoodsPrice = pet.goods_price;
            }
            petPriceText = ProbjectUtil.getPrice(petGoodsPrice);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ProbjectUtil.loadImage(this.mboundView1, petGoodsImageUrl);
            TextViewBindingAdapter.setText(this.mboundView2, petGoodsName);
            TextViewBindingAdapter.setText(this.mboundView3, petPriceText);
        }
    }

    public static ItemSendlivegoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ItemSendlivegoodsBinding>inflate(inflater, R.layout.item_sendlivegoods, root, attachToRoot);
    }

    public static ItemSendlivegoodsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root tagged for this layout is accepted; any other view throws.
        if (!"layout/item_sendlivegoods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSendlivegoodsBinding(bindingComponent, view);
    }
}
