/*
 * Drives the circle feed, note, comment, follow and message screens under Robolectric against
 * Backend, which setUp starts before each test, and reads Backend's tables to check what the
 * screens sent. Each test logs a member in through DatasStore and Backend.login. It opens screens
 * either directly or through the app's own into() launchers followed by Screens.nextScreen. It
 * then polls with Backend.waitFor until the expected text or server row appears. Every controller
 * goes through keep into started, so tearDown can drain the outstanding requests first and only
 * then pause, stop and destroy each screen.
 */
package com.torrato.migao.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.torrato.migao.Backend;
import com.torrato.migao.R;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

import static com.torrato.migao.Screens.confirm;
import static com.torrato.migao.Screens.frame;
import static com.torrato.migao.Screens.image;
import static com.torrato.migao.Screens.nextScreen;
import static com.torrato.migao.Screens.row;
import static com.torrato.migao.Screens.text;
import static com.torrato.migao.Screens.texts;
import static com.torrato.migao.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The circle jobs, through the screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class CircleJobsTest {
    /**
     * Every controller built through keep, in start order; tearDown ends each one, including those
     * of a test that failed midway.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * A bare Activity used as the context the into() launchers start from, so screens open the way
     * the app opens them.
     */
    private Activity host;

    @Before
    public void setUp() {
        Backend.start();
        // Must exist before any test calls an into() launcher, since each one needs a context to
        // start from.
        host = start(Activity.class);
    }

    @After
    public void tearDown() {
        // Screens left running would keep hearing the app-wide notifications of later tests; their
        // requests end first, so that no answer reaches an ended screen.
        Backend.drain();
        // Each screen is walked back through the states setup() moved it into, so none keeps
        // listening after its test.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    @Test
    public void publishedPostWithTextAndImagesTopsTheFeed() {
        // Logged in before MainActivity is built, so the feed loads for member 1, who the note
        // check at the end expects as the poster.
        login("13800000001");
        MainActivity main = start(MainActivity.class);
        main.enableTabItem(3);
        // Waiting for a known note means the feed has loaded before sharing, so the later row
        // check sees the refreshed list rather than the first load.
        waitShown(main, "小黑第一次洗澡，一点都不怕水");

        main.findViewById(R.id.my_cicle_share).performClick();
        SendCircleActivity send = keep(nextScreen(SendCircleActivity.class));
        ((EditText) send.findViewById(R.id.send_circle_content)).setText("晒晒我家的猫");
        ((GridView) send.findViewById(R.id.send_circle_images)).performItemClick(null, 0, 0);
        // The grid click above starts the image picker for result; the picker is not run, and
        // instead the intent it was started with is answered with two file paths under
        // MultiImageSelector.EXTRA_RESULT.
        ArrayList<String> picked = new ArrayList<>();
        picked.add(image("a.png").getPath());
        picked.add(image("b.png").getPath());
        shadowOf(send).receiveResult(shadowOf(send).peekNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, picked));
        withText(send, "发布").performClick();
        // Publishing waits on the server, and the screen finishes only after the answer arrives.
        Backend.waitFor(send::isFinishing);

        RecyclerView feed = (RecyclerView) main.findViewById(R.id.circleHomeList);
        // Polled because the feed refreshes after the publish; row 1 is where the newest note is
        // checked, here and in the feed like test.
        Backend.waitFor(() -> texts(row(feed, 1)).contains("晒晒我家的猫"));
        // Three notes exist before the test (the refusal test asserts that count), at indexes 0 to
        // 2, so the published one is at index 3.
        JsonObject note = Backend.table("notes").get(3);
        assertEquals(1, note.get("trace_memberid").getAsInt());
        assertEquals(2, note.getAsJsonArray("images").size());
    }

    @Test
    public void likeAndCollectCountsAndLikersFollowTheServer() {
        login("13800000001");
        NoteDetailsActivity note = openNote(1);
        waitShown(note, "今天带小黑去公园玩了一下午");
        // The note starts with no likes, so the like below must bring the count to exactly 1.
        assertEquals("0", text(note, R.id.like_num_tv));

        note.findViewById(R.id.like_check_ll).performClick();
        // The confirmation only shows as a toast, which waitShown also accepts.
        waitShown(note, "点赞成功");
        note.findViewById(R.id.collect_check_ll).performClick();
        // The collect count comes from the server answer, so it is polled; the like count is
        // checked only afterwards.
        Backend.waitFor(() -> "1".equals(text(note, R.id.collect_num_tv)));
        assertEquals("1", text(note, R.id.like_num_tv));
        assertTrue(note.findViewById(R.id.like_iv).isSelected());

        // Note 1 belongs to member 2, so from here on the counts are seen by the author.
        login("13800000002");
        NoteDetailsActivity own = openNote(1);
        // Running frame() inside the condition lets each poll lay out the screen before its counts
        // are read.
        Backend.waitFor(() -> frame() && "1".equals(text(own, R.id.like_num_tv)));
        assertEquals("1", text(own, R.id.collect_num_tv));
        // For the author, the like control opens the likers list instead of liking; member 1's
        // nickname must appear there.
        own.findViewById(R.id.like_check_ll).performClick();
        waitShown(keep(nextScreen(CirclelikeActivity.class)), "米糕");
    }

    @Test
    public void commentReachesTheAuthorAsACircleMessage() {
        login("13800000001");
        NoteDetailsActivity note = openNote(1);
        // The comment already on note 1 shows once the comment list has loaded, before anything is
        // typed.
        waitShown(note, "好可爱");
        note.findViewById(R.id.comment_check_ll).performClick();
        ((EditText) note.findViewById(R.id.comment_et)).setText("真棒");
        note.findViewById(R.id.send_btn).performClick();
        // One comment existed before, so the count reaches 2 only after the server accepts this
        // one.
        Backend.waitFor(() -> frame() && "2".equals(text(note, R.id.comment_num_tv)));
        waitShown(note, "真棒");

        login("13800000002");
        MainActivity main = start(MainActivity.class);
        main.enableTabItem(3);
        // As the note's author, member 2 gets the new-message notice on tab 3.
        waitShown(main, "1条新消息");
        main.findViewById(R.id.havemsg).performClick();
        NoteDetailsActivity opened = keep(nextScreen(NoteDetailsActivity.class));
        // The notice opens the note in message mode, marked by the is_message extra set to 1.
        assertEquals(1, opened.getIntent().getIntExtra("is_message", 0));
        waitShown(opened, "真棒");
        // Index 2 is the message row this comment created; opening it from the notice sets is_read
        // to 1.
        assertEquals(1, Backend.table("circle_messages").get(2).get("is_read").getAsInt());
    }

    @Test
    public void replyToACommentShowsUnderItAndReachesItsWriter() {
        login("13800000002");
        NoteDetailsActivity note = openNote(1);
        waitShown(note, "好可爱");
        ((View) withText(note, "好可爱").getParent()).performClick();
        EditText input = (EditText) note.findViewById(R.id.comment_et);
        assertEquals("@米糕 ", input.getText().toString());
        input.append("谢谢");
        note.findViewById(R.id.send_btn).performClick();
        waitShown(note, "@米糕 谢谢");
        JsonObject reply = Backend.table("comments").get(1);
        // comment_secondid 1 ties the reply to the existing comment.
        assertEquals(1, reply.get("comment_secondid").getAsInt());
        // The server gets the typed text without the "@nick " prefix, while the screen shows the
        // reply with it.
        assertEquals("谢谢", reply.get("comment_content").getAsString());
        // The reply's requests end before the second send, so the two answers cannot overlap.
        Backend.drain();
        // Replacing the whole text drops the prefix, so this is a plain comment with
        // comment_secondid 0; its inner space must be kept as typed.
        input.setText("再来 一句");
        note.findViewById(R.id.send_btn).performClick();
        // One comment existed before, plus the reply and this one, so the table holds 3 rows.
        Backend.waitFor(() -> Backend.table("comments").size() == 3);
        assertEquals(0, Backend.table("comments").get(2).get("comment_secondid").getAsInt());
        assertEquals("再来 一句", Backend.table("comments").get(2).get("comment_content").getAsString());

        login("13800000001");
        // Opened through the app's launcher as member 1, the writer of the comment that was
        // replied to.
        MsgActivity.into(host);
        MsgActivity msgs = keep(nextScreen(MsgActivity.class));
        waitShown(msgs, "@你");
        // Index 2 is the message the reply created; type 3 is the kind checked for a reply.
        assertEquals(3, Backend.table("circle_messages").get(2).get("type").getAsInt());
    }

    @Test
    public void emptyCommentAndEmptyPostAreRefused() {
        login("13800000001");
        NoteDetailsActivity note = openNote(1);
        waitShown(note, "好可爱");
        ((EditText) note.findViewById(R.id.comment_et)).setText("   ");
        // Text of only spaces counts as empty, and the toast is shown at once, without a request,
        // so no wait is needed.
        note.findViewById(R.id.send_btn).performClick();
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

        // Built with an intent from host rather than through a launcher; its form starts empty.
        SendCircleActivity send = keep(Robolectric.buildActivity(SendCircleActivity.class, new Intent(host, SendCircleActivity.class)).setup());
        withText(send, "发布").performClick();
        assertEquals("请输入内容或选择图片", ShadowToast.getTextOfLatestToast());
        // One frame lets anything already posted run before the tables are checked, which must
        // still hold their starting counts of 1 and 3.
        frame();
        assertEquals(1, Backend.table("comments").size());
        assertEquals(3, Backend.table("notes").size());
    }

    @Test
    public void followFromMemberHomeShowsUnderFollowsAndFans() {
        login("13800000002");
        // Member 2 views member 1's home.
        CircleHomeActivity.into(host, 1);
        CircleHomeActivity home = keep(nextScreen(CircleHomeActivity.class));
        waitShown(home, "新买的猫爬架到了");
        // The follow control is hidden on the first tab and only shows after switching to the "直播"
        // tab below.
        assertEquals(View.GONE, home.findViewById(R.id.focuslayout).getVisibility());

        withText(home, "直播").performClick();
        Backend.waitFor(() -> frame() && home.findViewById(R.id.focuslayout).getVisibility() == View.VISIBLE);
        assertEquals("关注", text(home, R.id.focusx));
        // Row 1 of the home's list carries the member's nickname, here member 1's.
        assertEquals("米糕", text(row(home.Recycler_circle, 1), R.id.member_nick));
        home.findViewById(R.id.focuslayout).performClick();
        // The label changes only after the server accepts the follow.
        Backend.waitFor(() -> frame() && "已关注".equals(text(home, R.id.focusx)));

        // Member 2's follow list now holds member 1; member 1's fans list is then checked as the
        // other side of the same row.
        FocusActivity.into(host, FocusActivity.FocusType.FOCUS);
        waitShown(keep(nextScreen(FocusActivity.class)), "米糕");
        login("13800000001");
        FocusActivity.into(host, FocusActivity.FocusType.FANS);
        waitShown(keep(nextScreen(FocusActivity.class)), "小黑");
    }

    @Test
    public void unfollowEmptiesTheFollowList() {
        login("13800000001");
        FocusActivity.into(host, FocusActivity.FocusType.FOCUS);
        FocusActivity focus = keep(nextScreen(FocusActivity.class));
        waitShown(focus, "小黑");

        // The label is matched exactly, surrounding spaces included.
        withText(focus, " 已关注 ").performClick();
        // The whole window is searched, so the name must be gone from every view, not only from
        // the list.
        Backend.waitFor(() -> frame() && !texts(focus.getWindow().getDecorView()).contains("小黑"));
        // Member 1 had one follow, so unfollowing it empties the table.
        assertTrue(Backend.table("follows").isEmpty());
    }

    @Test
    public void feedLikesOthersNotesButListsTheLikersOfOwnOnes() {
        login("13800000001");
        MainActivity main = start(MainActivity.class);
        main.enableTabItem(3);
        waitShown(main, "新买的猫爬架到了");
        RecyclerView feed = (RecyclerView) main.findViewById(R.id.circleHomeList);

        // Row 1 is member 2's newest note, row 2 the member's own one (liked once, never collected).
        row(feed, 1).findViewById(R.id.fav).performClick();
        // Liking another member's note adds a like, and the count shown follows the server.
        Backend.waitFor(() -> "1".equals(text(row(feed, 1), R.id.fav_num)));
        View own = row(feed, 2);
        own.findViewById(R.id.collect).performClick();
        // The member's own note has no collectors, so a toast is shown and nothing is requested.
        assertEquals("收藏列表为空", ShadowToast.getTextOfLatestToast());
        own.findViewById(R.id.fav).performClick();
        // The likers list is started through the application context, so the application's shadow
        // holds the next started screen.
        assertEquals(CirclelikeActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The one like the own note had, plus the new one, makes 2.
        assertEquals(2, Backend.table("likes").size());
    }

    @Test
    public void authorDeletesOwnNote() {
        login("13800000001");
        NoteDetailsActivity note = openNote(2);
        waitShown(note, "新买的猫爬架到了");
        note.findViewById(R.id.delete_iv).performClick();
        // Accepts the confirmation dialog the delete opens.
        confirm();
        // The screen finishes only after the server accepts the delete.
        Backend.waitFor(note::isFinishing);
        assertEquals(null, Backend.table("notes").stream().filter(n -> n.get("trace_id").getAsInt() == 2).findFirst().orElse(null));
        // The only existing like was on note 2, so removing the note's likes with it empties the
        // table.
        assertTrue(Backend.table("likes").isEmpty());
    }

    // ---- helpers ----

    /** Keeps the screen to end it after the test. */
    private <T extends Activity> T keep(ActivityController<T> c) {
        // Recorded before anything is returned, so tearDown ends the screen even if the test fails
        // right after.
        started.add(c);
        return c.get();
    }

    private <T extends Activity> T start(Class<T> cls) {
        // setup() takes the screen through create, start and resume until it is visible.
        return keep(Robolectric.buildActivity(cls).setup());
    }

    private static void login(String phone) {
        // The stored member is cleared first, so a test can switch members midway.
        DatasStore.removeCurMember();
        Backend.login(phone, "123456");
    }

    /** The screen the app itself opens for the note. */
    private NoteDetailsActivity openNote(int traceId) {
        // The screen is opened through the app's own launcher from host and then taken from the
        // next started activity.
        NoteDetailsActivity.into(host, traceId, 0);
        return keep(nextScreen(NoteDetailsActivity.class));
    }

    /** Runs the looper (and its frames) until the screen shows the text. */
    private static void waitShown(final Activity a, final String text) {
        // frame() runs first on each poll so the views are laid out; the toast branch lets text
        // shown only as a toast count too.
        Backend.waitFor(() -> frame() && (texts(a.getWindow().getDecorView()).contains(text)
                || text.equals(ShadowToast.getTextOfLatestToast())));
    }
}
