/*
 * Binds the activity_myfav layout: a click listener is attached to delete and gogoshare, and a
 * Boolean edit flag decides whether the mboundView1 panel is shown. Setters store their variable,
 * set bit 1 (listener) or bit 2 (edit) in mDirtyFlags and request a rebind, and invalidateAll sets
 * bit 4. executeBindings reads and clears the flags under the lock. It then applies only the parts
 * whose mask overlaps them, 5 for the listener and 6 for edit. toolview, refresh and mCbDefault
 * are exposed to the caller but are never bound here.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.torrato.migao.R;
import com.torrato.migao.ui.mine.view.TopToolView;

public class ActivityMyfavBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes;
    /**
     * Maps toolview, refresh and m_cb_default to slots 4 to 6; slots 0 to 3 come from binding
     * tags, which is why only those views have their tag cleared.
     */
    private static final SparseIntArray sViewsWithIds;
    public final TextView delete;
    public final LinearLayout gogoshare;
    public final CheckBox mCbDefault;
    private long mDirtyFlags;
    private Boolean mEdit;
    private OnClickListener mOnclicklistener;
    private final RelativeLayout mboundView0;
    private final LinearLayout mboundView1;
    public final SuperRecyclerView refresh;
    public final TopToolView toolview;

    static {
        sIncludes = null;

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolview, 4);
        sViewsWithIds.put(R.id.refresh, 5);
        sViewsWithIds.put(R.id.m_cb_default, 6);
    }

    public ActivityMyfavBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Fills a 7-slot array; each cast below relies on the layout keeping that view type at
        // that slot.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.delete = (TextView) bindings[3];
        this.delete.setTag(null);
        this.gogoshare = (LinearLayout) bindings[2];
        this.gogoshare.setTag(null);
        this.mCbDefault = (CheckBox) bindings[6];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.refresh = (SuperRecyclerView) bindings[5];
        this.toolview = (TopToolView) bindings[4];
        setRootTag(root);
        // Queues the first binding so the panel visibility and the listeners are applied before
        // any setter is called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Id 20 sets the listener and id 4 sets the edit flag; any other id returns false. A
     * non-Boolean value for id 4 throws ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 20:
                setOnclicklistener((OnClickListener) variable);
                break;
            case 4:
                setEdit((Boolean) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setOnclicklistener(OnClickListener Onclicklistener) {
        this.mOnclicklistener = Onclicklistener;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public OnClickListener getOnclicklistener() {
        return this.mOnclicklistener;
    }

    /**
     * Takes a boxed Boolean, so null is accepted and is treated as false when bound.
     */
    public void setEdit(Boolean Edit) {
        this.mEdit = Edit;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public Boolean getEdit() {
        return this.mEdit;
    }

    /**
     * Nothing is observed, so changes reach the views only through the setters.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int editViewVISIBLEViewGONE = 0;
        OnClickListener onclicklistener = this.mOnclicklistener;
        Boolean edit = this.mEdit;
        if ((6 & dirtyFlags) != 0) {
            // safeUnbox maps null to false, so an unset edit flag hides the panel instead of
            // throwing.
            boolean editJavaLangBooleanSafeUnboxEdit = DynamicUtil.safeUnbox(edit);
            if ((6 & dirtyFlags) != 0) {
                if (editJavaLangBooleanSafeUnboxEdit) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // 8 is View.GONE: with edit true the panel shows (0, View.VISIBLE), and with false or
            // null it is removed from layout and takes no space.
            if (editJavaLangBooleanSafeUnboxEdit) {
                editViewVISIBLEViewGONE = 0;
            } else {
                editViewVISIBLEViewGONE = 8;
            }
        }
        // Runs on a listener change or a full invalidation; both views share the listener, and a
        // null listener removes their click handling.
        if ((5 & dirtyFlags) != 0) {
            this.delete.setOnClickListener(onclicklistener);
            this.gogoshare.setOnClickListener(onclicklistener);
        }
        if ((6 & dirtyFlags) != 0) {
            // Applied only when edit changed or everything was invalidated, so setting the
            // listener alone leaves the visibility as it was.
            this.mboundView1.setVisibility(editViewVISIBLEViewGONE);
        }
    }

    public static ActivityMyfavBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyfavBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityMyfavBinding) DataBindingUtil.inflate(inflater, R.layout.activity_myfav, root, attachToRoot, bindingComponent);
    }

    public static ActivityMyfavBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyfavBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_myfav, null, false), bindingComponent);
    }

    public static ActivityMyfavBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityMyfavBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any root view not tagged for this layout with a RuntimeException that includes
        // the tag it found.
        if ("layout/activity_myfav_0".equals(view.getTag())) {
            return new ActivityMyfavBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
