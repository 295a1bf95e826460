/*
 * Binds the activity_sendlive layout to a single View.OnClickListener and exposes its views.
 * setOnclicklistener sets bit 0x1 and requests a rebind, and executeBindings then gives the same
 * listener to moudle, selectphoto, selectphoto1 and submit. The constructor's invalidateAll sets
 * bit 0x2, so the first pass applies the listener even when none was set, and in that case it
 * applies null.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrato.migao.R;

public class ActivitySendliveBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives content, salelayout and listview slots 5 to 7. Slots 0 to 4 hold the tagged views,
     * with the root ScrollView at 0.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.content, 5);
        sViewsWithIds.put(R.id.salelayout, 6);
        sViewsWithIds.put(R.id.listview, 7);
    }

    // views
    public final android.widget.EditText content;
    public final android.support.v7.widget.RecyclerView listview;
    private final android.widget.ScrollView mboundView0;
    public final android.widget.TextView moudle;
    public final android.widget.LinearLayout salelayout;
    public final android.widget.ImageView selectphoto;
    public final android.widget.ImageView selectphoto1;
    public final android.widget.Button submit;
    // variables
    private View.OnClickListener mOnclicklistener;
    /**
     * Holds the pending bits. It stays -1 until the constructor's invalidateAll sets 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivitySendliveBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects eight views. Each cast below relies on these slot numbers matching the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.content = (android.widget.EditText) bindings[5];
        this.listview = (android.support.v7.widget.RecyclerView) bindings[7];
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Tagged views have their tag cleared after lookup, while views found by id keep theirs.
        this.mboundView0.setTag(null);
        this.moudle = (android.widget.TextView) bindings[2];
        this.moudle.setTag(null);
        this.salelayout = (android.widget.LinearLayout) bindings[6];
        this.selectphoto = (android.widget.ImageView) bindings[1];
        this.selectphoto.setTag(null);
        this.selectphoto1 = (android.widget.ImageView) bindings[3];
        this.selectphoto1.setTag(null);
        this.submit = (android.widget.Button) bindings[4];
        this.submit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone is a full refresh, because executeBindings tests 0x3, which includes
            // it.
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
        // Handles only id 20. Other ids return false, and a value that is not a
        // View.OnClickListener throws ClassCastException.
        switch (variableId) {
            case 20:
                setOnclicklistener((View.OnClickListener) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because there are no observable fields and super received 0.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    public void setOnclicklistener(View.OnClickListener Onclicklistener) {
        this.mOnclicklistener = Onclicklistener;
        synchronized (this) {
            // Sets bit 0x1 under the lock. notifyPropertyChanged(20) then informs property
            // listeners, and requestRebind schedules the binding pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public View.OnClickListener getOnclicklistener() {
        return mOnclicklistener;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the mask together, so changes made during the pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onclicklistener = mOnclicklistener;
        // Runs for a listener change or a full refresh, so a mask of 0x1 or 0x2 ANDed with 0x3 is
        // non-zero. All four views get the same listener, so the handler must tell them apart by
        // view.
        if ((dirtyFlags & 0x3L) != 0) {
            this.moudle.setOnClickListener(onclicklistener);
            this.selectphoto.setOnClickListener(onclicklistener);
            this.selectphoto1.setOnClickListener(onclicklistener);
            this.submit.setOnClickListener(onclicklistener);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): onclicklistener
        flag 1 (0x2L): null
    flag mapping end*/

    public static ActivitySendliveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySendliveBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivitySendliveBinding) DataBindingUtil.<ActivitySendliveBinding>inflate(inflater, R.layout.activity_sendlive, root, attachToRoot, bindingComponent);
    }

    public static ActivitySendliveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySendliveBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, which checks the tag.
        return bind(inflater.inflate(R.layout.activity_sendlive, null, false), bindingComponent);
    }

    public static ActivitySendliveBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySendliveBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws unless the root tag equals "layout/activity_sendlive_0". A null tag throws too.
        if (!"layout/activity_sendlive_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySendliveBinding(bindingComponent, view);
    }
}
