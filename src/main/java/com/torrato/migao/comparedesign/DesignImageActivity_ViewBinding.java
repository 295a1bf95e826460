/*
 * Binds and unbinds the design_image field of DesignImageActivity for ButterKnife. The constructor
 * looks the view up in a root view and assigns it; unbind clears both the target and the field.
 */
package com.torrato.migao.comparedesign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.migao.R;

public class DesignImageActivity_ViewBinding implements Unbinder {
  private DesignImageActivity target;

  @UiThread
  public DesignImageActivity_ViewBinding(DesignImageActivity target) {
    // With no source given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DesignImageActivity_ViewBinding(DesignImageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not an ImageView.
    target.design_image = Utils.findRequiredViewAsType(source, R.id.design_image, "field 'design_image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DesignImageActivity target = this.target;
    // Unbinding a second time is an error, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.design_image = null;
  }
}
