package com.torrato.migao;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torrato.migao.cartModule.ui.ChoicePaymentActivity;
import com.torrato.migao.cartModule.ui.NewCartActivity;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.OrderModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.home.MidPetHallActivity;
import com.torrato.migao.ui.mine.MyOrderActivity;
import com.torrato.migao.ui.upgoods.SubmitOrderActivity;

import foundation.widget.refresh.RefreshRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order group's jobs: cart, buy now, submit, pay, orders, reviews, pet hall fees. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {
    private String key;

    @Before
    public void setUp() {
        Backend.start();
        key = Backend.login("13800000001", "123456");
    }

    /** Adds a row to a table of the server, with idField one more than the largest. */
    static JsonObject row(String table, String idField, String json) {
        JsonObject row = new JsonParser().parse(json).getAsJsonObject();
        long max = 0;
        for (JsonObject r : Backend.table(table)) max = Math.max(max, r.get(idField).getAsLong());
        row.addProperty(idField, max + 1);
        Backend.table(table).add(row);
        return row;
    }

    /** Goods of store 1: two sizes of one kind, and dog food; the member's default address in Beijing. */
    static int[] goodsAndAddress() {
        String spec = "\"spec_all\": [{\"spec_id\": 1, \"spec_name\": \"尺寸\", \"spec_values\": ["
                + "{\"spec_id\": 1, \"spec_value_id\": 11, \"spec_value_name\": \"小号\"},"
                + "{\"spec_id\": 1, \"spec_value_id\": 12, \"spec_value_name\": \"大号\"}]}]";
        int small = row("goods", "goods_id", "{\"goods_commonid\": 900, \"goods_name\": \"猫爬架\", \"goods_price\": 99.0,"
                + " \"goods_storage\": 3, \"goods_freight\": 10.0, \"store_id\": 1, \"goods_type\": 2,"
                + " \"goods_spec\": [{\"spec_id\": 1, \"spec_value_id\": 11, \"spec_value_name\": \"小号\"}], " + spec + "}")
                .get("goods_id").getAsInt();
        row("goods", "goods_id", "{\"goods_commonid\": 900, \"goods_name\": \"猫爬架\", \"goods_price\": 159.0,"
                + " \"goods_storage\": 5, \"goods_freight\": 12.0, \"store_id\": 1, \"goods_type\": 2,"
                + " \"goods_spec\": [{\"spec_id\": 1, \"spec_value_id\": 12, \"spec_value_name\": \"大号\"}], " + spec + "}");
        int food = row("goods", "goods_id", "{\"goods_commonid\": 901, \"goods_name\": \"狗粮 2kg\", \"goods_price\": 45.5,"
                + " \"goods_storage\": 10, \"goods_freight\": 8.0, \"store_id\": 1, \"goods_type\": 2,"
                + " \"goods_spec\": [{\"spec_id\": 2, \"spec_value_id\": 21, \"spec_value_name\": \"牛肉味\"}]}")
                .get("goods_id").getAsInt();
        int address = row("addresses", "address_id", "{\"member_id\": 1, \"true_name\": \"米糕\", \"mob_phone\": \"13800000001\","
                + " \"province_id\": 1, \"city_id\": 36, \"area_id\": 38, \"area_info\": \"北京 北京市 朝阳区\","
                + " \"address\": \"建国路88号\", \"is_default\": 1}").get("address_id").getAsInt();
        return new int[]{small, food, address};
    }

    /** What a MemberModel call hands its callback: the value, or the ResultsModel of a failure. */
    static Object call(Consumer<BaseModel.BaseModelIB> request) {
        final Object[] out = new Object[1];
        request.accept(new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object o) {
                out[0] = o == null ? "" : o;
            }

            @Override
            public void failed(ResultsModel r) {
                out[0] = r;
            }
        });
        Backend.waitFor(() -> out[0] != null);
        return out[0];
    }

    /** Taps v once the main looper is idle (butterknife drops a tap that follows another at once). */
    static void tap(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    /** Lets pending frames (data binding) run, then lays the list out. */
    static RecyclerView laidOut(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return list;
    }

    /** The texts of the shown text views under v, each followed by "|". */
    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) b.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    /** My orders, loaded; its list. */
    static RecyclerView myOrders(MyOrderActivity orders) {
        RecyclerView list = ((RefreshRecyclerView) orders.findViewById(R.id.refresh)).getRecyclerView();
        Backend.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return laidOut(list);
    }

    static JsonObject order(int id) {
        for (JsonObject o : Backend.table("orders")) if (o.get("order_id").getAsInt() == id) return o;
        return null;
    }

    /** The activity that from started last, created and shown. */
    static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(cls, i).setup().get();
    }

    static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** The pet hall page at the start of the hall of type; the app's link in it is followed. */
    private ChoicePaymentActivity payFromHall(int type, String page, String link) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.application, MidPetHallActivity.class).putExtra("extra_type", type);
        MidPetHallActivity hall = Robolectric.buildActivity(MidPetHallActivity.class, i).setup().get();
        WebView web = (WebView) hall.findViewById(R.id.m_webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(page + "?key=" + key, shadow.getLastLoadedUrl());

        Matcher m = Pattern.compile("href=\"(" + Pattern.quote(link) + "_\\d+)\"").matcher(fetch(shadow.getLastLoadedUrl()));
        assertTrue(m.find());
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, m.group(1)));
        Backend.waitFor(() -> shadowOf(hall).peekNextStartedActivity() != null);
        ChoicePaymentActivity pay = next(hall, ChoicePaymentActivity.class);
        Backend.waitFor(() -> pay.findViewById(R.id.alipayLl).getVisibility() == View.VISIBLE);
        return pay;
    }

    @Test
    public void petHallFeeIsPaidWithAlipayAndStaysUnpaid() throws Exception {
        ChoicePaymentActivity pay = payFromHall(MidPetHallActivity.TYPE_ZHONGCHONG, MidPetHallActivity.URL_ZHONGCHONG,
                "http://migao/petcost");
        tap(pay, R.id.alipayLl);
        Backend.waitFor(pay::isFinishing);

        JsonObject log = Backend.table("pay_logs").get(0);
        assertEquals("中宠大厅年费", log.get("log_itemname").getAsString());
        assertEquals(0, log.get("payment_state").getAsInt());
        assertTrue(fetch(MidPetHallActivity.URL_ZHONGCHONG_HISTORY + "?key=" + key).contains("中宠大厅年费 ¥200.00 未支付"));
    }

    @Test
    public void contestSignUpIsPaidWithWeChatAndStaysUnpaid() throws Exception {
        ChoicePaymentActivity pay = payFromHall(MidPetHallActivity.TYPE_BISAI, MidPetHallActivity.URL_BISAI,
                "http://migao/Contest");
        tap(pay, R.id.wechatLl);
        Backend.waitFor(pay::isFinishing);

        JsonObject log = Backend.table("pay_logs").get(0);
        assertEquals(log.get("log_id").getAsInt(), ChoicePaymentActivity.getLog_id());
        assertTrue(fetch(MidPetHallActivity.URL_PAYRESULT + "?key=" + key + "&log_id=" + ChoicePaymentActivity.getLog_id())
                .contains("幼犬组 未支付"));
    }

    @Test
    public void cartOrderIsSubmittedAndShowsUnpaidInMyOrders() {
        int[] ids = goodsAndAddress();
        row("cart", "cart_id", "{\"buyer_id\": 1, \"goods_id\": " + ids[0] + ", \"goods_num\": 2}");
        row("cart", "cart_id", "{\"buyer_id\": 1, \"goods_id\": " + ids[1] + ", \"goods_num\": 1}");
        NewCartActivity cart = Robolectric.buildActivity(NewCartActivity.class).setup().get();
        RecyclerView stores = (RecyclerView) cart.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> stores.getAdapter().getItemCount() == 1);

        tap(cart, R.id.check_all_ll);
        assertEquals("¥243.50", ((TextView) cart.findViewById(R.id.total_tv)).getText().toString());
        tap(cart, R.id.balance_btn);
        Backend.waitFor(() -> shadowOf(cart).peekNextStartedActivity() != null);
        SubmitOrderActivity submit = next(cart, SubmitOrderActivity.class);
        TextView total = (TextView) submit.findViewById(R.id.total_price);
        Backend.waitFor(() -> total.getText().toString().equals("¥253.50"));
        assertEquals("北京 北京市 朝阳区建国路88号", ((TextView) submit.findViewById(R.id.addressTv)).getText().toString());

        tap(submit, R.id.submitBtn);
        Backend.waitFor(() -> shadowOf(submit).peekNextStartedActivity() != null);
        assertEquals(ChoicePaymentActivity.class.getName(),
                shadowOf(submit).getNextStartedActivity().getComponent().getClassName());
        JsonObject o = Backend.table("orders").get(Backend.table("orders").size() - 1);
        assertEquals(10, o.get("order_state").getAsInt());
        assertEquals(253.5, o.get("order_amount").getAsDouble(), 0.001);
        assertTrue(Backend.table("cart").isEmpty());

        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        RecyclerView l = myOrders(orders);
        String row = texts(l.getChildAt(0));
        assertTrue(row, row.contains(o.get("order_sn").getAsString()) && row.contains("待支付"));
    }
}
