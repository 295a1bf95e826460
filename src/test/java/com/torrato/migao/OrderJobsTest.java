/*
 * Drives the app's order screens under Robolectric against the Backend tables: cart and detail
 * page, order submission, payment choice, my orders, cancellation, receipt, review and the pet
 * hall fee pages. Each test starts with Backend.start and a login in setUp and ends with drain in
 * tearDown. Rows a test needs are appended with add, which goodsAndAddress and unpaidOrder build
 * on, and OrderRulesTest reuses these static helpers. Screens move forward by next, which builds
 * the activity the previous screen started. Backend.waitFor polls until the app's asynchronous
 * replies reach the views or tables, and the assertions then read the same tables the screens
 * wrote.
 */
package com.torrato.migao;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dl7.tag.TagLayout;
import com.dl7.tag.TagView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrato.migao.cartModule.adapter.CartStoreAdapter;
import com.torrato.migao.cartModule.ui.ChoicePaymentActivity;
import com.torrato.migao.cartModule.ui.NewCartActivity;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.OrderModel;
import com.torrato.migao.ui.home.MidPetHallActivity;
import com.torrato.migao.ui.mine.CommentGoodsActivity;
import com.torrato.migao.ui.selectpet.detail.PetDetailActivity;
import com.torrato.migao.ui.mine.MyOrderActivity;
import com.torrato.migao.ui.mine.OrderdetailActivity;
import com.torrato.migao.ui.mine.SelectGoodsActivity;
import com.torrato.migao.ui.mine.util.TimeUtils;
import com.torrato.migao.ui.upgoods.GoodsCommentActivity;
import com.torrato.migao.ui.upgoods.SubmitOrderActivity;

import foundation.widget.refresh.RefreshRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.torrato.migao.Screens.find;
import static com.torrato.migao.Screens.frame;
import static com.torrato.migao.Screens.laidOut;
import static com.torrato.migao.Screens.next;
import static com.torrato.migao.Screens.tap;
import static com.torrato.migao.Screens.text;
import static com.torrato.migao.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order group's jobs: cart, buy now, submit, pay, orders, reviews, pet hall fees. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    /**
     * The session key that login returns; the pet hall pages are expected to be loaded with it as
     * their key query parameter.
     */
    private String key;

    @Before
    public void setUp() {
        Backend.start();
        key = Backend.login("13800000001", "123456");
    }

    @After
    public void tearDown() {
        Backend.drain();
    }

    /** Adds a row to a table of the server, with idField one more than the largest. */
    static JsonObject add(String table, String idField, String json) {
        JsonObject row = new JsonParser().parse(json).getAsJsonObject();
        // Gives the parsed row the next id. With rows holding ids 3 and 7 under idField the new
        // row gets 8; on an empty table max stays 0, so the first id is 1. Every existing row must
        // carry idField, because getAsLong is read from each one.
        long max = 0;
        for (JsonObject r : Backend.table(table)) max = Math.max(max, r.get(idField).getAsLong());
        row.addProperty(idField, max + 1);
        // The row is appended to the list Backend.table returns and the same object is returned,
        // so callers read the new id from it.
        Backend.table(table).add(row);
        return row;
    }

    /** Goods of store 1: two sizes of one kind, and dog food; the member's default address in Beijing. */
    static int[] goodsAndAddress() {
        // A spec named 尺寸 (size), whose id both cat tree goods below refer to in goods_spec.
        int size = add("specs", "spec_id", "{\"spec_name\": \"尺寸\"}").get("spec_id").getAsInt();
        int small = goods("猫爬架 小号", 99.0, 3, 10.0, "{\"spec_id\": " + size + ", \"spec_value_id\": 9011, \"spec_value_name\": \"小号\"}");
        // The large size is added right after the small one, so its id is the small id + 1, which
        // the cart test checks; only the small id is kept.
        goods("猫爬架 大号", 159.0, 5, 12.0, "{\"spec_id\": " + size + ", \"spec_value_id\": 9012, \"spec_value_name\": \"大号\"}");
        // Dog food at price 45.5 with stock 10 and freight 8.0. It has no goods_spec and is the
        // last goods row added, which the stock assertions read.
        int food = add("goods", "goods_id", "{\"goods_commonid\": 9002, \"goods_name\": \"狗粮 2kg\", \"goods_price\": 45.5,"
                + " \"goods_storage\": 10, \"goods_freight\": 8.0, \"store_id\": 1, \"goods_type\": 2}").get("goods_id").getAsInt();
        // The default address of member 1, in city 36, which orders ship to unless a test clears
        // it.
        int address = add("addresses", "address_id", "{\"member_id\": 1, \"true_name\": \"米糕\", \"mob_phone\": \"13800000001\","
                + " \"province_id\": 1, \"city_id\": 36, \"area_id\": 38, \"area_info\": \"北京 北京市 朝阳区\","
                + " \"address\": \"建国路88号\", \"is_default\": 1}").get("address_id").getAsInt();
        // The order of the result is fixed, and callers index it this way: [0] small cat tree, [1]
        // dog food, [2] address id.
        return new int[]{small, food, address};
    }

    /** A piece of the cat tree (goods_commonid 9001) with one size. */
    private static int goods(String name, double price, int storage, double freight, String specValue) {
        // specValue is pasted as it stands into the goods_spec array, so it must be a JSON object;
        // name is pasted between quotes without escaping.
        return add("goods", "goods_id", "{\"goods_commonid\": 9001, \"goods_name\": \"" + name + "\", \"goods_price\": " + price
                + ", \"goods_storage\": " + storage + ", \"goods_freight\": " + freight + ", \"store_id\": 1,"
                + " \"goods_type\": 2, \"goods_spec\": [" + specValue + "]}").get("goods_id").getAsInt();
    }

    /** My orders, loaded; its list. */
    static RecyclerView myOrders(MyOrderActivity orders) {
        RecyclerView list = ((RefreshRecyclerView) orders.findViewById(R.id.refresh)).getRecyclerView();
        // Waits for at least one order to arrive before laying out, because getChildAt(0) is null
        // until rows are bound.
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return laidOut(list);
    }

    static JsonObject order(int id) {
        // Reads the orders row with order_id id as Backend holds it, so assertions see the stored
        // state rather than the screen.
        return Backend.row("orders", "order_id", id);
    }

    static String fetch(String url) throws Exception {
        // Reads the whole body as UTF-8. The \A delimiter matches only at the start of input, so
        // next returns everything; an empty body makes next throw.
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** The pet hall page at the start of the hall of type; the app's link in it is followed. */
    private ChoicePaymentActivity payFromHall(int type, String page, String link) throws Exception {
        // type goes in as extra_type and picks the hall page the activity loads.
        Intent i = new Intent(RuntimeEnvironment.application, MidPetHallActivity.class).putExtra("extra_type", type);
        MidPetHallActivity hall = Robolectric.buildActivity(MidPetHallActivity.class, i).setup().get();
        WebView web = (WebView) hall.findViewById(R.id.m_webview);
        ShadowWebView shadow = shadowOf(web);
        // The web view must have loaded page with this session's key appended.
        assertEquals(page + "?key=" + key, shadow.getLastLoadedUrl());

        Matcher m = Pattern.compile("href=\"(" + Pattern.quote(link) + "_\\d+)\"").matcher(fetch(shadow.getLastLoadedUrl()));
        assertTrue(m.find());
        // Hands that URL to the app's WebViewClient as a tap would. True means the app handled it
        // itself; it is then expected to start ChoicePaymentActivity.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, m.group(1)));
        ChoicePaymentActivity pay = next(ChoicePaymentActivity.class);
        // The payment cards become visible only after the payment screen's data loads, so a tap
        // before that would hit a hidden view.
        Backend.waitFor(() -> pay.findViewById(R.id.alipayLl).getVisibility() == View.VISIBLE);
        return pay;
    }

    @Test
    public void petHallFeeIsPaidWithAlipayAndStaysUnpaid() throws Exception {
        ChoicePaymentActivity pay = payFromHall(MidPetHallActivity.TYPE_ZHONGCHONG, MidPetHallActivity.URL_ZHONGCHONG,
                "http://migao/petcost");
        tap(pay, R.id.alipayLl);
        Backend.waitFor(pay::isFinishing);

        // The first pay log is taken as the one this payment created; the test expects it still
        // unpaid (payment_state 0) once the screen has finished.
        JsonObject log = Backend.table("pay_logs").get(0);
        assertEquals("中宠大厅年费", log.get("log_itemname").getAsString());
        assertEquals(0, log.get("payment_state").getAsInt());
        // The history page must list the 200.00 annual fee as 未支付 (unpaid).
        assertTrue(fetch(MidPetHallActivity.URL_ZHONGCHONG_HISTORY + "?key=" + key).contains("中宠大厅年费 ¥200.00 未支付"));
    }

    @Test
    public void contestSignUpIsPaidWithWeChatAndStaysUnpaid() throws Exception {
        ChoicePaymentActivity pay = payFromHall(MidPetHallActivity.TYPE_BISAI, MidPetHallActivity.URL_BISAI,
                "http://migao/Contest");
        tap(pay, R.id.wechatLl);
        Backend.waitFor(pay::isFinishing);

        JsonObject log = Backend.table("pay_logs").get(0);
        // ChoicePaymentActivity exposes the log id statically. It must equal the row's log_id, and
        // the result page is queried with it.
        assertEquals(log.get("log_id").getAsInt(), ChoicePaymentActivity.getLog_id());
        assertTrue(fetch(MidPetHallActivity.URL_PAYRESULT + "?key=" + key + "&log_id=" + ChoicePaymentActivity.getLog_id())
                .contains("幼犬组 未支付"));
    }

    @Test
    public void cartOrderIsSubmittedAndShowsUnpaidInMyOrders() {
        int[] ids = goodsAndAddress();
        // Two small cat trees and one dog food, both of store 1, so the cart shows a single store
        // group.
        add("cart", "cart_id", "{\"buyer_id\": 1, \"goods_id\": " + ids[0] + ", \"goods_num\": 2}");
        add("cart", "cart_id", "{\"buyer_id\": 1, \"goods_id\": " + ids[1] + ", \"goods_num\": 1}");
        NewCartActivity cart = Robolectric.buildActivity(NewCartActivity.class).setup().get();
        RecyclerView stores = (RecyclerView) cart.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> stores.getAdapter().getItemCount() == 1);

        tap(cart, R.id.check_all_ll);
        // All goods checked: 2 × 99.00 + 45.50 = 243.50, with no freight.
        assertEquals("¥243.50", text(cart, R.id.total_tv));
        tap(cart, R.id.balance_btn);
        SubmitOrderActivity submit = next(SubmitOrderActivity.class);
        TextView total = (TextView) submit.findViewById(R.id.total_price);
        // The submit page fills its total from a reply; 253.50 is 10.00 above the 243.50 of the
        // goods.
        Backend.waitFor(() -> total.getText().toString().equals("¥253.50"));
        assertEquals("北京 北京市 朝阳区建国路88号", text(submit, R.id.addressTv));

        tap(submit, R.id.submitBtn);
        // Submission is asynchronous, and the next activity is started only after the order is
        // accepted.
        Backend.waitFor(() -> shadowOf(submit).peekNextStartedActivity() != null);
        assertEquals(ChoicePaymentActivity.class.getName(),
                shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
        // The new order is the last orders row. State 10 is the state the list shows as 待支付
        // (awaiting payment).
        JsonObject o = Backend.table("orders").get(Backend.table("orders").size() - 1);
        assertEquals(10, o.get("order_state").getAsInt());
        assertEquals(253.5, o.get("order_amount").getAsDouble(), 0.001);
        // Submitting from the cart removes the cart rows it bought.
        assertTrue(Backend.table("cart").isEmpty());

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView l = myOrders(orders);
        String row = texts(l.getChildAt(0)).toString();
        assertTrue(row, row.contains(o.get("order_sn").getAsString()) && row.contains("待支付"));

        // Opening the row shows its detail, which lists the cat trees' quantity as x2.0 and a
        // creation time formatted by TimeUtils from add_time.
        l.getChildAt(0).performClick();
        View detail = next(OrderdetailActivity.class).findViewById(android.R.id.content);
        Backend.waitFor(() -> texts(detail).contains("数量 x2.0"));
        assertTrue(texts(detail).contains("创建时间: " + TimeUtils.getTime(o.get("add_time").getAsString())));
    }

    /** An unpaid order of two bags of dog food, bought now. */
    static OrderModel unpaidOrder(int[] ids) {
        // Calls buy_step2 with "0", the food's id and quantity 2 joined by |, the address id and
        // 36 (the address's city id). The result of Backend.call is cast to OrderModel.
        return (OrderModel) Backend.call(b -> new MemberModel().buy_step2("0", ids[1] + "|2", ids[2], 36, b));
    }

    @Test
    public void unpaidOrderIsPaidWithAlipayAndWeChatAndStaysUnpaid() {
        OrderModel o = unpaidOrder(goodsAndAddress());
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView list = myOrders(orders);
        // The same order goes through both payment cards in turn. Each payment leaves it at state
        // 10, so its gopay button is still on row 0 for the second round.
        for (int card : new int[]{R.id.alipayLl, R.id.wechatLl}) {
            list.getChildAt(0).findViewById(R.id.gopay).performClick();
            ChoicePaymentActivity pay = next(ChoicePaymentActivity.class);
            Backend.waitFor(() -> pay.findViewById(card).getVisibility() == View.VISIBLE);
            tap(pay, card);
            Backend.waitFor(pay::isFinishing);
            assertEquals(10, order(o.order_id).get("order_state").getAsInt());
        }
        assertTrue(texts(list.getChildAt(0)).contains("待支付"));
    }

    @Test
    public void unpaidOrderIsCancelledAndItsGoodsGoBackToStock() {
        int[] ids = goodsAndAddress();
        OrderModel o = unpaidOrder(ids);
        // Buying two bags took the food, the last goods row, from stock 10 to 8.
        assertEquals(8, Backend.table("goods").get(Backend.table("goods").size() - 1).get("goods_storage").getAsInt());
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        myOrders(orders).getChildAt(0).findViewById(R.id.cancelorder).performClick();
        // The cancel reply is awaited through its toast before the table is read.
        Backend.waitFor(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(0, order(o.order_id).get("order_state").getAsInt());
        // Cancelling puts the two bags back, so the stock returns to 10.
        assertEquals(10, Backend.table("goods").get(Backend.table("goods").size() - 1).get("goods_storage").getAsInt());
        RecyclerView list = ((RefreshRecyclerView) orders.findViewById(R.id.refresh)).getRecyclerView();
        // The list reloads after the cancel, so the row is laid out again until it shows 已取消
        // (cancelled).
        Backend.waitFor(() -> texts(laidOut(list).getChildAt(0)).contains("已取消"));
    }

    @Test
    public void receivedOrderIsReviewedAndTheReviewShowsInTheGoodsComments() {
        // Adds no rows and uses order 1, which Backend starts with. That order must be first in
        // the list and awaiting receipt.
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView list = myOrders(orders);
        list.getChildAt(0).findViewById(R.id.querenshouhuo).performClick();
        // Confirming receipt is expected to move order 1 to state 40, which the row shows as 已完成
        // (completed).
        Backend.waitFor(() -> order(1).get("order_state").getAsInt() == 40);
        Backend.waitFor(() -> texts(laidOut(list).getChildAt(0)).contains("已完成"));

        list.getChildAt(0).findViewById(R.id.pinglundingdan).performClick();
        SelectGoodsActivity select = next(SelectGoodsActivity.class);
        ListView goods = (ListView) select.findViewById(R.id.listview);
        Backend.waitFor(() -> goods.getAdapter() != null);
        // Clicks position 0 of the order's goods without passing a row view.
        goods.performItemClick(null, 0, 0);
        CommentGoodsActivity comment = next(CommentGoodsActivity.class);
        ((EditText) comment.findViewById(R.id.content)).setText("狗狗很爱吃");
        tap(comment, R.id.submit);
        Backend.waitFor(comment::isFinishing);

        List<JsonObject> reviews = Backend.table("evaluations");
        JsonObject review = reviews.get(reviews.size() - 1);
        // The newest evaluation must be for goods 5, the first goods of order 1, and order 1 must
        // now be flagged as evaluated.
        assertEquals(5, review.get("geval_goodsid").getAsInt());
        assertTrue(order(1).get("evaluation_state").getAsBoolean());
        GoodsModel reviewed = new GoodsModel();
        reviewed.goods_id = 5;
        // Opens the comments of goods 5 as the app does, with a GoodsModel that carries only
        // goods_id under the extra data.
        GoodsCommentActivity comments = Robolectric.buildActivity(GoodsCommentActivity.class,
                new Intent(RuntimeEnvironment.application, GoodsCommentActivity.class).putExtra("data", reviewed)).setup().get();
        RecyclerView shown = find(comments.findViewById(android.R.id.content), RecyclerView.class);
        // Exactly one comment is expected, so goods 5 must have no other evaluations.
        Backend.waitFor(() -> shown.getAdapter().getItemCount() == 1);
        assertTrue(texts(laidOut(shown).getChildAt(0)).contains("狗狗很爱吃"));
    }

    /** The detail page of goods id as the app opens it, once its info page is shown. */
    static PetDetailActivity detail(int id) {
        GoodsModel g = new GoodsModel();
        g.goods_id = id;
        // The model goes in under goodsModel with only goods_id set.
        PetDetailActivity d = Robolectric.buildActivity(PetDetailActivity.class,
                new Intent(RuntimeEnvironment.application, PetDetailActivity.class).putExtra("goodsModel", g)).setup().get();
        // frame always returns true, so each poll runs the looper for 50 ms and then looks for the
        // info page's add-to-cart button.
        Backend.waitFor(() -> frame() && d.findViewById(R.id.iv_add_car) != null);
        return d;
    }

    /** The spec sheet that a tap on button of the detail page opens. */
    static Dialog sheet(PetDetailActivity d, int button) {
        tap(d, button);
        // The latest dialog is taken as the sheet, so no other dialog may open between the tap and
        // this read.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        return sheet;
    }

    @Test
    public void twoGoodsWithSpecsGoToTheCartWhereQuantityAndDeletionMoveTheTotal() {
        int[] ids = goodsAndAddress();
        Dialog sheet = sheet(detail(ids[0]), R.id.iv_add_car);
        // Picks the second size tag, the large cat tree at 159.00, and then raises the quantity
        // from 1 to 2 before adding it to the cart.
        TagLayout sizes = (TagLayout) laidOut((RecyclerView) sheet.findViewById(R.id.sp_recyclerView)).findViewById(R.id.spec_tl);
        ((TagView) sizes.getChildAt(1)).performClick();
        Backend.waitFor(() -> text(sheet, R.id.txt_price).equals("¥159.00"));
        sheet.findViewById(R.id.iv_add).performClick();
        sheet.findViewById(R.id.txt_submit).performClick();
        Backend.waitFor(() -> !sheet.isShowing());
        Dialog food = sheet(detail(ids[1]), R.id.iv_add_car);
        food.findViewById(R.id.txt_submit).performClick();
        Backend.waitFor(() -> !food.isShowing());
        assertEquals(2, Backend.table("cart").size());
        // The first cart row is the large size, whose id is one above the small size's id.
        assertEquals(ids[0] + 1, Backend.table("cart").get(0).get("goods_id").getAsInt());

        NewCartActivity cart = Robolectric.buildActivity(NewCartActivity.class).setup().get();
        RecyclerView stores = (RecyclerView) cart.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> stores.getAdapter().getItemCount() == 1);
        TextView total = (TextView) cart.findViewById(R.id.total_tv);
        tap(cart, R.id.check_all_ll);
        // With everything checked, 2 × 159.00 + 45.50 = 363.50.
        assertEquals("¥363.50", total.getText().toString());

        laidOut(stores).findViewById(R.id.choice_spec_iv).performClick();
        // The wait skips the earlier sheet and needs the new dialog's minus button to exist.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().findViewById(R.id.iv_minus) != null);
        Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("2", text(edit, R.id.edt_number));
        edit.findViewById(R.id.iv_minus).performClick();
        edit.findViewById(R.id.txt_submit).performClick();
        // After the edit the row holds 1 and the total reads 0.00, because the checks were
        // cleared. Checking all again gives 159.00 + 45.50 = 204.50.
        Backend.waitFor(() -> Backend.table("cart").get(0).get("goods_num").getAsInt() == 1 && total.getText().toString().equals("¥0.00"));
        tap(cart, R.id.check_all_ll);
        assertEquals("¥204.50", total.getText().toString());

        // This tap clears all checks; then only the food line at position 1 is checked, giving
        // 45.50.
        tap(cart, R.id.check_all_ll);
        RecyclerView lines = (RecyclerView) laidOut(stores).findViewById(R.id.goods_list);
        lines.getChildAt(1).findViewById(R.id.check_ll).performClick();
        assertEquals("¥45.50", total.getText().toString());
        // Edit mode deletes the checked food line, which leaves the large cat tree, 159.00 when
        // everything is checked.
        tap(cart, R.id.right_edit_tv);
        tap(cart, R.id.delete_btn);
        Backend.waitFor(() -> Backend.table("cart").size() == 1);
        // Also waits on the adapter's store list, since the table and the screen update
        // separately.
        Backend.waitFor(() -> ((CartStoreAdapter) stores.getAdapter()).getStoreList().get(0).cart_list.size() == 1);
        tap(cart, R.id.check_all_ll);
        assertEquals("¥159.00", total.getText().toString());
    }

    @Test
    public void goodsAreBoughtNowFromTheDetailPage() {
        int[] ids = goodsAndAddress();
        PetDetailActivity d = detail(ids[1]);
        // Buys the food now with the quantity left at 1.
        sheet(d, R.id.txt_buy).findViewById(R.id.txt_submit).performClick();
        SubmitOrderActivity submit = next(SubmitOrderActivity.class);
        TextView total = (TextView) submit.findViewById(R.id.total_price);
        // 45.50 for the food plus its 8.00 freight gives 53.50.
        Backend.waitFor(() -> total.getText().toString().equals("¥53.50"));

        tap(submit, R.id.submitBtn);
        Backend.waitFor(() -> shadowOf(submit).peekNextStartedActivity() != null);
        JsonObject o = Backend.table("orders").get(Backend.table("orders").size() - 1);
        assertEquals(10, o.get("order_state").getAsInt());
        assertEquals(53.5, o.get("order_amount").getAsDouble(), 0.001);
        // Buying now takes one bag from the food's stock of 10, and the cart, which never held it,
        // stays empty.
        assertEquals(9, Backend.table("goods").get(Backend.table("goods").size() - 1).get("goods_storage").getAsInt());
        assertTrue(Backend.table("cart").isEmpty());
    }
}
