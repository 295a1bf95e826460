/*
 * Binds the views of a shop-details screen into a BindingShopActivity's fields and clears them
 * again. The constructor looks up each required view under a root view and assigns it to the
 * matching field. unbind drops the activity reference and nulls every field, and may be called
 * only once per binding.
 */
package com.torrato.migao.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.migao.R;
import com.torrato.migao.ui.mine.view.RoundImageView;

public class BindingShopActivity_ViewBinding implements Unbinder {
  private BindingShopActivity target;

  @UiThread
  public BindingShopActivity_ViewBinding(BindingShopActivity target) {
    // Uses the activity window's decor view as the lookup root, so every id below is searched in
    // the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingShopActivity_ViewBinding(BindingShopActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mRelationNumTv = Utils.findRequiredViewAsType(source, R.id.m_tv_relation_num, "field 'mRelationNumTv'", TextView.class);
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.m_img_head, "field 'mHeadImg'", RoundImageView.class);
    target.mShopNameTv = Utils.findRequiredViewAsType(source, R.id.m_tv_shop_name, "field 'mShopNameTv'", TextView.class);
    target.mCommodityNumTv = Utils.findRequiredViewAsType(source, R.id.m_tv_commodity_num, "field 'mCommodityNumTv'", TextView.class);
    target.mShopAddressTv = Utils.findRequiredViewAsType(source, R.id.m_tv_shop_address, "field 'mShopAddressTv'", TextView.class);
    target.mShopPhoneTv = Utils.findRequiredViewAsType(source, R.id.m_tv_shop_phone_num, "field 'mShopPhoneTv'", TextView.class);
    target.mShopOpenTimeTv = Utils.findRequiredViewAsType(source, R.id.m_tv_open_time, "field 'mShopOpenTimeTv'", TextView.class);
    target.mShopServiceTv = Utils.findRequiredViewAsType(source, R.id.m_tv_service_content, "field 'mShopServiceTv'", TextView.class);
    target.mShopDetailImgs = Utils.findRequiredViewAsType(source, R.id.m_ll_shop_detail_imgs, "field 'mShopDetailImgs'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingShopActivity target = this.target;
    // The reference is taken and then cleared first, so a second unbind throws here instead of
    // touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRelationNumTv = null;
    target.mHeadImg = null;
    target.mShopNameTv = null;
    target.mCommodityNumTv = null;
    target.mShopAddressTv = null;
    target.mShopPhoneTv = null;
    target.mShopOpenTimeTv = null;
    target.mShopServiceTv = null;
    target.mShopDetailImgs = null;
  }
}
