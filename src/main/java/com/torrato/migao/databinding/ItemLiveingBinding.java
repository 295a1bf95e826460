/*
 * Binds one list row to two variables, a GoodsModel and a Boolean, and pushes their values into
 * six views found by tag. Setting either variable through setVariable or its setter records a bit
 * in mDirtyFlags and asks the base class to rebind. executeBindings later takes and clears those
 * bits under the object lock, then updates only the views that depend on what changed. Bit 0x1
 * stands for the Boolean, 0x2 for the model and 0x4 for a full refresh, so mask 0x5 selects the
 * views fed by the Boolean and 0x6 those fed by the model. Instances come from the static inflate
 * and bind methods, and bind rejects a view whose tag does not match this layout.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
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

public class ItemLiveingBinding extends ViewDataBinding {

    /**
     * Both static tables stay null, so mapBindings in the constructor finds views only by their
     * binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The one public view, taken from index 5 of the mapped array; executeBindings hides it when
     * me is true.
     */
    public final TextView info;
    private Boolean mMe;
    private GoodsModel mPet;
    /**
     * Starts at -1 so every bit is set until the constructor's invalidateAll narrows it to 0x4;
     * every read and write happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;

    public ItemLiveingBinding(DataBindingComponent bindingComponent, View root) {
        // The third argument of 0 registers no observable fields, which is why onFieldChange can
        // simply return false.
        super(bindingComponent, root, 0);
        // Collects the six tagged views of the layout into an array indexed by tag number: 0 is
        // the root row, 1 the image, 2 to 4 the texts and 5 the info view.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.info = (TextView) bindings[5];
        // Each setTag(null) clears the binding tag that mapBindings used to locate the view,
        // including the root's at bindings[0].
        this.info.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Forces the first executeBindings to fill every view, because 0x4 matches both the 0x5
        // and the 0x6 masks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 0x4 alone already satisfies every mask in
            // executeBindings.
            mDirtyFlags = 0x4L;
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
            case 15: // me
                setMe((Boolean) variable);
                break;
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
     * Stores the flag, marks bit 0x1 dirty and notifies listeners of id 15 before scheduling a
     * rebind; the views change only when executeBindings runs, not inside this call.
     */
    public void setMe(Boolean Me) {
        this.mMe = Me;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    public Boolean getMe() {
        return mMe;
    }

    /**
     * Same pattern as setMe with bit 0x2 and id 23; a null model is accepted and later shows
     * default values.
     */
    public void setPet(GoodsModel Pet) {
        this.mPet = Pet;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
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
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean me = mMe;
        com.torrato.migao.model.GoodsModel pet = mPet;
        java.lang.String petGoodsPriceJavaLangStringPetGoodsName = null;
        double petGoodsPrice = 0;
        java.lang.String petGoodsImage = null;
        java.lang.String petGoodsNameJavaLangStringPetGoodsType = null;
        int petGoodsCommonid = 0;
        boolean petGoodsTypeInt11 = false;
        int meViewGONEViewVISIBLE = 0;
        java.lang.String petGoodsName = null;
        int IntegerVISIBLEViewGONE = 0;
        int petGoodsType = 0;

        if ((dirtyFlags & 0x5L) != 0) {
            // a null me counts as false
            if (DynamicUtil.safeUnbox(me)) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
        }
        // Example: me = true gives GONE and hides info; me = false or null gives VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
            // read me ? View.GONE : View.VISIBLE
            meViewGONEViewVISIBLE = ((DynamicUtil.safeUnbox(me)) ? (View.GONE) : (View.VISIBLE));
        }
        // With a null pet every local keeps its default: price text from getPrice(0), the number
        // prefix followed by 0, a null name and image, and type 0, which hides mboundView3.
        if ((dirtyFlags & 0x6L) != 0) {
            if (pet != null) {
                // read pet.goods_price
                petGoodsPrice = pet.goods_price;
                // read pet.goods_name
                petGoodsName = pet.goods_name;
                // read pet.goods_image
                petGoodsImage = pet.goods_image;
                // read pet.goods_commonid
                petGoodsCommonid = pet.goods_commonid;
                // read pet.goods_type
                petGoodsType = pet.goods_type;
            }

            // read ProbjectUtil.getPrice(pet.goods_price)
            petGoodsPriceJavaLangStringPetGoodsName = ProbjectUtil.getPrice(petGoodsPrice);

            // read ("编号: ") + pet.goods_commonid
            petGoodsNameJavaLangStringPetGoodsType = new StringBuilder().append("编号: ").append(petGoodsCommonid).toString();
            // read pet.goods_type==1
            petGoodsTypeInt11 = (petGoodsType) == (1);
            if ((dirtyFlags & 0x6L) != 0) {
                if (petGoodsTypeInt11) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }

            // read pet.goods_type==1?View.VISIBLE:View.GONE
            IntegerVISIBLEViewGONE = ((petGoodsTypeInt11) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs only when me or a full refresh is dirty, so setting the model alone leaves the
            // visibility of info untouched.
            this.info.setVisibility(meViewGONEViewVISIBLE);
        }
        // Example: goods_type 1 shows the number text and goods_type 2 hides it; the image and the
        // other two texts are rewritten on every model change.
        if ((dirtyFlags & 0x6L) != 0) {
            ProbjectUtil.loadImage(this.mboundView1, petGoodsImage);
            TextViewBindingAdapter.setText(this.mboundView2, petGoodsName);
            TextViewBindingAdapter.setText(this.mboundView3, petGoodsNameJavaLangStringPetGoodsType);
            this.mboundView3.setVisibility(IntegerVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.mboundView4, petGoodsPriceJavaLangStringPetGoodsName);
        }
    }

    public static ItemLiveingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLiveingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                             DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_liveing into root and builds the binding for that layout
        // itself.
        return DataBindingUtil.<ItemLiveingBinding> inflate(inflater, R.layout.item_liveing, root, attachToRoot,
                bindingComponent);
    }

    public static ItemLiveingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLiveingBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so root layout parameters from the layout file are ignored,
        // then validates the result through bind.
        return bind(inflater.inflate(R.layout.item_liveing, null, false), bindingComponent);
    }

    public static ItemLiveingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLiveingBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of a view already bound here had its tag cleared in the constructor, so binding
        // the same view twice also fails this check.
        if (!"layout/item_liveing_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLiveingBinding(bindingComponent, view);
    }
}
