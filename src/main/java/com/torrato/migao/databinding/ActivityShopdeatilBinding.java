/*
 * Binds the shop detail layout to three variables: a click listener, an edit flag and a
 * StoreModel. Each setter stores its value, sets its own bit in mDirtyFlags (1 for the listener, 2
 * for the edit flag, 4 for the store), notifies property listeners and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock and updates only the
 * views whose mask matches. Bit 8, set by invalidateAll, is part of every mask, so a full
 * invalidation refreshes every bound view. All static inflate and bind overloads end in the
 * constructor, which captures the views and then invalidates.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.model.StoreModel;
import com.torrato.migao.ui.mine.util.ProbjectUtil;
import com.torrato.migao.ui.mine.view.RoundImageView;

public class ActivityShopdeatilBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = (ViewDataBinding.IncludedLayouts)null;
    /**
     * Filled by the static block at the end: R.id.shijin and R.id.shopimgview go to slots 13 and
     * 14 of the bindings array, so these two views are found by id rather than by a binding tag.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ImageView back;
    public final LinearLayout goguanlian;
    private Boolean mIsedit;
    private android.view.View.OnClickListener mOnclicklistener;
    private StoreModel mStore;
    public final ImageView out;
    public final ImageView share;
    public final LinearLayout shijin;
    public final RecyclerView shopimgview;
    private final LinearLayout mboundView0;
    private final TextView mboundView10;
    private final TextView mboundView11;
    private final RoundImageView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView8;
    private final TextView mboundView9;
    /**
     * Bit 1 is the listener, 2 the edit flag, 4 the store and 8 a full invalidation; it is only
     * read or written inside synchronized(this).
     */
    private long mDirtyFlags;

    public ActivityShopdeatilBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1L;
        // The 15-slot array is indexed by the same numbers used in the casts below, so a cast and
        // its index must stay paired with the layout.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.back = (ImageView)bindings[1];
        this.back.setTag((Object)null);
        this.goguanlian = (LinearLayout)bindings[7];
        this.goguanlian.setTag((Object)null);
        this.mboundView0 = (LinearLayout)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView10 = (TextView)bindings[10];
        this.mboundView10.setTag((Object)null);
        this.mboundView11 = (TextView)bindings[11];
        this.mboundView11.setTag((Object)null);
        this.mboundView3 = (RoundImageView)bindings[3];
        this.mboundView3.setTag((Object)null);
        this.mboundView4 = (TextView)bindings[4];
        this.mboundView4.setTag((Object)null);
        this.mboundView5 = (TextView)bindings[5];
        this.mboundView5.setTag((Object)null);
        this.mboundView6 = (TextView)bindings[6];
        this.mboundView6.setTag((Object)null);
        this.mboundView8 = (TextView)bindings[8];
        this.mboundView8.setTag((Object)null);
        this.mboundView9 = (TextView)bindings[9];
        this.mboundView9.setTag((Object)null);
        this.out = (ImageView)bindings[12];
        this.out.setTag((Object)null);
        this.share = (ImageView)bindings[2];
        this.share.setTag((Object)null);
        // shijin and shopimgview keep their tags; they are exposed as fields but executeBindings
        // never touches them.
        this.shijin = (LinearLayout)bindings[13];
        this.shopimgview = (RecyclerView)bindings[14];
        this.setRootTag(root);
        // Replaces the -1 set above with bit 8, so the first executeBindings pass runs every
        // branch.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Ids 11, 20 and 25 route to the typed setters; any other id returns false, and a value of the
     * wrong type fails with ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 11:
                this.setIsedit((Boolean)variable);
                break;
            case 20:
                this.setOnclicklistener((android.view.View.OnClickListener)variable);
                break;
            case 25:
                this.setStore((StoreModel)variable);
                break;
            default:
                variableSet = false;
        }

        return variableSet;
    }

    /**
     * The field is written outside the lock, but the bit is ORed in under it, so setters running
     * together do not lose each other's bits.
     */
    public void setOnclicklistener(android.view.View.OnClickListener Onclicklistener) {
        this.mOnclicklistener = Onclicklistener;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(20);
        super.requestRebind();
    }

    public android.view.View.OnClickListener getOnclicklistener() {
        return this.mOnclicklistener;
    }

    public void setIsedit(Boolean isedit) {
        this.mIsedit = isedit;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(11);
        super.requestRebind();
    }

    public Boolean getIsedit() {
        return this.mIsedit;
    }

    public void setStore(StoreModel Store) {
        this.mStore = Store;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(25);
        super.requestRebind();
    }

    public StoreModel getStore() {
        return this.mStore;
    }

    /**
     * No observable objects are registered, so a change inside a StoreModel does not trigger a
     * rebind; setStore must be called again.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        // Taking a snapshot and resetting to zero in one locked step means a setter called during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String storeName = null;
        android.view.View.OnClickListener Onclicklistener = this.mOnclicklistener;
        String stringValueOfBindCount = null;
        String storeDescription = null;
        String stringValueOfGoodsCount = null;
        String storeWorkingtime = null;
        String storePhone = null;
        Boolean isedit = this.mIsedit;
        int goodsCount = 0;
        String storeAvatar = null;
        StoreModel store = this.mStore;
        Drawable goguanlianAndroidDrawableIcYiguanlianGoguanlianAndroidDrawableIcGoguanlian = null;
        String storeAddress = null;
        int bindCount = 0;
        boolean isedit1 = false;
        // Mask 10 is bit 2 or bit 8. safeUnbox turns a null flag into false, so a null isedit
        // selects ic_goguanlian.
        if((dirtyFlags & 10L) != 0L) {
            isedit1 = DynamicUtil.safeUnbox(isedit);
            if((dirtyFlags & 10L) != 0L) {
                if(isedit1) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }

            if(isedit1) {
                goguanlianAndroidDrawableIcYiguanlianGoguanlianAndroidDrawableIcGoguanlian = this.getDrawableFromResource(this.goguanlian, R.drawable.ic_yiguanlian);
            } else {
                goguanlianAndroidDrawableIcYiguanlianGoguanlianAndroidDrawableIcGoguanlian = this.getDrawableFromResource(this.goguanlian, R.drawable.ic_goguanlian);
            }
        }

        // Mask 12 is bit 4 or bit 8. With a null store every string stays null and both counts
        // stay 0, so the two count views show "0" and the other text views are cleared.
        if((dirtyFlags & 12L) != 0L) {
            if(store != null) {
                storeName = store.store_name;
                storeDescription = store.store_description;
                storeWorkingtime = store.store_workingtime;
                storePhone = store.store_phone;
                goodsCount = store.goods_count;
                storeAvatar = store.store_avatar;
                storeAddress = store.store_address;
                bindCount = store.bind_count;
            }

            // Concatenation with "" turns the int into text; goods_count 7 becomes "7".
            stringValueOfGoodsCount = goodsCount + "";
            stringValueOfBindCount = bindCount + "";
        }

        // Mask 9 is bit 1 or bit 8. One listener serves all four views, so it must tell them apart
        // by the view it receives; a null listener detaches all four.
        if((dirtyFlags & 9L) != 0L) {
            this.back.setOnClickListener(Onclicklistener);
            this.goguanlian.setOnClickListener(Onclicklistener);
            this.out.setOnClickListener(Onclicklistener);
            this.share.setOnClickListener(Onclicklistener);
        }

        if((dirtyFlags & 10L) != 0L) {
            // The background drawable chosen above is applied only when the edit flag or a full
            // invalidation is pending.
            ViewBindingAdapter.setBackground(this.goguanlian, goguanlianAndroidDrawableIcYiguanlianGoguanlianAndroidDrawableIcGoguanlian);
        }

        if((dirtyFlags & 12L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView10, storeWorkingtime);
            TextViewBindingAdapter.setText(this.mboundView11, storeDescription);
            // Image loading is delegated to ProbjectUtil.loadImage, which may receive a null
            // avatar when the store is null.
            ProbjectUtil.loadImage(this.mboundView3, storeAvatar);
            TextViewBindingAdapter.setText(this.mboundView4, stringValueOfBindCount);
            TextViewBindingAdapter.setText(this.mboundView5, storeName);
            TextViewBindingAdapter.setText(this.mboundView6, stringValueOfGoodsCount);
            TextViewBindingAdapter.setText(this.mboundView8, storeAddress);
            TextViewBindingAdapter.setText(this.mboundView9, storePhone);
        }

    }

    /**
     * Overloads without a component pass DataBindingUtil.getDefaultComponent().
     */
    public static ActivityShopdeatilBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityShopdeatilBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityShopdeatilBinding)DataBindingUtil.inflate(inflater, R.layout.activity_shopdeatil, root, attachToRoot, bindingComponent);
    }

    public static ActivityShopdeatilBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityShopdeatilBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and then goes through bind, so the root tag check
        // below still applies.
        return bind(inflater.inflate(R.layout.activity_shopdeatil, (ViewGroup)null, false), bindingComponent);
    }

    public static ActivityShopdeatilBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityShopdeatilBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag "layout/activity_shopdeatil_0"; any other tag, including
        // null, throws RuntimeException with the tag in the message.
        if(!"layout/activity_shopdeatil_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn\'t correct on view:" + view.getTag());
        } else {
            return new ActivityShopdeatilBinding(bindingComponent, view);
        }
    }

    static {
        sViewsWithIds.put(R.id.shijin, 13);
        sViewsWithIds.put(R.id.shopimgview, 14);
    }
}
