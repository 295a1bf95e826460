/*
 * Binds activity_mymsg to a root layout, a delete TextView and a SuperRecyclerView held in three
 * slots. setEdit and setOnclicklistener store their value, OR in their dirty bit and ask for a
 * rebind. executeBindings then applies only the parts whose own bit, or the full-rebind bit, is
 * set. The delete view's visibility follows edit and its clicks go to the listener; the recycler
 * is there for direct access.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.torrato.migao.R;

/**
 * Binds activity_mymsg: the edit flag shows the delete bar, whose clicks go to one listener.
 * Dirty bits: 0x1 is the listener, 0x2 edit, 0x4 a full rebind.
 */
public class ActivityMymsgBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by id only, mapped to their slots in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the recycler is found by id, in slot 2; delete fills slot 1.
        sViewsWithIds.put(R.id.refresh, 2);
    }

    // views
    public final TextView delete;
    private final LinearLayout mboundView0;
    public final SuperRecyclerView refresh;
    // variables
    private View.OnClickListener mOnclicklistener;
    private Boolean mEdit;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMymsgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.delete = (TextView) bindings[1];
        // Delete is a bound view, so its tag is cleared after mapping.
        this.delete.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.refresh = (SuperRecyclerView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Starts with only the full-rebind bit 0x4, so the first pass applies both the
            // listener and the visibility.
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
            // Id 4 goes to setEdit and id 20 to setOnclicklistener; any other id returns false.
            case 4:
                setEdit((Boolean) variable);
                break;
            case 20:
                setOnclicklistener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setOnclicklistener(View.OnClickListener Onclicklistener) {
        this.mOnclicklistener = Onclicklistener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public void setEdit(Boolean Edit) {
        this.mEdit = Edit;
        synchronized (this) {
            // The OR keeps any pending listener or full-rebind bit.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    /**
     * Returns the value as set, which may be null; executeBindings treats null as false.
     */
    public Boolean getEdit() {
        return mEdit;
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
        View.OnClickListener onclicklistener = mOnclicklistener;
        Boolean edit = mEdit;
        // Stays 0 when the mask below is clear, and in that case it is never applied.
        int editVisibility = 0;
        if ((dirtyFlags & 0x6L) != 0) {
            // A null edit unboxes to false, so the bar stays hidden until edit is set to true.
            editVisibility = DynamicUtil.safeUnbox(edit) ? View.VISIBLE : View.GONE;
        }
        // Mask 0x5 is the listener bit plus the full-rebind bit. setEdit(true) alone leaves the
        // flags at 0x2, so the listener is not set again, while the 0x6 checks recompute and apply
        // VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
            this.delete.setOnClickListener(onclicklistener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.delete.setVisibility(editVisibility);
        }
    }

    public static ActivityMymsgBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root tagged for this layout is accepted; any other view throws.
        if (!"layout/activity_mymsg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMymsgBinding(bindingComponent, view);
    }
}
