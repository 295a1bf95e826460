/*
 * Starts MainActivity from the package's launch intent and checks the home page, the guest tabs
 * and a logged-in member's view against the Backend data. Data loads asynchronously, so each check
 * waits on a view condition first. The count helper reads a RecyclerView's adapter size, treating
 * a missing adapter as 0. The inTab helper finds a view inside the tab fragment tagged "tab" plus
 * its index. The last test changes the member's key on the server and expects the app to report
 * it.
 */
package com.torrato.migao.ui;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrato.migao.Backend;
import com.torrato.migao.R;
import com.torrato.migao.ui.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.torrato.migao.Screens.text;
import static com.torrato.migao.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The program start: the launcher screen, its home page and its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Before
    public void setUp() {
        Backend.start();
    }

    @After
    public void tearDown() {
        Backend.drain();
    }

    /** MainActivity as the launcher starts it. */
    private static MainActivity launch() {
        // The intent is the one the package manager gives for launching the package, so the
        // activity starts with the same intent a launcher start uses.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return (MainActivity) Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    private static int count(View list) {
        RecyclerView.Adapter adapter = ((RecyclerView) list).getAdapter();
        // A missing adapter counts as 0, so a wait can poll a list before its data has arrived.
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void appOpensOnTheHomePageFilledFromTheServer() {
        Backend.table("goods").get(1).addProperty("goods_state", "0"); // goods 2, third in the pets slot
        MainActivity main = launch();
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.m_ad_banner)).getChildAt(0);
        // The banner's adapter is set only once the banner data arrives.
        Backend.waitFor(() -> banner.getAdapter() != null);

        // Current, approved banners only, by slide_sort; the pop-up ad over them.
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals("新店开业 全场九折", ((TextView) banner.getChildAt(0).findViewById(R.id.m_tv_title)).getText());
        // The pop-up ad is shown as a dialog over the home page.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("芈糕宠物", text(main, R.id.title));
        View cool = main.findViewById(R.id.m_ll_cool);
        // The home slots' goods in their order, the goods off sale left out.
        assertEquals(2, count(cool));
        assertEquals("柯基犬 三个月", texts(cool).get(0));
        assertEquals(2, count(main.findViewById(R.id.m_ll_strong)));
        assertEquals(2, count(main.findViewById(R.id.m_gv_recommend)));
        // A guest has no friends' notes.
        assertEquals(View.GONE, main.findViewById(R.id.m_ll_friend_circle).getVisibility());
    }

    /** The view of that id in the page of tab index, once the page has its view. */
    private static View inTab(MainActivity main, int index, int id) {
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("tab" + index);
        // Returns null while the tab's fragment is not yet added or has no view, so callers wait
        // on a non-null result first.
        return tab == null || tab.getView() == null ? null : tab.getView().findViewById(id);
    }

    @Test
    public void guestTabsShowTheirFirstPagesAndMineAsksToLogIn() {
        MainActivity main = launch();
        main.findViewById(R.id.tab_pet).performClick();
        // The pet tab has index 1, and the wait requires that the list both exists and has rows.
        Backend.waitFor(() -> inTab(main, 1, R.id.pet_list) != null && count(inTab(main, 1, R.id.pet_list)) > 0);
        assertEquals(3, count(inTab(main, 1, R.id.pet_list)));

        main.findViewById(R.id.tab_goods).performClick();
        Backend.waitFor(() -> inTab(main, 2, R.id.viewpager) != null && ((ViewPager) inTab(main, 2, R.id.viewpager)).getAdapter() != null);
        PagerAdapter classes = ((ViewPager) inTab(main, 2, R.id.viewpager)).getAdapter();
        // The pager titles its pages by goods class: "犬" on page 0 and "其它" on page 2.
        assertEquals("犬", classes.getPageTitle(0));
        assertEquals("其它", classes.getPageTitle(2));
        // The goods of a class load after the pager has its adapter, hence a second wait.
        Backend.waitFor(() -> texts(inTab(main, 2, R.id.viewpager)).contains("狗粮"));

        main.findViewById(R.id.tab_mine).performClick();
        Backend.waitFor(() -> inTab(main, 4, R.id.nickname) != null);
        TextView nickname = (TextView) inTab(main, 4, R.id.nickname);
        // A guest sees the placeholder nickname, and tapping it starts LoginActivity.
        assertEquals("登陆/注册", nickname.getText().toString());
        nickname.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void memberWithAStoreSeesItsTitleFriendsAndUnreadBadge() {
        Backend.login("13800000001", "123456");
        MainActivity main = launch();
        TextView title = (TextView) main.findViewById(R.id.title);
        // The store title arrives asynchronously, so the wait checks the prefix and the full text
        // is checked afterwards.
        Backend.waitFor(() -> title.getText().toString().startsWith("米糕宠物朝阳店"));
        assertEquals("米糕宠物朝阳店 NO:1", title.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.liveButton).getVisibility());

        // Own notes and those of whom the member follows, newest first.
        View friends = main.findViewById(R.id.m_ll_friend);
        Backend.waitFor(() -> count(friends) > 0);
        // The feed holds three notes, and the newest is first.
        assertEquals(3, count(friends));
        assertEquals("小黑第一次洗澡，一点都不怕水", texts(friends).get(0));
        // The town-shop button makes its grid visible, and the grid holds six items.
        main.findViewById(R.id.m_rb_town_shop).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.m_gv_town_shop).getVisibility());
        assertEquals(6, count(main.findViewById(R.id.m_gv_town_shop)));

        // Three unread system messages: the mine tab's badge.
        TextView badge = (TextView) main.findViewById(R.id.main_badge);
        Backend.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("3", badge.getText().toString());

        // The friends' section leads to the circle tab and its feed.
        main.findViewById(R.id.m_ll_friend_circle).performClick();
        Backend.waitFor(() -> main.findViewById(R.id.circleHomeList) != null && count(main.findViewById(R.id.circleHomeList)) > 0);
        assertTrue(texts(main.findViewById(R.id.circleHomeList)).contains("小黑第一次洗澡，一点都不怕水"));
    }

    @Test
    public void aKeyTheServerNoLongerKnowsReportsIt() {
        Backend.login("13800000001", "123456");
        // Changing member 1's key on the server leaves the client holding a key the server no
        // longer knows. The app shows the 请登录 toast and keeps the guest title.
        Backend.table("members").get(0).addProperty("key", "another");
        MainActivity main = launch();
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals("芈糕宠物", text(main, R.id.title));
    }
}
