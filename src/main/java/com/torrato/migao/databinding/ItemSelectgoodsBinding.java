/*
 * Binds one goods row of an order to a GoodsModel: a picture, the goods name and a text chosen
 * from the evaluation state. setPet stores the model, sets bit 0x1, notifies listeners and
 * requests a rebind. executeBindings takes the flags under the lock, reads the three fields from
 * the model when it is present, picks one of two labels from evaluation_state and hands the
 * picture url to ProbjectUtil.loadImage. A full rebind (0x2) runs the same path.
 */
package com.torrato.migao.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.ui.mine.util.ProbjectUtil;

/**
 * Binds one goods row of an order for review: picture, name and whether it is reviewed.
 * Dirty bits: 0x1 is pet, 0x2 a full rebind.
 */
public class ItemSelectgoodsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views: all four views carry binding tags, so every slot is filled from tags and
     * each tag is cleared.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final LinearLayout mboundView0;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final TextView mboundView3;
    // variables
    private GoodsModel mPet;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemSelectgoodsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Four slots, 0 to 3, matching the casts below.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit; the 0x3 mask in executeBindings includes it, so the
            // first pass fills the row even with no model set.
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
        // Only id 23 is handled; other ids return false, and a value that is not a GoodsModel
        // throws ClassCastException in the cast.
        boolean variableSet = true;
        switch (variableId) {
            case 23:
                setPet((GoodsModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setPet(GoodsModel Pet) {
        this.mPet = Pet;
        synchronized (this) {
            // OR keeps a full-rebind bit that is still pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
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
            mDirtyFlags = 0;
        }
        // Read after the flags are cleared; a setPet that runs now sets its bit again and is shown
        // on the next pass.
        GoodsModel pet = mPet;
        String petGoodsImageUrl = null;
        String petGoodsName = null;
        String evaluationText = null;
        if ((dirtyFlags & 0x3L) != 0) {
            boolean petEvaluationState = false;
            // With no model the url and name stay null and the state stays false, so the row gets
            // the second label.
            if (pet != null) {
                petGoodsImageUrl = pet.goods_image_url;
                petGoodsName = pet.goods_name;
                petEvaluationState = pet.evaluation_state;
            }
            // Example: a model with evaluation_state true gives the first label; false, or a null
            // model, gives the second.
            evaluationText = petEvaluationState ? "已评价" : "去评价";
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The url passed here may be null when no model is set.
            ProbjectUtil.loadImage(this.mboundView1, petGoodsImageUrl);
            TextViewBindingAdapter.setText(this.mboundView2, petGoodsName);
            TextViewBindingAdapter.setText(this.mboundView3, evaluationText);
        }
    }

    public static ItemSelectgoodsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only the root tagged for this layout is accepted; any other view throws.
        if (!"layout/item_selectgoods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemSelectgoodsBinding(bindingComponent, view);
    }
}
