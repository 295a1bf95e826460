/*
 * Drives the pet market, keyword and category search, goods detail and favourites screens under
 * Robolectric: each test builds an activity, taps its views and asserts on the next screen, list,
 * toast, dialog or backend table. The helpers keywordScreen and detail open the two screens most
 * tests start from. The helpers list and fragment hand back a view only once the condition given
 * to Backend.waitFor holds: a list with rows, or a fragment with a view. Favourite tests call
 * Backend.login first, except the guest test, which checks that its favourite stays out of the
 * favourites table.
 */
package com.torrato.migao.ui.selectpet;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.torrato.migao.Backend;
import com.torrato.migao.R;
import com.torrato.migao.bean.History;
import com.torrato.migao.bean.SearchBean;
import com.torrato.migao.model.GoodsModel;
import com.torrato.migao.system.AppContext;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.MainActivity;
import com.torrato.migao.ui.circle.ImagePagerActivity;
import com.torrato.migao.ui.mine.MyFavoritesActivity;
import com.torrato.migao.ui.selectpet.detail.GoodInfoFragment;
import com.torrato.migao.ui.selectpet.detail.PetDetailActivity;
import com.torrato.migao.ui.selectpet.search.CateSearchActivity;
import com.torrato.migao.ui.selectpet.search.KeywordSearchActivity;
import com.torrato.migao.ui.selectpet.search.SearchGoodsActivity;
import com.torrato.migao.ui.upgoods.GoodsCommentActivity;
import com.torrato.migao.ui.upgoods.VideoPlayerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.function.Supplier;

import static com.torrato.migao.Screens.confirm;
import static com.torrato.migao.Screens.find;
import static com.torrato.migao.Screens.next;
import static com.torrato.migao.Screens.text;
import static com.torrato.migao.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pet market, search, goods detail and favourites jobs, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {

    /**
     * Runs before each test, so every test starts from the state Backend.start sets up.
     */
    @Before
    public void setUp() {
        Backend.start();
        // The permission is granted on the application's shadow, so screens that check
        // ACCESS_COARSE_LOCATION find it held without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Runs what the last taps left queued, such as ButterKnife's re-enabling of clicks. */
    @After
    public void tearDown() {
        Backend.drain();
    }

    @Test
    public void browseThePetMarketAndOpenAPet() {
        // setup() takes the activity through create, start and resume, so its tabs can be clicked
        // at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_pet).performClick();
        RecyclerView pets = list(main, R.id.pet_list);
        // Row 1 is checked by name and then tapped; the body URL below shows that it carries
        // goods_id 2.
        assertEquals(3, pets.getAdapter().getItemCount());
        assertEquals("金毛犬 两个月", text(pets.getChildAt(1), R.id.txt_name));

        pets.getChildAt(1).performClick();
        PetDetailActivity detail = next(PetDetailActivity.class);
        // fragment returns a GoodInfoFragment only once it has a view, so after this wait getView
        // below is not null.
        Backend.waitFor(() -> fragment(detail, GoodInfoFragment.class) != null);
        GoodInfoFragment info = fragment(detail, GoodInfoFragment.class);
        WebView body = (WebView) info.getView().findViewById(R.id.webView);
        // The goods body is a page loaded into the fragment's WebView, with the goods id and
        // is_android=1 in the query.
        assertEquals("http://203.0.113.10/mobile/goods_body?goods_id=2&is_android=1", shadowOf(body).getLastLoadedUrl());
        // The detail pager holds two pages for this goods.
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void keywordSearchesJoinTheHistoryWhereOneIsDeletedOrAllCleared() {
        KeywordSearchActivity search = keywordScreen();
        ViewGroup hotWords = (ViewGroup) search.findViewById(R.id.history_tag);
        // history_tag holds the hot-word tags, which appear only after loading; the test needs all
        // 3 before reading tag 0.
        Backend.waitFor(() -> hotWords.getChildCount() == 3);
        assertEquals("柯基", ((TextView) hotWords.getChildAt(0)).getText().toString());

        EditText box = (EditText) search.findViewById(R.id.edt_keyword_search);
        box.setText("柯基");
        // The search fires from the keyboard's search action on the box, not from a button.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchGoodsActivity results = next(SearchGoodsActivity.class);
        RecyclerView found = list(results, R.id.recycler_view);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("柯基犬 三个月", text(found.getChildAt(0), R.id.txt_name));
        // After the search, the keyword is entry 0 of the stored history.
        assertEquals("柯基", AppContext.getInstance().getHistoryDataManager().getHistorys().get(0).content);
        // The search screen's own history list shows that entry too.
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.recycle_view)).getAdapter().getItemCount());

        // Tapping hot-word tag 1 adds a second history entry, making 2.
        hotWords.getChildAt(1).performClick();
        assertEquals(2, AppContext.getInstance().getHistoryDataManager().getHistorys().size());
        // Deleting the row at position 0 leaves one entry, the one the hot-word tap added.
        list(search, R.id.recycle_view).getChildAt(0).findViewById(R.id.iv_delete).performClick();
        List<History> left = AppContext.getInstance().getHistoryDataManager().getHistorys();
        assertEquals(1, left.size());
        assertEquals("英国短毛猫", left.get(0).content);

        // Clearing empties both the stored history and its list, and hides the clear link itself.
        search.findViewById(R.id.txt_clear_history).performClick();
        assertTrue(AppContext.getInstance().getHistoryDataManager().getHistorys().isEmpty());
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.txt_clear_history).getVisibility());
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        // The box is left empty before the search action.
        KeywordSearchActivity search = keywordScreen();
        ((EditText) search.findViewById(R.id.edt_keyword_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        // An empty keyword only shows this toast: no screen is started and nothing joins the
        // history.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertTrue(AppContext.getInstance().getHistoryDataManager().getHistorys().isEmpty());
    }

    @Test
    public void searchByCategory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_goods).performClick();
        RecyclerView classes = list(main, R.id.recycler_view);
        // Each category row holds its own nested list of subcategories; row 0's second entry is
        // the one tapped.
        RecyclerView dogFood = (RecyclerView) classes.getChildAt(0).findViewById(R.id.cate_recycleview);
        assertEquals("成犬粮", text(dogFood.getChildAt(1), R.id.txt_gc_name));

        dogFood.getChildAt(1).performClick();
        CateSearchActivity results = next(CateSearchActivity.class);
        RecyclerView found = list(results, R.id.recycler_view);
        // The chosen subcategory lists 2 goods.
        assertEquals(2, found.getAdapter().getItemCount());
        assertEquals("皇家成犬粮 1.5kg", text(found.getChildAt(0), R.id.txt_name));
    }

    @Test
    public void attributeFiltersNarrowTheList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_pet).performClick();
        // Called only for its wait: the pet list must have rows before the dog link is tapped.
        list(main, R.id.pet_list);
        main.findViewById(R.id.txt_dog).performClick();
        CateSearchActivity dogs = next(CateSearchActivity.class);
        // Before filtering, the dog list holds 2 pets.
        assertEquals(2, list(dogs, R.id.recycler_view).getAdapter().getItemCount());

        // Opens the attribute filter panel, whose rows are attributes, each with a grid of values.
        dogs.findViewById(R.id.layout_filter).performClick();
        RecyclerView attrs = list(dogs, R.id.sp_recycler_view);
        assertEquals("体型", text(attrs.getChildAt(0), R.id.attr_list_name));
        RecyclerView sizes = (RecyclerView) attrs.getChildAt(0).findViewById(R.id.attr_list_grid);
        sizes.getChildAt(0).findViewById(R.id.txt_check).performClick();
        // Checking value 0 of the first attribute shows that value's name in the row's
        // attr_list_img view.
        assertEquals("小型", text(attrs.getChildAt(0), R.id.attr_list_img));
        dogs.findViewById(R.id.txt_ok).performClick();

        // The list reloads after the filter is applied; waiting for exactly 1 row keeps the checks
        // below from reading the old 2-row list.
        Backend.waitFor(() -> list(dogs, R.id.recycler_view).getAdapter().getItemCount() == 1);
        // The applied filter is kept in the screen's searchBean as a_id "1".
        assertEquals("1", dogs.searchBean.a_id);
        assertEquals("柯基犬 三个月", text(list(dogs, R.id.recycler_view).getChildAt(0), R.id.txt_name));
    }

    @Test
    public void goodsDetailOpensItsCommentsVideoAndImages() {
        PetDetailActivity detail = detail(1);
        GoodInfoFragment info = fragment(detail, GoodInfoFragment.class);
        WebView body = (WebView) info.getView().findViewById(R.id.webView);

        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "http://comment/");
        GoodsCommentActivity comments = next(GoodsCommentActivity.class);
        // Id 0 makes list search the window's view tree for the screen's only RecyclerView.
        RecyclerView list = list(comments, 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("店家很耐心", text(list.getChildAt(0), R.id.txt_desc));
        ((RecyclerView) list.getChildAt(1).findViewById(R.id.grid_image)).getChildAt(1).performClick();
        Intent photo = shadowOf(comments).getNextStartedActivity();
        // The started intent carries the whole url list and the tapped position; position 1 picks
        // the second image of that comment.
        assertEquals("http://203.0.113.10/Upload/shop/eval/1_2.png",
                photo.getStringArrayListExtra("urls").get(photo.getIntExtra("position", 0)));

        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "http://video_play/");
        VideoPlayerActivity player = next(VideoPlayerActivity.class);
        assertEquals("http://203.0.113.10/Upload/video/1.mp4", player.getIntent().getStringExtra("extra_video_url"));
        // A tap on the video view shows the navigation bar.
        player.findViewById(R.id.vv_videoview).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.nav_bar_bg).getVisibility());

        // The banner pager is looked up by type inside the fragment's viewpager view.
        ViewPager banner = find(info.getView().findViewById(R.id.viewpager), ViewPager.class);
        banner.getChildAt(0).performClick();
        ImagePagerActivity images = next(ImagePagerActivity.class);
        // The indicator reads "1/2", the first of two images, after a tap on page 0.
        assertEquals("1/2", text(images, R.id.indicator));
        ViewPager pages = (ViewPager) images.findViewById(R.id.viewpager);
        assertEquals(2, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        // A tap on a full-size page finishes the image screen.
        assertTrue(images.isFinishing());
    }

    @Test
    public void favouriteAPetSeeItInMyFavouritesAndDeleteIt() {
        // Logged in, a favourite goes to the backend's favourites table; compare
        // aGuestsFavouritesStayOnTheDevice.
        Backend.login("13800000001", "123456");
        PetDetailActivity detail = detail(3);
        fragment(detail, GoodInfoFragment.class).getView().findViewById(R.id.iv_collect).performClick();
        // Collecting is not at once; the row appears in the table later and must hold goods_id 3.
        Backend.waitFor(() -> Backend.table("favourites").size() == 1);
        assertEquals(3, Backend.table("favourites").get(0).get("goods_id").getAsInt());

        // The favourites screen is built directly, with the detail screen as the intent's context.
        MyFavoritesActivity favs = Robolectric.buildActivity(MyFavoritesActivity.class, new Intent(detail, MyFavoritesActivity.class)).setup().get();
        // SuperRecyclerView wraps the RecyclerView that holds the rows; getRecyclerView reaches
        // it.
        RecyclerView rows = ((SuperRecyclerView) favs.findViewById(R.id.refresh)).getRecyclerView();
        Backend.waitFor(() -> rows.getChildCount() == 1);
        assertNotNull(withText(rows.getChildAt(0), "英国短毛猫 蓝猫"));
        // Edit mode lets a row tap select it; delete then asks for confirmation, which confirm
        // accepts.
        withText(favs, "编辑").performClick();
        rows.getChildAt(0).performClick();
        favs.findViewById(R.id.delete).performClick();
        confirm();

        // Passes only when the backend row and the screen's row are both gone.
        Backend.waitFor(() -> Backend.table("favourites").isEmpty() && rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void favouriteGoodsShowTheirPriceInTheGoodsTab() {
        Backend.login("13800000001", "123456");
        PetDetailActivity detail = detail(9);
        fragment(detail, GoodInfoFragment.class).getView().findViewById(R.id.iv_collect).performClick();
        Backend.waitFor(() -> Backend.table("favourites").size() == 1);

        MyFavoritesActivity favs = Robolectric.buildActivity(MyFavoritesActivity.class, new Intent(detail, MyFavoritesActivity.class)).setup().get();
        // The "商品" tab switches the list from pets to goods.
        withText(favs, "商品").performClick();
        RecyclerView rows = ((SuperRecyclerView) favs.findViewById(R.id.refresh)).getRecyclerView();
        // The wait also checks the name, so the price below is read from the leash row.
        Backend.waitFor(() -> rows.getChildCount() == 1 && withText(rows.getChildAt(0), "伸缩牵引绳") != null);
        assertNotNull(withText(rows.getChildAt(0), "¥59.00"));
    }

    @Test
    public void brandShopsListThePetsOfTheirStore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_pet).performClick();
        list(main, R.id.pet_list);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Returns null until the fragment has a view, so the wait below can poll without a null
        // getView.
        Supplier<RecyclerView> shops = () -> fragment(main, PetBrandFragment.class) == null ? null
                : find(fragment(main, PetBrandFragment.class).getView(), RecyclerView.class);
        Backend.waitFor(() -> shops.get() != null && shops.get().getChildCount() == 2);
        View shop = shops.get().getChildAt(1);
        assertEquals("米糕宠物南山店", text(shop, R.id.txt_store_name));

        shop.performClick();
        // Tapping a shop opens a pet search for that store, which lists 2 pets.
        SearchPetActivity pets = next(SearchPetActivity.class);
        RecyclerView found = list(pets, R.id.recycler_view);
        assertEquals(2, found.getAdapter().getItemCount());
        assertEquals("金毛犬 两个月", text(found.getChildAt(0), R.id.txt_name));
    }

    @Test
    public void priceSortAlternatesBetweenDearestAndCheapestFirst() {
        // The search bean is built by SearchHelper from the keyword and type 2, then passed as the
        // "searchBean" extra.
        SearchBean bean = SearchHelper.getSearchBeanByType("粮", 2);
        SearchGoodsActivity search = Robolectric.buildActivity(SearchGoodsActivity.class,
                new Intent(AppContext.getInstance(), SearchGoodsActivity.class).putExtra("searchBean", bean)).setup().get();
        assertEquals(3, list(search, R.id.recycler_view).getAdapter().getItemCount());

        // The first price tap puts the 5kg goods first, and the second puts the 1.5kg goods first;
        // each wait holds until the list is reordered.
        search.findViewById(R.id.layout_price).performClick();
        Backend.waitFor(() -> "皇家成犬粮 5kg".equals(text(list(search, R.id.recycler_view).getChildAt(0), R.id.txt_name)));
        search.findViewById(R.id.layout_price).performClick();
        Backend.waitFor(() -> "皇家成犬粮 1.5kg".equals(text(list(search, R.id.recycler_view).getChildAt(0), R.id.txt_name)));
        // After two taps, the sort type kept in the screen's searchBean is 2.
        assertEquals(2, search.searchBean.sort_type);
    }

    @Test
    public void aGuestsFavouritesStayOnTheDevice() {
        // No login here: as a guest, the favourite is kept by DatasStore on the device and the
        // backend table stays empty.
        PetDetailActivity detail = detail(4);
        fragment(detail, GoodInfoFragment.class).getView().findViewById(R.id.iv_collect).performClick();
        assertTrue(DatasStore.isLocalCollection(4));
        assertTrue(Backend.table("favourites").isEmpty());

        MyFavoritesActivity favs = Robolectric.buildActivity(MyFavoritesActivity.class, new Intent(detail, MyFavoritesActivity.class)).setup().get();
        RecyclerView rows = ((SuperRecyclerView) favs.findViewById(R.id.refresh)).getRecyclerView();
        Backend.waitFor(() -> rows.getChildCount() == 1);
        // The favourites screen lists the guest's local favourite.
        assertNotNull(withText(rows.getChildAt(0), "布偶猫 海双"));
    }

    @Test
    public void ownStoreGoodsOfferToCallTheStore() {
        // Goods 9 is checked with its function bar hidden and a call link shown instead.
        PetDetailActivity detail = detail(9);
        View info = fragment(detail, GoodInfoFragment.class).getView();
        assertEquals(View.GONE, info.findViewById(R.id.layout_function).getVisibility());
        info.findViewById(R.id.txt_tel_user).performClick();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The call link first asks for confirmation, with the store's number in the message.
        assertEquals("拨打电话 010-80000001？", shadowOf(dialog).getMessage().toString());
        confirm();
        // Only after confirm is a dial intent started, with that number as a tel: URI.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-80000001", dial.getDataString());
    }

    @Test
    public void anUnknownGoodsShowsTheServersMessage() {
        // detail() can't be used here: it waits for the pager adapter, which this goods never
        // gets.
        GoodsModel goods = new GoodsModel();
        goods.goods_id = 99;
        goods.goods_name = "已下架";
        PetDetailActivity detail = Robolectric.buildActivity(PetDetailActivity.class,
                new Intent(AppContext.getInstance(), PetDetailActivity.class).putExtra("goodsModel", goods)).setup().get();
        // The server's answer for an unknown id shows only as a toast.
        Backend.waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter());
    }

    /**
     * Opens the keyword search from the pet tab's hint view, after the pet list has rows.
     */
    private static KeywordSearchActivity keywordScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_pet).performClick();
        list(main, R.id.pet_list);
        main.findViewById(R.id.txt_hint).performClick();
        return next(KeywordSearchActivity.class);
    }

    /**
     * Builds a detail screen for the id, with only the id and name set on the GoodsModel extra.
     */
    private static PetDetailActivity detail(int goodsId) {
        GoodsModel goods = new GoodsModel();
        goods.goods_id = goodsId;
        goods.goods_name = "";
        Intent intent = new Intent(AppContext.getInstance(), PetDetailActivity.class).putExtra("goodsModel", goods);
        PetDetailActivity detail = Robolectric.buildActivity(PetDetailActivity.class, intent).setup().get();
        // The pager adapter is set once the goods loads; the info fragment is then waited for
        // separately, since it gets its view later.
        Backend.waitFor(() -> ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter() != null);
        Backend.waitFor(() -> fragment(detail, GoodInfoFragment.class) != null);
        return detail;
    }

    /** The list of that id (0: the screen's only list) once it shows its first rows. */
    private static RecyclerView list(Activity activity, int id) {
        // Looked up anew on each check, so a list attached after the call is still found.
        Supplier<RecyclerView> rv = () -> id == 0 ? find(activity.getWindow().getDecorView(), RecyclerView.class)
                : (RecyclerView) activity.findViewById(id);
        // A list that stays empty never meets this condition.
        Backend.waitFor(() -> rv.get() != null && rv.get().getChildCount() > 0);
        return rv.get();
    }

    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        // The search starts from the activity's top-level support fragments.
        return fragment(activity.getSupportFragmentManager().getFragments(), type);
    }

    /** The first fragment of the type with a view, among these and their children. */
    private static <F extends Fragment> F fragment(List<Fragment> fragments, Class<F> type) {
        // Depth-first: each fragment is checked before its children, and the first match wins.
        for (Fragment f : fragments) {
            // A fragment of the type with no view yet does not match, but its children are still
            // searched.
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            // A fragment with no host is not asked for its child manager, and its children are
            // skipped.
            F child = f.getHost() == null ? null : fragment(f.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        // Null when no fragment of the type has a view yet; callers wait on this before calling
        // getView.
        return null;
    }
}
