/*
 * Binds and unbinds the design_image_grid field of DesignImagesActivity for ButterKnife. The view
 * is looked up from a root view and stored on the target, and unbind clears it again.
 */
package com.torrato.migao.comparedesign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.migao.R;

public class DesignImagesActivity_ViewBinding implements Unbinder {
  private DesignImagesActivity target;

  @UiThread
  public DesignImagesActivity_ViewBinding(DesignImagesActivity target) {
    // Without an explicit source view, the activity window's decor view is used as the search
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DesignImagesActivity_ViewBinding(DesignImagesActivity target, View source) {
    this.target = target;

    // Throws if no view has this id or it is not a GridView.
    target.design_image_grid = Utils.findRequiredViewAsType(source, R.id.design_image_grid, "field 'design_image_grid'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignImagesActivity target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.design_image_grid = null;
  }
}
