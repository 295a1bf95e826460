/*
 * Connects AppiFtagment's four annotated fields to views found by id and clears them again on
 * unbind; the one-argument constructor searches the activity's window decor view.
 */
package com.torrato.migao.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.migao.R;

public class AppiFtagment_ViewBinding implements Unbinder {
  private AppiFtagment target;

  @UiThread
  public AppiFtagment_ViewBinding(AppiFtagment target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppiFtagment_ViewBinding(AppiFtagment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so layout mismatches surface at bind time.
    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.m_tv_date, "field 'mDateTv'", TextView.class);
    target.mHourTv = Utils.findRequiredViewAsType(source, R.id.m_tv_hour, "field 'mHourTv'", TextView.class);
    target.mThingTv = Utils.findRequiredViewAsType(source, R.id.m_tv_things, "field 'mThingTv'", TextView.class);
    target.mAppiBtn = Utils.findRequiredViewAsType(source, R.id.m_btn_appi, "field 'mAppiBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppiFtagment target = this.target;
    // Clearing target first makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateTv = null;
    target.mHourTv = null;
    target.mThingTv = null;
    target.mAppiBtn = null;
  }
}
