/*
 * Data binding for the edit-profile layout: it fills the avatar, nickname, gender, birthday and
 * signature views from a MemberModel and attaches one click listener to the row containers.
 * Setters record dirty bits (0x1 member, 0x2 listener, 0x8 everything) and request a rebind.
 * executeBindings takes and clears these bits under the lock and refreshes only the affected
 * views. The name row gets its listener through a reusable OnClickListenerImpl wrapper, while the
 * other rows get the listener itself.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.model.MemberModel;

public class ActivityEditInfoBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, all eleven views are found by layout tags, at indices 0–10.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    public final LinearLayout activityEditInfo;
    public final ImageView avatar;
    public final LinearLayout avatarContainer;
    public final TextView birthday;
    public final LinearLayout birthdayContainer;
    public final LinearLayout carContainer;
    public final TextView gender;
    public final LinearLayout genderContainer;
    public final TextView name;
    public final LinearLayout nameContainer;
    public final TextView sign;
    // variables
    private MemberModel mMember;
    private View.OnClickListener mOnClickListener;
    private String mGender;
    // listeners
    private OnClickListenerImpl mNameContainerClickListener;

    public ActivityEditInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.activityEditInfo = (LinearLayout) bindings[0];
        this.activityEditInfo.setTag(null);
        this.avatar = (ImageView) bindings[2];
        this.avatar.setTag(null);
        this.avatarContainer = (LinearLayout) bindings[1];
        this.avatarContainer.setTag(null);
        this.birthday = (TextView) bindings[8];
        this.birthday.setTag(null);
        this.birthdayContainer = (LinearLayout) bindings[7];
        this.birthdayContainer.setTag(null);
        this.carContainer = (LinearLayout) bindings[9];
        this.carContainer.setTag(null);
        this.gender = (TextView) bindings[6];
        this.gender.setTag(null);
        this.genderContainer = (LinearLayout) bindings[5];
        this.genderContainer.setTag(null);
        this.name = (TextView) bindings[4];
        this.name.setTag(null);
        this.nameContainer = (LinearLayout) bindings[3];
        this.nameContainer.setTag(null);
        this.sign = (TextView) bindings[10];
        this.sign.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the all-ones startup value with only the "everything" bit.
            mDirtyFlags = 0x8L;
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
            // Member, listener and gender are the three variables accepted; any other id returns
            // false.
            case 16:
                setMember((MemberModel) variable);
                break;
            case 19:
                setOnClickListener((android.view.View.OnClickListener) variable);
                break;
            case 5:
                setGender((String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setMember(MemberModel Member) {
        this.mMember = Member;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    public MemberModel getMember() {
        return mMember;
    }

    public void setOnClickListener(android.view.View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public void setGender(String Gender) {
        // Only stores the value: no dirty bit is set, no rebind is requested, and executeBindings
        // never reads it.
        this.mGender = Gender;
    }

    public String getGender() {
        return mGender;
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
            // Snapshot and reset happen under the lock, so setters called during binding schedule
            // another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        int memberSex = 0;
        java.lang.String memberBirthday = null;
        android.view.View.OnClickListener nameContainerClickListener = null;
        java.lang.String memberSign = null;
        java.lang.String memberAvatar = null;
        java.lang.String memberNick = null;
        MemberModel member = mMember;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        boolean memberSexEqual1 = false;
        java.lang.String genderText = null;

        // Mask 0x9 is a new member (0x1) or a full invalidate (0x8).
        if ((dirtyFlags & 0x9L) != 0) {


            // A null member leaves sex at 0 and every string null, so the views are cleared and
            // gender falls through to the non-1 text.
            if (member != null) {
                // read member.sex
                memberSex = member.member_sex;
                // read member.birthday
                memberBirthday = member.member_birthday;
                // read member.sign
                memberSign = member.member_sign;
                // read member.avatar
                memberAvatar = member.member_avatar;
                // read member.nick
                memberNick = member.member_nick;
            }


            // read member.sex == 1
            memberSexEqual1 = (memberSex) == (1);
            if ((dirtyFlags & 0x9L) != 0) {
                if (memberSexEqual1) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }


            // sex 1 shows R.string.nan, anything else R.string.nv
            genderText = ((memberSexEqual1) ? (gender.getResources().getString(R.string.nan)) : (gender.getResources().getString(R.string.nv)));
        }
        // Mask 0xa is a new listener (0x2) or a full invalidate (0x8); with a null listener no
        // wrapper is made and the name row gets null.
        if ((dirtyFlags & 0xaL) != 0 && onClickListener != null) {

                // The wrapper is created once and reused, and each pass only retargets its
                // delegate.
                if (mNameContainerClickListener == null) {
                    mNameContainerClickListener = new OnClickListenerImpl();
                }
                nameContainerClickListener = mNameContainerClickListener.setValue(onClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Four rows take the listener directly; only the name row goes through the wrapper.
            this.avatarContainer.setOnClickListener(onClickListener);
            this.birthdayContainer.setOnClickListener(onClickListener);
            this.carContainer.setOnClickListener(onClickListener);
            this.genderContainer.setOnClickListener(onClickListener);
            this.nameContainer.setOnClickListener(nameContainerClickListener);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // Avatar, text and gender are refreshed together whenever the member or everything is
            // dirty, for example sex 1 shows the nan string.
            com.torrato.migao.ui.mine.util.ProbjectUtil.loadroundimage(this.avatar, memberAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.birthday, memberBirthday);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.gender, genderText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.name, memberNick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.sign, memberSign);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;

        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null delegate, so the view gets no listener instead of one that
            // would call a null target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Called only through a view that was given this wrapper, which happens only after
            // setValue with a non-null delegate.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public static ActivityEditInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEditInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityEditInfoBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_edit_info, root, attachToRoot, bindingComponent);
    }

    public static ActivityEditInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEditInfoBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_edit_info, null, false), bindingComponent);
    }

    public static ActivityEditInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEditInfoBinding bind(View view, android.databinding.DataBindingComponent bindingComponent) {
        // Binding is refused unless the root carries this layout's tag.
        if (!"layout/activity_edit_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditInfoBinding(bindingComponent, view);
    }
}
