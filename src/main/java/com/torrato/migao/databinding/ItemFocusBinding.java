/*
 * Fills one row from a MemberModel: a round avatar image, the nick text, and a TextView named
 * guanzhu. Both the label and the background of guanzhu depend on whether is_mutual_focus equals
 * 1. setComment stores the model, ORs bit 0x1 into mDirtyFlags and requests a rebind, while
 * invalidateAll sets 0x2. executeBindings takes and clears the mask under the lock, then derives
 * all four values when either bit is set. It then pushes those values to the views. guanzhu and
 * headimgview are public fields; the root and nick views stay private.
 */
package com.torrato.migao.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.torrato.migao.R;

public class ItemFocusBinding extends ViewDataBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table is needed because all four views are reached by index.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView guanzhu;
    public final android.widget.ImageView headimgview;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView nickView;
    // variables
    private com.torrato.migao.model.MemberModel mComment;
    /**
     * Bit 0x1 means comment changed and 0x2 means full rebind. 0x4 to 0x20 appear only in the
     * local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ItemFocusBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // There are 4 slots: 0 is the root, 1 is headimgview, 2 is nickView and 3 is guanzhu.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.guanzhu = (android.widget.TextView) bindings[3];
        this.guanzhu.setTag(null);
        this.headimgview = (android.widget.ImageView) bindings[1];
        this.headimgview.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nickView = (android.widget.TextView) bindings[2];
        this.nickView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The mask is assigned, not ORed. 0x2 lies inside the 0x3 test, so the next pass
                // refreshes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // Id 3 is the one setComment passes to notifyPropertyChanged. Other ids return false,
            // and a non-MemberModel value fails the cast.
            case 3 :
                setComment((com.torrato.migao.model.MemberModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setComment(com.torrato.migao.model.MemberModel Comment) {
        // A null model is accepted. The next pass then shows the non-mutual label and drawable
        // with null avatar and nick.
        this.mComment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public com.torrato.migao.model.MemberModel getComment() {
        return mComment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear happen in one locked step, so a concurrent setComment marks its
            // bit again for a later pass.
            mDirtyFlags = 0;
        }
        int commentIsMutualFocus = 0;
        java.lang.String commentIsMutualFocusText = null;
        boolean commentIsMutualFocus1 = false;
        java.lang.String commentMemberAvatar = null;
        android.graphics.drawable.Drawable guanzhuGuanzhuCommentIsMutualFocusAndroidDrawableItemFocusSelector1GuanzhuCommentIsMutualFocusAndroidDrawableItemFocusSelector = null;
        java.lang.String commentMemberNick = null;
        com.torrato.migao.model.MemberModel comment = mComment;

        // Runs for 0x1 or 0x2. For example, setComment alone gives mask 0x1, and 0x1 & 0x3 = 1, so
        // all values are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null comment, is_mutual_focus stays at 0, so the comparison below is false.
            if (comment != null) {
                commentIsMutualFocus = comment.is_mutual_focus;
                commentMemberAvatar = comment.member_avatar;
                commentMemberNick = comment.member_nick;
            }
            // Only exactly 1 counts; 0, 2 or a negative value all take the second label and the
            // item_focus_selector drawable.
            commentIsMutualFocus1 = commentIsMutualFocus == 1;

            // The pairs 0x8/0x20 and 0x4/0x10 record the branch only in the local mask; the output
            // test below still checks just 0x3.
            if ((dirtyFlags & 0x3L) != 0) {
                if (commentIsMutualFocus1) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read commentIsMutualFocus == 1 ? " 已关注 " : " 关注 "
                commentIsMutualFocusText = commentIsMutualFocus1 ? " \u5df2\u5173\u6ce8 " : " \u5173\u6ce8 ";
                // read commentIsMutualFocus == 1 ? @drawable/item_focus_selector1 : @drawable/item_focus_selector
                guanzhuGuanzhuCommentIsMutualFocusAndroidDrawableItemFocusSelector1GuanzhuCommentIsMutualFocusAndroidDrawableItemFocusSelector = commentIsMutualFocus1 ? getDrawableFromResource(guanzhu, R.drawable.item_focus_selector1) : getDrawableFromResource(guanzhu, R.drawable.item_focus_selector);
        }
        // Label and background come from the same comparison, so they always match. The avatar URL
        // goes to ProbjectUtil.loadroundimage rather than the plain image loader.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.guanzhu, guanzhuGuanzhuCommentIsMutualFocusAndroidDrawableItemFocusSelector1GuanzhuCommentIsMutualFocusAndroidDrawableItemFocusSelector);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.guanzhu, commentIsMutualFocusText);
            com.torrato.migao.ui.mine.util.ProbjectUtil.loadroundimage(this.headimgview, commentMemberAvatar);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nickView, commentMemberNick);
        }
    }

    public static ItemFocusBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFocusBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil resolves the binding class from the layout id and may attach the row to
        // root.
        return android.databinding.DataBindingUtil.<ItemFocusBinding>inflate(inflater, com.torrato.migao.R.layout.item_focus, root, attachToRoot, bindingComponent);
    }
    public static ItemFocusBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFocusBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.torrato.migao.R.layout.item_focus, null, false), bindingComponent);
    }
    public static ItemFocusBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ItemFocusBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying exactly this tag is bound; any other tag, or null, throws before
        // any view is mapped.
        if (!"layout/item_focus_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemFocusBinding(bindingComponent, view);
    }
}
