/*
 * Binds a LiveModel, a Boolean and a click listener onto the views of the dialog_live layout. Each
 * setter stores its value, sets a dirty bit under the object lock, notifies the property change
 * and asks for a rebind. executeBindings later takes those bits, clears them, and updates only the
 * view groups whose inputs changed. The live model drives the texts, the avatar and the sex icon.
 * The Boolean sets the visibility of jubao, mboundView8 and mboundView9, and the listener is
 * shared by five views. Instances come from the static inflate and bind methods, which all end in
 * the constructor.
 */
package com.torrato.migao.databinding;

import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.model.LiveModel;

public class DialogLiveBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private LiveModel mLive;
    private Boolean mMe;
    private View.OnClickListener mOnclicklistener;
    public final TextView fans;
    public final TextView guanzhu;
    public final ImageView headimgview;
    public final TextView home;
    public final TextView jubao;
    private final LinearLayout mboundView0;
    private final ImageView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final ImageView mboundView8;
    private final LinearLayout mboundView9;
    public final TextView mylikes;
    public final TextView nickname;
    /**
     * Bit set of pending changes: 0x1 is the listener, 0x2 the live model, 0x4 the Boolean and 0x8
     * everything; the start value of -1 makes every bit read as dirty.
     */
    private long mDirtyFlags = -1;

    public DialogLiveBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Collects the 13 views of the layout into an array indexed by binding slot, and each cast
        // below assumes the view type at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.fans = (TextView) bindings[7];
        // Each bound view has its tag cleared after mapping; only the root keeps a tag, through
        // setRootTag.
        this.fans.setTag(null);
        this.guanzhu = (TextView) bindings[11];
        this.guanzhu.setTag(null);
        this.headimgview = (ImageView) bindings[1];
        this.headimgview.setTag(null);
        this.home = (TextView) bindings[10];
        this.home.setTag(null);
        this.jubao = (TextView) bindings[12];
        this.jubao.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mylikes = (TextView) bindings[6];
        this.mylikes.setTag(null);
        this.nickname = (TextView) bindings[2];
        this.nickname.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills every view even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 is contained in each of the masks 0xa, 0xc and 0x9 tested in
                // executeBindings, so this one bit forces all three update groups.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the initial -1, means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Routes a generic variable id to its typed setter, and the cast throws ClassCastException
        // if the value has the wrong type for that id. Unknown ids return false and change
        // nothing.
        if (13 == variableId) {
            setLive((LiveModel) variable);
        }
        else if (15 == variableId) {
            setMe((Boolean) variable);
        }
        else if (20 == variableId) {
            setOnclicklistener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the listener and sets bit 0x1, so only the listener group is rewired on the next
     * pass.
     */
    public void setOnclicklistener(View.OnClickListener Onclicklistener) {
        this.mOnclicklistener = Onclicklistener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public View.OnClickListener getOnclicklistener() {
        return mOnclicklistener;
    }
    /**
     * Bit 0x2 reaches the live-model group through mask 0xa. Passing null rebinds those views with
     * default zeros and nulls.
     */
    public void setLive(LiveModel Live) {
        this.mLive = Live;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public LiveModel getLive() {
        return mLive;
    }
    /**
     * Bit 0x4 reaches the visibility group through mask 0xc, where a null value is treated as
     * false.
     */
    public void setMe(Boolean Me) {
        this.mMe = Me;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public Boolean getMe() {
        return mMe;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, because the super call passes 0, so there is never
        // a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the same lock the setters use. A setter that runs
            // after this point sets a fresh bit and triggers another pass, so the change is not
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int liveMyFocusNum = 0;
        int liveLiveId = 0;
        // Reads the variables once into locals so the whole pass works on one snapshot.
        android.view.View.OnClickListener onclicklistener = mOnclicklistener;
        int liveLiveMembersex = 0;
        com.torrato.migao.model.LiveModel live = mLive;
        java.lang.String liveLiveMembersign = null;
        java.lang.String liveLiveIdStringLiveId = null;
        java.lang.Boolean me = mMe;
        int meVisibility = 0;
        Drawable liveLiveMembersexMboundView3AndroidDrawableIcMineBMboundView3AndroidDrawableIcMineG = null;
        java.lang.String liveLiveMembername = null;
        java.lang.String liveMyFansNumString = null;
        java.lang.String liveMyFocusNumString = null;
        java.lang.String liveIsFocusString = null;
        int liveIsFocus = 0;
        int liveMyFansNum = 0;
        java.lang.String liveLiveMemberavatar = null;

        if ((dirtyFlags & 0xaL) != 0) {
            // With a null model the locals keep their defaults: the counts and the id become 0 in
            // their strings, the sex test fails and picks ic_mine_g, the focus test fails, and
            // name, sign and avatar stay null.
            if (live != null) {
                liveMyFocusNum = live.my_focus_num;
                liveLiveId = live.live_id;
                liveLiveMembersex = live.live_membersex;
                liveLiveMembersign = live.live_membersign;
                liveLiveMembername = live.live_membername;
                liveIsFocus = live.is_focus;
                liveMyFansNum = live.my_fans_num;
                liveLiveMemberavatar = live.live_memberavatar;
            }
            // read live.my_focus_num + ""
            liveMyFocusNumString = (liveMyFocusNum) + ("");
            // read "直播ID:" + live.live_id
            liveLiveIdStringLiveId = ("直播ID:") + (liveLiveId);
            // read (live.live_membersex) == (1)
            boolean liveLiveMembersexBoolean = (liveLiveMembersex) == (1);
            // read (live.is_focus) == (1)
            boolean liveIsFocusBoolean = (liveIsFocus) == (1);
            // read live.my_fans_num + ""
            liveMyFansNumString = (liveMyFansNum) + ("");
            if((dirtyFlags & 0xaL) != 0) {
                if(liveLiveMembersexBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0xaL) != 0) {
                if(liveIsFocusBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            // read (live.live_membersex) == (1)? @drawable/ic_mine_b:@drawable/ic_mine_g
            liveLiveMembersexMboundView3AndroidDrawableIcMineBMboundView3AndroidDrawableIcMineG = liveLiveMembersexBoolean ? getDrawableFromResource(mboundView3, R.drawable.ic_mine_b) : getDrawableFromResource(mboundView3, R.drawable.ic_mine_g);
            // read (live.is_focus) == (1)? " 已关注 ":" 关注 "
            liveIsFocusString = liveIsFocusBoolean ? " 已关注 " : " 关注 ";
        }
        // me is unboxed with safeUnbox, so null counts as false. For example, true gives
        // View.GONE, while false or null gives View.VISIBLE.
        if((dirtyFlags & 0xcL) != 0) {
            boolean meBoolean = DynamicUtil.safeUnbox(me);
            if((dirtyFlags & 0xcL) != 0) {
                if(meBoolean) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // read me ? View.GONE : View.VISIBLE
            meVisibility = meBoolean ? View.GONE : View.VISIBLE;
        }
        // Live-model group, mask 0xa. For example, live_membersex 1 shows ic_mine_b in mboundView3
        // and any other value shows ic_mine_g; is_focus 1 puts the first focus label on guanzhu,
        // and any other value puts the second.
        if ((0xaL & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.fans, liveMyFansNumString);
            TextViewBindingAdapter.setText(this.guanzhu, liveIsFocusString);
            // The avatar is loaded through ProbjectUtil.loadroundimage rather than through a stock
            // binding adapter.
            com.torrato.migao.ui.mine.util.ProbjectUtil.loadroundimage(this.headimgview, liveLiveMemberavatar);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView3, liveLiveMembersexMboundView3AndroidDrawableIcMineBMboundView3AndroidDrawableIcMineG);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, liveLiveIdStringLiveId);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, liveLiveMembersign);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mylikes, liveMyFocusNumString);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, liveLiveMembername);
        }
        // Listener group, mask 0x9: the same listener, even null, is set on all five views, and
        // null removes their click handler.
        if ((0x9L & dirtyFlags) != 0) {
            this.guanzhu.setOnClickListener(onclicklistener);
            this.headimgview.setOnClickListener(onclicklistener);
            this.home.setOnClickListener(onclicklistener);
            this.jubao.setOnClickListener(onclicklistener);
            this.nickname.setOnClickListener(onclicklistener);
        }
        // Visibility group, mask 0xc: all three views share the one value computed from me.
        if ((0xcL & dirtyFlags) != 0) {
            this.jubao.setVisibility(meVisibility);
            this.mboundView8.setVisibility(meVisibility);
            this.mboundView9.setVisibility(meVisibility);
        }
    }

    /**
     * These convenience overloads fill in the default DataBindingComponent.
     */
    public static DialogLiveBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogLiveBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates through DataBindingUtil, which attaches the layout to root when attachToRoot is
        // true.
        return (DialogLiveBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.torrato.migao.R.layout.dialog_live, root, attachToRoot, bindingComponent);
    }
    public static DialogLiveBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogLiveBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent and binds the result directly.
        return bind(inflater.inflate(com.torrato.migao.R.layout.dialog_live, null, false), bindingComponent);
    }
    public static DialogLiveBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DialogLiveBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a view whose tag does not mark it as the root of dialog_live, and the
        // RuntimeException reports the tag it found.
        if (!"layout/dialog_live_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogLiveBinding(bindingComponent, view);
    }
}
