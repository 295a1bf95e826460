/*
 * Binds activity_feedback: the constructor maps four slots (root, submit, content, grid).
 * setOnclicklistener stores the listener, marks bit 0x1 and asks for a rebind. executeBindings
 * then sets the listener on submit whenever the listener bit or the full-rebind bit is set. Only
 * submit receives bound data; content and gridView are there for direct access.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.torrato.migao.R;
import com.torrato.migao.cartModule.widgets.MyGridView;

/**
 * Binds activity_feedback: one click listener on the submit button. Dirty bits: 0x1 is the
 * listener, 0x2 a full rebind.
 */
public class ActivityFeedbackBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views reached by id only, mapped to their slots in the bindings array.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Content and the grid are found by id in slots 2 and 3; submit has no entry here and
        // lands in slot 1.
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.gridView, 3);
    }

    // views
    public final EditText content;
    public final MyGridView gridView;
    private final LinearLayout mboundView0;
    public final Button submit;
    // variables
    private View.OnClickListener mOnclicklistener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.content = (EditText) bindings[2];
        this.gridView = (MyGridView) bindings[3];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Submit is a bound view, so its tag is reset once it is mapped.
        this.submit = (Button) bindings[1];
        this.submit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Starts with only the full-rebind bit 0x2, so the first pass applies the listener,
            // which is null if none was set yet.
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
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 20 is the click listener; any other id returns false.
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
            // ORs in the listener bit without dropping a pending full rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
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
        View.OnClickListener onclicklistener = mOnclicklistener;
        // Mask 0x3 covers bits 0x1 and 0x2. After construction the flags are 0x2; setting a
        // listener makes them 0x3, and this pass sets the listener on submit and leaves the flags
        // at 0.
        if ((dirtyFlags & 0x3L) != 0) {
            this.submit.setOnClickListener(onclicklistener);
        }
    }

    public static ActivityFeedbackBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root tagged for this layout is accepted; any other view throws.
        if (!"layout/activity_feedback_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFeedbackBinding(bindingComponent, view);
    }
}
