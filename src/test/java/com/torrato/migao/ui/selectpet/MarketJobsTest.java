package com.torrato.migao.ui.selectpet;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The pet market, search, goods detail and favourites jobs, through their screens. */
@RunWith(RobolectricTestRunner.class)
public class MarketJobsTest {

    @Before
    public void setUp() {
        Backend.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Runs what the last taps left queued, such as ButterKnife's re-enabling of clicks. */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browseThePetMarketAndOpenAPet() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_pet).performClick();
        RecyclerView pets = list(main, R.id.pet_list);
        assertEquals(3, pets.getAdapter().getItemCount());
        assertEquals("金毛犬 两个月", text(pets.getChildAt(1), R.id.txt_name));

        pets.getChildAt(1).performClick();
        PetDetailActivity detail = start(PetDetailActivity.class, shadowOf(main).getNextStartedActivity());
        Backend.waitFor(() -> fragment(detail, GoodInfoFragment.class) != null);
        GoodInfoFragment info = fragment(detail, GoodInfoFragment.class);
        WebView body = (WebView) info.getView().findViewById(R.id.webView);
        assertEquals("http://203.0.113.10/mobile/goods_body?goods_id=2&is_android=1", shadowOf(body).getLastLoadedUrl());
        assertEquals(2, ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter().getCount());
    }

    @Test
    public void keywordSearchJoinsTheHistoryAndClearingEmptiesIt() {
        KeywordSearchActivity search = keywordScreen();
        Backend.waitFor(() -> ((ViewGroup) search.findViewById(R.id.history_tag)).getChildCount() == 3);
        assertEquals("柯基", ((TextView) ((ViewGroup) search.findViewById(R.id.history_tag)).getChildAt(0)).getText().toString());

        EditText box = (EditText) search.findViewById(R.id.edt_keyword_search);
        box.setText("柯基");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchGoodsActivity results = start(SearchGoodsActivity.class, shadowOf(search).getNextStartedActivity());
        RecyclerView found = list(results, R.id.recycler_view);
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("柯基犬 三个月", text(found.getChildAt(0), R.id.txt_name));
        assertEquals("柯基", AppContext.getInstance().getHistoryDataManager().getHistorys().get(0).content);
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.recycle_view)).getAdapter().getItemCount());

        search.findViewById(R.id.txt_clear_history).performClick();
        assertTrue(AppContext.getInstance().getHistoryDataManager().getHistorys().isEmpty());
        assertEquals(0, ((RecyclerView) search.findViewById(R.id.recycle_view)).getAdapter().getItemCount());
        assertEquals(View.GONE, search.findViewById(R.id.txt_clear_history).getVisibility());
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        KeywordSearchActivity search = keywordScreen();
        ((EditText) search.findViewById(R.id.edt_keyword_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);

        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(search).getNextStartedActivity());
        assertTrue(AppContext.getInstance().getHistoryDataManager().getHistorys().isEmpty());
    }

    @Test
    public void searchByCategory() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_goods).performClick();
        RecyclerView classes = list(main, R.id.recycler_view);
        RecyclerView dogFood = (RecyclerView) classes.getChildAt(0).findViewById(R.id.cate_recycleview);
        assertEquals("成犬粮", text(dogFood.getChildAt(1), R.id.txt_gc_name));

        dogFood.getChildAt(1).performClick();
        CateSearchActivity results = start(CateSearchActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView found = list(results, R.id.recycler_view);
        assertEquals(2, found.getAdapter().getItemCount());
        assertEquals("皇家成犬粮 1.5kg", text(found.getChildAt(0), R.id.txt_name));
    }

    @Test
    public void attributeFiltersNarrowTheList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_pet).performClick();
        list(main, R.id.pet_list);
        main.findViewById(R.id.txt_dog).performClick();
        CateSearchActivity dogs = start(CateSearchActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals(2, list(dogs, R.id.recycler_view).getAdapter().getItemCount());

        dogs.findViewById(R.id.layout_filter).performClick();
        RecyclerView attrs = list(dogs, R.id.sp_recycler_view);
        assertEquals("体型", text(attrs.getChildAt(0), R.id.attr_list_name));
        RecyclerView sizes = (RecyclerView) attrs.getChildAt(0).findViewById(R.id.attr_list_grid);
        sizes.getChildAt(0).findViewById(R.id.txt_check).performClick();
        assertEquals("小型", text(attrs.getChildAt(0), R.id.attr_list_img));
        dogs.findViewById(R.id.txt_ok).performClick();

        Backend.waitFor(() -> list(dogs, R.id.recycler_view).getAdapter().getItemCount() == 1);
        assertEquals("1", dogs.searchBean.a_id);
        assertEquals("柯基犬 三个月", text(list(dogs, R.id.recycler_view).getChildAt(0), R.id.txt_name));
    }

    @Test
    public void goodsDetailOpensItsCommentsVideoAndImages() {
        PetDetailActivity detail = detail(1);
        GoodInfoFragment info = fragment(detail, GoodInfoFragment.class);
        WebView body = (WebView) info.getView().findViewById(R.id.webView);

        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "http://comment/");
        GoodsCommentActivity comments = start(GoodsCommentActivity.class, shadowOf(detail).getNextStartedActivity());
        RecyclerView list = list(comments, 0);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("店家很耐心", text(list.getChildAt(0), R.id.txt_desc));
        ((RecyclerView) list.getChildAt(1).findViewById(R.id.grid_image)).getChildAt(1).performClick();
        Intent photo = shadowOf(comments).getNextStartedActivity();
        assertEquals("http://203.0.113.10/Upload/shop/eval/1_2.png",
                photo.getStringArrayListExtra("urls").get(photo.getIntExtra("position", 0)));

        shadowOf(body).getWebViewClient().shouldOverrideUrlLoading(body, "http://video_play/");
        Intent video = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://203.0.113.10/Upload/video/1.mp4", video.getStringExtra("extra_video_url"));
        VideoPlayerActivity player = start(VideoPlayerActivity.class, video);
        player.findViewById(R.id.vv_videoview).performClick();
        assertEquals(View.VISIBLE, player.findViewById(R.id.nav_bar_bg).getVisibility());

        ViewPager banner = find(info.getView().findViewById(R.id.viewpager), ViewPager.class);
        banner.getChildAt(0).performClick();
        ImagePagerActivity images = start(ImagePagerActivity.class, shadowOf(detail).getNextStartedActivity());
        assertEquals("1/2", ((TextView) images.findViewById(R.id.indicator)).getText().toString());
        ViewPager pages = (ViewPager) images.findViewById(R.id.viewpager);
        assertEquals(2, pages.getAdapter().getCount());
        pages.getChildAt(0).performClick();
        assertTrue(images.isFinishing());
    }

    @Test
    public void favouriteAPetSeeItInMyFavouritesAndDeleteIt() {
        Backend.login("13800000001", "123456");
        PetDetailActivity detail = detail(3);
        fragment(detail, GoodInfoFragment.class).getView().findViewById(R.id.iv_collect).performClick();
        Backend.waitFor(() -> Backend.table("favourites").size() == 1);
        assertEquals(3, Backend.table("favourites").get(0).get("goods_id").getAsInt());

        MyFavoritesActivity favs = start(MyFavoritesActivity.class, new Intent(detail, MyFavoritesActivity.class));
        RecyclerView rows = ((SuperRecyclerView) favs.findViewById(R.id.refresh)).getRecyclerView();
        Backend.waitFor(() -> rows.getChildCount() == 1);
        assertTrue(withText(rows.getChildAt(0), "英国短毛猫 蓝猫") != null);
        withText(favs.getWindow().getDecorView(), "编辑").performClick();
        rows.getChildAt(0).performClick();
        favs.findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Backend.waitFor(() -> Backend.table("favourites").isEmpty() && rows.getAdapter().getItemCount() == 0);
    }

    @Test
    public void brandShopsListThePetsOfTheirStore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_pet).performClick();
        list(main, R.id.pet_list);
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        Supplier<RecyclerView> shops = () -> fragment(main, PetBrandFragment.class) == null ? null
                : find(fragment(main, PetBrandFragment.class).getView(), RecyclerView.class);
        Backend.waitFor(() -> shops.get() != null && shops.get().getChildCount() == 2);
        View shop = shops.get().getChildAt(1);
        assertEquals("米糕宠物南山店", text(shop, R.id.txt_store_name));

        shop.performClick();
        SearchPetActivity pets = start(SearchPetActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView found = list(pets, R.id.recycler_view);
        assertEquals(2, found.getAdapter().getItemCount());
        assertEquals("金毛犬 两个月", text(found.getChildAt(0), R.id.txt_name));
    }

    @Test
    public void priceSortAlternatesBetweenDearestAndCheapestFirst() {
        SearchBean bean = SearchHelper.getSearchBeanByType("粮", 2);
        SearchGoodsActivity search = start(SearchGoodsActivity.class,
                new Intent(AppContext.getInstance(), SearchGoodsActivity.class).putExtra("searchBean", bean));
        assertEquals(3, list(search, R.id.recycler_view).getAdapter().getItemCount());

        search.findViewById(R.id.layout_price).performClick();
        Backend.waitFor(() -> "皇家成犬粮 5kg".equals(text(list(search, R.id.recycler_view).getChildAt(0), R.id.txt_name)));
        search.findViewById(R.id.layout_price).performClick();
        Backend.waitFor(() -> "皇家成犬粮 1.5kg".equals(text(list(search, R.id.recycler_view).getChildAt(0), R.id.txt_name)));
        assertEquals(2, search.searchBean.sort_type);
    }

    @Test
    public void deletingOneHistoryEntryKeepsTheOthers() {
        KeywordSearchActivity search = keywordScreen();
        EditText box = (EditText) search.findViewById(R.id.edt_keyword_search);
        box.setText("柯基");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Backend.waitFor(() -> ((ViewGroup) search.findViewById(R.id.history_tag)).getChildCount() == 3);
        ((ViewGroup) search.findViewById(R.id.history_tag)).getChildAt(1).performClick();
        assertEquals(2, AppContext.getInstance().getHistoryDataManager().getHistorys().size());

        list(search, R.id.recycle_view).getChildAt(0).findViewById(R.id.iv_delete).performClick();
        List<History> left = AppContext.getInstance().getHistoryDataManager().getHistorys();
        assertEquals(1, left.size());
        assertEquals("英国短毛猫", left.get(0).content);
    }

    @Test
    public void aGuestsFavouritesStayOnTheDevice() {
        PetDetailActivity detail = detail(4);
        fragment(detail, GoodInfoFragment.class).getView().findViewById(R.id.iv_collect).performClick();
        assertTrue(DatasStore.isLocalCollection(4));
        assertTrue(Backend.table("favourites").isEmpty());

        MyFavoritesActivity favs = start(MyFavoritesActivity.class, new Intent(detail, MyFavoritesActivity.class));
        RecyclerView rows = ((SuperRecyclerView) favs.findViewById(R.id.refresh)).getRecyclerView();
        Backend.waitFor(() -> rows.getChildCount() == 1);
        assertTrue(withText(rows.getChildAt(0), "布偶猫 海双") != null);
    }

    @Test
    public void ownStoreGoodsOfferToCallTheStore() {
        PetDetailActivity detail = detail(9);
        View info = fragment(detail, GoodInfoFragment.class).getView();
        assertEquals(View.GONE, info.findViewById(R.id.layout_function).getVisibility());
        info.findViewById(R.id.txt_tel_user).performClick();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("拨打电话 010-80000001？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-80000001", dial.getDataString());
    }

    @Test
    public void anUnknownGoodsShowsTheServersMessage() {
        GoodsModel goods = new GoodsModel();
        goods.goods_id = 99;
        goods.goods_name = "已下架";
        PetDetailActivity detail = start(PetDetailActivity.class,
                new Intent(AppContext.getInstance(), PetDetailActivity.class).putExtra("goodsModel", goods));
        Backend.waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter());
    }

    private static KeywordSearchActivity keywordScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_pet).performClick();
        list(main, R.id.pet_list);
        main.findViewById(R.id.txt_hint).performClick();
        return start(KeywordSearchActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static PetDetailActivity detail(int goodsId) {
        GoodsModel goods = new GoodsModel();
        goods.goods_id = goodsId;
        goods.goods_name = "";
        Intent intent = new Intent(AppContext.getInstance(), PetDetailActivity.class).putExtra("goodsModel", goods);
        PetDetailActivity detail = start(PetDetailActivity.class, intent);
        Backend.waitFor(() -> ((ViewPager) detail.findViewById(R.id.viewpager)).getAdapter() != null);
        Backend.waitFor(() -> fragment(detail, GoodInfoFragment.class) != null);
        return detail;
    }

    private static <A extends Activity> A start(Class<A> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The list of that id (0: the screen's only list) once it shows its first rows. */
    private static RecyclerView list(Activity activity, int id) {
        Supplier<RecyclerView> rv = () -> id == 0 ? find(activity.getWindow().getDecorView(), RecyclerView.class)
                : (RecyclerView) activity.findViewById(id);
        Backend.waitFor(() -> rv.get() != null && rv.get().getChildCount() > 0);
        return rv.get();
    }

    private static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        return fragment(activity.getSupportFragmentManager().getFragments(), type);
    }

    /** The first fragment of the type with a view, among these and their children. */
    private static <F extends Fragment> F fragment(List<Fragment> fragments, Class<F> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
            F child = f.getHost() == null ? null : fragment(f.getChildFragmentManager().getFragments(), type);
            if (child != null) return child;
        }
        return null;
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V v = find(((ViewGroup) view).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View v = withText(((ViewGroup) view).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
