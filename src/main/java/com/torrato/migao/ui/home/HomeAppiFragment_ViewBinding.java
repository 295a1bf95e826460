/*
 * Binds HomeAppiFragment's eight view fields to views in the given layout, and sets them back to
 * null on unbind.
 */
package com.torrato.migao.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.migao.R;

public class HomeAppiFragment_ViewBinding implements Unbinder {
  private HomeAppiFragment target;

  @UiThread
  public HomeAppiFragment_ViewBinding(HomeAppiFragment target, View source) {
    this.target = target;

    target.mDateTv = Utils.findRequiredViewAsType(source, R.id.m_tv_date, "field 'mDateTv'", TextView.class);
    target.mHourTv = Utils.findRequiredViewAsType(source, R.id.m_tv_hour, "field 'mHourTv'", TextView.class);
    target.mThingTv = Utils.findRequiredViewAsType(source, R.id.m_tv_things, "field 'mThingTv'", TextView.class);
    target.mAppiBtn = Utils.findRequiredViewAsType(source, R.id.m_btn_appi, "field 'mAppiBtn'", Button.class);
    target.mPetListLl = Utils.findRequiredViewAsType(source, R.id.m_ll_pet_list, "field 'mPetListLl'", LinearLayout.class);
    target.mNocontentImg = Utils.findRequiredViewAsType(source, R.id.m_img_no_conent, "field 'mNocontentImg'", ImageView.class);
    target.mNoPetLl = Utils.findRequiredViewAsType(source, R.id.m_no_pet_ll, "field 'mNoPetLl'", LinearLayout.class);
    target.mPetHs = Utils.findRequiredViewAsType(source, R.id.m_pet_hs, "field 'mPetHs'", HorizontalScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the target reference first makes a second unbind throw instead of running twice.
    // Every bound view field is then nulled so the fragment stops referencing those views.
    HomeAppiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateTv = null;
    target.mHourTv = null;
    target.mThingTv = null;
    target.mAppiBtn = null;
    target.mPetListLl = null;
    target.mNocontentImg = null;
    target.mNoPetLl = null;
    target.mPetHs = null;
  }
}
