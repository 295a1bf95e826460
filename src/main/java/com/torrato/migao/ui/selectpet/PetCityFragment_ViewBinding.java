/*
 * Connects PetCityFragment's six view fields to views found by id in the given root view, and
 * clears them again. The constructor fills every field at once with Utils.findRequiredViewAsType.
 * If a view is missing or has the wrong type, that lookup fails with an exception naming the
 * field. unbind can succeed only once per binding.
 */
package com.torrato.migao.ui.selectpet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.migao.R;

import foundation.widget.recyclerView.pager.GridViewPager;
import foundation.widget.recyclerView.swiperefreshlayout.SuperSwipeRefreshLayout;
import foundation.widget.tabpagerindictor.CircleIndicator;

public class PetCityFragment_ViewBinding implements Unbinder {
    private PetCityFragment target;

    @UiThread
    public PetCityFragment_ViewBinding(PetCityFragment target, View source) {
        // The target is kept so unbind can null the same fields later.
        this.target = target;
        // The quoted text names the field in the error if the id is missing from the layout or the
        // view is not a NestedScrollView.
        target.slideBottomScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'slideBottomScrollView'", NestedScrollView.class);
        target.recyclerViewPager = Utils.findRequiredViewAsType(source, R.id.cusom_swipe_view, "field 'recyclerViewPager'", GridViewPager.class);
        target.superSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.SuperSwipeRefreshLayout, "field 'superSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
        target.pageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'pageIndicator'", CircleIndicator.class);
        target.Banner = Utils.findRequiredViewAsType(source, R.id.layout_banner, "field 'Banner'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.pet_list, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is used because this.target is cleared before the fields are reset.
        PetCityFragment target = this.target;
        if (target == null) {
            // A second unbind call finds target already null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the fields releases the fragment's references to the destroyed views. After
        // this, PetCityFragment.gotoTop sees null and does nothing.
        target.slideBottomScrollView = null;
        target.recyclerViewPager = null;
        target.superSwipeRefreshLayout = null;
        target.pageIndicator = null;
        target.Banner = null;
        target.mRecyclerView = null;
    }
}
