/*
 * Fills an order-detail screen from one OrderModel. The constructor looks up every view of the
 * layout once. setOrder stores the model and marks it dirty, and executeBindings later reads the
 * model's fields, formats text, picks visibilities and writes all of them to the views. Dirty
 * state lives in one long bit set guarded by synchronized(this): bit 0x1 means the order changed
 * and bit 0x2 means everything must be redrawn. The static inflate and bind helpers create
 * instances, and each path ends in the constructor, which schedules the first pass.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrato.migao.R;
import com.torrato.migao.model.OrderModel;
import com.torrato.migao.ui.mine.util.ProbjectUtil;
import com.torrato.migao.ui.mine.util.TimeUtils;

/**
 * Ten views are public fields. Nine of them come from the id table, and yanchangshouhuo comes from
 * a binding tag and is also written by executeBindings; the other views are private and written
 * only by executeBindings.
 */
public class ActivityOrderdetailBinding extends ViewDataBinding {
    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes = null;

    public final TextView cancelorder;
    public final TextView deleteorder;
    public final TextView gopay;
    private final RelativeLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView10;
    private final TextView mboundView11;
    private final TextView mboundView12;
    private final TextView mboundView13;
    private final LinearLayout mboundView14;
    private final LinearLayout mboundView15;
    private final LinearLayout mboundView17;
    private final LinearLayout mboundView18;
    private final TextView mboundView2;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final TextView mboundView5;
    private final TextView mboundView6;
    private final TextView mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    public final LinearLayout photolayou;
    public final TextView pinglundingdan;
    public final TextView querenshouhuo;
    public final LinearLayout remark;
    public final TextView todeleteorder;
    public final LinearLayout wuliu;
    public final TextView yanchangshouhuo;

    /**
     * The order being shown; it may be null, in which case every value falls back to its default
     * in executeBindings.
     */
    private OrderModel mOrder;

    /**
     * Starts with all bits set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1;

    /**
     * Maps view ids to slots 19 to 27 of the bindings array; slots 0 to 18 are found through the
     * layout's binding tags instead.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wuliu, 19);
        sViewsWithIds.put(R.id.remark, 20);
        sViewsWithIds.put(R.id.photolayou, 21);
        sViewsWithIds.put(R.id.gopay, 22);
        sViewsWithIds.put(R.id.cancelorder, 23);
        sViewsWithIds.put(R.id.querenshouhuo, 24);
        sViewsWithIds.put(R.id.pinglundingdan, 25);
        sViewsWithIds.put(R.id.deleteorder, 26);
        sViewsWithIds.put(R.id.todeleteorder, 27);
    }

    public ActivityOrderdetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 28 slots in all. Index 16 (yanchangshouhuo) is found by tag like 0 to 18, which is why
        // it gets setTag(null) while the id-only views at 19 to 27 do not.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.cancelorder = (TextView) bindings[23];
        this.deleteorder = (TextView) bindings[26];
        this.gopay = (TextView) bindings[22];
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tag the layout used to mark this view for binding; the same is done for every
        // tagged slot from 0 to 18.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView17 = (LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.photolayou = (LinearLayout) bindings[21];
        this.pinglundingdan = (TextView) bindings[25];
        this.querenshouhuo = (TextView) bindings[24];
        this.remark = (LinearLayout) bindings[20];
        this.todeleteorder = (TextView) bindings[27];
        this.wuliu = (LinearLayout) bindings[19];
        this.yanchangshouhuo = (TextView) bindings[16];
        this.yanchangshouhuo.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Sets flag 0x2 and requests a rebind, so the first pass runs even if setOrder is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x2 rather than ORing. Because executeBindings tests
                // mask 0x3, this alone reruns every view.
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
            case 22 :
                setOrder((OrderModel) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference, sets bit 0x1 under the lock, notifies listeners of property 22, then
     * requests a rebind. Views change only when executeBindings runs later, not inside this call.
     */
    public void setOrder(OrderModel Order) {
        this.mOrder = Order;
        synchronized(this) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String orderModelPaymentTime = null;
        int orderModelOrderState = 0;
        com.torrato.migao.model.AddressModel orderModelReciverInfo = null;
        java.lang.String orderModelShippingCode = null;
        java.lang.String orderModelOrderSn = null;
        java.lang.String orderModelOrderDeliveryContent = null;
        java.lang.String orderModelAddTime = null;
        java.lang.String orderModelShippinName = null;
        double orderModelOrderAmountDouble = 0.0;
        long orderModelFinnshedTimeLong = 0;
        int orderModelIsDelay = 0;
        long orderModelShippingTimeLong = 0;
        // Read once into a local, so the whole pass uses one model even if mOrder is replaced
        // meanwhile.
        com.torrato.migao.model.OrderModel orderModel = mOrder;
        com.torrato.migao.model.AddressModel orderModelReciverInfoReciverInfo = null;
        java.lang.String orderModelReciverName = null;
        java.lang.String orderModelReciverAddress = null;
        java.lang.String orderModelReciverMobPhone = null;
        java.lang.String paymentTimeText = null;
        java.lang.String shippingTimeText = null;
        java.lang.String finnshedTimeText = null;
        java.lang.String ProbjectUtilGetPriceOrderModelGetOrderAmount = null;
        boolean OrderModelOrderStateInt30Boolean = false;
        boolean OrderModelOrderStateInt10Boolean = false;
        boolean OrderModelOrderStateAtLeast40Boolean = false;
        boolean OrderModelOrderStateInt40Boolean = false;
        boolean OrderModelOrderStateAtLeast20Boolean = false;
        boolean OrderModelOrderStateAtLeast30Boolean = false;
        boolean OrderModelOrderStateInt0Boolean = false;
        boolean orderModelIsDelayInt0Boolean = false;
        int state30Visibility = 0;
        int state10Visibility = 0;
        int stateAtLeast40Visibility = 0;
        int state40Visibility = 0;
        int state20Visibility = 0;
        int stateAtLeast30Visibility = 0;
        int state0Visibility = 0;
        int delayVisibility = 0;

        // Either bit triggers the full recompute, since every bound view here depends only on the
        // order.
        if ((dirtyFlags & 0x3L) != 0) {

                // With a null order every local keeps its default. order_state 0 makes
                // mboundView18 the only state-driven view that is visible, is_delay 0 shows
                // yanchangshouhuo, and the strings stay null.
                if (orderModel != null) {
                    orderModelPaymentTime = orderModel.payment_time;
                    orderModelOrderState = orderModel.order_state;
                    orderModelReciverInfo = orderModel.reciver_info;
                    orderModelShippingCode = orderModel.shipping_code;
                    orderModelOrderSn = orderModel.order_sn;
                    orderModelOrderDeliveryContent = orderModel.order_delivery_content;
                    // add_time gets a label prefix below by string concatenation, so a null
                    // add_time is shown as the prefix followed by the text "null".
                    orderModelAddTime = orderModel.add_time;
                    orderModelShippinName = orderModel.shippin_name;
                    orderModelOrderAmountDouble = orderModel.order_amount;
                    orderModelFinnshedTimeLong = orderModel.finnshed_time;
                    orderModelIsDelay = orderModel.is_delay;
                    // shipping_code, order_delivery_content and shippin_name are concatenated with
                    // an empty string below, so a null value displays the literal text "null"
                    // rather than an empty view.
                    orderModelShippingTimeLong = orderModel.shipping_time;
                }
            // read TimeUtils.getTime(order.payment_time)
            paymentTimeText = TimeUtils.getTime(orderModelPaymentTime);
            // read order.order_state == 30
            OrderModelOrderStateInt30Boolean = (orderModelOrderState) == (30);
            // read order.order_state == 10
            OrderModelOrderStateInt10Boolean = (orderModelOrderState) == (10);
            // read order.order_state >= 40
            OrderModelOrderStateAtLeast40Boolean = (orderModelOrderState) >= (40);
            // read order.order_state == 40
            OrderModelOrderStateInt40Boolean = (orderModelOrderState) == (40);
            // read order.order_state >= 20
            OrderModelOrderStateAtLeast20Boolean = (orderModelOrderState) >= (20);
            // read order.order_state >= 30
            OrderModelOrderStateAtLeast30Boolean = (orderModelOrderState) >= (30);
            // read order.order_state == 0
            OrderModelOrderStateInt0Boolean = (orderModelOrderState) == (0);
            // read (order.shipping_code)+("")
            orderModelShippingCode = (orderModelShippingCode) + ("");
            // read (order.order_delivery_content)+("")
            orderModelOrderDeliveryContent = (orderModelOrderDeliveryContent) + ("");
            // read ("创建时间: ")+(order.add_time)
            orderModelAddTime = ("创建时间: ") + (orderModelAddTime);
            // read (order.shippin_name)+("")
            orderModelShippinName = (orderModelShippinName) + ("");
            // read ProbjectUtil.getPrice(order.order_amount)
            ProbjectUtilGetPriceOrderModelGetOrderAmount = ProbjectUtil.getPrice(orderModelOrderAmountDouble);
            // read TimeUtils.getTime(order.finnshed_time)
            finnshedTimeText = TimeUtils.getTime(orderModelFinnshedTimeLong);
            // read order.is_delay == 0
            orderModelIsDelayInt0Boolean = (orderModelIsDelay) == (0);
            // read TimeUtils.getTime(order.shipping_time)
            shippingTimeText = TimeUtils.getTime(orderModelShippingTimeLong);
        // Each test below records its outcome in two bits of the local copy of the flags, one bit
        // per branch. For example, order_state 30 sets 0x20000 and any other state sets 0x10000.
        // mDirtyFlags itself is not touched.
        if((dirtyFlags & 0x3L) != 0) {
            if(OrderModelOrderStateInt30Boolean) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(OrderModelOrderStateInt10Boolean) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(OrderModelOrderStateAtLeast40Boolean) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(OrderModelOrderStateInt40Boolean) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(OrderModelOrderStateAtLeast20Boolean) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(OrderModelOrderStateAtLeast30Boolean) {
                    dirtyFlags |= 0x8000L;
            }
            else {
                    dirtyFlags |= 0x4000L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(OrderModelOrderStateInt0Boolean) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
        }
        // is_delay gets the same treatment: 0 sets 0x200 and anything else sets 0x100.
        if((dirtyFlags & 0x3L) != 0) {
            if(orderModelIsDelayInt0Boolean) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }


                // Receiver data is two levels deep. reciver_info holds the name, and its own
                // reciver_info holds address and mob_phone. A null at either level leaves the
                // matching texts null.
                if (orderModelReciverInfo != null) {
                    // read order.reciver_info.reciver_name
                    orderModelReciverName = orderModelReciverInfo.reciver_name;
                    // read order.reciver_info.reciver_info
                    orderModelReciverInfoReciverInfo = orderModelReciverInfo.reciver_info;
                }
                // read ("付款时间: ")+(TimeUtils.getTime(order.payment_time))
                paymentTimeText = ("付款时间: ") + (paymentTimeText);
                // read order.order_state == 30 ? View.VISIBLE : View.GONE
                state30Visibility = ((OrderModelOrderStateInt30Boolean)) ? (View.VISIBLE) : (View.GONE);
                // read order.order_state == 10 ? View.VISIBLE : View.GONE
                state10Visibility = ((OrderModelOrderStateInt10Boolean)) ? (View.VISIBLE) : (View.GONE);
                // read order.order_state >= 40 ? View.VISIBLE : View.GONE
                stateAtLeast40Visibility = ((OrderModelOrderStateAtLeast40Boolean)) ? (View.VISIBLE) : (View.GONE);
                // read order.order_state == 40 ? View.VISIBLE : View.GONE
                state40Visibility = ((OrderModelOrderStateInt40Boolean)) ? (View.VISIBLE) : (View.GONE);
                // read order.order_state >= 20 ? View.VISIBLE : View.GONE
                state20Visibility = ((OrderModelOrderStateAtLeast20Boolean)) ? (View.VISIBLE) : (View.GONE);
                // read order.order_state >= 30 ? View.VISIBLE : View.GONE
                stateAtLeast30Visibility = ((OrderModelOrderStateAtLeast30Boolean)) ? (View.VISIBLE) : (View.GONE);
                // read order.order_state == 0 ? View.VISIBLE : View.GONE
                state0Visibility = ((OrderModelOrderStateInt0Boolean)) ? (View.VISIBLE) : (View.GONE);
                // read ("收货时间: ")+(TimeUtils.getTime(order.finnshed_time))
                finnshedTimeText = ("收货时间: ") + (finnshedTimeText);
                // read order.is_delay == 0 ? View.VISIBLE : View.GONE
                delayVisibility = ((orderModelIsDelayInt0Boolean)) ? (View.VISIBLE) : (View.GONE);
                // read ("发货时间: ")+(TimeUtils.getTime(order.shipping_time))
                shippingTimeText = ("发货时间: ") + (shippingTimeText);
                // Only reached with a non-null inner object; otherwise phone and address stay null
                // and their views are cleared.
                if (orderModelReciverInfoReciverInfo != null) {
                    // read order.reciver_info.reciver_info.address
                    orderModelReciverAddress = orderModelReciverInfoReciverInfo.address;
                    // read order.reciver_info.reciver_info.mob_phone
                    orderModelReciverMobPhone = orderModelReciverInfoReciverInfo.mob_phone;
                }
            }

        // Worked case with order_state 30 and is_delay 1: payment time (from 20) and shipping time
        // (from 30) show, and finished time (from 40) is gone. mboundView15 (equal to 30) shows,
        // while panels 14, 17 and 18 are gone. yanchangshouhuo is gone because is_delay is not 0.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, orderModelOrderSn);
            TextViewBindingAdapter.setText(this.mboundView10, orderModelAddTime);
            TextViewBindingAdapter.setText(this.mboundView11, paymentTimeText);
            // Timestamp thresholds are cumulative: payment time from state 20, shipping time from
            // 30 and finished time from 40, so a higher state keeps the earlier timestamps
            // visible.
            this.mboundView11.setVisibility(state20Visibility);
            TextViewBindingAdapter.setText(this.mboundView12, shippingTimeText);
            this.mboundView12.setVisibility(stateAtLeast30Visibility);
            TextViewBindingAdapter.setText(this.mboundView13, finnshedTimeText);
            this.mboundView13.setVisibility(stateAtLeast40Visibility);
            // These four panels use equality, not thresholds. States 0, 10, 30 and 40 each show
            // exactly one of them, and any other state, such as 20 or 50, shows none.
            this.mboundView14.setVisibility(state10Visibility);
            this.mboundView15.setVisibility(state30Visibility);
            this.mboundView17.setVisibility(state40Visibility);
            this.mboundView18.setVisibility(state0Visibility);
            // The status view is filled by ProbjectUtil.orderstatue from the raw state number
            // rather than by a text setter.
            ProbjectUtil.orderstatue(this.mboundView2, orderModelOrderState);
            TextViewBindingAdapter.setText(this.mboundView3, orderModelReciverName);
            TextViewBindingAdapter.setText(this.mboundView4, orderModelReciverMobPhone);
            TextViewBindingAdapter.setText(this.mboundView5, orderModelReciverAddress);
            TextViewBindingAdapter.setText(this.mboundView6, orderModelShippinName);
            TextViewBindingAdapter.setText(this.mboundView7, orderModelShippingCode);
            TextViewBindingAdapter.setText(this.mboundView8, orderModelOrderDeliveryContent);
            // The amount is formatted by ProbjectUtil.getPrice from a double, which is 0.0 when
            // the order is null.
            TextViewBindingAdapter.setText(this.mboundView9, ProbjectUtilGetPriceOrderModelGetOrderAmount);
            // Shown only while is_delay equals 0.
            this.yanchangshouhuo.setVisibility(delayVisibility);
        }
    }

    /**
     * Passes the default binding component to the four-argument overload.
     */
    public static ActivityOrderdetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true and
     * returns it cast to this binding type.
     */
    public static ActivityOrderdetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (ActivityOrderdetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_orderdetail, root,
                attachToRoot, bindingComponent);
    }

    public static ActivityOrderdetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, then goes through bind, so the same tag check applies.
     */
    public static ActivityOrderdetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_orderdetail, null, false), bindingComponent);
    }

    /**
     * Passes the default binding component to the two-argument bind.
     */
    public static ActivityOrderdetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderdetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, including a view with a null
        // tag, by throwing RuntimeException before any view lookup.
        if (!"layout/activity_orderdetail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderdetailBinding(bindingComponent, view);
    }
}
