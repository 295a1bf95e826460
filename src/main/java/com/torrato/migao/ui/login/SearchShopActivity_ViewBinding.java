/*
 * Binds the four views of the shop-search screen to the fields of SearchShopActivity by id,
 * casting each to its widget type, and clears them again on unbind. The one-argument constructor
 * searches the activity's whole window decor view. The two-argument one searches any given root,
 * so it must be created after the layout has been set.
 */
package com.torrato.migao.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.migao.R;

public class SearchShopActivity_ViewBinding implements Unbinder {
  private SearchShopActivity target;

  @UiThread
  public SearchShopActivity_ViewBinding(SearchShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchShopActivity_ViewBinding(SearchShopActivity target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent or the view is of another type, and
    // names the field in the message.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.m_et_search_hot, "field 'mSearchEt'", EditText.class);
    target.mHotFl = Utils.findRequiredViewAsType(source, R.id.m_fl_hot_search, "field 'mHotFl'", MyFlowLayout.class);
    target.mHistoryLl = Utils.findRequiredViewAsType(source, R.id.m_ll_history, "field 'mHistoryLl'", LinearLayout.class);
    target.mClearImg = Utils.findRequiredViewAsType(source, R.id._m_img_clear, "field 'mClearImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchShopActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEt = null;
    target.mHotFl = null;
    target.mHistoryLl = null;
    target.mClearImg = null;
  }
}
