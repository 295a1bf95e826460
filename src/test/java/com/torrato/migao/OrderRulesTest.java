/*
 * Checks the limits behind the order flows, reusing OrderJobsTest's static helpers for goods,
 * address, unpaid order, detail page and spec sheet. The cases are submitting with no address,
 * paying an order that was cancelled meanwhile, quantities against stock, and extending the
 * receipt of a shipped order. Each test expects the app to refuse through a toast or an error
 * message and the Backend tables to keep their state. setUp keeps no key; the model calls read it
 * from DatasStore.getCurMember() instead.
 */
package com.torrato.migao;

import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.torrato.migao.cartModule.ui.ChoicePaymentActivity;
import com.torrato.migao.cartModule.ui.NewCartActivity;
import com.torrato.migao.databinding.ActivityOrderdetailBinding;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.OrderModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.mine.MyOrderActivity;
import com.torrato.migao.ui.mine.OrderdetailActivity;
import com.torrato.migao.ui.upgoods.SubmitOrderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.torrato.migao.OrderJobsTest.add;
import static com.torrato.migao.OrderJobsTest.detail;
import static com.torrato.migao.OrderJobsTest.goodsAndAddress;
import static com.torrato.migao.OrderJobsTest.myOrders;
import static com.torrato.migao.OrderJobsTest.order;
import static com.torrato.migao.OrderJobsTest.sheet;
import static com.torrato.migao.OrderJobsTest.unpaidOrder;
import static com.torrato.migao.Screens.next;
import static com.torrato.migao.Screens.tap;
import static com.torrato.migao.Screens.text;
import static com.torrato.migao.Screens.texts;
import static com.torrato.migao.Screens.waitToast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The rules the order jobs rest on: an address to ship to, what may be paid, the stock. */
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        Backend.drain();
    }

    @Test
    public void anOrderWithoutAnAddressIsRefused() {
        int[] ids = goodsAndAddress();
        // Clearing the addresses after goodsAndAddress keeps the goods but leaves nothing to ship
        // to.
        Backend.table("addresses").clear();
        add("cart", "cart_id", "{\"buyer_id\": 1, \"goods_id\": " + ids[1] + ", \"goods_num\": 1}");
        NewCartActivity cart = Robolectric.buildActivity(NewCartActivity.class).setup().get();
        RecyclerView stores = (RecyclerView) cart.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> stores.getAdapter().getItemCount() == 1);
        tap(cart, R.id.check_all_ll);
        tap(cart, R.id.balance_btn);
        SubmitOrderActivity submit = next(SubmitOrderActivity.class);
        // With no address, the submit page shows the prompt to set one.
        assertEquals("点击设置收货地址", text(submit, R.id.addressTv));

        tap(submit, R.id.submitBtn);
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("提交订单失败: 请选择收货地址", ShadowToast.getTextOfLatestToast());
        // Only the one order Backend starts with remains, and the cart row is kept, so the refusal
        // wrote nothing.
        assertEquals(1, Backend.table("orders").size());
        assertEquals(1, Backend.table("cart").size());
    }

    @Test
    public void aCancelledOrderCannotBePaid() {
        OrderModel o = unpaidOrder(goodsAndAddress());
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        myOrders(orders).getChildAt(0).findViewById(R.id.gopay).performClick();
        ChoicePaymentActivity pay = next(ChoicePaymentActivity.class);
        Backend.waitFor(() -> pay.findViewById(R.id.alipayLl).isShown());
        // Cancels the order through the model while the payment screen is open, so the screen
        // still offers payment.
        Backend.call(b -> new MemberModel().order_cancel(DatasStore.getCurMember().key, o.order_id, b));

        tap(pay, R.id.alipayLl);
        waitToast("提交失败: 订单已取消或已支付");
        // The refused payment keeps the screen open and the order at the cancelled state 0.
        assertFalse(pay.isFinishing());
        assertEquals(0, order(o.order_id).get("order_state").getAsInt());
    }

    @Test
    public void theQuantityStaysWithinTheStock() {
        int[] ids = goodsAndAddress();
        Dialog sheet = sheet(detail(ids[0]), R.id.iv_add_car);
        // At quantity 1, minus is refused with a toast.
        sheet.findViewById(R.id.iv_minus).performClick();
        assertEquals("已经是最小数目", ShadowToast.getTextOfLatestToast());
        // The small cat tree has stock 3. Starting from 1, two taps reach 3 and the third is
        // refused with the stock toast.
        for (int i = 0; i < 3; i++) sheet.findViewById(R.id.iv_add).performClick();
        assertEquals("3", text(sheet, R.id.edt_number));
        assertEquals("已经是最大库存", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.txt_submit).performClick();
        Backend.waitFor(() -> !sheet.isShowing());

        // Adding 1 more on top of the 3 already in the cart would exceed the stock of 3. The add
        // is refused, the sheet stays open and the cart row keeps 3.
        Dialog again = sheet(detail(ids[0]), R.id.iv_add_car);
        again.findViewById(R.id.txt_submit).performClick();
        waitToast("猫爬架 小号 库存不足");
        assertTrue(again.isShowing());
        assertEquals(3, Backend.table("cart").get(0).get("goods_num").getAsInt());
    }

    @Test
    public void aShippedOrdersReceiptIsExtendedOnce() {
        // Opens order 1 by the string extra orid. That order is expected to be shipped, with its
        // courier shown once it loads.
        OrderdetailActivity detail = Robolectric.buildActivity(OrderdetailActivity.class,
                new Intent(RuntimeEnvironment.application, OrderdetailActivity.class).putExtra("orid", "1")).setup().get();
        Backend.waitFor(() -> texts(detail.findViewById(android.R.id.content)).toString().contains("顺丰速运"));
        // The extend button is reached through the data binding found on the photolayou view.
        View extend = ((ActivityOrderdetailBinding) DataBindingUtil.findBinding(detail.findViewById(R.id.photolayou))).yanchangshouhuo;
        assertEquals(View.VISIBLE, extend.getVisibility());

        extend.performClick();
        waitToast("已延长收货时间");
        // After one extension the button is hidden and is_delay becomes 1. A second, direct call
        // is refused with an error message.
        assertEquals(View.GONE, extend.getVisibility());
        assertEquals(1, order(1).get("is_delay").getAsInt());
        ResultsModel again = (ResultsModel) Backend.call(b -> new MemberModel().order_extend(DatasStore.getCurMember().key, 1, b));
        assertEquals("已延长过收货时间", again.getErrorMsg());
    }
}
