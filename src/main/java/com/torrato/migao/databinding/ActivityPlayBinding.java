/*
 * Binds the activity_play layout to a LiveModel and one shared View.OnClickListener, and keeps
 * typed references to its views. The setters record which variable changed in a bit mask and ask
 * for a rebind. executeBindings later reads and clears that mask and updates only the views tied
 * to the changed variable: bit 0x1 is the listener, 0x2 is the model and 0x4 is a full refresh.
 * The mask is the only state shared between the setters and the binding pass, and the object's
 * monitor guards it.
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
import com.torrato.migao.model.LiveModel;

public class ActivityPlayBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each layout id its slot in the array built by mapBindings. These fifteen views take
     * slots 9 to 23, and slots 0 to 8 hold the tagged views that the constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.GLViewContainer, 9);
        sViewsWithIds.put(R.id.Title, 10);
        sViewsWithIds.put(R.id.video_title, 11);
        sViewsWithIds.put(R.id.LayoutTip, 12);
        sViewsWithIds.put(R.id.text_tip, 13);
        sViewsWithIds.put(R.id.error_layout, 14);
        sViewsWithIds.put(R.id.error_info, 15);
        sViewsWithIds.put(R.id.buttonLayout, 16);
        sViewsWithIds.put(R.id.pause_button, 17);
        sViewsWithIds.put(R.id.replay_button, 18);
        sViewsWithIds.put(R.id.decoder_type, 19);
        sViewsWithIds.put(R.id.surface_view_container, 20);
        sViewsWithIds.put(R.id.progress, 21);
        sViewsWithIds.put(R.id.current_duration, 22);
        sViewsWithIds.put(R.id.total_duration, 23);
    }

    // views
    public final android.widget.FrameLayout GLViewContainer;
    public final android.widget.LinearLayout LayoutTip;
    public final android.widget.LinearLayout Title;
    public final android.widget.ImageView back;
    public final android.widget.LinearLayout buttonLayout;
    public final android.widget.RelativeLayout container;
    public final android.widget.TextView currentDuration;
    public final android.widget.TextView decoderType;
    public final android.widget.TextView errorInfo;
    public final android.widget.LinearLayout errorLayout;
    public final android.widget.ImageView goods;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    public final android.widget.ImageView msghead;
    public final android.widget.ImageView pauseButton;
    public final android.widget.SeekBar progress;
    public final android.widget.LinearLayout progressLayout;
    public final android.widget.Button replayButton;
    public final android.widget.ImageView share;
    public final android.widget.LinearLayout surfaceViewContainer;
    public final android.widget.TextView textTip;
    public final android.widget.TextView theguanzhu;
    public final android.widget.TextView totalDuration;
    public final android.widget.TextView videoTitle;
    // variables
    private View.OnClickListener mOnclicklistener;
    private LiveModel mLivemodel;
    /**
     * Holds the pending-change bits listed in the flag mapping below. It starts at -1 so it is
     * non-zero until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActivityPlayBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects 24 views from the tree under root. Each cast below reads a fixed slot, so these
        // slot numbers and sViewsWithIds must match the layout.
        final Object[] bindings = mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds);
        this.GLViewContainer = (android.widget.FrameLayout) bindings[9];
        this.LayoutTip = (android.widget.LinearLayout) bindings[12];
        this.Title = (android.widget.LinearLayout) bindings[10];
        this.back = (android.widget.ImageView) bindings[5];
        // Views found through binding tags in slots 0 to 8 have their tag cleared after lookup,
        // while views found by id keep their tag.
        this.back.setTag(null);
        this.buttonLayout = (android.widget.LinearLayout) bindings[16];
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.currentDuration = (android.widget.TextView) bindings[22];
        this.decoderType = (android.widget.TextView) bindings[19];
        this.errorInfo = (android.widget.TextView) bindings[15];
        this.errorLayout = (android.widget.LinearLayout) bindings[14];
        this.goods = (android.widget.ImageView) bindings[8];
        this.goods.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.msghead = (android.widget.ImageView) bindings[1];
        this.msghead.setTag(null);
        this.pauseButton = (android.widget.ImageView) bindings[17];
        this.progress = (android.widget.SeekBar) bindings[21];
        this.progressLayout = (android.widget.LinearLayout) bindings[7];
        this.progressLayout.setTag(null);
        this.replayButton = (android.widget.Button) bindings[18];
        this.share = (android.widget.ImageView) bindings[6];
        this.share.setTag(null);
        this.surfaceViewContainer = (android.widget.LinearLayout) bindings[20];
        this.textTip = (android.widget.TextView) bindings[13];
        this.theguanzhu = (android.widget.TextView) bindings[4];
        this.theguanzhu.setTag(null);
        this.totalDuration = (android.widget.TextView) bindings[23];
        this.videoTitle = (android.widget.TextView) bindings[11];
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills every view even before either
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x4 instead of OR-ing it in. The binding pass tests 0x6 and 0x5, and both
            // include 0x4, so this one bit refreshes every view group.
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
        // Sends id 20 to the listener setter and id 14 to the model setter. Any other id returns
        // false, and a value of the wrong type throws ClassCastException at the cast.
        switch (variableId) {
            case 20:
                setOnclicklistener((View.OnClickListener) variable);
                break;
            case 14:
                setLivemodel((LiveModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, because no observable fields are tracked: the constructor passes 0
        // to super.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    public void setOnclicklistener(View.OnClickListener Onclicklistener) {
        this.mOnclicklistener = Onclicklistener;
        synchronized (this) {
            // Sets bit 0x1 under the lock, so a binding pass running at the same time either picks
            // up this change now or leaves it for the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public View.OnClickListener getOnclicklistener() {
        return mOnclicklistener;
    }

    public void setLivemodel(LiveModel Livemodel) {
        this.mLivemodel = Livemodel;
        synchronized (this) {
            // Sets bit 0x2. A null model is allowed and makes executeBindings fall back to its
            // default values.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public LiveModel getLivemodel() {
        return mLivemodel;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the mask in one locked step, so a setter called while views are
            // being updated sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String liveWatchNumText = null;
        android.view.View.OnClickListener onclicklistener = mOnclicklistener;
        java.lang.String focusText = null;
        int liveState = 0;
        java.lang.String liveMemberavatar = null;
        com.torrato.migao.model.LiveModel livemodel = mLivemodel;
        int classId = 0;
        int liveWatchNum = 0;
        int progressLayoutVisibility = 0;
        int goodsVisibility = 0;
        java.lang.String liveMembername = null;
        int isFocus = 0;

        // Runs when the model changed or on a full refresh, since 0x2 | 0x4 = 0x6. With a null
        // model the defaults stay: state, class and focus are 0, and the texts are null.
        if ((dirtyFlags & 0x6L) != 0) {
            if (livemodel != null) {
                liveState = livemodel.live_state;
                liveMemberavatar = livemodel.live_memberavatar;
                classId = livemodel.class_id;
                liveWatchNum = livemodel.live_watch_num;
                liveMembername = livemodel.live_membername;
                isFocus = livemodel.is_focus;
            }

            boolean liveStateIs2 = (liveState) == (2);
            boolean classIdIs2 = (classId) == (2);
            // Turns the watch count into text, so 120 becomes "120". A null model gives "0".
            liveWatchNumText = (new java.lang.StringBuilder()).append(liveWatchNum).append("").toString();
            boolean isFocusIs1 = (isFocus) == (1);
            // Bits 0x8 to 0x100 record which branch of each condition was taken. They go only into
            // the local copy and are not read later in this method.
            if ((dirtyFlags & 0x6L) != 0) {
                if (liveStateIs2) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (classIdIs2) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (isFocusIs1) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // playback controls only show while the live state is 2
            progressLayoutVisibility = ((liveStateIs2) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // goods button only shows for class 2
            goodsVisibility = ((classIdIs2) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Uses the first label only when is_focus is exactly 1, and the second label for any
            // other value, 0 included.
            focusText = ((isFocusIs1) ? (" \u5df2\u5173\u6ce8 ") : (" \u5173\u6ce8 "));
        }
        // Runs when the listener changed or on a full refresh (0x5). A mask of 0x2 from
        // setLivemodel alone skips this block. All five views share one listener, so the handler
        // has to tell them apart by view.
        if ((dirtyFlags & 0x5L) != 0) {
            this.back.setOnClickListener(onclicklistener);
            this.goods.setOnClickListener(onclicklistener);
            this.msghead.setOnClickListener(onclicklistener);
            this.share.setOnClickListener(onclicklistener);
            this.theguanzhu.setOnClickListener(onclicklistener);
        }
        // After setOnclicklistener alone the mask is 0x1, and 0x1 & 0x6 = 0, so none of these
        // views change. A live_state other than 2 makes progressLayout INVISIBLE, which keeps its
        // space, while a class_id other than 2 makes goods GONE, which removes its space.
        if ((dirtyFlags & 0x6L) != 0) {
            this.goods.setVisibility(goodsVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, liveMembername);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, liveWatchNumText);
            com.torrato.migao.ui.mine.util.ProbjectUtil.loadroundimage(this.msghead, liveMemberavatar);
            this.progressLayout.setVisibility(progressLayoutVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.theguanzhu, focusText);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): onclicklistener
        flag 1 (0x2L): livemodel
        flag 2 (0x4L): null
    flag mapping end*/

    public static ActivityPlayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a DataBindingComponent use DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPlayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityPlayBinding) DataBindingUtil.<ActivityPlayBinding>inflate(inflater, R.layout.activity_play, root, attachToRoot, bindingComponent);
    }

    public static ActivityPlayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPlayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the root tag is checked.
        return bind(inflater.inflate(R.layout.activity_play, null, false), bindingComponent);
    }

    public static ActivityPlayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityPlayBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a root tagged "layout/activity_play_0". Any other tag, null included,
        // throws instead of building a binding over the wrong view slots.
        if (!"layout/activity_play_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityPlayBinding(bindingComponent, view);
    }
}
