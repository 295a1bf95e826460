/*
 * Binds a LiveModel to a row of six views: a round avatar, a cover image and three texts under a
 * root layout. setLivemodel stores the model, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings copies and clears the bits under the object lock
 * and, if either bit is set, rewrites every bound view from the model. The avatar and the cover go
 * through two different ProbjectUtil image helpers, and the watch-count text gets a left drawable
 * chosen by live_state. Instances come from the static inflate or bind methods, the latter
 * checking the root tag.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.model.LiveModel;
import com.torrato.migao.ui.mine.util.ProbjectUtil;
import com.torrato.migao.ui.mine.view.RoundImageView;

public class ItemLivelistBinding extends ViewDataBinding {

    /**
     * Null tables mean mapBindings looks up views only by their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * May be null; executeBindings then falls back to default values for every field it reads.
     */
    private LiveModel mLivemodel;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll replaces it with 0x2; all
     * access is inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final ImageView mboundView1;
    /**
     * The only public view, taken from index 2 of the mapped array and filled with the member
     * avatar.
     */
    public final RoundImageView headimgview;

    public ItemLivelistBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six tagged views: index 0 is the root, 1 the cover image, 2 the avatar and 3 to 5 the
        // name, watch-count and title texts.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.headimgview = (RoundImageView) bindings[2];
        // Clearing each view's tag removes the marker mapBindings used to find it; the root's is
        // cleared too.
        this.headimgview.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Marks a full refresh so the first pass fills every view even if no model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 alone is enough because the only mask used in executeBindings, 0x3, includes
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
        switch (variableId) {
            case 14: // livemodel
                setLivemodel((LiveModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x1, notifies listeners of id 14 and schedules a rebind; the views themselves
     * update later, in executeBindings.
     */
    public void setLivemodel(LiveModel Livemodel) {
        this.mLivemodel = Livemodel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public LiveModel getLivemodel() {
        return mLivemodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter running during the view updates
        // sets new bits and triggers another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String livemodelLiveImg = null;
        int livemodelLiveState = 0;
        java.lang.String livemodelLiveMembernameJavaLangStringLivemodelLiveMembername = null;
        com.torrato.migao.model.LiveModel livemodel = mLivemodel;
        java.lang.String livemodelLiveMemberavatar = null;
        java.lang.String livemodelLiveTitle = null;
        int livemodelLiveWatchNum = 0;
        Drawable LiveModelLiveStateEqualsIntegerIntegerDrawable = null;
        boolean LiveModelLiveStateEqualsInt2 = false;
        java.lang.String livemodelLiveMembername = null;

        // With a null livemodel the watch text becomes "0", state 0 selects ic_live_sum, the name
        // and title are null and both image loaders receive null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (livemodel != null) {
                // read livemodel.live_img
                livemodelLiveImg = livemodel.live_img;
                // read livemodel.live_state
                livemodelLiveState = livemodel.live_state;
                // read livemodel.live_memberavatar
                livemodelLiveMemberavatar = livemodel.live_memberavatar;
                // read livemodel.live_title
                livemodelLiveTitle = livemodel.live_title;
                // read livemodel.live_watch_num
                livemodelLiveWatchNum = livemodel.live_watch_num;
                // read livemodel.live_membername
                livemodelLiveMembername = livemodel.live_membername;
            }

            // read (livemodel.live_watch_num) + ("")
            livemodelLiveMembernameJavaLangStringLivemodelLiveMembername = ((livemodelLiveWatchNum) + ("")) + ("");
            // read livemodel.live_state == 2
            LiveModelLiveStateEqualsInt2 = (livemodelLiveState) == (2);
            if ((dirtyFlags & 0x3L) != 0) {
                if (LiveModelLiveStateEqualsInt2) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read livemodel.live_state == 2 ? @drawable/ic_liveinfosum : @drawable/ic_live_sum
            LiveModelLiveStateEqualsIntegerIntegerDrawable = ((livemodelLiveState) == (2)) ? (getDrawableFromResource(this.mboundView4, R.drawable.ic_liveinfosum)) : (getDrawableFromResource(this.mboundView4, R.drawable.ic_live_sum));
        }
        // Example: live_watch_num 120 becomes the text "120", and live_state 2 puts ic_liveinfosum
        // beside it; any other state, such as 1, uses ic_live_sum.
        if ((dirtyFlags & 0x3L) != 0) {
            // The avatar goes through loadImage and the cover through loadGlideimage, each given
            // the raw string, which may be null.
            ProbjectUtil.loadImage(this.headimgview, livemodelLiveMemberavatar);
            ProbjectUtil.loadGlideimage(this.mboundView1, livemodelLiveImg);
            TextViewBindingAdapter.setText(this.mboundView3, livemodelLiveMembername);
            // The drawable and the count text both target mboundView4, so that one view carries
            // the state icon and the number.
            TextViewBindingAdapter.setDrawableLeft(this.mboundView4, LiveModelLiveStateEqualsIntegerIntegerDrawable);
            TextViewBindingAdapter.setText(this.mboundView4, livemodelLiveMembernameJavaLangStringLivemodelLiveMembername);
            TextViewBindingAdapter.setText(this.mboundView5, livemodelLiveTitle);
        }
    }

    public static ItemLivelistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLivelistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                              DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates item_livelist into root and creates the binding for that
        // layout.
        return DataBindingUtil.<ItemLivelistBinding> inflate(inflater, R.layout.item_livelist, root, attachToRoot,
                bindingComponent);
    }

    public static ItemLivelistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLivelistBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so root layout parameters from the layout file are ignored,
        // then validates through bind.
        return bind(inflater.inflate(R.layout.item_livelist, null, false), bindingComponent);
    }

    public static ItemLivelistBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLivelistBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root already bound by this class had its tag cleared in the constructor, so binding it
        // again throws as well.
        if (!"layout/item_livelist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLivelistBinding(bindingComponent, view);
    }
}
