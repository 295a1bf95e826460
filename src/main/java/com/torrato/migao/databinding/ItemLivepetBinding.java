/*
 * Binds a GoodsModel to a selectable pet row: a check image, a photo, three texts and a sex icon.
 * setPet stores the model, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit
 * 0x2. executeBindings takes and clears both bits under the object lock and, when either is set,
 * refreshes all six child views at once. The check image shows one of two drawables depending on
 * pet.select, and the sex icon one of two depending on pet_sex. Creation goes through the static
 * inflate or bind methods, which insist on this layout's root tag.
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

public class ItemLivepetBinding extends ViewDataBinding {

    /**
     * Null tables make mapBindings look views up only by their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private GoodsModel mPet;
    /**
     * -1 keeps every bit set until the constructor's invalidateAll replaces it with 0x2; it is
     * only touched inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final ImageView mboundView2;
    /**
     * Public check view, mapped from index 1, that executeBindings sets to the selected or
     * unselected drawable.
     */
    public final ImageView oncheck;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final ImageView mboundView5;
    private final TextView mboundView6;

    public ItemLivepetBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven tagged views, indices 0 to 6; oncheck sits at index 1 even though it is assigned
        // last.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each setTag(null) clears the marker mapBindings used to find that view, the root's
        // included.
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.oncheck = (ImageView) bindings[1];
        this.oncheck.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first pass fills every view even before any pet is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
            case 23: // pet
                setPet((GoodsModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x1, notifies listeners of id 23 and schedules a rebind; views change later, in
     * executeBindings.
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
        // Copies and clears the flags under the lock so a setter called during the view updates
        // triggers another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean BooleanFalseSelectedDrawable = false;
        java.lang.String petGoodsImageUrl = null;
        java.lang.String petGoodsJingle = null;
        java.lang.String petSexIntegerString = null;
        com.torrato.migao.model.GoodsModel pet = mPet;
        boolean petSelect = false;
        Drawable petSexIntegerSexIcon = null;
        int petPetSex = 0;
        boolean petSexInt1 = false;
        int petGoodsCommonid = 0;
        java.lang.String petGoodsName = null;
        Drawable petSelectOncheckSelectedUnselected = null;

        // With a null pet the row shows ic_mine_g for sex 0, login_unselected for select false,
        // the number prefix followed by 0, and null name, slogan and image.
        if ((dirtyFlags & 0x3L) != 0) {
            if (pet != null) {
                // read pet.goods_image_url
                petGoodsImageUrl = pet.goods_image_url;
                // read pet.select
                petSelect = pet.select;
                // read pet.pet_sex
                petPetSex = pet.pet_sex;
                // read pet.goods_commonid
                petGoodsCommonid = pet.goods_commonid;
                // read pet.goods_name
                petGoodsName = pet.goods_name;
                // read pet.goods_jingle
                petGoodsJingle = pet.goods_jingle;
            }

            // read pet.pet_sex == 1
            petSexInt1 = (petPetSex) == (1);
            if ((dirtyFlags & 0x3L) != 0) {
                if (petSexInt1) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read ("宠物编号:") + (pet.goods_commonid)
            petSexIntegerString = ("宠物编号:") + ((petGoodsCommonid));
            if ((dirtyFlags & 0x3L) != 0) {
                if (petSelect) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }

            // read pet.select == true ? true : false
            BooleanFalseSelectedDrawable = ((petSelect) == (true)) ? (true) : (false);
            // read pet.pet_sex == 1 ? @drawable/ic_mine_b : @drawable/ic_mine_g
            petSexIntegerSexIcon = petSexInt1 ? getDrawableFromResource(this.mboundView5, R.drawable.ic_mine_b) : getDrawableFromResource(this.mboundView5, R.drawable.ic_mine_g);
            // read pet.select == true ? @drawable/login_selected : @drawable/login_unselected
            petSelectOncheckSelectedUnselected = (BooleanFalseSelectedDrawable) ? (getDrawableFromResource(this.oncheck, R.drawable.login_selected)) : (getDrawableFromResource(this.oncheck, R.drawable.login_unselected));
        }
        // Example: goods_commonid 1024 shows the prefix followed by 1024; pet_sex 1 shows
        // ic_mine_b while 0 or 2 shows ic_mine_g; select true shows login_selected.
        if ((dirtyFlags & 0x3L) != 0) {
            ProbjectUtil.loadImage(this.mboundView2, petGoodsImageUrl);
            TextViewBindingAdapter.setText(this.mboundView3, petSexIntegerString);
            TextViewBindingAdapter.setText(this.mboundView4, petGoodsName);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView5, petSexIntegerSexIcon);
            TextViewBindingAdapter.setText(this.mboundView6, petGoodsJingle);
            // The check image is rewritten in the same pass as the other views, so toggling
            // selection through setPet redraws the whole row.
            ImageViewBindingAdapter.setImageDrawable(this.oncheck, petSelectOncheckSelectedUnselected);
        }
    }

    public static ItemLivepetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLivepetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                             DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_livepet into root and creates the binding for that layout.
        return DataBindingUtil.<ItemLivepetBinding> inflate(inflater, R.layout.item_livepet, root, attachToRoot,
                bindingComponent);
    }

    public static ItemLivepetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLivepetBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so root layout parameters from the layout file are ignored,
        // then validates through bind.
        return bind(inflater.inflate(R.layout.item_livepet, null, false), bindingComponent);
    }

    public static ItemLivepetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLivepetBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root already bound by this class had its tag cleared in the constructor, so a second
        // bind on it throws too.
        if (!"layout/item_livepet_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLivepetBinding(bindingComponent, view);
    }
}
