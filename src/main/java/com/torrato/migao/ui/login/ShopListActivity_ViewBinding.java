/*
 * Binds the search box and the store list of ShopListActivity to its fields by id, and clears them
 * on unbind. The search view is cast to TextView, the type of the field it fills. The one-argument
 * constructor looks in the activity's window decor view.
 */
package com.torrato.migao.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.migao.R;

public class ShopListActivity_ViewBinding implements Unbinder {
  private ShopListActivity target;

  @UiThread
  public ShopListActivity_ViewBinding(ShopListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopListActivity_ViewBinding(ShopListActivity target, View source) {
    this.target = target;

    // Throws if either id is missing or its view is of another type, and names the field in the
    // message.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.m_et_search_hot, "field 'mSearchEt'", TextView.class);
    target.mShopList = Utils.findRequiredViewAsType(source, R.id.m_lv_shop_list, "field 'mShopList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopListActivity target = this.target;
    // Unbinding twice throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mShopList = null;
  }
}
