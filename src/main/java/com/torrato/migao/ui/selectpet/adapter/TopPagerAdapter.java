/*
 * Feeds a FragmentPagerAdapter from a list of fragments and a title array read at the same index.
 * The page count comes from the fragments, so titles needs at least as many entries or
 * getPageTitle throws.
 */
package com.torrato.migao.ui.selectpet.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * Pages of a tabbed ViewPager: one fragment per page, titled by the same index of titles.
 */
public class TopPagerAdapter extends FragmentPagerAdapter {
    private ArrayList<BaseFragment> fragments;
    private String[] titles;

    public TopPagerAdapter(FragmentManager fm, ArrayList<BaseFragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a page only when its fragment is not already in the
        // manager, so each list entry is handed out as it is.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
