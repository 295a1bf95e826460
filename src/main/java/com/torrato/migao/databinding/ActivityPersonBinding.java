/*
 * Holds a MemberModel for the person layout but writes nothing to its views: the layout maps a
 * single root view, and executeBindings only clears the dirty bits. setMember stores the value
 * without marking anything dirty or requesting a rebind. Instances come from the same inflate and
 * bind paths, ending in a tag check and the constructor.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torrato.migao.R;
import com.torrato.migao.model.MemberModel;

public class ActivityPersonBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;

    private final LinearLayout mboundView0;

    private MemberModel mMember;

    private long mDirtyFlags = -1;

    private static final SparseIntArray sViewsWithIds;

    static {
        // No views are looked up by id; only tagged views are mapped.
        sViewsWithIds = null;
    }

    public ActivityPersonBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // One slot, the root LinearLayout at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2 and requests a rebind; the resulting pass updates no view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
            // Only id 16 is accepted; any other id returns false and leaves mMember unchanged.
            case 16 :
                setMember((MemberModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setMember(MemberModel Member) {
        // Stores the reference only. No dirty bit is set and no rebind is requested, and
        // executeBindings reads nothing from it.
        this.mMember = Member;
    }

    public MemberModel getMember() {
        return mMember;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ActivityPersonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPersonBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActivityPersonBinding) DataBindingUtil.inflate(inflater, R.layout.activity_person, root, attachToRoot,
                bindingComponent);
    }

    public static ActivityPersonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPersonBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_person, null, false), bindingComponent);
    }

    public static ActivityPersonBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPersonBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException unless the view carries this layout's tag marker.
        if (!"layout/activity_person_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPersonBinding(bindingComponent, view);
    }
}
