/*
 * Fills one pet row from a GoodsModel: a picture, a pet-number line built from goods_commonid, the
 * name, a sex icon chosen from pet_sex, and the jingle text. setPet, called directly or through
 * setVariable with id 23, stores the pet, sets dirty bit 0x1 and asks for a rebind.
 * executeBindings then derives all five values and writes them together. The constructor, reached
 * from inflate or bind, first forces a full pass with bit 0x2.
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

/**
 * Binds one pet row chosen for a live show: picture, number, name, sex icon and jingle, with a
 * delete mark. Dirty bits: 0x1 is pet, 0x2 a full rebind.
 */
public class ItemSendlivepetBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by id only, mapped to their slots in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // delete is the only view found by id; slots 1 to 5 come from layout tags, and slot 6
        // needs the array size 7 used below.
        sViewsWithIds.put(R.id.delete, 6);
    }

    // views
    public final ImageView delete;
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final ImageView mboundView4;
    private final TextView mboundView5;
    // variables
    private GoodsModel mPet;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSendlivepetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Size 7 covers the root, five bound views and the delete image.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.delete = (ImageView) bindings[6];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any earlier pet bit is dropped here, which is harmless because the 0x3 test in
            // executeBindings treats 0x2 alone as dirty.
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
            // Other ids return false without touching the row; a value of the wrong type throws
            // ClassCastException.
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
     * The pet's fields are not observed; after changing one, call setPet again to redraw the row.
     */
    public void setPet(GoodsModel Pet) {
        this.mPet = Pet;
        synchronized (this) {
            // The lock pairs with the read-and-clear in executeBindings, so a bit set after that
            // clear survives to the next pass.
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
        // One local copy keeps every view in this pass on the same pet.
        GoodsModel pet = mPet;
        String petGoodsImageUrl = null;
        String petNumberText = null;
        String petGoodsName = null;
        Drawable petSexIcon = null;
        String petGoodsJingle = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // These defaults apply to a null pet: number 0 and sex 0, so the number line reads
            // 宠物编号:0 and the ic_mine_g icon shows.
            int petGoodsCommonid = 0;
            int petPetSex = 0;
            if (pet != null) {
                petGoodsImageUrl = pet.goods_image_url;
                petGoodsCommonid = pet.goods_commonid;
                petGoodsName = pet.goods_name;
                petPetSex = pet.pet_sex;
                petGoodsJingle = pet.goods_jingle;
            }
            // Example: goods_commonid 1024 gives 宠物编号:1024.
            petNumberText = "宠物编号:" + petGoodsCommonid;
            // Only sex 1 shows the male icon.
            petSexIcon = petPetSex == 1 ? getDrawableFromResource(this.mboundView4, R.drawable.ic_mine_b) : getDrawableFromResource(this.mboundView4, R.drawable.ic_mine_g);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ProbjectUtil.loadImage(this.mboundView1, petGoodsImageUrl);
            TextViewBindingAdapter.setText(this.mboundView2, petNumberText);
            TextViewBindingAdapter.setText(this.mboundView3, petGoodsName);
            // Both icon choices were resolved through this image view, so its context supplies the
            // drawable.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView4, petSexIcon);
            TextViewBindingAdapter.setText(this.mboundView5, petGoodsJingle);
        }
    }

    public static ItemSendlivepetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.<ItemSendlivepetBinding>inflate(inflater, R.layout.item_sendlivepet, root, attachToRoot);
    }

    public static ItemSendlivepetBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root tagged for this layout is accepted; any other view throws.
        if (!"layout/item_sendlivepet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSendlivepetBinding(bindingComponent, view);
    }
}
