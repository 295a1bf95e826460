/*
 * Binds one String variable to the text of a TextView inside a LinearLayout root. setInfo stores
 * the value, ORs bit 0x1 into the shared dirty mask and requests a rebind. executeBindings later
 * takes and clears that mask under the object lock, and pushes the text only when a relevant bit
 * is set. The static inflate and bind factories all end at the constructor. The constructor maps
 * the two views and schedules a first full binding through invalidateAll.
 */
package com.torrato.migao.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

public class ItemDialogBaseBinding extends ViewDataBinding {
    
    /**
     * Both tables are null, so mapBindings returns the two views only by their index in the
     * bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView infoView;
    // variables
    private java.lang.String mInfo;
    /**
     * Bit 0x1 means info changed and 0x2 means everything must be rebound. The mask starts at -1,
     * with all bits set, so the object reports pending bindings even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public ItemDialogBaseBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Asks for 2 slots: index 0 is the root LinearLayout and index 1 is the TextView, matching
        // the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.infoView = (android.widget.TextView) bindings[1];
        this.infoView.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first executeBindings pushes info even if setInfo was
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned rather than ORed. 0x2 alone is enough because
                // executeBindings tests 0x3, which covers this bit as well as the info bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the initial -1, means executeBindings still has work to
            // do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Only id 9 is accepted, so any other id returns false. A non-String value makes the
            // cast throw ClassCastException.
            case 9 :
                setInfo((java.lang.String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setInfo(java.lang.String Info) {
        // The value is stored first, then bit 0x1 marks it for the next pass. The id given to
        // notifyPropertyChanged is the same 9 that setVariable accepts.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public java.lang.String getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so every field change reports false.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step. A setter that runs during the rest of
            // this method sets its bit again and gets a later pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String info = mInfo;
        // 0x3 covers info (0x1) and full rebind (0x2). For example, after only invalidateAll the
        // mask is 0x2, and 0x2 & 0x3 = 2, so the text is set.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.infoView, info);
        }
    }

    public static ItemDialogBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemDialogBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ItemDialogBaseBinding>inflate(inflater, com.torrato.migao.R.layout.item_dialog_base, root, attachToRoot, bindingComponent);
    }
    public static ItemDialogBaseBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemDialogBaseBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then relies on bind for the tag check.
        return bind(inflater.inflate(com.torrato.migao.R.layout.item_dialog_base, null, false), bindingComponent);
    }
    public static ItemDialogBaseBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemDialogBaseBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws here instead of mapping views from a different
        // layout.
        if (!"layout/item_dialog_base_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemDialogBaseBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
