/*
 * Binds one goods model, exposed through setPet and getPet, onto a list item with an image, a
 * name, a price and a selection icon. setPet stores the model, sets bit 1 and requests a rebind.
 * executeBindings then copies and clears the flags. If bit 1 or the invalidate bit 2 is set, it
 * derives the price text and the checked or unchecked drawable and writes all four views. Image
 * loading and price formatting go through ProbjectUtil. inflate and bind create the binding from
 * item_livegoods after checking the root's tag.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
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

public class ItemLivegoodsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because no view is located by id; all five views, the root included, are found through
     * their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private GoodsModel mPet;
    private final LinearLayout mboundView0;
    private final ImageView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    public final ImageView oncheck;

    static {
        sIncludes = null;
    }

    public ItemLivegoodsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        // The selection icon sits at slot 1, before the image, name and price at slots 2 to 4. It
        // is the only one of them that is also exposed as a public field.
        this.oncheck = (ImageView) bindings[1];
        this.oncheck.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone triggers a full refresh, because executeBindings tests mask 3, which
            // covers both this bit and pet bit 1.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Only id 23 is accepted, and its value must be a GoodsModel or the cast throws
     * ClassCastException. Every other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 23:
                setPet((GoodsModel) variable);
                return true;
            default:
                return false;
        }
    }

    public void setPet(GoodsModel Pet) {
        this.mPet = Pet;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public GoodsModel getPet() {
        return this.mPet;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String petGoodsImageUrl = null;
        double petGoodsPrice = 0.0d;
        String petGoodsName = null;
        boolean petSelect = false;
        String petPriceText = null;
        Drawable oncheckDrawable = null;
        GoodsModel Pet = this.mPet;
        if ((dirtyFlags & 3) != 0) {
            // A null model leaves the defaults in place: null url and name, price 0.0 and not
            // selected. ProbjectUtil.getPrice therefore still runs with 0.0, and the unchecked
            // drawable is shown.
            if (Pet != null) {
                petGoodsImageUrl = Pet.goods_image_url;
                petGoodsPrice = Pet.goods_price;
                petGoodsName = Pet.goods_name;
                petSelect = Pet.select;
            }
            if ((dirtyFlags & 3) != 0) {
                if (petSelect) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            petPriceText = ProbjectUtil.getPrice(petGoodsPrice);
            // The icon follows the model's select field at each rebind. onFieldChange never
            // reports changes, so flipping select on the same model instance shows only after
            // setPet or invalidateAll sets the flags again.
            if (petSelect) {
                oncheckDrawable = getDrawableFromResource(this.oncheck, R.drawable.login_selected);
            } else {
                oncheckDrawable = getDrawableFromResource(this.oncheck, R.drawable.login_unselected);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // loadImage receives the url even when it is null, so how an empty model affects the
            // image depends on ProbjectUtil.
            ProbjectUtil.loadImage(this.mboundView2, petGoodsImageUrl);
            TextViewBindingAdapter.setText(this.mboundView3, petGoodsName);
            TextViewBindingAdapter.setText(this.mboundView4, petPriceText);
            ImageViewBindingAdapter.setImageDrawable(this.oncheck, oncheckDrawable);
        }
    }

    public static ItemLivegoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Goes through DataBindingUtil, so attachToRoot and the parent's layout params are applied as
     * in an ordinary inflate.
     */
    public static ItemLivegoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemLivegoodsBinding) DataBindingUtil.inflate(inflater, R.layout.item_livegoods, root, attachToRoot, bindingComponent);
    }

    public static ItemLivegoodsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLivegoodsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_livegoods, null, false), bindingComponent);
    }

    public static ItemLivegoodsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Any view not tagged as item_livegoods makes it throw RuntimeException, which also covers
     * views with a null tag.
     */
    public static ItemLivegoodsBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_livegoods_0".equals(view.getTag())) {
            return new ItemLivegoodsBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
