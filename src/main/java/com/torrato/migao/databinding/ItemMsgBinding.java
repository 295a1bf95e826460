/*
 * Binds one message row: a MessageModel supplies the title, the body, a formatted update time and
 * a selected or unselected check image, and a Boolean edit flag shows or hides that check image.
 * setMsg sets bit 0x1 and setEdit sets bit 0x4, and each then requests a rebind. invalidateAll
 * sets 0x8. executeBindings takes a snapshot of the flags under the lock and clears them, then
 * uses mask 0x9 for the message-driven views and mask 0xc for oncheck visibility.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.model.MessageModel;
import com.torrato.migao.ui.mine.util.ProbjectUtil;
import com.torrato.migao.ui.mine.util.TimeUtils;

public class ItemMsgBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    /**
     * Null because all bound views are found by their binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    private MessageModel mMsg;
    /**
     * Returned by getProbject. executeBindings never reads it.
     */
    private ProbjectUtil mProbject;
    private Boolean mEdit;
    private long mDirtyFlags = -1;
    private final LinearLayout mRootLayout;
    private final TextView mTitle;
    private final TextView mTime;
    private final TextView mBody;
    public final ImageView oncheck;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemMsgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0, oncheck at 1, then the title, time and body at 2 to 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitle = (TextView) bindings[2];
        this.mTitle.setTag(null);
        this.mTime = (TextView) bindings[3];
        this.mTime.setTag(null);
        this.mBody = (TextView) bindings[4];
        this.mBody.setTag(null);
        this.oncheck = (ImageView) bindings[1];
        this.oncheck.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks 0x9 and 0xc, so one pass after this refreshes every
                // bound view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Ids 18, 24 and 4 go to setMsg, setProbject and setEdit. Any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 18:
                setMsg((MessageModel) variable);
                break;
            case 24:
                setProbject((ProbjectUtil) variable);
                break;
            case 4:
                setEdit((Boolean) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setMsg(MessageModel Msg) {
        this.mMsg = Msg;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public MessageModel getMsg() {
        return mMsg;
    }
    public void setProbject(ProbjectUtil Probject) {
        // Only stores the value. No dirty bit is set and no rebind is requested, so this call
        // leaves the bound views unchanged.
        this.mProbject = Probject;
    }
    public ProbjectUtil getProbject() {
        return mProbject;
    }
    public void setEdit(Boolean Edit) {
        this.mEdit = Edit;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        // Example: bit 0x4 alone gives 0x4 & 0x9 of zero and 0x4 & 0xc of nonzero, so only oncheck
        // visibility is recomputed.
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
            // Reads and clears the flags together under the lock, so a setter that runs after the
            // snapshot leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String timeDate = null;
        java.lang.String mMsgmessagetitle = null;
        java.lang.String mMsgmessageupdatetime = null;
        java.lang.String mMsgmessagebody = null;
        boolean mMsgselect = false;
        android.graphics.drawable.Drawable oncheckTvimg = null;
        com.torrato.migao.model.MessageModel msg = mMsg;
        int editViewVISIBLEViewGONE = 0;
        java.lang.Boolean edit = mEdit;

        if ((dirtyFlags & 0x9L) != 0) {
            // With a null msg the strings stay null and select stays false. The time text then
            // comes from TimeUtils.getTime(null) and the unselected image is shown.
            if (msg != null) {
                mMsgmessagetitle = msg.message_title;
                mMsgmessageupdatetime = msg.message_update_time;
                mMsgmessagebody = msg.message_body;
                mMsgselect = msg.select;
            }


            if ((dirtyFlags & 0x9L) != 0) {
                if(mMsgselect) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read TimeUtils.getTime(msg.message_update_time)
                timeDate = TimeUtils.getTime(mMsgmessageupdatetime);

                // read msg.select ? @drawable/login_selected : @drawable/login_unselected
                oncheckTvimg = mMsgselect ? getDrawableFromResource(oncheck, R.drawable.login_selected) : getDrawableFromResource(oncheck, R.drawable.login_unselected);
        }
        // safeUnbox makes a null edit false, so until setEdit gets true the check image is GONE
        // and takes no space.
        if ((dirtyFlags & 0xcL) != 0) {

                // read (DynamicUtil.safeUnbox(edit))?(View.VISIBLE):(View.GONE)
                editViewVISIBLEViewGONE = ((DynamicUtil.safeUnbox(edit))?(android.view.View.VISIBLE):(android.view.View.GONE));
        }
        // The title, time, body and check image are written together whenever bit 0x1 or 0x8 is
        // set.
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.mTitle, mMsgmessagetitle);
            TextViewBindingAdapter.setText(this.mTime, timeDate);
            TextViewBindingAdapter.setText(this.mBody, mMsgmessagebody);
            ImageViewBindingAdapter.setImageDrawable(this.oncheck, oncheckTvimg);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Visibility is the only write driven by edit. The drawable itself depends on
            // msg.select.
            this.oncheck.setVisibility(editViewVISIBLEViewGONE);
        }
    }
    public static ItemMsgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMsgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflates item_msg through DataBindingUtil and casts the result to this binding type.
        return (ItemMsgBinding) DataBindingUtil.inflate(inflater, R.layout.item_msg, root, attachToRoot, bindingComponent);
    }
    public static ItemMsgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMsgBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflating with a null parent and false leaves the view detached when bind checks its
        // tag.
        return bind(inflater.inflate(com.torrato.migao.R.layout.item_msg, null, false), bindingComponent);
    }
    public static ItemMsgBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMsgBinding bind(View view, DataBindingComponent bindingComponent) {
        // Throws RuntimeException for a view whose tag is not this layout's tag, before any cast.
        if (!"layout/item_msg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMsgBinding(bindingComponent, view);
    }
}
