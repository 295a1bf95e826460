/*
 * Shows the goods category screen as a tabbed pager with pull-to-refresh: loadCate asks
 * MemberModel for the category list, and initGoodsClass turns the first three categories into
 * GoodCateFragment pages linked to the tab indicator. A pull-to-refresh reaches onRefresh, which
 * runs the same load again, so each refresh installs a newly built adapter. Tapping the search
 * area opens KeywordSearchActivity.
 */
package com.torrato.migao.ui.upgoods;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.torrato.migao.R;
import com.torrato.migao.model.BaseModel;
import com.torrato.migao.model.GoodsClassModel;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.model.ResultsModel;
import com.torrato.migao.ui.selectpet.adapter.TopPagerAdapter;
import com.torrato.migao.ui.selectpet.search.KeywordSearchActivity;
import com.torrato.migao.ui.upgoods.cate.GoodCateFragment;

import foundation.base.fragment.BaseFragment;
import foundation.widget.recyclerView.swiperefreshlayout.SuperSwipeRefreshLayout;
import foundation.widget.recyclerView.swiperefreshlayout.SwipeRefreshLayout;
import foundation.widget.tabpagerindictor.TabPageIndicator;

import java.util.ArrayList;

public class UpGoodsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.status)
    LinearLayout status;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    /**
     * Tab labels in page order; initGoodsClass passes them to the pager adapter next to the three
     * category fragments.
     */
    private String[] titles = {"犬", "猫", "其它"};
    @BindView(R.id.SuperSwipeRefreshLayout)
    SuperSwipeRefreshLayout superSwipeRefreshLayout;

    @BindView(R.id.tabPageIndicator)
    TabPageIndicator tabPageIndicator;


    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_upgoods);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The status view keeps its layout default below API 19 and is made visible only on KitKat
        // and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            status.setVisibility(View.VISIBLE);
        }
        // With this fragment as listener, a pull-to-refresh calls onRefresh, which runs loadCate
        // again.
        superSwipeRefreshLayout.setOnRefreshListener(this);
        superSwipeRefreshLayout.setIsProceeConflict(true);
        loadCate();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.search_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeywordSearchActivity.startKeyWord(mActivity,2);
            }
        });
    }

    private void loadCate() {
        MemberModel memberModel = new MemberModel();
        // The loading indicator is shown before the request, and both callbacks hide it and clear
        // the refresh spinner, so neither a first load nor a refresh leaves either indicator
        // running.
        showLoading();
        memberModel.goods_class(1, new BaseModel.BaseModelIB() {


            @Override
            public void StartOp() {

            }

            @Override
            public void successful(Object data) {
                hideLoading();
                // The callback delivers an untyped Object that is cast here, so the model must
                // return an ArrayList of GoodsClassModel.
                ArrayList<GoodsClassModel> goodsClassModels = (ArrayList<GoodsClassModel>) data;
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

    private void initGoodsClass(ArrayList<GoodsClassModel> goodsClassModels) {
        ArrayList<BaseFragment> baseFragments = new ArrayList<>();
        // Only indexes 0, 1 and 2 are read, one page per title; entries after the third are not
        // shown.
        baseFragments.add(GoodCateFragment.getCateFragment(goodsClassModels.get(0)));
        baseFragments.add(GoodCateFragment.getCateFragment(goodsClassModels.get(1)));
        baseFragments.add(GoodCateFragment.getCateFragment(goodsClassModels.get(2)));
        // The child fragment manager is used because the pages are nested inside this fragment,
        // and each call replaces the previous adapter.
        viewPager.setAdapter(new TopPagerAdapter(getChildFragmentManager(), baseFragments, titles));
        tabPageIndicator.setViewPager(viewPager);
        tabPageIndicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
    }

    @Override
    public void onRefresh() {
        loadCate();
    }
}
