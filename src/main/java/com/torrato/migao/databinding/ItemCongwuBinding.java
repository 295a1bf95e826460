/*
 * Binds a MemberPetsModel to an item_congwu row. The avatar goes to a RoundImageView through
 * ProbjectUtil.loadPetImage, and the value of getAge and the pet name go to two text views. setPet
 * or setVariable records a dirty bit and requests a rebind; executeBindings clears the bits under
 * the lock and writes all three views together.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrato.migao.R;
import com.torrato.migao.model.MemberPetsModel;

public class ItemCongwuBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are looked up by id; all four slots come from binding tags, and none is exposed as
     * a public field.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    private final android.widget.LinearLayout mboundView0;
    private final com.torrato.migao.ui.mine.view.RoundImageView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    // variables
    private MemberPetsModel mPet;

    /**
     * Bit 0x1 means pet changed and 0x2 means full rebind; -1L keeps every bit set until the first
     * pass.
     */
    private long mDirtyFlags = -1L;

    public ItemCongwuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 4 slots match mboundView0 to mboundView3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.torrato.migao.ui.mine.view.RoundImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
    synchronized(this) {
            // 2 passes the 0x3 mask, so the first pass from the constructor writes every view even
            // with no pet set.
            mDirtyFlags = 2;
    }
    requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
    synchronized(this) {
    return mDirtyFlags != 0;
    }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Id 23 is the pet variable; other ids return false and change nothing.
            if (23 == variableId) {
                setPet((MemberPetsModel) variable);
            } else {
                variableSet = false;
            }
            return variableSet;
        }

    public void setPet(MemberPetsModel Pet) {
        this.mPet = Pet;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
    }
    public MemberPetsModel getPet() {
        return mPet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
    synchronized(this) {
        // Bits are snapshotted and cleared together, so a setPet during this pass schedules
        // another pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        java.lang.String petPetAvatar = null;
        java.lang.String petAge = null;
        java.lang.String petPetName = null;
        com.torrato.migao.model.MemberPetsModel pet = mPet;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null pet, loadPetImage receives a null avatar, both text views receive
                // null, and getAge is not called.
                if (pet != null) {
                    // read pet.pet_avatar
                    petPetAvatar = pet.pet_avatar;
                    // read pet.getAge()
                    petAge = pet.getAge();
                    // read pet.pet_name
                    petPetName = pet.pet_name;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The image helper gets the view and the avatar string in the same pass as the texts,
            // so all three views reflect the same pet.
            com.torrato.migao.ui.mine.util.ProbjectUtil.loadPetImage(this.mboundView1, petPetAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, petAge);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, petPetName);
        }
    }

    public static ItemCongwuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCongwuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ItemCongwuBinding) DataBindingUtil.inflate(inflater, R.layout.item_congwu, root, attachToRoot,
                bindingComponent);
    }

    public static ItemCongwuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCongwuBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_congwu, null, false), bindingComponent);
    }

    public static ItemCongwuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemCongwuBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not layout/item_congwu_0, throwing before the constructor
        // casts the slots.
        if (!"layout/item_congwu_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCongwuBinding(bindingComponent, view);
    }
}
