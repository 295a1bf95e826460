/*
 * Maps one inflated breed row to typed fields: a letter-header layout and two text views, all
 * found by id, with no variables and nothing to bind. It is built through bind(), which checks the
 * root's layout tag. The constructor then marks the binding dirty, so one binding pass runs whose
 * only effect is clearing the flags.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.migao.R;

/**
 * Gives typed access to one breed row and its letter header.
 */
public class ItemSelectpetvBinding extends ViewDataBinding {
    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by id only, mapped to their slots in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 3 index the bindings array built in the constructor; slot 0 is always the
        // root.
        sViewsWithIds.put(R.id.zimulayout, 1);
        sViewsWithIds.put(R.id.sort, 2);
        sViewsWithIds.put(R.id.item, 3);
    }

    // views
    public final TextView item;
    private final LinearLayout mboundView0;
    public final TextView sort;
    public final LinearLayout zimulayout;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSelectpetvBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size 4 must be the highest slot used (3) plus one, or the reads below would run past
        // the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.item = (TextView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapBindings has read it, freeing the tag for other
        // use.
        this.mboundView0.setTag(null);
        this.sort = (TextView) bindings[2];
        this.zimulayout = (LinearLayout) bindings[1];
        // Ties this binding to root, so the library can later hand back this same object for that
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit is enough here, because with no variables a rebind only clears the flags.
            mDirtyFlags = 0x1L;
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
        // This layout declares no variables.
        return false;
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
    }

    public static ItemSelectpetvBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root tagged for this layout is accepted; any other view throws.
        if (!"layout/item_selectpetv_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSelectpetvBinding(bindingComponent, view);
    }
}
