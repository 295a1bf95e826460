/*
 * Binds a TraceModel and an optional Boolean edit flag to an item_bbs row: nickname, content, a
 * time string from ProbjectUtil.getBBStime, three counters, and a check image whose visibility
 * follows the edit flag. setTrace and setEdit each set their own dirty bit. executeBindings uses
 * masks so a change to one variable rewrites only the views that depend on it, while invalidateAll
 * rewrites both groups. goshare, imagelayout and v1 to v3 are found by id, exposed as public
 * fields and get no values here.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torrato.migao.R;
import com.torrato.migao.model.TraceModel;

public class ItemBbsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 8 to 12 of the bindings array are found by these ids; slots 0 to 7 come from binding
     * tags, with oncheck in slot 1.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.goshare, 8);
        sViewsWithIds.put(R.id.imagelayout, 9);
        sViewsWithIds.put(R.id.v1, 10);
        sViewsWithIds.put(R.id.v2, 11);
        sViewsWithIds.put(R.id.v3, 12);
    }

    // views
    public final android.widget.ImageView goshare;
    public final android.widget.LinearLayout imagelayout;
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.TextView mboundView4;
    private final android.widget.TextView mboundView5;
    private final android.widget.TextView mboundView6;
    private final android.widget.TextView mboundView7;
    public final android.widget.ImageView oncheck;
    public final android.widget.ImageView v1;
    public final android.widget.ImageView v2;
    public final android.widget.ImageView v3;
    // variables
    private Boolean mEdit;
    private TraceModel mTrace;

    /**
     * Bits: 0x1 means trace changed, 0x2 means edit changed and 0x4 means rebind everything.
     * Starting at -1L leaves every bit set until the first pass clears them.
     */
    private long mDirtyFlags = -1L;

    public ItemBbsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 13 is the slot count, one more than the highest index 12.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.goshare = (android.widget.ImageView) bindings[8];
        this.imagelayout = (android.widget.LinearLayout) bindings[9];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        // oncheck is public yet also bound: it takes both the selection drawable and the edit
        // visibility, so values set on it directly are replaced on the next pass that touches
        // them.
        this.oncheck = (android.widget.ImageView) bindings[1];
        this.oncheck.setTag(null);
        this.v1 = (android.widget.ImageView) bindings[10];
        this.v2 = (android.widget.ImageView) bindings[11];
        this.v3 = (android.widget.ImageView) bindings[12];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
    synchronized(this) {
            // Value 4 passes both the 0x5 and 0x6 masks below, so every bound view is rewritten.
            mDirtyFlags = 4;
    }
    requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
    synchronized(this) {
    return mDirtyFlags != 0;
    }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Ids 27 and 4 route to trace and edit; an unknown id returns false and changes
            // nothing.
            if (27 == variableId) {
                setTrace((TraceModel) variable);
            } else if (4 == variableId) {
                setEdit((Boolean) variable);
            } else {
                variableSet = false;
            }
            return variableSet;
        }

    public void setTrace(TraceModel Trace) {
        this.mTrace = Trace;
    synchronized(this) {
        // Sets only the trace bit, so the next pass skips the visibility update for oncheck.
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
    }
    public TraceModel getTrace() {
        return mTrace;
    }

    public void setEdit(Boolean Edit) {
        this.mEdit = Edit;
    synchronized(this) {
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(4);
    super.requestRebind();
    }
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
    synchronized(this) {
        // Copying and zeroing the bits under the lock means a setter called mid-pass sets a new
        // bit and triggers a further pass.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
        java.lang.String memberNick = null;
        int traceCommentcount = 0;
        com.torrato.migao.model.TraceModel trace = mTrace;
        boolean traceSelect = false;
        long traceTraceAddtime = 0L;
        java.lang.String StringTraceTraceLike = null;
        java.lang.String traceContent = null;
        java.lang.String StringTraceTraceCollect = null;
        int traceTraceCollect = 0;
        android.graphics.drawable.Drawable traceSelectDrawable = null;
        int traceTraceLike = 0;
        int editViewVISIBLEViewGONE = 0;
        java.lang.String UtilgetBBStimeTraceTraceAddtime = null;
        java.lang.Boolean edit = mEdit;
        java.lang.String TraceCommentcountString = null;

        // Mask 0x5 means trace changed or full rebind. Example: after only setEdit the bits are
        // 0x2, 0x2 & 0x5 is 0, and all trace reads and text updates are skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                // A null trace leaves every number at 0 and select false, so the counters read 0
                // and the time helper receives the string 0. The image is login_unselected, and
                // nickname and content get null.
                if (trace != null) {
                    // read trace.member_nick
                    memberNick = trace.member_nick;
                    // read trace.trace_commentcount
                    traceCommentcount = trace.trace_commentcount;
                    // read trace.select
                    traceSelect = trace.select;
                    // read trace.trace_addtime
                    traceTraceAddtime = trace.trace_addtime;
                    // read trace.trace_content
                    traceContent = trace.trace_content;
                    // read trace.trace_collect
                    traceTraceCollect = trace.trace_collect;
                    // read trace.trace_like
                    traceTraceLike = trace.trace_like;
                }

            if((dirtyFlags & 0x5L) != 0) {
                if(traceSelect) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read (trace.trace_commentcount) + ("")
                TraceCommentcountString = (traceCommentcount) + ("");

                // read trace.select ? @drawable/login_selected : @drawable/login_unselected
                if(traceSelect) {
                    // select true picks login_selected and false picks login_unselected; the
                    // drawable is fetched through oncheck, the view it is set on.
                    traceSelectDrawable = getDrawableFromResource(oncheck, R.drawable.login_selected);
                }
                else {
                    traceSelectDrawable = getDrawableFromResource(oncheck, R.drawable.login_unselected);
                }

                // read (trace.trace_addtime) + ("")
                java.lang.String StringTraceTraceAddtime = (traceTraceAddtime) + ("");
                // read (trace.trace_collect) + ("")
                StringTraceTraceCollect = (traceTraceCollect) + ("");
                // read (trace.trace_like) + ("")
                StringTraceTraceLike = (traceTraceLike) + ("");
                // read ProbjectUtil.getBBStime((trace.trace_addtime) + (""))
                UtilgetBBStimeTraceTraceAddtime = com.torrato.migao.ui.mine.util.ProbjectUtil.getBBStime(StringTraceTraceAddtime);
        }

        // Mask 0x6 means edit changed or full rebind. safeUnbox maps a null edit to false, so with
        // no edit value set oncheck is GONE; only true makes it VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
                // read safeUnbox(edit)
                boolean editUnboxed = android.databinding.DynamicUtil.safeUnbox(edit);
            if((dirtyFlags & 0x6L) != 0) {
                if(editUnboxed) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

                // read edit ? (View.VISIBLE) : (View.GONE)
                editViewVISIBLEViewGONE = ((editUnboxed) ? (View.VISIBLE) : (View.GONE));
        }
        // Numbers reach the views as strings built by appending an empty string, so a trace_like
        // of 12 shows as 12. The trace_addtime long goes through the same conversion before
        // getBBStime.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, memberNick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, traceContent);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, UtilgetBBStimeTraceTraceAddtime);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, StringTraceTraceCollect);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, StringTraceTraceLike);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, TraceCommentcountString);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.oncheck, traceSelectDrawable);
        }
        // Visibility is written apart from the drawable, so a trace change never touches it and an
        // edit change never reloads the image.
        if ((dirtyFlags & 0x6L) != 0) {
            this.oncheck.setVisibility(editViewVISIBLEViewGONE);
        }
    }

    /**
     * Inflates item_bbs through DataBindingUtil with the default component; root and attachToRoot
     * behave as in LayoutInflater.
     */
    public static ItemBbsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBbsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ItemBbsBinding) DataBindingUtil.inflate(inflater, R.layout.item_bbs, root, attachToRoot,
                bindingComponent);
    }

    public static ItemBbsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBbsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the tag check still applies.
        return bind(inflater.inflate(R.layout.item_bbs, null, false), bindingComponent);
    }

    public static ItemBbsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemBbsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view tagged layout/item_bbs_0 is accepted; any other view throws a
        // RuntimeException that reports its actual tag.
        if (!"layout/item_bbs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemBbsBinding(bindingComponent, view);
    }
}
