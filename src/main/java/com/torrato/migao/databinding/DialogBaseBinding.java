/*
 * Binds a dialog made of a title text over a list. The title text is found through its binding tag
 * and gets its text from the title variable, while the list is found by id and is left for callers
 * to fill. setTitle stores the value, marks bit 0x1, notifies listeners and requests a rebind;
 * executeBindings then copies the title into the text when that bit or the full bit is set.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.torrato.migao.R;

/**
 * Binds dialog_base: a title over a list. Dirty bits: 0x1 is title, 0x2 a full rebind.
 */
public class DialogBaseBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by id only, mapped to their slots in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The list takes slot 2; slot 1 is the tagged title text and slot 0 the root, so three
        // slots are needed.
        sViewsWithIds.put(R.id.listview, 2);
    }

    // views
    public final ListView listview;
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    // variables
    private String mTitle;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public DialogBaseBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The size of 3 must cover slot 2, or the list lookup below fails.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.listview = (ListView) bindings[2];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // Only views found by binding tag have their tags cleared; the list keeps its own.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full bit is in the 0x3 mask, so the first pass sets the title text even if
            // setTitle was never called, passing a null title.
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
        // Only id 26 is handled; any other id returns false and leaves the binding unchanged.
        boolean variableSet = true;
        switch (variableId) {
            case 26:
                setTitle((String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setTitle(String Title) {
        this.mTitle = Title;
        synchronized (this) {
            // OR keeps the full bit if it is still pending from the constructor.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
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
        String title = mTitle;
        // Example: setTitle after the first pass leaves flags at 0x1; 0x1 & 0x3 is 1, so the text
        // is set from the field read above.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
    }

    public static DialogBaseBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root tagged for this layout is accepted; any other view throws.
        if (!"layout/dialog_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogBaseBinding(bindingComponent, view);
    }
}
