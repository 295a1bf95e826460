/*
 * Connects KeywordSearchActivity's annotated fields to the views in its layout by id, and sends
 * clicks on the clear-history and cancel views to the activity's onClick through
 * DebouncingOnClickListener. The constructor does all the lookups; unbind clears the fields and
 * listeners and may run only once per binding.
 */
package com.torrato.migao.ui.selectpet.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.migao.R;

import foundation.widget.editext.ClearableEditText;
import foundation.widget.tag.TagLayout;

public class KeywordSearchActivity_ViewBinding implements Unbinder {
  private KeywordSearchActivity target;

  private View clearHistoryView;

  private View cancelView;

  @UiThread
  public KeywordSearchActivity_ViewBinding(KeywordSearchActivity target) {
    // With no root view given, the lookups search the activity window's decor view, which contains
    // the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeywordSearchActivity_ViewBinding(final KeywordSearchActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type makes the lookup throw, with the quoted field name
    // in the message.
    target.mEdtSearch = Utils.findRequiredViewAsType(source, R.id.edt_keyword_search, "field 'mEdtSearch'", ClearableEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_tag, "field 'mHistoryRecyclerView'", TagLayout.class);
    // One view is both the mIvHistory field and a click target, so it is found once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.txt_clear_history, "field 'mIvHistory' and method 'onClick'");
    target.mIvHistory = Utils.castView(view, R.id.txt_clear_history, "field 'mIvHistory'", ImageView.class);
    // The view is stored so unbind can remove its listener once the target field has been cleared.
    clearHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_cancle, "method 'onClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KeywordSearchActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of touching
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtSearch = null;
    target.mRecyclerView = null;
    target.mHistoryRecyclerView = null;
    target.mIvHistory = null;

    // Removing the listeners means the views no longer refer to the activity through this binding.
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
