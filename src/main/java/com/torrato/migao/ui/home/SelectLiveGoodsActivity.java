/*
 * Lets the user choose goods for a live stream. It loads the goods classes, builds one
 * GoodCateFragment for each of the first three, and shows them in a ViewPager under the tabs 犬, 猫
 * and 其它; pull to refresh reloads them. When any screen returns RESULT_OK here, it passes
 * RESULT_OK on to its own caller and finishes.
 */
package com.torrato.migao.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.GoodsClassModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.selectpet.adapter.TopPagerAdapter;
import com.torrato.migao.ui.upgoods.cate.GoodCateFragment;

import foundation.base.activity.BaseActivity;
import foundation.base.fragment.BaseFragment;
import foundation.widget.recyclerView.swiperefreshlayout.SuperSwipeRefreshLayout;
import foundation.widget.recyclerView.swiperefreshlayout.SwipeRefreshLayout;
import foundation.widget.tabpagerindictor.TabPageIndicator;

import java.util.ArrayList;

//直播选择商品
public class SelectLiveGoodsActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tabPageIndicator)
    TabPageIndicator tabPageIndicator;

    @BindView(R.id.SuperSwipeRefreshLayout)
    SuperSwipeRefreshLayout superSwipeRefreshLayout;

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * The tab titles are paired by index with goodsClassModels 0 to 2 in initGoodsClass.
     */
    private String[] titles = {"犬", "猫", "其它"};
    /**
     * The request code the caller sees in its own onActivityResult.
     */
    public static final int SELECTLIVEGOODS = 111;

    public static void into(Activity context) {
        Intent _intent = new Intent(context, SelectLiveGoodsActivity.class);
        context.startActivityForResult(_intent, SELECTLIVEGOODS);
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_upgoods);
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        intiView();
    }
    /**
     * Sets the title, back handling and refresh listener, then starts the first load. Pull to
     * refresh later runs the same loadCate.
     */
    void intiView() {
        setTitle("选择商品");
        registerBack();
        superSwipeRefreshLayout.setOnRefreshListener(this);
        superSwipeRefreshLayout.setIsProceeConflict(true);
        loadCate();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Loading is shown here rather than in StartOp. Both callbacks hide it and stop the refresh
     * spinner, so a first load and a pull to refresh end the same way.
     */
    private void loadCate() {
        final MemberModel memberModel = new MemberModel();
        showLoading();
        memberModel.goods_class(1, new BaseModel.BaseModelIB() {
            @Override
            public void StartOp() {
            }

            @Override
            public void successful(Object o) {
                hideLoading();
                ArrayList<GoodsClassModel> goodsClassModels = (ArrayList<GoodsClassModel>) o;
                initGoodsClass(goodsClassModels);
                superSwipeRefreshLayout.setRefreshing(false);
            }

            @Override
            public void failed(ResultsModel resultsModel) {
                hideLoading();
                superSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Expects at least three classes, because indexes 0 to 2 are read directly. Each call builds
     * new fragments and a new adapter, replacing the pages from any earlier load.
     */
    private void initGoodsClass(ArrayList<GoodsClassModel> goodsClassModels) {
        ArrayList<BaseFragment> baseFragments = new ArrayList<>();
        baseFragments.add(GoodCateFragment.getLiveCateFragment(goodsClassModels.get(0)));
        baseFragments.add(GoodCateFragment.getLiveCateFragment(goodsClassModels.get(1)));
        baseFragments.add(GoodCateFragment.getLiveCateFragment(goodsClassModels.get(2)));
        viewPager.setAdapter(new TopPagerAdapter(getSupportFragmentManager(), baseFragments, titles));
        tabPageIndicator.setViewPager(viewPager);
        tabPageIndicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
    }

    @Override
    public void onRefresh() {
        loadCate();
    }

    /**
     * Only resultCode is checked, not requestCode. RESULT_OK is passed on with no data intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
