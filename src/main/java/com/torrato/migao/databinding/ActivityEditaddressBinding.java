/*
 * Binds an AddressModel to the address-editing screen of activity_editaddress. The constructor
 * finds the views, then setAddress stores the model, sets a dirty bit and requests a rebind, and
 * executeBindings copies the model's name, phone, detail address and default flag into the edit
 * fields and check box. One long of dirty bits, guarded by synchronized(this), is shared by the
 * setter, invalidateAll, hasPendingBindings and executeBindings. The static inflate and bind
 * factories all end in the constructor, after bind checks the root view's layout tag.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.model.AddressModel;

public class ActivityEditaddressBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.m_tv_province, 5);
        sViewsWithIds.put(R.id.m_tv_city, 6);
        sViewsWithIds.put(R.id.m_tv_area, 7);
        sViewsWithIds.put(R.id.m_tv_user_agreement, 8);
        sViewsWithIds.put(R.id.m_btn_save, 9);
        sViewsWithIds.put(R.id.m_btn_delete, 10);
    }

    @NonNull
    public final Button mBtnDelete;
    @NonNull
    public final Button mBtnSave;
    @NonNull
    public final CheckBox mCbDefault;
    @NonNull
    public final EditText mEtDetailAddress;
    @NonNull
    public final EditText mEtName;
    @NonNull
    public final EditText mEtPhone;
    @NonNull
    public final TextView mTvArea;
    @NonNull
    public final TextView mTvCity;
    @NonNull
    public final TextView mTvProvince;
    @NonNull
    public final TextView mTvUserAgreement;
    private AddressModel mAddress;
    /**
     * Dirty bits: 0x1 means the address changed and 0x2 means full invalidation. The -1 start
     * value sets every bit, but the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ScrollView rootView;

    public ActivityEditaddressBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills an 11-slot array: slot 0 is the root, slots 1 to 4 come from the layout's binding
        // tags and slots 5 to 10 from sViewsWithIds. Each cast below relies on that index-to-view
        // pairing matching the layout.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.mBtnDelete = (Button) bindings[10];
        this.mBtnSave = (Button) bindings[9];
        this.mCbDefault = (CheckBox) bindings[4];
        // Clears the binding marker that mapBindings used to find this view, which leaves the
        // view's tag free.
        this.mCbDefault.setTag(null);
        this.mEtDetailAddress = (EditText) bindings[3];
        this.mEtDetailAddress.setTag(null);
        this.mEtName = (EditText) bindings[1];
        this.mEtName.setTag(null);
        this.mEtPhone = (EditText) bindings[2];
        this.mEtPhone.setTag(null);
        this.mTvArea = (TextView) bindings[7];
        this.mTvCity = (TextView) bindings[6];
        this.mTvProvince = (TextView) bindings[5];
        this.mTvUserAgreement = (TextView) bindings[8];
        this.rootView = (ScrollView) bindings[0];
        this.rootView.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can find it again from the view.
        setRootTag(root);
        // Until setAddress is called, the pass this schedules binds a null address: the text
        // fields get null text and the check box is unchecked.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 instead of OR-ing it is enough, because 0x2 alone passes every 0x3
            // test in executeBindings.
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

    /**
     * Id 1 is the address variable, the same id setAddress sends to notifyPropertyChanged. Any
     * other id returns false, and an object that is not an AddressModel under id 1 throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 1:
                setAddress((AddressModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setAddress(@Nullable AddressModel Address) {
        this.mAddress = Address;
        synchronized (this) {
            // The bit is set under the lock so that executeBindings, which reads and clears the
            // flags in one synchronized block, cannot lose it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public AddressModel getAddress() {
        return mAddress;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a snapshot and clearing it together means a setter that runs after this block
            // sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean AddressIsDefault1 = false;
        java.lang.String addressTrueName = null;
        com.torrato.migao.model.AddressModel address = mAddress;
        int AddressIsDefault = 0;
        java.lang.String addressAddress = null;
        java.lang.String addressMobphone = null;

        // 0x3 covers both an address change and a full invalidation.
        if ((dirtyFlags & 0x3L) != 0) {


            // If address is null, every string stays null and is_default stays 0, so the fields
            // are cleared and the box is unchecked.
            if (address != null) {
                // read address.true_name
                addressTrueName = address.true_name;
                // read address.is_default
                AddressIsDefault = address.is_default;
                // read address.address
                addressAddress = address.address;
                // read address.mob_phone
                addressMobphone = address.mob_phone;
            }


            // read address.is_default == 1
            AddressIsDefault1 = (AddressIsDefault) == (1);
            if ((dirtyFlags & 0x3L) != 0) {
                if (AddressIsDefault1) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        // Views are written only when one of these bits is set, so a pass caused by nothing
        // relevant leaves what the user typed in place.
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: is_default 1 checks the box; 0, 2 or any other value leaves it unchecked.
            CompoundButtonBindingAdapter.setChecked(this.mCbDefault, AddressIsDefault1);
            TextViewBindingAdapter.setText(this.mEtDetailAddress, addressAddress);
            TextViewBindingAdapter.setText(this.mEtName, addressTrueName);
            TextViewBindingAdapter.setText(this.mEtPhone, addressMobphone);
        }
    }

    @NonNull
    public static ActivityEditaddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditaddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates activity_editaddress and returns its binding; if attachToRoot
        // is true, the view is added to root.
        return DataBindingUtil.<ActivityEditaddressBinding>inflate(inflater, R.layout.activity_editaddress, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEditaddressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditaddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent view, then binds the result.
        return bind(inflater.inflate(R.layout.activity_editaddress, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEditaddressBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditaddressBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of activity_editaddress carries this tag. A view from another layout, or a
        // root whose tag an earlier binding already cleared, throws a RuntimeException here.
        if (!"layout/activity_editaddress_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditaddressBinding(bindingComponent, view);
    }

}
