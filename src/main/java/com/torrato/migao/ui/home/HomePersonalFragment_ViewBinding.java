/*
 * Connects the fragment's `@BindView` fields to views in an inflated layout, and clears them
 * again. The constructor looks up every bound id in the source view and casts it to the field
 * type. `unbind` nulls every one of these fields and drops the target, so it works only once per
 * binding.
 */
package com.torrato.migao.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.migao.R;

import foundation.widget.convenientbanner.ConvenientBanner;
import foundation.widget.recyclerView.swiperefreshlayout.SuperSwipeRefreshLayout;

public class HomePersonalFragment_ViewBinding implements Unbinder {
  private HomePersonalFragment target;

  @UiThread
  public HomePersonalFragment_ViewBinding(HomePersonalFragment target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is missing or the view has the wrong type.
    // The string names the field in that error.
    target.mAdBanner = Utils.findRequiredViewAsType(source, R.id.m_ad_banner, "field 'mAdBanner'", ConvenientBanner.class);
    target.mCoolLl = Utils.findRequiredViewAsType(source, R.id.m_ll_cool, "field 'mCoolLl'", RecyclerView.class);
    target.mStrongLl = Utils.findRequiredViewAsType(source, R.id.m_ll_strong, "field 'mStrongLl'", RecyclerView.class);
    target.mFriendLl = Utils.findRequiredViewAsType(source, R.id.m_ll_friend, "field 'mFriendLl'", RecyclerView.class);
    target.mRecommendGv = Utils.findRequiredViewAsType(source, R.id.m_gv_recommend, "field 'mRecommendGv'", RecyclerView.class);
    target.mTownShopGv = Utils.findRequiredViewAsType(source, R.id.m_gv_town_shop, "field 'mTownShopGv'", RecyclerView.class);
    target.mLastGp = Utils.findRequiredViewAsType(source, R.id.m_last_rg, "field 'mLastGp'", RadioGroup.class);
    target.mRecomendRb = Utils.findRequiredViewAsType(source, R.id.m_rb_recomend, "field 'mRecomendRb'", RadioButton.class);
    target.mTownShopRb = Utils.findRequiredViewAsType(source, R.id.m_rb_town_shop, "field 'mTownShopRb'", RadioButton.class);
    target.mCircleLl = Utils.findRequiredViewAsType(source, R.id.m_ll_friend_circle, "field 'mCircleLl'", LinearLayout.class);
    target.superSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.m_SuperSwipeRefreshLayout, "field 'superSwipeRefreshLayout'", SuperSwipeRefreshLayout.class);
    target.mLastLine = Utils.findRequiredViewAsType(source, R.id.m_last_line, "field 'mLastLine'", ImageView.class);
    target.mLastRl = Utils.findRequiredViewAsType(source, R.id.m_last_rl, "field 'mLastRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePersonalFragment target = this.target;
    // A second `unbind` call fails here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected while the fragment object lives on, and any
    // later use of a field fails with a null value.
    target.mAdBanner = null;
    target.mCoolLl = null;
    target.mStrongLl = null;
    target.mFriendLl = null;
    target.mRecommendGv = null;
    target.mTownShopGv = null;
    target.mLastGp = null;
    target.mRecomendRb = null;
    target.mTownShopRb = null;
    target.mCircleLl = null;
    target.superSwipeRefreshLayout = null;
    target.mLastLine = null;
    target.mLastRl = null;
  }
}
