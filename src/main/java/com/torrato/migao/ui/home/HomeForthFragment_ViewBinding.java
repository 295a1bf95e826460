/*
 * Binds HomeForthFragment's WebView field to the m_wb_pet view and nulls it on unbind; a second
 * unbind throws IllegalStateException.
 */
package com.torrato.migao.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.migao.R;

public class HomeForthFragment_ViewBinding implements Unbinder {
  private HomeForthFragment target;

  @UiThread
  public HomeForthFragment_ViewBinding(HomeForthFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this id or the view found is not a WebView.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.m_wb_pet, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeForthFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
