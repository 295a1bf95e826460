/*
 * Connects NearShopActivity's three @BindView fields to views found by id, by default in the
 * activity window's decor view, and clears them again on unbind. findRequiredViewAsType fails when
 * a view is missing or has the wrong type instead of leaving a field null, and unbind throws if
 * called a second time.
 */
package com.torrato.migao.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SlidingDrawer;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.migao.R;

public class NearShopActivity_ViewBinding implements Unbinder {
  private NearShopActivity target;

  @UiThread
  public NearShopActivity_ViewBinding(NearShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NearShopActivity_ViewBinding(NearShopActivity target, View source) {
    this.target = target;

    target.mScrollerLl = Utils.findRequiredViewAsType(source, R.id.m_scroller_ll, "field 'mScrollerLl'", SlidingDrawer.class);
    target.mShopListLv = Utils.findRequiredViewAsType(source, R.id.m_lv_shop_list, "field 'mShopListLv'", ListView.class);
    target.mScrollImg = Utils.findRequiredViewAsType(source, R.id.m_img_more, "field 'mScrollImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NearShopActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollerLl = null;
    target.mShopListLv = null;
    target.mScrollImg = null;
  }
}
