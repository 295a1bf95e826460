/*
 * Sends push broadcasts to the app's receiver, then drives the message list, feedback, settings
 * and goods-sharing screens. The push tests check the posted notification, the feedback string
 * recorded by PushManager, and the client id stored in DatasStore. The other tests log in member 1
 * and check both the screen and the Backend tables: messages, feedback and shares. The settings
 * test also checks the cache file, the login state and the redirect to LoginActivity after logout.
 */
package com.torrato.migao.ui;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.igexin.sdk.PushManager;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.torrato.migao.Backend;
import com.torrato.migao.R;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.login.LoginActivity;
import com.torrato.migao.ui.mine.FeedbackActivity;
import com.torrato.migao.ui.mine.MyMessageActivity;
import com.torrato.migao.ui.mine.MymsgActivity;
import com.torrato.migao.ui.mine.SettingActivity;
import com.torrato.migao.ui.upgoods.GoodsCommentActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import foundation.helper.UIHelper;

import static com.torrato.migao.Screens.confirm;
import static com.torrato.migao.Screens.frame;
import static com.torrato.migao.Screens.next;
import static com.torrato.migao.Screens.row;
import static com.torrato.migao.Screens.tapNav;
import static com.torrato.migao.Screens.waitToast;
import static com.torrato.migao.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push, messages, feedback, settings, sharing. */
@RunWith(RobolectricTestRunner.class)
public class ServiceMessageJobsTest {
    /**
     * A single Application serves broadcasts, system services and the cache directory for the
     * whole test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.drain();
    }

    /**
     * Builds a broadcast for the app's own package with an action code and one extra. A byte[]
     * value also gets task id t7 and message id m7. Any value that is neither byte[] nor String
     * throws ClassCastException.
     */
    private void push(int action, String name, Object value) {
        Intent intent = new Intent("com.igexin.sdk.action.migao").setPackage(app.getPackageName()).putExtra("action", action);
        if (value instanceof byte[]) {
            intent.putExtra(name, (byte[]) value).putExtra("taskid", "t7").putExtra("messageid", "m7");
        } else {
            intent.putExtra(name, (String) value);
        }
        app.sendBroadcast(intent);
        Backend.waitFor(() -> true);
    }

    @Test
    public void pushPayloadPostsANotificationThatOpensTheMessageList() {
        // Action 10001 carries the payload bytes, and its task_id of 7 is the notification id read
        // below.
        push(10001, "payload", "{\"task_id\":7,\"message_id\":3,\"title\":\"Reminder\",\"transmissionContent\":\"Bath at 10\"}".getBytes());

        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        assertEquals("Reminder", shadowOf(n).getContentTitle());
        assertEquals(MymsgActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        // The recorded feedback joins taskid, messageid and 90001 with commas, giving
        // "t7,m7,90001".
        assertTrue(PushManager.getInstance().getFeedbackMessages().contains("t7,m7,90001"));
    }

    @Test
    public void clientIdBroadcastIsStored() {
        // Action 10002 carries the client id, which the app stores.
        push(10002, "clientid", "cid-42");
        assertEquals("cid-42", DatasStore.getCid());
    }

    @Test
    public void messageListShowsTheServersMessagesAndDeletesOneAndABatch() {
        Backend.login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // enableTabItem(4) opens the mine page, and gomsg is only found once that page has its
        // view.
        main.enableTabItem(4);
        Backend.waitFor(() -> main.findViewById(R.id.gomsg) != null);
        main.findViewById(R.id.gomsg).performClick();
        MyMessageActivity hub = next(MyMessageActivity.class);
        withText(hub, "通知消息").performClick();
        MymsgActivity msgs = next(MymsgActivity.class);
        RecyclerView list = ((SuperRecyclerView) msgs.findViewById(R.id.refresh)).getRecyclerView();
        // Member 1 has three messages on the server.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertNotNull(withText(row(list, 0), "预约提醒"));

        // Long-clicking a row asks for confirmation; once confirmed, one message is deleted on the
        // server, and both the list and the table drop to two.
        row(list, 0).performLongClick();
        confirm();
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, Backend.table("messages").stream().filter(m -> m.get("to_member_id").getAsInt() == 1).count());

        // The mTxtRelease nav item switches the list into selection mode, where the 删除 button
        // appears.
        tapNav(msgs, "mTxtRelease");
        View delete = withText(msgs, "删除");
        delete.performClick();
        // With nothing selected, delete only shows a toast.
        assertEquals("请选中要删除的消息列表", ShadowToast.getTextOfLatestToast());
        // Selects both remaining rows, so a single confirmed delete removes the whole batch.
        row(list, 0).performClick();
        row(list, 1).performClick();
        delete.performClick();
        confirm();
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(0, Backend.table("messages").stream().filter(m -> m.get("to_member_id").getAsInt() == 1).count());
    }

    @Test
    public void feedbackWithTextIsStoredAndEmptyFeedbackRefused() {
        Backend.login("13800000001", "123456");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.gofeed).performClick();
        FeedbackActivity feedback = next(FeedbackActivity.class);

        // Empty content is refused with a toast.
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());

        ((EditText) feedback.findViewById(R.id.content)).setText("希望增加上门洗澡");
        feedback.findViewById(R.id.submit).performClick();
        // The screen finishes after the server accepts the feedback, so the table is read only
        // after that.
        Backend.waitFor(feedback::isFinishing);
        List<JsonObject> rows = Backend.table("feedback");
        assertEquals(1, rows.size());
        assertEquals("希望增加上门洗澡", rows.get(0).get("content").getAsString());
        assertEquals(1, rows.get(0).get("member_id").getAsInt());
    }

    @Test
    public void settingsClearTheCacheAndLogOut() throws Exception {
        Backend.login("13800000001", "123456");
        File cached = new File(app.getCacheDir(), "img.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Writes 4096 bytes so that the shown cache size is more than 0KB before clearing.
            out.write(new byte[4096]);
        }
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        main.enableTabItem(4);
        Backend.waitFor(() -> main.findViewById(R.id.gosetting) != null);
        main.findViewById(R.id.gosetting).performClick();
        SettingActivity settings = next(SettingActivity.class);
        frame();
        TextView size = (TextView) ((ViewGroup) settings.findViewById(R.id.clearhuancun)).getChildAt(1);
        // Before clearing, the size is shown in KB; after clearing, it reads "0B".
        assertTrue(size.getText().toString().endsWith("KB"));
        assertFalse("0KB".equals(size.getText().toString()));

        settings.findViewById(R.id.clearhuancun).performClick();
        frame();
        assertFalse(cached.exists());
        assertEquals("0B", size.getText().toString());

        // Logout clears the stored login and the chat client's login, and closes settings.
        settings.findViewById(R.id.logout).performClick();
        assertFalse(DatasStore.isLogin());
        assertFalse(EMClient.getInstance().isLoggedInBefore());
        assertTrue(settings.isFinishing());

        // Pausing and resuming makes MainActivity pick up the logged-out state. After that, gomsg
        // sends the user to LoginActivity with a toast.
        mainController.pause().resume();
        main.findViewById(R.id.gomsg).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void goodsPageIsSharedWithTheLinkTheServerMade() {
        // Only goods 9001 exists on the server, which is what makes the later share of 9002 fail.
        JsonObject row = new JsonObject();
        row.addProperty("goods_id", 9001);
        row.addProperty("goods_name", "天然狗粮");
        Backend.table("goods").add(row);
        GoodsModel goods = new GoodsModel();
        goods.goods_id = 9001;
        goods.goods_name = "天然狗粮";
        UIHelper.startActivity(app, GoodsCommentActivity.class, goods);
        GoodsCommentActivity page = next(GoodsCommentActivity.class);

        // The mRightImage nav item shares the page, and the server records a shares row with type
        // goods and the goods id.
        tapNav(page, "mRightImage");
        waitToast("已分享");
        JsonObject share = Backend.table("shares").get(0);
        assertEquals("goods", share.get("type").getAsString());
        assertEquals("9001", share.get("id").getAsString());

        // Reuses the same model with an id the server lacks, so the share is refused and no second
        // row is added.
        goods.goods_id = 9002;
        UIHelper.startActivity(app, GoodsCommentActivity.class, goods);
        tapNav(next(GoodsCommentActivity.class), "mRightImage");
        waitToast("分享内容不存在");
        assertEquals(1, Backend.table("shares").size());
    }
}
