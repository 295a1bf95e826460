package com.torrato.migao.ui.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import foundation.base.fragment.BaseFragment;

import java.util.List;

/**
 * A fragment that shows one of its child fragments at a time in a container. Children are added
 * under their class names, so that a restored manager can hand them back by tag.
 */
public abstract class TabFragment extends BaseFragment {
    /** Index of the child shown, -1 before the first switchTab. */
    protected int mCurTabIndex = -1;
    private List<Fragment> mTabFragments;
    private int mContainerId;
    private FragmentManager mTabManager;

    public void init(List<Fragment> fragments, int containerId, FragmentManager fm) {
        mTabFragments = fragments;
        mContainerId = containerId;
        mTabManager = fm;
    }

    /** Shows the child at index, adding it on first use, and hides the others. */
    public void switchTab(int index) {
        FragmentTransaction ft = mTabManager.beginTransaction();
        for (int i = 0; i < mTabFragments.size(); i++) {
            Fragment fragment = mTabFragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    ft.add(mContainerId, fragment, fragment.getClass().getName());
                }
                ft.show(fragment);
            } else if (fragment.isAdded()) {
                ft.hide(fragment);
            }
        }
        ft.commit();
        mCurTabIndex = index;
    }
}
