/*
 * Binds the activity_selectpetvarieties layout, exposing its search field, its list and the search
 * container, and holds a MemberModel that no view reads. The constructor resolves the views and
 * marks a full refresh. executeBindings only clears the dirty mask, so a binding pass changes no
 * view.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.torrato.migao.R;
import com.torrato.migao.model.MemberModel;

public class ActivitySelectpetvarietiesBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives searchlayout, content and listview slots 1 to 3. Slot 0 is the tagged root
     * LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.searchlayout, 1);
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.listview, 3);
    }

    // views
    public final EditText content;
    public final ListView listview;
    public final LinearLayout searchlayout;
    // variables
    private MemberModel mMember;
    /**
     * Holds the pending bits. It starts at -1, the constructor's invalidateAll sets it to 0x2, and
     * each executeBindings call clears it.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;

    public ActivitySelectpetvarietiesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects four views. The casts below depend on these slot numbers.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.content = (android.widget.EditText) bindings[2];
        this.listview = (android.widget.ListView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchlayout = (android.widget.LinearLayout) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first binding pass clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Handles only id 16. Other ids return false, and a value that is not a MemberModel throws
        // ClassCastException.
        switch (variableId) {
            case 16:
                setMember((MemberModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because super received 0 observed fields.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    public void setMember(MemberModel Member) {
        // Only stores the value. No dirty bit is set and no rebind is requested, so
        // hasPendingBindings does not change.
        this.mMember = Member;
    }

    public MemberModel getMember() {
        return mMember;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Clears the mask under the lock and does nothing else, because no view expression
            // depends on member.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): member
        flag 1 (0x2L): null
    flag mapping end*/

    public static ActivitySelectpetvarietiesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySelectpetvarietiesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySelectpetvarietiesBinding) DataBindingUtil.<ActivitySelectpetvarietiesBinding>inflate(inflater, R.layout.activity_selectpetvarieties, root, attachToRoot, bindingComponent);
    }

    public static ActivitySelectpetvarietiesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySelectpetvarietiesBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then uses bind to check the root tag.
        return bind(inflater.inflate(R.layout.activity_selectpetvarieties, null, false), bindingComponent);
    }

    public static ActivitySelectpetvarietiesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySelectpetvarietiesBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root tag equals "layout/activity_selectpetvarieties_0". A view with no
        // tag also throws.
        if (!"layout/activity_selectpetvarieties_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySelectpetvarietiesBinding(bindingComponent, view);
    }
}
