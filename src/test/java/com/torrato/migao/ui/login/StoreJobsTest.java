/*
 * Robolectric tests that walk the store screens: finding stores near a location, searching by
 * name, picking a city, binding a store to the logged-in member and checking the result on the
 * home screen. Each test starts Backend, logs in a member and drives real activities; the screen
 * that comes next is taken with next(...). Outcomes are checked both on screen and in Backend's
 * members table through boundStore. The system property migao.location supplies the device
 * position as comma-separated coordinates, optionally followed by a city name. Setting it before a
 * screen asks for the position is what decides which stores, or which city, that screen finds.
 */
package com.torrato.migao.ui.login;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.torrato.migao.Backend;
import com.torrato.migao.R;
import com.torrato.migao.databinding.ActivityShopdeatilBinding;
import com.torrato.migao.model.AreaModel;
import com.torrato.migao.system.AppContext;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.MainActivity;
import com.torrato.migao.ui.mine.ShopDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.torrato.migao.Screens.click;
import static com.torrato.migao.Screens.next;
import static com.torrato.migao.Screens.tap;
import static com.torrato.migao.Screens.tapNav;
import static com.torrato.migao.Screens.text;
import static com.torrato.migao.Screens.type;
import static com.torrato.migao.Screens.waitToast;
import static com.torrato.migao.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Find, bind and view a store; select a city. */
@RunWith(RobolectricTestRunner.class)
public class StoreJobsTest {

    @Before
    public void setUp() {
        Backend.start();
        // Both location permissions are granted up front so the screens that ask for the position
        // get it without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        // Drains Backend and then clears the location property so a position set by one test is
        // not seen by the next; withoutLocationTheCityPickerShowsTheStoresOfTheCitySearched
        // depends on no position being set.
        Backend.drain();
        System.clearProperty("migao.location");
    }

    private static int boundStore(int memberId) {
        // Looks up the members row by member_id and returns its bind_storeid; in these tests 1 is
        // 米糕宠物朝阳店 and 2 is 米糕宠物南山店.
        return Backend.row("members", "member_id", memberId).get("bind_storeid").getAsInt();
    }

    /** The map's markers are its children; they come with the stores near the location. */
    private static MapView mapWithMarkers(NearShopActivity near, int count) {
        MapView map = (MapView) near.findViewById(R.id.m_mapview);
        // The wait ends only when the count is exactly equal, so a test expecting one marker keeps
        // waiting if two stores are found.
        Backend.waitFor(() -> map.getChildCount() == count);
        return map;
    }

    /** Taps 关联 on the store detail, which binds the store and opens the main screen. */
    private static MainActivity bindOnDetail(ShopDetailActivity detail, String storeName) {
        // Waits for the store name first, so the click lands on a detail screen that has finished
        // loading its store.
        Backend.waitFor(() -> withText(detail, storeName) != null);
        // The data binding is looked up from one of the layout's views because the activity's
        // binding is not reachable from here.
        ActivityShopdeatilBinding b = DataBindingUtil.findBinding(detail.findViewById(R.id.shijin));
        // performClick returns false when no listener is set, so this assertion fails if the 关联
        // button was never wired.
        assertTrue(b.goguanlian.performClick());
        return next(MainActivity.class);
    }

    private static void homeShows(MainActivity main, String title) {
        // The home title has the form "<store name> NO:<store id>", for example "米糕宠物朝阳店 NO:1"
        // after binding store 1.
        Backend.waitFor(() -> title.equals(text(main, R.id.title)));
    }

    @Test
    public void memberWithoutStoreBindsANearbyStoreAndHomeShowsIt() {
        // The position includes 北京市, and the only store expected nearby is 朝阳店.
        System.setProperty("migao.location", "39.91,116.46,北京市");
        // Member 2 (nickname 小黑) starts with no bound store.
        Backend.login("13800000002", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 4 is the Mine tab, which holds the nickname and the goshop entry.
        main.enableTabItem(4);
        // Waiting for the nickname makes sure the member has loaded before goshop is tapped.
        Backend.waitFor(() -> withText(main.findViewById(R.id.nickname), "小黑") != null);
        tap(main, R.id.goshop);
        NearShopActivity near = next(NearShopActivity.class);

        MapView map = mapWithMarkers(near, 1);
        assertEquals(1, ((ListView) near.findViewById(R.id.m_lv_shop_list)).getAdapter().getCount());
        // The map's only child is the 朝阳店 marker, and clicking it opens that store's detail.
        assertTrue(map.getChildAt(0).performClick());
        MainActivity home = bindOnDetail(next(ShopDetailActivity.class), "米糕宠物朝阳店");
        // Member 2 is now bound to store 1.
        assertEquals(1, boundStore(2));
        homeShows(home, "米糕宠物朝阳店 NO:1");
    }

    @Test
    public void searchAStoreByNameAndBindIt() {
        // There is no city part here, but the position still makes the near screen find one store.
        System.setProperty("migao.location", "39.91,116.46");
        Backend.login("13800000002", "123456");
        NearShopActivity near = Robolectric.buildActivity(NearShopActivity.class).setup().get();
        // Waiting for the marker keeps the search from starting while the near screen is still
        // loading.
        mapWithMarkers(near, 1);
        // The nav bar's right image opens the store search.
        tapNav(near, "mRightImage");
        SearchShopActivity search = next(SearchShopActivity.class);
        type(search, R.id.m_et_search_hot, "南山");
        tap(search, R.id.m_btn_search);
        ShopListActivity list = next(ShopListActivity.class);

        ListView shops = (ListView) list.findViewById(R.id.m_lv_shop_list);
        Backend.waitFor(() -> shops.getAdapter() != null);
        assertEquals(1, shops.getAdapter().getCount());
        // The single result row shows the 南山店 address, which shows the keyword matched that store.
        assertNotNull(withText(shops.getAdapter().getView(0, null, shops), "深圳市南山区科技园2号"));
        click(shops, 0);
        bindOnDetail(next(ShopDetailActivity.class), "米糕宠物南山店");
        assertEquals(2, boundStore(2));
        // Searching also records the keyword in the stored search history.
        assertTrue(DatasStore.getStoreSearchHistory().contains("南山"));
    }

    @Test
    public void withoutLocationTheCityPickerShowsTheStoresOfTheCitySearched() {
        // No position is set, so the near screen cannot locate the member.
        Backend.login("13800000002", "123456");
        NearShopActivity near = Robolectric.buildActivity(NearShopActivity.class).setup().get();
        SelectCtiyActivity city = next(SelectCtiyActivity.class);
        // Without a position the near screen finishes itself and opens the city picker instead.
        assertTrue(near.isFinishing());

        ListView cities = (ListView) city.findViewById(R.id.lv_changecity);
        Backend.waitFor(() -> cities.getAdapter() != null);
        assertEquals(10, cities.getAdapter().getCount());
        // Typing a name switches to a separate search list, which here holds one match.
        type(city, R.id.et_search_city, "深圳");
        ListView found = (ListView) city.findViewById(R.id.lv_search_list);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals(1, found.getAdapter().getCount());
        click(found, 0);
        ShopListActivity list = next(ShopListActivity.class);

        ListView shops = (ListView) list.findViewById(R.id.m_lv_shop_list);
        Backend.waitFor(() -> shops.getAdapter() != null);
        assertEquals(1, shops.getAdapter().getCount());
        assertNotNull(withText(shops.getAdapter().getView(0, null, shops), "米糕宠物南山店"));
        // Picking the city also saves it as the selected area, and the store list is filtered by
        // it.
        assertEquals("深圳市", DatasStore.getSelectArea().area_name);
    }

    @Test
    public void storeDetailShowsTheBoundStoreAndChangesIt() {
        // Member 1 starts bound to 朝阳店.
        Backend.login("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.enableTabItem(4);
        Backend.waitFor(() -> withText(main.findViewById(R.id.goshop), "米糕宠物朝阳店") != null);
        tap(main, R.id.goshop);
        ShopDetailActivity detail = next(ShopDetailActivity.class);
        // The phone number appears only once the store detail has loaded.
        Backend.waitFor(() -> withText(detail, "010-80000001") != null);
        assertNotNull(withText(detail, "米糕宠物朝阳店"));

        // The new position is set before leaving, so the near screen opened after the confirm
        // finds 南山店.
        System.setProperty("migao.location", "22.53,113.93");
        tap(detail, R.id.out);
        View sure = ShadowDialog.getLatestDialog().findViewById(R.id.m_tv_sure);
        // The confirm button gets its listener after the dialog is shown; without this wait
        // performClick would return false.
        Backend.waitFor(sure::hasOnClickListeners);
        assertTrue(sure.performClick());
        NearShopActivity near = next(NearShopActivity.class);
        assertTrue(mapWithMarkers(near, 1).getChildAt(0).performClick());
        MainActivity home = bindOnDetail(next(ShopDetailActivity.class), "米糕宠物南山店");
        assertEquals(2, boundStore(1));
        // The home title now follows the new binding to store 2.
        homeShows(home, "米糕宠物南山店 NO:2");
    }

    @Test
    public void noStoreNearbyOffersTheDefaultStore() {
        // This position has no store nearby.
        System.setProperty("migao.location", "30.0,100.0");
        Backend.login("13800000002", "123456");
        NearShopActivity near = Robolectric.buildActivity(NearShopActivity.class).setup().get();
        // The wait covers both the dialog and its confirm view, because the dialog can exist
        // before its content is inflated.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.m_tv_sure) != null);
        // With nothing nearby, the store list area stays hidden.
        assertEquals(View.GONE, near.findViewById(R.id.m_scroller_ll).getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.m_tv_sure).performClick());
        next(MainActivity.class);
        // Confirming binds member 2 to store 1, which is therefore the default store.
        assertEquals(1, boundStore(2));
    }

    @Test
    public void cityScreenLocatesJumpsByLetterAndReturnsTheHotCityPicked() {
        // This is the SelectCtiyActivity from the home package, a different class from the one in
        // the login package used above.
        com.torrato.migao.ui.home.SelectCtiyActivity city = openCityScreen();
        ListView cities = (ListView) city.findViewById(R.id.lv_changecity);

        // No location set: a result without a city leaves the address as it was.
        TextView address = (TextView) city.findViewById(R.id.txt_address);
        // The address text is saved first so it can be checked as unchanged after a locate that
        // returns no city.
        String before = address.getText().toString();
        tap(city, R.id.txt_location);
        waitToast("定位成功");
        assertEquals(before, address.getText().toString());
        // With a city in the position, the same tap now replaces the address and sets the app's
        // current city.
        System.setProperty("migao.location", "30.59,114.30,武汉市");
        tap(city, R.id.txt_location);
        Backend.waitFor(() -> "武汉市".equals(address.getText().toString()));
        assertEquals("武汉市", AppContext.getInstance().getCurrentCity());

        View bar = city.findViewById(R.id.quickIndexBar);
        // The index bar has to be laid out before a touch position can be worked out from its
        // height.
        Backend.waitFor(() -> bar.getHeight() > 0);
        // The bar has 27 equal slots, "TOP" and then A to Z, so G is slot 7; adding 0.5 aims at
        // the middle of the slot. With a height of 540 this gives y = 540 × 7.5 / 27 = 150.
        float y = bar.getHeight() * (7 + 0.5f) / 27; // "G", after "TOP" and A to F
        // The touch is placed at the bar's horizontal centre.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        // The G group's first city comes to the top (row 0 is the header).
        Backend.waitFor(() -> cities.getFirstVisiblePosition() == 4);
        assertNotNull(withText(cities.getChildAt(0), "广州市"));

        AdapterView<?> hotCities = (AdapterView<?>) city.findViewById(R.id.mgv_hot_city);
        // Ten hot cities are expected.
        assertEquals(10, hotCities.getAdapter().getCount());
        click(hotCities, 0);
        assertTrue(city.isFinishing());
        // Picking a hot city finishes the screen and returns the city as the "areaModel" extra of
        // the result.
        AreaModel picked = (AreaModel) shadowOf(city).getResultIntent().getSerializableExtra("areaModel");
        assertEquals(picked.area_name, DatasStore.getSelectArea().area_name);
        // The same city is saved as the selected area and put first in the recently visited list.
        assertEquals(picked.area_name, DatasStore.getRecentlyVisitedCity().get(0).area_name);

        // A second pick makes two recent cities; the next visit lists the older one, and tapping
        // it returns it.
        click((AdapterView<?>) openCityScreen().findViewById(R.id.mgv_hot_city), 1);
        // This third visit is the one expected to show the recent section.
        com.torrato.migao.ui.home.SelectCtiyActivity third = openCityScreen();
        assertEquals(View.VISIBLE, third.findViewById(R.id.ll_recent).getVisibility());
        click((AdapterView<?>) third.findViewById(R.id.mgv_recently_access), 0);
        AreaModel recent = (AreaModel) shadowOf(third).getResultIntent().getSerializableExtra("areaModel");
        assertEquals(picked.area_name, recent.area_name);
    }

    private com.torrato.migao.ui.home.SelectCtiyActivity openCityScreen() {
        // A plain host activity launches the screen through its own static launcher, so the Intent
        // carries whatever extras that launcher sets.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.torrato.migao.ui.home.SelectCtiyActivity.showSelectCityActivity(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        com.torrato.migao.ui.home.SelectCtiyActivity city =
                Robolectric.buildActivity(com.torrato.migao.ui.home.SelectCtiyActivity.class, started).setup().get();
        ListView cities = (ListView) city.findViewById(R.id.lv_changecity);
        // Returns only after the city list has loaded, so callers can use the list at once.
        Backend.waitFor(() -> cities.getAdapter() != null);
        return city;
    }
}
