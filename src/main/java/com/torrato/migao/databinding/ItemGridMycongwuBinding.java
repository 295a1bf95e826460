/*
 * Binds a pet model and an integer option onto a grid item layout. Each setter stores its value,
 * sets a dirty bit and requests a rebind; executeBindings later reads and clears those bits to
 * decide which views to refresh. The pet fills three text views, while the option only switches
 * the visibility of two containers and one text view. invalidateAll sets a separate bit that both
 * update branches test, so the first pass after construction writes every view. The static inflate
 * and bind methods build the binding from the item_grid_mycongwu layout and check the root view's
 * tag first.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.model.MemberPetsModel;
import com.torrato.migao.ui.mine.view.RoundImageView;

public class ItemGridMycongwuBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * headimgview is found by id rather than by a binding tag, so it is mapped to slot 7 of the
     * array that mapBindings fills. Slots 0 to 6 hold the tagged views, which is why 8 slots are
     * requested below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final RoundImageView headimgview;
    private long mDirtyFlags;
    private Integer mOption;
    private MemberPetsModel mPet;
    private final LinearLayout mboundView0;
    private final LinearLayout mboundView1;
    private final TextView mboundView2;
    private final LinearLayout mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;

    static {
        sIncludes = null;
        sViewsWithIds.put(R.id.headimgview, 7);
    }

    public ItemGridMycongwuBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.headimgview = (RoundImageView) bindings[7];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // The -1 set above is replaced by 4 in invalidateAll, so the first rebind runs both the
        // pet branch and the option branch of executeBindings.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than ORing drops any pending pet or option bits. Bit 4 alone is
            // enough, because each branch in executeBindings tests a mask that includes it (5 and
            // 6).
            this.mDirtyFlags = 4;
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
     * Routes a generic variable id to the typed setter: 21 goes to setOption and 23 to setPet, and
     * any other id returns false. A value of the wrong type makes the cast throw
     * ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        switch (variableId) {
            case 21:
                setOption((Integer) variable);
                return true;
            case 23:
                setPet((MemberPetsModel) variable);
                return true;
            default:
                return false;
        }
    }

    /**
     * The field is stored before the bit is raised, so a rebind that sees the bit also reads the
     * new pet. The property notification and the rebind request follow.
     */
    public void setPet(MemberPetsModel Pet) {
        this.mPet = Pet;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public MemberPetsModel getPet() {
        return this.mPet;
    }

    public void setOption(Integer Option) {
        this.mOption = Option;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    public Integer getOption() {
        return this.mOption;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        boolean option1 = true;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String petPetName = null;
        int view3Visibility = 0;
        String petAge = null;
        String petVarietie = null;
        int view1Visibility = 0;
        int view6Visibility = 0;
        MemberPetsModel Pet = this.mPet;
        Integer Option = this.mOption;
        // flag 1: pet changed, flag 2: option changed
        if ((dirtyFlags & 5) != 0 && Pet != null) {
            petPetName = Pet.pet_name;
            petAge = Pet.getAge();
            petVarietie = Pet.varietie;
        }
        if ((dirtyFlags & 6) != 0) {
            // safeUnbox turns a null option into 0, so only an option exactly equal to 1 keeps
            // option1 true. Null, 0 and 2 all count as not 1.
            if (DynamicUtil.safeUnbox(Option) != 1) {
                option1 = false;
            }
            if ((dirtyFlags & 6) != 0) {
                if (option1) {
                    dirtyFlags |= 336;
                } else {
                    dirtyFlags |= 168;
                }
            }
            // The values are View visibility codes: 0 is VISIBLE, 4 INVISIBLE and 8 GONE. For
            // option 1, view1 is gone, view3 keeps its space but is hidden, and view6 shows. For
            // any other option, view1 and view3 show and view6 is gone.
            view1Visibility = option1 ? 8 : 0;
            view6Visibility = option1 ? 0 : 8;
            view3Visibility = option1 ? 4 : 0;
        }
        if ((dirtyFlags & 6) != 0) {
            this.mboundView1.setVisibility(view1Visibility);
            this.mboundView3.setVisibility(view3Visibility);
            this.mboundView6.setVisibility(view6Visibility);
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, petAge);
            TextViewBindingAdapter.setText(this.mboundView4, petPetName);
            TextViewBindingAdapter.setText(this.mboundView5, petVarietie);
        }
    }

    /**
     * Inflates item_grid_mycongwu through DataBindingUtil with the default component, attaching it
     * to root only when attachToRoot is true.
     */
    public static ItemGridMycongwuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGridMycongwuBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemGridMycongwuBinding) DataBindingUtil.inflate(inflater, R.layout.item_grid_mycongwu, root, attachToRoot, bindingComponent);
    }

    public static ItemGridMycongwuBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemGridMycongwuBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_grid_mycongwu, null, false), bindingComponent);
    }

    public static ItemGridMycongwuBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Accepts only a root whose tag equals this layout's generated tag. Any other view, including
     * one with a null tag, makes it throw RuntimeException.
     */
    public static ItemGridMycongwuBinding bind(View view, DataBindingComponent bindingComponent) {
        if ("layout/item_grid_mycongwu_0".equals(view.getTag())) {
            return new ItemGridMycongwuBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
