/*
 * Binds one AddressModel to an item_address row: a composed location line, a name-and-phone line,
 * and an image picked by the default flag. Setting the model through setAddress or setVariable
 * marks a dirty bit and asks the base class to schedule executeBindings. That method snapshots and
 * clears the bits under the instance lock, reads the model's fields and pushes text and a drawable
 * into the views. The static inflate and bind helpers build an instance from the layout. The
 * constructor maps the views once and then calls invalidateAll, so the first pass rewrites every
 * bound view.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrato.migao.R;
import com.torrato.migao.model.AddressModel;

public class ItemAddressBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the id of setdef to slot 4 of the bindings array, so mapBindings finds that view by id
     * rather than by binding tag; slots 0 to 3 come from tagged views.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.setdef, 4);
    }

    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private final android.widget.ImageView mboundView3;
    public final android.widget.LinearLayout setdef;
    // variables
    private AddressModel mAddress;

    /**
     * Dirty bits: 0x1 means the address variable changed and 0x2 means everything must be rebound.
     * Starting at -1L sets all bits, so the binding counts as pending before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ItemAddressBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 5 is the slot count and must be one more than the highest index read below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag once the view is captured; setdef keeps its tag because it was
        // found by id.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.setdef = (android.widget.LinearLayout) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
    synchronized(this) {
            // Overwrites rather than ORs the bits; 2 alone passes the 0x3 test in executeBindings,
            // so every bound view is rewritten.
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
            // Id 1 is the address variable; any other id leaves the state untouched and returns
            // false, so the caller can tell this layout has no such variable.
            if (1 == variableId) {
                setAddress((AddressModel) variable);
            } else {
                variableSet = false;
            }
            return variableSet;
        }

    public void setAddress(AddressModel Address) {
        // The field is assigned before the bit is set, so a pass that sees the bit also sees the
        // new model.
        this.mAddress = Address;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
    }
    public AddressModel getAddress() {
        return mAddress;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
    synchronized(this) {
        // Snapshot and clear under the lock: a setter that runs during this pass sets a fresh bit
        // and schedules another pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        android.graphics.drawable.Drawable addressIsDefaultDrawable = null;
        java.lang.String addressCityName = null;
        java.lang.String addressTrueName = null;
        java.lang.String addressFullText = null;
        java.lang.String addressAreaInfo = null;
        com.torrato.migao.model.AddressModel address = mAddress;
        int addressIsDefault = 0;
        java.lang.String addressAddress = null;
        java.lang.String addressAreaName = null;
        java.lang.String addressTrueNameMobPhone = null;
        java.lang.String addressMobPhone = null;

        // Either bit 0x1 or 0x2 triggers the full recompute, since every bound view here depends
        // on the address as a whole.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null address every string stays null and is_default stays 0. Java
                // concatenation turns null into the word null, so the location line reads null /
                // null / null null and the image is ic_weixuan.
                if (address != null) {
                    // read address.city_name
                    addressCityName = address.city_name;
                    // read address.true_name
                    addressTrueName = address.true_name;
                    // read address.area_info
                    addressAreaInfo = address.area_info;
                    // read address.is_default
                    addressIsDefault = address.is_default;
                    // read address.address
                    addressAddress = address.address;
                    // read address.area_name
                    addressAreaName = address.area_name;
                    // read address.mob_phone
                    addressMobPhone = address.mob_phone;
                }

                // read (address.city_name) + (" / ")
                java.lang.String addressCityNameSlash = (addressCityName) + (" / ");
                // read (address.true_name) + ("   ")
                java.lang.String addressTrueNameSpaces = (addressTrueName) + ("   ");

                // read (address.is_default) == (1)
                boolean addressIsDefaultIsOne = ((addressIsDefault) == (1));
            if((dirtyFlags & 0x3L) != 0) {
                if(addressIsDefaultIsOne) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // read ((address.city_name) + (" / ")) + (address.area_name)
                java.lang.String addressCityNameSlashAreaName = (addressCityNameSlash) + (addressAreaName);

                // read ((address.true_name) + ("   ")) + (address.mob_phone)
                addressTrueNameMobPhone = (addressTrueNameSpaces) + (addressMobPhone);

                // read (address.is_default == 1) ? @drawable/ic_yixuan : @drawable/ic_weixuan
                if(addressIsDefaultIsOne) {
                    // Only an is_default of exactly 1 picks ic_yixuan; 0, 2 or any other value
                    // falls to ic_weixuan.
                    addressIsDefaultDrawable = getDrawableFromResource(mboundView3, R.drawable.ic_yixuan);
                }
                else {
                    addressIsDefaultDrawable = getDrawableFromResource(mboundView3, R.drawable.ic_weixuan);
                }

                // read (((address.city_name) + (" / ")) + (address.area_name)) + (" / ")
                java.lang.String addressCityAreaSlash = (addressCityNameSlashAreaName) + (" / ");
                // read ((((address.city_name) + (" / ")) + (address.area_name)) + (" / ")) + (address.area_info)
                java.lang.String addressCityAreaInfo = (addressCityAreaSlash) + (addressAreaInfo);
                // read (((((address.city_name) + (" / ")) + (address.area_name)) + (" / ")) + (address.area_info)) + (" ")
                java.lang.String addressCityAreaInfoSpace = (addressCityAreaInfo) + (" ");
                // read ((((((address.city_name) + (" / ")) + (address.area_name)) + (" / ")) + (address.area_info)) + (" ")) + (address.address)
                addressFullText = (addressCityAreaInfoSpace) + (addressAddress);
        }
        // Example: city_name A, area_name B, area_info C and address D give A / B / C D in the
        // first view. true_name E and mob_phone F give E, three spaces, then F in the second view.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, addressFullText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, addressTrueNameMobPhone);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, addressIsDefaultDrawable);
        }
    }

    /**
     * Inflates item_address with the default component; root and attachToRoot behave as in
     * LayoutInflater, so with false the row is not added to root.
     */
    public static ItemAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddressBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ItemAddressBinding) DataBindingUtil.inflate(inflater, R.layout.item_address, root, attachToRoot,
                bindingComponent);
    }

    public static ItemAddressBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddressBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(R.layout.item_address, null, false), bindingComponent);
    }

    public static ItemAddressBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemAddressBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of item_address carries the tag layout/item_address_0. A view from any other
        // layout fails here with a RuntimeException naming the tag it had, before the constructor
        // casts any slot.
        if (!"layout/item_address_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAddressBinding(bindingComponent, view);
    }
}
