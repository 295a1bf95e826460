/*
 * Binds one OrderModel to the item_order layout. setOrder stores the model and marks it dirty, the
 * base class schedules a rebind, and executeBindings later copies the order's fields into the
 * views. The order state picks which of four action rows is visible. The evaluation flag and
 * is_delay each show or hide one more view. mDirtyFlags is shared by the setters and
 * executeBindings and is read and written only under the instance lock. The static inflate and
 * bind methods build the binding, and bind rejects a root view whose tag does not match this
 * layout.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.model.OrderModel;
import com.torrato.migao.ui.mine.util.ProbjectUtil;

public class ItemOrderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps plain view ids to slots 11 to 16 of the bindings array; those views only get field
     * references here and receive no bound values.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.goodslayout, 11);
        sViewsWithIds.put(R.id.gopay, 12);
        sViewsWithIds.put(R.id.cancelorder, 13);
        sViewsWithIds.put(R.id.querenshouhuo, 14);
        sViewsWithIds.put(R.id.deleteorder, 15);
        sViewsWithIds.put(R.id.todeleteorder, 16);
    }

    public final TextView cancelorder;
    public final TextView deleteorder;
    public final LinearLayout goodslayout;
    public final TextView gopay;
    private final TextView snView;
    private final TextView statusView;
    private final LinearLayout state0Layout;
    private final LinearLayout state10Layout;
    private final TextView goodsNumView;
    private final TextView priceView;
    private final LinearLayout state30Layout;
    private final LinearLayout state40Layout;
    public final TextView pinglundingdan;
    public final TextView querenshouhuo;
    public final TextView todeleteorder;
    public final TextView yanchangshouhuo;
    private final LinearLayout orderContainer;
    private OrderModel mOrder;
    // bit 0: order changed, bit 1: full rebind requested
    private long mDirtyFlags = 0xffffffffffffffffL;


    public ItemOrderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the view tree under root and fills a 17-slot array: slots 0 to 10 hold
        // views with bound expressions, and slots 11 to 16 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.cancelorder = (TextView) bindings[13];
        this.deleteorder = (TextView) bindings[15];
        this.goodslayout = (LinearLayout) bindings[11];
        this.gopay = (TextView) bindings[12];
        this.orderContainer = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate each bound view; the id-only views in
        // slots 11 to 16 keep their tags untouched.
        this.orderContainer.setTag(null);
        this.snView = (TextView) bindings[1];
        this.snView.setTag(null);
        this.state0Layout = (LinearLayout) bindings[10];
        this.state0Layout.setTag(null);
        this.statusView = (TextView) bindings[2];
        this.statusView.setTag(null);
        this.goodsNumView = (TextView) bindings[3];
        this.goodsNumView.setTag(null);
        this.priceView = (TextView) bindings[4];
        this.priceView.setTag(null);
        this.state10Layout = (LinearLayout) bindings[5];
        this.state10Layout.setTag(null);
        this.state30Layout = (LinearLayout) bindings[6];
        this.state30Layout.setTag(null);
        this.state40Layout = (LinearLayout) bindings[8];
        this.state40Layout.setTag(null);
        this.pinglundingdan = (TextView) bindings[9];
        this.pinglundingdan.setTag(null);
        this.querenshouhuo = (TextView) bindings[14];
        this.todeleteorder = (TextView) bindings[16];
        this.yanchangshouhuo = (TextView) bindings[7];
        this.yanchangshouhuo.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x2, so the first executeBindings fills every
        // view with default values even before setOrder is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any pending order bit. Nothing is lost, because
            // executeBindings treats either bit the same way and runs one full pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction until the next executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 22 is known to this layout; any other id returns false so the caller can tell
        // the variable was not applied. A non-OrderModel value for id 22 fails the cast.
        switch (variableId) {
            case 22:
                setOrder((OrderModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }

        return variableSet;
    }

    /**
     * Views are not touched here: the reference is stored, the dirty bit is set under the lock,
     * and the actual update happens on the rebind pass requested at the end.
     */
    public void setOrder(OrderModel Order) {
        this.mOrder = Order;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public OrderModel getOrder() {
        return mOrder;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshots and clears the flags in one locked step, so a setter running during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a null order binds. For example, state 0 shows state0Layout,
        // is_delay 0 shows yanchangshouhuo, and a false evaluation flag shows pinglundingdan.
        int orderGoodsNum = 0;
        int orderState = 0;
        String orderSnText = null;
        boolean evaluationState = false;
        double goodsAmount = 0;
        String orderSn = null;
        String goodsNumText = null;
        String priceText = null;
        int yanchangshouhuoVisibility = 0;
        int state10Visibility = 0;
        int state30Visibility = 0;
        int pinglundingdanVisibility = 0;
        int state40Visibility = 0;
        int state0Visibility = 0;
        int isDelay = 0;
        OrderModel order = mOrder;

        if ((dirtyFlags & 0x3L) != 0) {
            if (order != null) {
                orderGoodsNum = order.order_goods_num;
                orderState = order.order_state;
                orderSn = order.order_sn;
                evaluationState = order.evaluation_state;
                goodsAmount = order.goods_amount;
                isDelay = order.is_delay;
            }

            if ((dirtyFlags & 0x3L) != 0) {
                if (evaluationState) {
                    dirtyFlags |= 0x20;
                } else {
                    dirtyFlags |= 0x10;
                }
            }

            // States are compared exactly. An order_state such as 20 makes all four flags false
            // and hides every action row.
            boolean is30 = (orderState == 30);
            boolean is10 = (orderState == 10);
            boolean is40 = (orderState == 40);
            boolean is0 = (orderState == 0);
            // A null order_sn is appended as the text "null" after the fixed prefix.
            orderSnText = new StringBuilder().append("  订单号").append(orderSn).toString();
            // An evaluated order hides pinglundingdan; an unevaluated one shows it.
            pinglundingdanVisibility = evaluationState ? View.GONE : View.VISIBLE;
            priceText = ProbjectUtil.getPrice(goodsAmount);
            // Only is_delay equal to 0 shows yanchangshouhuo; any other value, including
            // negatives, hides it.
            boolean is0Delay = (isDelay == 0);

            if ((dirtyFlags & 0x3L) != 0) {
                if (is30) {
                    dirtyFlags |= 0x2000;
                } else {
                    dirtyFlags |= 0x1000;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (is10) {
                    dirtyFlags |= 0x200;
                } else {
                    dirtyFlags |= 0x100;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (is40) {
                    dirtyFlags |= 0x8;
                } else {
                    dirtyFlags |= 0x4;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (is0) {
                    dirtyFlags |= 0x800;
                } else {
                    dirtyFlags |= 0x400;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (is0Delay) {
                    dirtyFlags |= 0x80;
                } else {
                    dirtyFlags |= 0x40;
                }
            }

            state30Visibility = is30 ? View.VISIBLE : View.GONE;
            state10Visibility = is10 ? View.VISIBLE : View.GONE;
            state40Visibility = is40 ? View.VISIBLE : View.GONE;
            state0Visibility = is0 ? View.VISIBLE : View.GONE;
            yanchangshouhuoVisibility = is0Delay ? View.VISIBLE : View.GONE;
            // For order_goods_num 3 this gives 共3件商品 followed by the trailing label; the amount
            // itself goes to priceView separately.
            goodsNumText = new StringBuilder().append("共").append(orderGoodsNum).append("件商品")
                    .append("   实付款:").toString();
        }

        // Every bound view is written in this single block, whether the pass came from setOrder or
        // from a full rebind.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.snView, orderSnText);
            this.state0Layout.setVisibility(state0Visibility);
            // The status text for the raw state value is rendered by ProbjectUtil.orderstatue
            // rather than by a binding expression here.
            ProbjectUtil.orderstatue(statusView, orderState);
            TextViewBindingAdapter.setText(this.goodsNumView, goodsNumText);
            TextViewBindingAdapter.setText(this.priceView, priceText);
            this.state10Layout.setVisibility(state10Visibility);
            this.state30Layout.setVisibility(state30Visibility);
            this.state40Layout.setVisibility(state40Visibility);
            this.pinglundingdan.setVisibility(pinglundingdanVisibility);
            this.yanchangshouhuo.setVisibility(yanchangshouhuoVisibility);
        }
    }

    public static ItemOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ItemOrderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates and binds. The cast relies on item_order
        // resolving to this binding class.
        return (ItemOrderBinding)DataBindingUtil.inflate(inflater, R.layout.item_order, root, attachToRoot, bindingComponent);
    }
    public static ItemOrderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ItemOrderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind so the root tag is checked
        // before construction.
        return bind(inflater.inflate(R.layout.item_order, null, false), bindingComponent);
    }
    public static ItemOrderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ItemOrderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; a view from another layout, or one with no
        // tag, throws here.
        if (!"layout/item_order_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemOrderBinding(bindingComponent, view);
    }
}
