/*
 * Binds the fragment_mine layout to five variables: a click listener, two Boolean flags, a member
 * model and a store model. Each setter stores its value, ORs one bit into mDirtyFlags under the
 * instance lock and requests a rebind. executeBindings later takes a snapshot of those bits and
 * clears them. It then derives visibilities, texts and images only for the view groups whose bits
 * are dirty, and pushes them into the views. The constructor resolves every view once through
 * mapBindings and ends with invalidateAll, so the first pass fills all views even if no setter is
 * ever called.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.StoreModel;
import com.torrato.migao.ui.mine.util.ProbjectUtil;

public class FragmentMineBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four views that have ids but no bound values to slots 23–26 of the bindings array,
     * after the slots 0–22 of the views that take bound values, so mapBindings can find them by
     * id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.status, 23);
        sViewsWithIds.put(R.id.avatar_container, 24);
        sViewsWithIds.put(R.id.unread_msg_number, 25);
        sViewsWithIds.put(R.id.idMsg, 26);
    }

    private final LinearLayout mboundView0;
    private final TextView mboundView11;
    private final ImageView mboundView3;
    private final ImageView mboundView10;
    private final LinearLayout mboundView8;
    private final LinearLayout mboundView9;
    public final LinearLayout IDAuthentication;
    public final LinearLayout addcongwu;
    public final FrameLayout avatarContainer;
    public final LinearLayout cart;
    public final LinearLayout circle;
    public final LinearLayout goaddress;
    public final LinearLayout gomsg;
    public final LinearLayout gosetting;
    public final LinearLayout goshare1;
    public final LinearLayout goshare2;
    public final FrameLayout goshop;
    public final ImageView headimgview;
    private Boolean mHavecongwu;
    private Boolean mIslogin;
    private MemberModel mMemeber;
    private View.OnClickListener mOnclicklistener;
    private StoreModel mStore;
    /**
     * Bit 0x1 is the listener, 0x2 havecongwu, 0x4 the member, 0x8 login, 0x10 the store and 0x20
     * means everything. -1 has every bit set until the constructor's invalidateAll narrows it to
     * 0x20.
     */
    private long mDirtyFlags = -1L;
    public final TextView idMsg;
    public final LinearLayout insur;
    public final LinearLayout mycongwu;
    public final LinearLayout myfav;
    public final TextView nickname;
    public final LinearLayout order;
    public final RecyclerView recyclerview;
    public final LinearLayout status;
    public final TextView unreadMsgNumber;

    public FragmentMineBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The 27 slots cover the tagged views 0–22 plus the four id-only views. Each cast below
        // must match the view type at that slot in the layout, or a ClassCastException is thrown
        // during construction.
        Object[] bindings = mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds);
        this.IDAuthentication = (LinearLayout) bindings[22];
        // Clearing the tag that mapBindings used to locate a view leaves that tag free. The
        // id-only views at slots 23–26 were found by id and are not touched here.
        this.IDAuthentication.setTag(null);
        this.addcongwu = (LinearLayout) bindings[5];
        this.addcongwu.setTag(null);
        this.avatarContainer = (FrameLayout) bindings[24];
        this.cart = (LinearLayout) bindings[12];
        this.cart.setTag(null);
        this.circle = (LinearLayout) bindings[18];
        this.circle.setTag(null);
        this.goaddress = (LinearLayout) bindings[14];
        this.goaddress.setTag(null);
        this.gomsg = (LinearLayout) bindings[16];
        this.gomsg.setTag(null);
        this.gosetting = (LinearLayout) bindings[19];
        this.gosetting.setTag(null);
        this.goshare1 = (LinearLayout) bindings[20];
        this.goshare1.setTag(null);
        this.goshare2 = (LinearLayout) bindings[21];
        this.goshare2.setTag(null);
        this.goshop = (FrameLayout) bindings[7];
        this.goshop.setTag(null);
        this.headimgview = (ImageView) bindings[1];
        this.headimgview.setTag(null);
        this.idMsg = (TextView) bindings[26];
        this.insur = (LinearLayout) bindings[15];
        this.insur.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView8 = (LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.mycongwu = (LinearLayout) bindings[4];
        this.mycongwu.setTag(null);
        this.myfav = (LinearLayout) bindings[17];
        this.myfav.setTag(null);
        this.nickname = (TextView) bindings[2];
        this.nickname.setTag(null);
        this.order = (LinearLayout) bindings[13];
        this.order.setTag(null);
        this.recyclerview = (RecyclerView) bindings[6];
        this.recyclerview.setTag(null);
        this.status = (LinearLayout) bindings[23];
        this.unreadMsgNumber = (TextView) bindings[25];
        setRootTag(root);
        // Every mask tested in executeBindings includes 0x20, so this first pass runs with unset
        // variables. Null Booleans then read as false and null models as empty.
        invalidateAll();
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (FragmentMineBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_mine, root, attachToRoot, bindingComponent);
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMineBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then passes through bind, so the root tag check
        // below applies to this path as well.
        return bind(inflater.inflate(R.layout.fragment_mine, null, false), bindingComponent);
    }

    public static FragmentMineBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentMineBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of fragment_mine carries this tag. A view inflated from any other layout is
        // rejected here, before any casts in the constructor can fail.
        if (!"layout/fragment_mine_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentMineBinding(bindingComponent, view);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, because 0x20 already makes every group dirty and the
            // per-variable bits would add nothing.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from any setter or invalidateAll call until the next executeBindings
            // clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Maps variable ids to the typed setters. A value of the wrong type throws
        // ClassCastException from the cast, and an unknown id returns false without changing
        // anything.
        switch (variableId) {
            case 20 :
                setOnclicklistener((View.OnClickListener) variable);

                return true;
            case 7 :
                setHavecongwu((Boolean) variable);

                return true;
            case 17 :
                setMemeber((MemberModel) variable);

                return true;
            case 12 :
                setIslogin((Boolean) variable);

                return true;
            case 25 :
                setStore((StoreModel) variable);

                return true;
            default:
                return false;
        }
    }

    public void setOnclicklistener(View.OnClickListener Onclicklistener) {
        this.mOnclicklistener = Onclicklistener;
        synchronized (this) {
            // All five setters follow this order: store the value, mark the bit, notify, then
            // schedule a rebind. Passing the same value again still marks the group dirty and
            // refreshes its views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public View.OnClickListener getOnclicklistener() {
        return mOnclicklistener;
    }

    public void setHavecongwu(Boolean Havecongwu) {
        this.mHavecongwu = Havecongwu;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public Boolean getHavecongwu() {
        return mHavecongwu;
    }

    public void setMemeber(MemberModel Memeber) {
        this.mMemeber = Memeber;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public MemberModel getMemeber() {
        return mMemeber;
    }

    public void setIslogin(Boolean Islogin) {
        this.mIslogin = Islogin;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    public Boolean getIslogin() {
        return mIslogin;
    }

    public void setStore(StoreModel Store) {
        this.mStore = Store;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    public StoreModel getStore() {
        return mStore;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the constructor registered zero observed local fields with super,
        // so no field change can reach this method.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and zeroing inside the lock means a setter running after this point sets its
            // bit afresh and requests another pass, so its change waits for that pass instead of
            // being lost.
            mDirtyFlags = 0;
        }
        View.OnClickListener onclicklistener = mOnclicklistener;
        Boolean havecongwu = mHavecongwu;
        MemberModel memeber = mMemeber;
        Boolean islogin = mIslogin;
        StoreModel store = mStore;
        int havecongwuGoneVisible = 0;
        int havecongwuVisibleGone = 0;
        String memberAvatar = null;
        int memeberMemberSex = 0;
        Drawable memberSexDrawable = null;
        boolean isloginValue = false;
        int isloginVisibleGone = 0;
        String memberNick = null;
        boolean memberNickIsNull = false;
        String memberNickText = null;
        String nicknameText = null;
        String storeStoreName = null;
        String storeStoreAvatar = null;
        int storeNullGoneVisible = 0;
        int storeNullVisibleGone = 0;

        // Mask 0x22 means havecongwu or all changed. safeUnbox turns null into false, so a null
        // flag shows addcongwu and hides recyclerview, the same as false. True swaps the two.
        if ((dirtyFlags & 0x22L) != 0) {
            boolean havecongwuValue = DynamicUtil.safeUnbox(havecongwu);
            if ((dirtyFlags & 0x22L) != 0) {
                if (havecongwuValue) {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x400L;
                }
            }
            havecongwuGoneVisible = havecongwuValue ? View.GONE : View.VISIBLE;
            havecongwuVisibleGone = havecongwuValue ? View.VISIBLE : View.GONE;
        }
        // A null member leaves the avatar null and the sex at 0. Only sex exactly 1 picks
        // ic_mine_b. Any other value, for example 0 or 2, falls to ic_mine_g.
        if ((dirtyFlags & 0x24L) != 0) {
            if (memeber != null) {
                memberAvatar = memeber.member_avatar;
                memeberMemberSex = memeber.member_sex;
            }
            boolean memberSexIs1 = memeberMemberSex == 1;
            if ((dirtyFlags & 0x24L) != 0) {
                if (memberSexIs1) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
            memberSexDrawable = memberSexIs1
                    ? getDrawableFromResource(mboundView3, R.drawable.ic_mine_b)
                    : getDrawableFromResource(mboundView3, R.drawable.ic_mine_g);
        }
        // The nickname text depends on both login and member, hence the 0x2c mask. The visibility
        // of mboundView3 depends only on login, hence the narrower 0x28 check below.
        if ((dirtyFlags & 0x2cL) != 0) {
            isloginValue = DynamicUtil.safeUnbox(islogin);
            if ((dirtyFlags & 0x28L) != 0) {
                if (isloginValue) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            // 0x200000 marks that the member nickname is needed for the logged-in text
            if ((dirtyFlags & 0x2cL) != 0) {
                if (isloginValue) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if ((dirtyFlags & 0x28L) != 0) {
                isloginVisibleGone = isloginValue ? View.VISIBLE : View.GONE;
            }
        }
        // A null store leaves the name and avatar null, shows mboundView8 and hides mboundView9. A
        // non-null store swaps the two visibilities.
        if ((dirtyFlags & 0x30L) != 0) {
            if (store != null) {
                storeStoreName = store.store_name;
                storeStoreAvatar = store.store_avatar;
            }
            boolean storeIsNull = store == null;
            if ((dirtyFlags & 0x30L) != 0) {
                if (storeIsNull) {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x4000L;
                    dirtyFlags |= 0x40000L;
                }
            }
            storeNullGoneVisible = storeIsNull ? View.GONE : View.VISIBLE;
            storeNullVisibleGone = storeIsNull ? View.VISIBLE : View.GONE;
        }
        // Bit 0x200000 is set above only in a logged-in 0x2c pass, so the member nickname is read
        // only when it will be displayed. Logged-out passes leave memberNickText null.
        if ((dirtyFlags & 0x200000L) != 0) {
            if (memeber != null) {
                memberNick = memeber.member_nick;
            }
            memberNickIsNull = memberNick == null;
            if ((dirtyFlags & 0x200000L) != 0) {
                if (memberNickIsNull) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        if ((dirtyFlags & 0x200000L) != 0) {
            // Only a null nickname gets the fixed prompt. An empty string is not null and is
            // displayed as empty.
            memberNickText = memberNickIsNull ? "点击头像添加昵称" : memberNick;
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // Traced examples: islogin null reads as false and shows the fixed sign-in text
            // whatever the member is. Logged in with nick "abc" shows "abc". Logged in with a null
            // member shows the prompt.
            nicknameText = isloginValue ? memberNickText : "登陆/注册";
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // One listener receives clicks from all sixteen views, so it has to tell them apart by
            // its View argument. This block runs only when the listener or the all bit changed.
            this.IDAuthentication.setOnClickListener(onclicklistener);
            this.addcongwu.setOnClickListener(onclicklistener);
            this.cart.setOnClickListener(onclicklistener);
            this.circle.setOnClickListener(onclicklistener);
            this.goaddress.setOnClickListener(onclicklistener);
            this.gomsg.setOnClickListener(onclicklistener);
            this.gosetting.setOnClickListener(onclicklistener);
            this.goshare1.setOnClickListener(onclicklistener);
            this.goshare2.setOnClickListener(onclicklistener);
            this.goshop.setOnClickListener(onclicklistener);
            this.headimgview.setOnClickListener(onclicklistener);
            this.insur.setOnClickListener(onclicklistener);
            this.mycongwu.setOnClickListener(onclicklistener);
            this.myfav.setOnClickListener(onclicklistener);
            this.nickname.setOnClickListener(onclicklistener);
            this.order.setOnClickListener(onclicklistener);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.addcongwu.setVisibility(havecongwuGoneVisible);
            this.recyclerview.setVisibility(havecongwuVisibleGone);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Runs on every member change or full rebind. A null member passes a null avatar URL
            // and the default drawable chosen above.
            ProbjectUtil.loadroundimage(this.headimgview, memberAvatar);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView3, memberSexDrawable);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // The store avatar and name refresh together with the two visibility swaps, all on the
            // 0x30 mask.
            ProbjectUtil.loadroundimage(this.mboundView10, storeStoreAvatar);
            TextViewBindingAdapter.setText(this.mboundView11, storeStoreName);
            this.mboundView8.setVisibility(storeNullVisibleGone);
            this.mboundView9.setVisibility(storeNullGoneVisible);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The sex icon is visible only when logged in. Its drawable is still updated on member
            // changes while it is hidden, so it is current once login turns true.
            this.mboundView3.setVisibility(isloginVisibleGone);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            TextViewBindingAdapter.setText(this.nickname, nicknameText);
        }
    }
}
