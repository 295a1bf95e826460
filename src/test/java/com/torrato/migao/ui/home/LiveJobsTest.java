/*
 * Runs the live screens end to end under Robolectric against Backend. It lists lives by class and
 * by search, opens one into PlayerActivity, fills SendLiveActivity's form with a class, title,
 * cover and goods or pets, starts the live and ends it from LiveCameraActivity. Screens that a
 * caller starts for result are built by hand from the intent the caller started, and their result
 * codes are handed back with receiveResult, so the picker chain runs without a real activity
 * stack. Backend's tables are read to check what the screens sent, and two tests edit member or
 * goods rows before logging in. tearDown only drains Backend.
 */
package com.torrato.migao.ui.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torrato.migao.Backend;
import com.torrato.migao.R;
import com.torrato.migao.ui.selectpet.search.LiveCateSearchActivity;
import com.torrato.migao.ui.video.player.PlayerActivity;
import com.torrato.migao.ui.video.uploadSteam.LiveCameraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.torrato.migao.Screens.confirm;
import static com.torrato.migao.Screens.image;
import static com.torrato.migao.Screens.next;
import static com.torrato.migao.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The live list, watching a live, starting and ending a live. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.drain();
    }

    /**
     * Looked up by live_id on each call, so checks after a change call it again rather than
     * holding an older row.
     */
    static JsonObject live(int id) {
        return Backend.row("lives", "live_id", id);
    }

    LiveListActivity openList() {
        LiveListActivity list = Robolectric.buildActivity(LiveListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LiveListActivity.class)).setup().get();
        // the classes, then the first tab's (关注) lives or the empty view
        Backend.waitFor(() -> list.binding.toolview.getChildCount() == 4
                && (!listTexts(list).isEmpty() || texts(list.binding.refresh).contains("暂无直播")));
        return list;
    }

    List<String> listTexts(LiveListActivity list) {
        // Only the list's texts, so tab labels and the search field don't count.
        return texts(list.binding.refresh.getRecyclerView());
    }

    @Test
    public void listShowsTheServersLivesByClassAndBySearch() {
        Backend.login("13800000001", "123456");
        LiveListActivity list = openList();
        assertEquals("关注", ((TextView) list.binding.toolview.getChildAt(0)).getText().toString());
        assertEquals("萌宠秀", ((TextView) list.binding.toolview.getChildAt(1)).getText().toString());
        // The first tab shows lives of followed members, so member 1's own live is absent.
        Backend.waitFor(() -> listTexts(list).contains("小黑的猫咪日常"));
        assertFalse(listTexts(list).contains("金毛洗澡"));

        // Tab 1 holds class 1's lives, which also leaves out two other lives.
        list.binding.toolview.getChildAt(1).performClick();
        Backend.waitFor(() -> listTexts(list).contains("金毛洗澡"));
        assertTrue(listTexts(list).contains("小黑的猫咪日常"));
        assertFalse(listTexts(list).contains("昨天的遛狗"));
        assertFalse(listTexts(list).contains("新年特别节目"));

        list.binding.ivLeftImage.performClick();
        list.binding.content.setText("金毛");
        // The search is fired the way the keyboard's search key would fire it.
        list.binding.content.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting for a live to disappear shows that the results have replaced the class list.
        Backend.waitFor(() -> !listTexts(list).contains("小黑的猫咪日常"));
        assertTrue(listTexts(list).contains("金毛洗澡"));
    }

    @Test
    public void openingALivePlaysItInThePlayerWhereTheAnchorIsFollowed() {
        Backend.login("13800000002", "123456");
        LiveListActivity list = openList();
        list.binding.toolview.getChildAt(1).performClick();
        RecyclerView lives = list.binding.refresh.getRecyclerView();
        // Class 1 has two lives, so the list is complete before one is opened.
        Backend.waitFor(() -> lives.getChildCount() == 2);
        lives.getChildAt(0).performClick(); // 金毛洗澡, member 1's; watching off wifi is confirmed
        confirm();
        PlayerActivity player = next(PlayerActivity.class);
        // The stream address reaches the player in the URI extra.
        assertEquals("rtmp://203.0.113.10/live/seedlive2", player.getIntent().getStringExtra("URI"));
        // Opening the live is recorded on the server, which then holds 31 watchers; the player
        // shows that same count.
        assertEquals(31, live(2).get("live_watch_num").getAsInt());

        View decor = player.getWindow().getDecorView();
        Backend.waitFor(() -> texts(decor).contains("金毛洗澡"));
        assertTrue(texts(decor).contains("米糕"));
        assertTrue(texts(decor).contains("31"));
        assertTrue(texts(decor).contains(" 关注 "));

        // The label is inside a row, so the click goes to the nearest ancestor that has a
        // listener.
        clickable(decor, " 关注 ").performClick();
        Backend.waitFor(() -> texts(decor).contains(" 已关注 "));
        // A follows row from member 2 to member 1, the live's anchor.
        assertTrue(Backend.table("follows").stream()
                .anyMatch(f -> f.get("focus_from_id").getAsInt() == 2 && f.get("focus_to_id").getAsInt() == 1));
    }

    SendLiveActivity openSendLive(LiveListActivity list) {
        list.binding.fqzb.performClick();
        SendLiveActivity send = next(SendLiveActivity.class);
        // liveModels is filled once the classes have loaded; the form's class choice needs them.
        Backend.waitFor(() -> send.liveModels != null);
        return send;
    }

    /** Picks a cover from the album (the selector answers with the file's path). */
    void pickCover(SendLiveActivity send) {
        File img = image("cover.png");
        send.binding.selectphoto.performClick();
        // Item 1 of the photo dialog is the album choice; the screen then starts the selector for
        // result.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        Intent pick = shadowOf(send).getNextStartedActivityForResult().intent;
        // The selector's answer is a one-path list under "select_result".
        shadowOf(send).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(img.getPath()))));
    }

    /** The form of a live in class 2 (宠物特卖) with a title and a cover. */
    SendLiveActivity saleForm(String title) {
        SendLiveActivity send = openSendLive(openList());
        // The form starts on class 1.
        assertEquals("萌宠秀", send.binding.moudle.getText().toString());
        send.binding.moudle.performClick();
        ListView classes = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        assertEquals(2, classes.getAdapter().getCount());
        // Position 1 of the two classes is class 2.
        classes.performItemClick(null, 1, 1);
        assertEquals("宠物特卖", send.binding.moudle.getText().toString());
        // The goods section shows only for this class.
        assertEquals(View.VISIBLE, send.binding.salelayout.getVisibility());
        send.binding.content.setText(title);
        pickCover(send);
        return send;
    }

    /** Picks the first row of the server's list in the picker and confirms; returns its texts. */
    List<String> pickFirst(LiveCateSearchActivity picker) {
        RecyclerView rows = (RecyclerView) picker.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> rows.getChildCount() > 0);
        // Texts are read before the click, while the row is as the server sent it.
        List<String> shown = texts(rows.getChildAt(0));
        // With no row chosen, OK must not close the picker; only after a row is chosen does it
        // finish.
        picker.findViewById(R.id.btn_ok).performClick();
        assertFalse(picker.isFinishing());
        rows.getChildAt(0).performClick();
        picker.findViewById(R.id.btn_ok).performClick();
        assertTrue(picker.isFinishing());
        return shown;
    }

    /** Submits the form; returns the camera screen's intent. */
    Intent submit(SendLiveActivity send) {
        send.binding.submit.performClick();
        confirm();
        Backend.waitFor(send::isFinishing);
        // The camera screen starts only after the server accepts the live; getNextStartedActivity
        // takes its intent.
        Intent camera = shadowOf(send).getNextStartedActivity();
        assertEquals(LiveCameraActivity.class.getName(), camera.getComponent().getClassName());
        return camera;
    }

    /** A view showing text, clicked where its listener is (the row around it). */
    static View clickable(View v, String text) {
        // Depth first, the first TextView whose whole text matches wins.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // Null when nothing matches, which the waits use to keep polling.
        return null;
    }

    @Test
    public void startALiveWithGoodsForSaleSeeItListedEndItAndItLeaves() {
        Backend.login("13800000002", "123456");
        SendLiveActivity send = saleForm("狗粮特卖");

        // For member 2 this opens the goods classes, started for result.
        send.binding.selectphoto1.performClick();
        Intent goodsIntent = shadowOf(send).getNextStartedActivityForResult().intent;
        SelectLiveGoodsActivity cates = Robolectric.buildActivity(SelectLiveGoodsActivity.class, goodsIntent).setup().get();
        // Polled until the server's categories have filled the pager.
        Backend.waitFor(() -> clickable(cates.viewPager, "成犬粮") != null);
        clickable(cates.viewPager, "成犬粮").performClick();
        // Clicking a category starts the goods search for result.
        Intent searchIntent = shadowOf(cates).getNextStartedActivityForResult().intent;
        LiveCateSearchActivity search = Robolectric.buildActivity(LiveCateSearchActivity.class, searchIntent).setup().get();
        String goodsName = pickFirst(search).get(0);
        assertTrue(goodsName.startsWith("皇家成犬粮"));
        // The search's result code goes back to the categories screen, which then finishes by
        // itself.
        shadowOf(cates).receiveResult(searchIntent, shadowOf(search).getResultCode(), null);
        assertTrue(cates.isFinishing());
        // That result goes on to the form, which then lists the chosen goods.
        shadowOf(send).receiveResult(goodsIntent, shadowOf(cates).getResultCode(), null);
        Backend.waitFor(() -> texts(send.binding.listview).contains(goodsName));

        Intent camera = submit(send);
        // Four lives exist before the test (the refusal test asserts that count), so the new one
        // has id 5.
        JsonObject row = live(5);
        assertEquals("狗粮特卖", row.get("live_title").getAsString());
        assertEquals(2, row.get("class_id").getAsInt());
        // State 1 while live; ending the live below sets it to 2.
        assertEquals(1, row.get("live_state").getAsInt());
        // live_goods_ids holds one goods_id as text, and id n sits at index n - 1 of the goods
        // table.
        JsonObject goods = Backend.table("goods").get(Integer.parseInt(row.get("live_goods_ids").getAsString()) - 1);
        assertEquals(goodsName, goods.get("goods_name").getAsString());

        LiveListActivity list = openList();
        // Tab 2 is class 2, the new live's class.
        list.binding.toolview.getChildAt(2).performClick();
        Backend.waitFor(() -> listTexts(list).contains("狗粮特卖"));

        // The camera screen is built from the intent submit returned.
        LiveCameraActivity live = Robolectric.buildActivity(LiveCameraActivity.class, camera).setup().get();
        live.findViewById(R.id.btn_stop_live).performClick();
        Backend.waitFor(live::isFinishing);
        Backend.waitFor(() -> live(5).get("live_state").getAsInt() == 2);
        LiveListActivity after = openList();
        after.binding.toolview.getChildAt(1).performClick();
        // A tab 1 live shows first, so the later disappearance proves the tab 2 list replaced it.
        Backend.waitFor(() -> listTexts(after).contains("金毛洗澡"));
        after.binding.toolview.getChildAt(2).performClick();
        Backend.waitFor(() -> !listTexts(after).contains("金毛洗澡"));
        // The ended live no longer shows in its class.
        assertFalse(listTexts(after).contains("狗粮特卖"));
    }

    @Test
    public void aPetSellersLiveCarriesThePetsChosenFromTheirPetsOnSale() {
        Backend.login("13800000001", "123456");
        JsonObject corgi = Backend.table("goods").get(0);
        // Set before logging in, so goods row 0 counts among member 1's pets on sale.
        corgi.addProperty("member_id", 1);
        SendLiveActivity send = saleForm("柯基特卖");

        // For member 1 this opens the pet search directly, without the goods classes.
        send.binding.selectphoto1.performClick();
        Intent petsIntent = shadowOf(send).getNextStartedActivityForResult().intent;
        LiveCateSearchActivity pets = Robolectric.buildActivity(LiveCateSearchActivity.class, petsIntent).setup().get();
        assertTrue(pickFirst(pets).contains(corgi.get("goods_name").getAsString()));
        shadowOf(send).receiveResult(petsIntent, shadowOf(pets).getResultCode(), null);
        Backend.waitFor(() -> texts(send.binding.listview).contains(corgi.get("goods_name").getAsString()));

        submit(send);
        // The live carries just that pet's goods_id.
        assertEquals(corgi.get("goods_id").getAsString(), live(5).get("live_goods_ids").getAsString());
    }

    @Test
    public void aMemberWhoSellsNothingCannotAttachGoods() {
        // Index 1 is member 2's row, changed before logging in so the login answer carries
        // live_goods 0.
        Backend.table("members").get(1).addProperty("live_goods", 0);
        Backend.login("13800000002", "123456");
        SendLiveActivity send = saleForm("没有商品");
        // Earlier starts are cleared, so the null check below sees only what this click starts.
        shadowOf(send).clearNextStartedActivities();

        send.binding.selectphoto1.performClick();
        assertEquals("你既不是代理商也不是活体供应商", ShadowToast.getTextOfLatestToast());
        // Nothing is started for a member who sells nothing.
        assertEquals(null, shadowOf(send).getNextStartedActivity());
    }

    @Test
    public void aLiveWithNoTitleIsRefused() {
        Backend.login("13800000002", "123456");
        SendLiveActivity send = openSendLive(openList());
        pickCover(send);

        send.binding.submit.performClick();
        // The title check comes after the confirmation, so the dialog must be accepted before the
        // toast appears.
        confirm();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        assertFalse(send.isFinishing());
        // No live was added; the table still holds its four.
        assertEquals(4, Backend.table("lives").size());
    }
}
