/*
 * Binds one GoodsModel, held as mPet, to the item_orderdetail layout. setPet stores the model,
 * marks it dirty and schedules a rebind. executeBindings then writes the market name, image URL,
 * name, quantity and formatted price into the views. The dirty flags are shared between the setter
 * and the binding pass under the instance lock. The static inflate and bind methods create
 * instances, and bind checks the root tag first.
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

public class ItemOrderdetailBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public final TextView guige;
    private final LinearLayout containerView;
    private final ImageView goodsImageView;
    private final TextView nameView;
    private final TextView countView;
    private final TextView priceView;
    private GoodsModel mPet;
    // bit 0: pet changed, bit 1: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;


    public ItemOrderdetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // All six slots hold bound views, so no id table is needed and each view's mapping tag is
        // cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.guige = (TextView) bindings[3];
        this.guige.setTag(null);
        this.containerView = (LinearLayout) bindings[0];
        this.containerView.setTag(null);
        this.goodsImageView = (ImageView) bindings[1];
        this.goodsImageView.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        this.countView = (TextView) bindings[4];
        this.countView.setTag(null);
        this.priceView = (TextView) bindings[5];
        this.priceView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags with the full-rebind bit; since executeBindings treats both
            // bits alike, a pending pet bit lost here still gets bound.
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
            // Id 23 is the only variable this layout accepts; any other id returns false and
            // leaves mPet unchanged.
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
     * Views are updated later, on the rebind pass requested after the dirty bit is set under the
     * lock.
     */
    public void setPet(GoodsModel Pet) {
        this.mPet = Pet;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public GoodsModel getPet() {
        return mPet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags together lets a setter racing with this pass schedule a
        // new one instead of being swallowed.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double mPetGoodsPrice = 0;
        java.lang.String mPetMarketName = null;
        java.lang.String priceViewJavaLangStringValueOfProbjectUtilgetPriceMPetGoodsPrice = null;
        double mPetGoodsSum = 0;
        java.lang.String mPetGoodsImageUrl = null;
        java.lang.String countViewJavaLangStringValueOfMPetGoodsSum = null;
        java.lang.String mPetGoodsName = null;
        GoodsModel Pet = mPet;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null pet, the text views get null, loadImage receives a null URL, and the
            // count reads 数量 x0.0.
            if (Pet != null) {
                mPetGoodsImageUrl = Pet.goods_image_url;
                mPetGoodsSum = Pet.goods_sum;
                mPetGoodsPrice = Pet.goods_price;
                mPetGoodsName = Pet.goods_name;
                mPetMarketName = Pet.market_name;
            }
            // goods_sum is a double, so string concatenation shows a decimal: a sum of 2 becomes
            // 数量 x2.0.
            countViewJavaLangStringValueOfMPetGoodsSum = "数量 x" + mPetGoodsSum;
            priceViewJavaLangStringValueOfProbjectUtilgetPriceMPetGoodsPrice = ProbjectUtil.getPrice(mPetGoodsPrice);
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.guige, mPetMarketName);
            // Image loading goes through ProbjectUtil.loadImage and is called on every pass, even
            // when the URL has not changed.
            com.torrato.migao.ui.mine.util.ProbjectUtil.loadImage(this.goodsImageView, mPetGoodsImageUrl);
            TextViewBindingAdapter.setText(this.nameView, mPetGoodsName);
            TextViewBindingAdapter.setText(this.countView, countViewJavaLangStringValueOfMPetGoodsSum);
            TextViewBindingAdapter.setText(this.priceView, priceViewJavaLangStringValueOfProbjectUtilgetPriceMPetGoodsPrice);
        }
    }

    public static ItemOrderdetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemOrderdetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemOrderdetailBinding)DataBindingUtil.inflate(inflater, R.layout.item_orderdetail, root, attachToRoot, bindingComponent);
    }
    public static ItemOrderdetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemOrderdetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes through bind so the layout tag is verified.
        return bind(inflater.inflate(R.layout.item_orderdetail, null, false), bindingComponent);
    }
    public static ItemOrderdetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemOrderdetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any root whose tag is not this layout's tag, including an untagged view, is rejected
        // with a RuntimeException.
        if (!"layout/item_orderdetail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderdetailBinding(bindingComponent, view);
    }
}
