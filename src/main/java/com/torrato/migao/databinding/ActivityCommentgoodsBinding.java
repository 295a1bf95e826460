/*
 * Data binding for the goods comment layout: it pushes a GoodsModel's image URL and name into an
 * image and a text view, and a click listener into the submit button. Setters store a variable,
 * set its dirty bit and request a rebind. executeBindings then takes and clears the bits under the
 * lock and updates only the views whose bits are set. Bits are 0x1 for the listener, 0x2 for the
 * goods model and 0x4 for "everything".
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
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.ui.mine.util.ProbjectUtil;

public class ActivityCommentgoodsBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views with ids are placed after the four tagged views, at indices 4 and 5 of the
        // bindings array.
        sViewsWithIds.put(R.id.content, 4);
        sViewsWithIds.put(R.id.gridView, 5);
    }

    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.ImageView mboundView1;
    private final android.widget.TextView mboundView2;
    public final android.widget.EditText content;
    public final com.torrato.migao.cartModule.widgets.MyGridView gridView;
    public final android.widget.Button submit;
    // variables
    private android.view.View.OnClickListener mOnclicklistener;
    private GoodsModel mPet;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCommentgoodsBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: indices 0–3 come from layout tags and 4–5 from the ids above.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.content = (android.widget.EditText) bindings[4];
        this.gridView = (com.torrato.migao.cartModule.widgets.MyGridView) bindings[5];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tag removes the marker the binding used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.submit = (android.widget.Button) bindings[3];
        this.submit.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces, rather than ORs, the startup value of all ones with the "everything" bit.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means some view still shows stale data.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not hold, so the caller can tell the variable was
        // not applied.
        boolean variableSet = true;
        switch (variableId) {
            case 20:
                setOnclicklistener((android.view.View.OnClickListener) variable);
                break;
            case 23:
                setPet((GoodsModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setOnclicklistener(android.view.View.OnClickListener Onclicklistener) {
        this.mOnclicklistener = Onclicklistener;
        synchronized (this) {
            // The lock guards only the flag word; notify and rebind happen outside it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    public android.view.View.OnClickListener getOnclicklistener() {
        return mOnclicklistener;
    }

    public void setPet(GoodsModel Pet) {
        this.mPet = Pet;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public GoodsModel getPet() {
        return mPet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a snapshot and zeroing under the lock means setters called during binding set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener Onclicklistener = mOnclicklistener;
        java.lang.String petGoodsImageUrl = null;
        java.lang.String petGoodsName = null;
        GoodsModel Pet = mPet;

        // Mask 0x6 covers a new goods model (0x2) or a full invalidate (0x4).
        if ((dirtyFlags & 0x6L) != 0) {


            // With a null model both values stay null, and null is what the image loader and text
            // view then receive.
            if (Pet != null) {
                // read pet.goods_image_url
                petGoodsImageUrl = Pet.goods_image_url;
                // read pet.goods_name
                petGoodsName = Pet.goods_name;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            ProbjectUtil.loadImage(this.mboundView1, petGoodsImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, petGoodsName);
        }
        // Mask 0x5 covers a new listener (0x1) or a full invalidate (0x4); a goods-only change
        // leaves the button alone.
        if ((dirtyFlags & 0x5L) != 0) {

            this.submit.setOnClickListener(Onclicklistener);
        }
    }

    public static ActivityCommentgoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCommentgoodsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Inflating through DataBindingUtil returns this binding class for this layout.
        return (ActivityCommentgoodsBinding) DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_commentgoods, root, attachToRoot, bindingComponent);
    }

    public static ActivityCommentgoodsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCommentgoodsBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds the resulting root view.
        return bind(inflater.inflate(R.layout.activity_commentgoods, null, false), bindingComponent);
    }

    public static ActivityCommentgoodsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityCommentgoodsBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root view tagged for this layout can be bound; any other view throws.
        if (!"layout/activity_commentgoods_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCommentgoodsBinding(bindingComponent, view);
    }
}
