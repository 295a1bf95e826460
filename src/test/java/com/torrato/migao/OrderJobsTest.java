package com.torrato.migao;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.torrato.migao.cartModule.ui.ChoicePaymentActivity;
import com.torrato.migao.ui.home.MidPetHallActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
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
        pay.findViewById(R.id.alipayLl).performClick();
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
        pay.findViewById(R.id.wechatLl).performClick();
        Backend.waitFor(pay::isFinishing);

        JsonObject log = Backend.table("pay_logs").get(0);
        assertEquals(log.get("log_id").getAsInt(), ChoicePaymentActivity.getLog_id());
        assertTrue(fetch(MidPetHallActivity.URL_PAYRESULT + "?key=" + key + "&log_id=" + ChoicePaymentActivity.getLog_id())
                .contains("幼犬组 未支付"));
    }
}
