/*
 * Binds one GoodsModel, held as mOrder, to the item_orderlist layout. The view shows the goods
 * name with its quantity next to the goods image. setOrder marks the model dirty and schedules a
 * rebind, and executeBindings then writes both views in one pass. The dirty flags are shared with
 * the setter and guarded by the instance lock. The static inflate and bind methods create the
 * binding after a layout-tag check.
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
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.ui.mine.util.ProbjectUtil;

public class ItemOrderlistBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final LinearLayout containerView;
    private final TextView nameView;
    private final ImageView goodsImageView;
    private GoodsModel mOrder;
    // bit 0: order changed, bit 1: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;


    public ItemOrderlistBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The three slots are the root container, the name text and the image; all are bound
        // views, so no id table is passed.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.containerView = (LinearLayout) bindings[0];
        this.containerView.setTag(null);
        this.nameView = (TextView) bindings[1];
        this.nameView.setTag(null);
        this.goodsImageView = (ImageView) bindings[2];
        this.goodsImageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit; executeBindings handles it the same as a changed
            // model, so every view is rewritten.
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
            // Id 22 must carry a GoodsModel here; another type fails the cast, and any other id
            // returns false.
            case 22:
                setOrder((GoodsModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }

        return variableSet;
    }

    /**
     * Stores the model and sets the dirty bit under the lock; the views change only when the
     * requested rebind runs.
     */
    public void setOrder(GoodsModel Order) {
        this.mOrder = Order;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public GoodsModel getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing the flags atomically means a setter called during this pass
        // schedules a new one rather than being dropped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int orderGoodsNum = 0;
        java.lang.String orderGoodsName = null;
        java.lang.String mOrderGoodsImageUrl = null;
        java.lang.String nameViewJavaLangStringValueOfMOrderGoodsNameXJavaLangStringValueOfOrderGoodsNum = null;
        GoodsModel Order = mOrder;

        if ((dirtyFlags & 0x3L) != 0) {

            if (Order != null) {
                mOrderGoodsImageUrl = Order.goods_image_url;
                orderGoodsName = Order.goods_name;
                orderGoodsNum = Order.goods_num;
            }
            // For goods named A with goods_num 2 the text is A x2. A null model gives null x0,
            // because string concatenation turns a null name into "null".
            nameViewJavaLangStringValueOfMOrderGoodsNameXJavaLangStringValueOfOrderGoodsNum = orderGoodsName + " x" + orderGoodsNum;
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, nameViewJavaLangStringValueOfMOrderGoodsNameXJavaLangStringValueOfOrderGoodsNum);
            // The image URL is handed to ProbjectUtil.loadImage on every pass, including a null
            // URL when the model is null.
            com.torrato.migao.ui.mine.util.ProbjectUtil.loadImage(this.goodsImageView, mOrderGoodsImageUrl);
        }
    }

    public static ItemOrderlistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemOrderlistBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ItemOrderlistBinding)DataBindingUtil.inflate(inflater, R.layout.item_orderlist, root, attachToRoot, bindingComponent);
    }
    public static ItemOrderlistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemOrderlistBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and passes the root through bind, which checks the layout tag
        // before constructing.
        return bind(inflater.inflate(R.layout.item_orderlist, null, false), bindingComponent);
    }
    public static ItemOrderlistBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemOrderlistBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a root tagged for item_orderlist is accepted; anything else, including a missing
        // tag, throws a RuntimeException.
        if (!"layout/item_orderlist_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderlistBinding(bindingComponent, view);
    }
}
