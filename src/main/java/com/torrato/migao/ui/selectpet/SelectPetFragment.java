/*
 * Top-level tab screen that hosts PetCityFragment and PetBrandFragment in a ViewPager with a tab
 * indicator, plus shortcut buttons for publishing and searching. goTop refreshes the publish
 * button's visibility and scrolls the first tab back to the top. The dog and cat shortcuts open
 * category searches, and the hint opens keyword search.
 */
package com.torrato.migao.ui.selectpet;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.torrato.migao.R;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.login.PetManagerActivity;
import com.torrato.migao.ui.selectpet.adapter.TopPagerAdapter;
import com.torrato.migao.ui.selectpet.search.CateSearchActivity;
import com.torrato.migao.ui.selectpet.search.KeywordSearchActivity;

import foundation.base.fragment.BaseFragment;
import foundation.widget.tabpagerindictor.TabPageIndicator;

import java.util.ArrayList;

public class SelectPetFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.status)
    LinearLayout status;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabPageIndicator)
    TabPageIndicator tabPageIndicator;
    @BindView(R.id.iv_publish)
    ImageView mIvPublish;

    /**
     * Tab titles, in the same order as the fragments added to baseFragments.
     */
    private String[] titles = new String[]{"热门宠市", "品牌宠舍"};

    ArrayList<BaseFragment> baseFragments = new ArrayList<>();

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.fragment_petshop);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The status placeholder is shown only on API level 19 and above.
        if (Build.VERSION.SDK_INT >= 19) {
            status.setVisibility(View.VISIBLE);
        }
        // Cleared first so that running onActivityCreated again does not add a second pair of
        // tabs.
        baseFragments.clear();
        baseFragments.add(new PetCityFragment());
        baseFragments.add(new PetBrandFragment());
        viewPager.setAdapter(new TopPagerAdapter(getChildFragmentManager(), baseFragments, titles));
        tabPageIndicator.setViewPager(viewPager);
        tabPageIndicator.setIndicatorMode(TabPageIndicator.IndicatorMode.MODE_WEIGHT_NOEXPAND_SAME);
    }

    public void goTop() {
        updateState();
        // Index 0 is the PetCityFragment added first in onActivityCreated, and the cast depends on
        // that order.
        PetCityFragment petCityFragment = (PetCityFragment) baseFragments.get(0);
        petCityFragment.gotoTop();
    }
    private void updateState(){
        // The publish button is shown only when the current member's is_living is 1; any other
        // value hides it.
        int is_agent= DatasStore.getCurMember().is_living;
        mIvPublish.setVisibility(1==is_agent?View.VISIBLE:View.GONE);
    }

    @OnClick({R.id.iv_publish, R.id.txt_dog, R.id.txt_cat, R.id.txt_hint})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_publish:
                startActivity(new Intent(mActivity, PetManagerActivity.class));
                break;
            case R.id.txt_dog:
                // Dog and cat shortcuts both use search_type 1 and pass a fixed keyword.
                CateSearchActivity.startCateSearch(mActivity, SearchHelper.getSearchBeanByType("犬", 1));
                break;
            case R.id.txt_cat:
                CateSearchActivity.startCateSearch(mActivity, SearchHelper.getSearchBeanByType("猫", 1));
                break;
            case R.id.txt_hint:
                // Opens the free-text keyword search with type 1.
                KeywordSearchActivity.startKeyWord(mActivity, 1);
                break;
        }
    }
}
