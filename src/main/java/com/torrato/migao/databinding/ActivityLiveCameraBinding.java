/*
 * Holds typed references to the views of the activity_live_camera layout and pushes two variables,
 * a click listener and a LiveModel, into them. Each setter stores its variable, sets its bit in
 * mDirtyFlags and requests a rebind. executeBindings then reads and clears the flags under the
 * object lock, and it updates only the views whose bits are set. The listener goes to back,
 * fanzhuan, goods and msghead, while the model fills the name and watch-count texts, the msghead
 * avatar and the visibility of goods. The static inflate and bind methods are the entry points,
 * and bind rejects any root view whose tag does not match this layout.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.torrato.migao.R;
import com.torrato.migao.model.LiveModel;
import com.torrato.migao.ui.mine.util.ProbjectUtil;

public class ActivityLiveCameraBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to binding slots 8 to 15 for views located by id; slots 0 to 7 are filled
     * from binding tags, which is why only those views have setTag(null) called below.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView back;
    public final ToggleButton btnMute;
    public final Button btnStopLive;
    public final ToggleButton btnSwitchBeauty;
    public final SurfaceView cameraSurface;
    public final ImageView fanzhuan;
    public final ImageView goods;
    /**
     * Bit 1 means the listener changed, bit 2 the model and bit 4 a full invalidation; the masks 5
     * and 6 in executeBindings each combine one variable bit with the invalidation bit.
     */
    private long mDirtyFlags;
    private LiveModel mLivemodel;
    private OnClickListener mOnclicklistener;
    private final FrameLayout mboundView0;
    private final FrameLayout mboundView1;
    private final TextView mboundView3;
    private final TextView mboundView4;
    public final LinearLayout layoutPreferences;
    public final ImageView msghead;
    public final ToggleButton toggleCamera;
    public final ToggleButton toggleFlashLight;
    public final ToggleButton toggleLivePush;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.camera_surface, 8);
        sViewsWithIds.put(R.id.layout_preferences, 9);
        sViewsWithIds.put(R.id.toggle_live_push, 10);
        sViewsWithIds.put(R.id.toggle_camera, 11);
        sViewsWithIds.put(R.id.toggle_flash_light, 12);
        sViewsWithIds.put(R.id.btn_switch_beauty, 13);
        sViewsWithIds.put(R.id.btn_stop_live, 14);
        sViewsWithIds.put(R.id.btn_mute, 15);

    }

    public ActivityLiveCameraBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.mDirtyFlags = -1;
        // Walks the view tree into a 16-slot array; each cast below relies on the layout keeping
        // that view type at that slot, or a ClassCastException follows.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.back = (ImageView) bindings[6];
        this.back.setTag(null);
        this.btnMute = (ToggleButton) bindings[15];
        this.btnStopLive = (Button) bindings[14];
        this.btnSwitchBeauty = (ToggleButton) bindings[13];
        this.cameraSurface = (SurfaceView) bindings[8];
        this.fanzhuan = (ImageView) bindings[5];
        this.fanzhuan.setTag(null);
        this.goods = (ImageView) bindings[7];
        this.goods.setTag(null);
        this.layoutPreferences = (LinearLayout) bindings[9];
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.msghead = (ImageView) bindings[2];
        this.msghead.setTag(null);
        this.toggleCamera = (ToggleButton) bindings[11];
        this.toggleFlashLight = (ToggleButton) bindings[12];
        this.toggleLivePush = (ToggleButton) bindings[10];
        setRootTag(root);
        // Queues the first full binding so the views receive their listener and model values even
        // if no setter is ever called.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Setting only bit 4 is enough to redo every binding, because both masks 5 and 6
                // include it.
                this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Routes a variable by its numeric id: 20 goes to the listener, 14 to the model, and any other
     * id returns false with nothing stored. A value of the wrong type for a known id throws
     * ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 20:
                setOnclicklistener((OnClickListener) variable);
                break;
            case 14:
                setLivemodel((LiveModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setOnclicklistener(OnClickListener Onclicklistener) {
        this.mOnclicklistener = Onclicklistener;
        synchronized(this) {
            // The bit is set under the lock so the reset inside executeBindings cannot erase it
            // halfway; a set made after that snapshot stays for the next rebind.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public OnClickListener getOnclicklistener() {
        return this.mOnclicklistener;
    }

    public void setLivemodel(LiveModel Livemodel) {
        this.mLivemodel = Livemodel;
        synchronized(this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public LiveModel getLivemodel() {
        return this.mLivemodel;
    }

    /**
     * No fields are observed, so a LiveModel edited in place shows on screen only after
     * setLivemodel is called again.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        int livemodelClassId = 0;
        // Snapshots and resets the flags in one locked step, so a setter racing with this pass
        // keeps its bit and its own rebind request.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String javaLangStringLivemodelLiveWatchNum = null;
        int livemodelClassIdInt2ViewVISIBLEViewINVISIBLE = 0;
        OnClickListener onclicklistener = this.mOnclicklistener;
        String livemodelLiveMemberavatar = null;
        LiveModel livemodel = this.mLivemodel;
        int livemodelLiveWatchNum = 0;
        String livemodelLiveMembername = null;
        if ((6 & dirtyFlags) != 0) {
            // A null model leaves the defaults: class id 0, watch count 0, and a null name and
            // avatar, so goods becomes invisible and the count text reads 0.
            if (livemodel != null) {
                livemodelLiveMemberavatar = livemodel.live_memberavatar;
                livemodelClassId = livemodel.class_id;
                livemodelLiveWatchNum = livemodel.live_watch_num;
                livemodelLiveMembername = livemodel.live_membername;
            }
            boolean livemodelClassIdInt2 = livemodelClassId == 2;
            // Concatenation turns the int into plain text, so 1200 is shown as "1200" with no
            // grouping.
            javaLangStringLivemodelLiveWatchNum = "" + livemodelLiveWatchNum;
            if ((6 & dirtyFlags) != 0) {
                if (livemodelClassIdInt2) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            // 0 is View.VISIBLE and 4 is View.INVISIBLE: class_id 2 shows goods, while class_id 5
            // hides it but keeps its space in the layout.
            if (livemodelClassIdInt2) {
                livemodelClassIdInt2ViewVISIBLEViewINVISIBLE = 0;
            } else {
                livemodelClassIdInt2ViewVISIBLEViewINVISIBLE = 4;
            }
        }
        // Runs on a listener change or a full invalidation; all four image views share one
        // listener, which has to tell them apart by the view it receives.
        if ((5 & dirtyFlags) != 0) {
            this.back.setOnClickListener(onclicklistener);
            this.fanzhuan.setOnClickListener(onclicklistener);
            this.goods.setOnClickListener(onclicklistener);
            this.msghead.setOnClickListener(onclicklistener);
        }
        if ((6 & dirtyFlags) != 0) {
            this.goods.setVisibility(livemodelClassIdInt2ViewVISIBLEViewINVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView3, livemodelLiveMembername);
            TextViewBindingAdapter.setText(this.mboundView4, javaLangStringLivemodelLiveWatchNum);
            // The avatar string, which may be null, is handed to ProbjectUtil.loadroundimage,
            // which does the actual loading into msghead.
            ProbjectUtil.loadroundimage(this.msghead, livemodelLiveMemberavatar);
        }
    }

    public static ActivityLiveCameraBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLiveCameraBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityLiveCameraBinding) DataBindingUtil.inflate(inflater, R.layout.activity_live_camera, root, attachToRoot, bindingComponent);
    }

    public static ActivityLiveCameraBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLiveCameraBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check applies on this
        // path too.
        return bind(inflater.inflate(R.layout.activity_live_camera, null, false), bindingComponent);
    }

    public static ActivityLiveCameraBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLiveCameraBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the tag the layout assigns; a view from any other layout fails here
        // with a RuntimeException that names the tag it found.
        if ("layout/activity_live_camera_0".equals(view.getTag())) {
            return new ActivityLiveCameraBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
