/*
 * Binder for CircleHomeActivity. Its constructor looks up nine views by id in a source view and
 * stores each one in the matching activity field; the lookup throws if a view is missing or of
 * another type. unbind nulls those fields and may be called only once.
 */
package com.torrato.migao.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.migao.R;

import foundation.widget.recyclerView.EmptyRecyclerView;
import foundation.widget.swiperefresh.SuperSwipeRefreshLayout;

public class CircleHomeActivity_ViewBinding implements Unbinder {
  private CircleHomeActivity target;

  @UiThread
  public CircleHomeActivity_ViewBinding(CircleHomeActivity target) {
    // Without an explicit source, views are looked up in the window's decor view, so the
    // activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleHomeActivity_ViewBinding(CircleHomeActivity target, View source) {
    this.target = target;

    // The quoted field name only appears in the error raised when the id is not found or the
    // view's class does not match.
    target.Recycler_circle = Utils.findRequiredViewAsType(source, R.id.circleHomeList, "field 'Recycler_circle'", EmptyRecyclerView.class);
    target.swipe_layout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipe_layout'", SuperSwipeRefreshLayout.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.my_cicle_back, "field 'back'", ImageView.class);
    target.my_cicle_msg = Utils.findRequiredViewAsType(source, R.id.my_cicle_msg, "field 'my_cicle_msg'", ImageView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.my_cicle_share, "field 'share'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", RelativeLayout.class);
    target.focuslayout = Utils.findRequiredViewAsType(source, R.id.focuslayout, "field 'focuslayout'", LinearLayout.class);
    target.goplayer = Utils.findRequiredViewAsType(source, R.id.goplayer, "field 'goplayer'", ImageView.class);
    target.focusx = Utils.findRequiredViewAsType(source, R.id.focusx, "field 'focusx'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleHomeActivity target = this.target;
    // A second unbind throws. The target is cleared first, so the binder keeps no reference to the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.Recycler_circle = null;
    target.swipe_layout = null;
    target.back = null;
    target.my_cicle_msg = null;
    target.share = null;
    target.titleView = null;
    target.focuslayout = null;
    target.goplayer = null;
    target.focusx = null;
  }
}
