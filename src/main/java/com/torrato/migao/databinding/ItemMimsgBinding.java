/*
 * Binds one comment row from a CommentModel. The avatar and trace image URLs go to
 * ProbjectUtil.loadImage, while the name, the type label, the content and a formatted add time go
 * to text views. The content is shown only for one comment type. setComment stores the model, sets
 * bit 0x1 and requests a rebind, and invalidateAll sets 0x2. executeBindings takes a snapshot of
 * these bits and clears them, and when either bit is set it recomputes and writes all seven views
 * at once.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.model.CommentModel;
import com.torrato.migao.ui.mine.util.ProbjectUtil;
import com.torrato.migao.ui.mine.util.TimeUtils;
import com.torrato.migao.ui.mine.view.RoundImageView;

public class ItemMimsgBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    /**
     * Null because every bound view is reached through its binding tag and none through a resource
     * id.
     */
    private static final SparseIntArray sViewsWithIds;
    private CommentModel mComment;
    /**
     * Begins at -1 until the constructor's invalidateAll sets it to 0x2. Every read and write
     * holds the lock on this.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout mRootLayout;
    private final RoundImageView mAvatar;
    private final TextView mMemberName;
    private final TextView mTypeName;
    private final TextView mContent;
    private final TextView mTime;
    private final ImageView mTraceImage;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemMimsgBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Seven slots: the root at 0, then the avatar, name, type, content, time and trace image
        // at 1 to 6, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mAvatar = (RoundImageView) bindings[1];
        this.mAvatar.setTag(null);
        this.mMemberName = (TextView) bindings[2];
        this.mMemberName.setTag(null);
        this.mTypeName = (TextView) bindings[3];
        this.mTypeName.setTag(null);
        this.mContent = (TextView) bindings[4];
        this.mContent.setTag(null);
        this.mTime = (TextView) bindings[5];
        this.mTime.setTag(null);
        this.mTraceImage = (ImageView) bindings[6];
        this.mTraceImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces any pending bit. The only mask in executeBindings is 0x3,
                // so this still forces a full refresh.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Only id 3 is accepted, and it is routed to setComment. Other ids return false, and a value
     * that is not a CommentModel fails the cast.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 3:
                setComment((CommentModel) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setComment(CommentModel Comment) {
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public CommentModel getComment() {
        return mComment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the snapshot and clears the flags under the lock, so a setComment that runs
            // during this pass leaves its bit for the following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String mCommentcommentmemberavatar = null;
        java.lang.String mCommentcommentcontent = null;
        java.lang.String mCommentcommentmembername = null;
        java.lang.String timeDate = null;
        com.torrato.migao.model.CommentModel comment = mComment;
        java.lang.String mCommentgetCommentType = null;
        int commentTypeEqualsView_VISIBLEViewIn = 0;
        java.lang.String mCommentcommenttraceimage = null;
        long mCommentcommentaddtime = 0;
        int mCommentcommenttype2 = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null comment leaves the defaults: null strings, an add time of 0 and a type of 0.
            // The images then load from null URLs and the content becomes invisible.
            if (comment != null) {
                mCommentcommenttype2 = comment.comment_type;
                mCommentcommentcontent = comment.comment_content;
                mCommentcommentmemberavatar = comment.comment_memberavatar;
                mCommentcommenttraceimage = comment.trace_image;
                // The type label comes from the model's getCommentType method, not from the raw
                // comment_type number read above.
                mCommentgetCommentType = comment.getCommentType();
                mCommentcommentaddtime = comment.comment_addtime;
                mCommentcommentmembername = comment.comment_membername;
            }
            // Example: a comment_type of 1 makes the content VISIBLE. A type of 0 or 2 makes it
            // INVISIBLE, which hides the text but keeps its space.
            boolean commentTypeEqualsView_VISIBL = (mCommentcommenttype2) == (1);


                // read TimeUtils.getTimeS(comment.comment_addtime)
                timeDate = TimeUtils.getTimeS(mCommentcommentaddtime);


            if ((dirtyFlags & 0x3L) != 0) {
                if(commentTypeEqualsView_VISIBL) {
                        dirtyFlags |= 0x8L;
                } else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read commentTypeEqualsView_VISIBL ? View.VISIBLE : View.INVISIBLE
                commentTypeEqualsView_VISIBLEViewIn = (commentTypeEqualsView_VISIBL) ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All seven views are written whenever bit 0x1 or 0x2 is set, even if the same model
            // was passed again.
            ProbjectUtil.loadImage(this.mAvatar, mCommentcommentmemberavatar);
            TextViewBindingAdapter.setText(this.mMemberName, mCommentcommentmembername);
            TextViewBindingAdapter.setText(this.mTypeName, mCommentgetCommentType);
            TextViewBindingAdapter.setText(this.mContent, mCommentcommentcontent);
            // Visibility is set after the text, so hidden content still holds the current text.
            this.mContent.setVisibility(commentTypeEqualsView_VISIBLEViewIn);
            TextViewBindingAdapter.setText(this.mTime, timeDate);
            ProbjectUtil.loadImage(this.mTraceImage, mCommentcommenttraceimage);
        }
    }
    public static ItemMimsgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates item_mimsg with an explicit component. The three-argument form uses the default
     * component.
     */
    public static ItemMimsgBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemMimsgBinding) DataBindingUtil.inflate(inflater, R.layout.item_mimsg, root, attachToRoot, bindingComponent);
    }
    public static ItemMimsgBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMimsgBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torrato.migao.R.layout.item_mimsg, null, false), bindingComponent);
    }
    public static ItemMimsgBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemMimsgBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's tag, throwing RuntimeException before
        // any child is cast.
        if (!"layout/item_mimsg_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMimsgBinding(bindingComponent, view);
    }
}
