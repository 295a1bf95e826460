/*
 * Binds DoctorInfoActivity's annotated fields to views found under a root view, and wires the chat
 * button to onViewClicked. The one-argument constructor uses the window's decor view as that root,
 * so the content view must already be set. unbind nulls every bound field and removes the click
 * listener, and a second call throws because the target has already been cleared.
 */
package com.torrato.migao.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrato.migao.R;

public class DoctorInfoActivity_ViewBinding implements Unbinder {
  private DoctorInfoActivity target;

  /**
   * Kept so unbind can detach the click listener from the button.
   */
  private View chatBtnDoctorView;

  @UiThread
  public DoctorInfoActivity_ViewBinding(DoctorInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DoctorInfoActivity_ViewBinding(final DoctorInfoActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing, and the description names both the field and
    // the method in that error.
    view = Utils.findRequiredView(source, R.id.chat_btn_doctor, "field 'chatBtnDoctor' and method 'onViewClicked'");
    target.chatBtnDoctor = Utils.castView(view, R.id.chat_btn_doctor, "field 'chatBtnDoctor'", Button.class);
    chatBtnDoctorView = view;
    // The debouncing listener drops a click that comes right after another one, so a double tap
    // cannot open two chats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.doctorImg = Utils.findRequiredViewAsType(source, R.id.doctor_img, "field 'doctorImg'", ImageView.class);
    target.doctorNameTv = Utils.findRequiredViewAsType(source, R.id.doctor_name_tv, "field 'doctorNameTv'", TextView.class);
    target.doctorInfoTitle = Utils.findRequiredViewAsType(source, R.id.doctor_info_title, "field 'doctorInfoTitle'", TextView.class);
    target.hosptalTv = Utils.findRequiredViewAsType(source, R.id.hosptal_tv, "field 'hosptalTv'", TextView.class);
    target.cityDoctor = Utils.findRequiredViewAsType(source, R.id.city_doctor, "field 'cityDoctor'", TextView.class);
    target.foucsBtn = Utils.findRequiredViewAsType(source, R.id.foucs_btn, "field 'foucsBtn'", LinearLayout.class);
    target.docDes = Utils.findRequiredViewAsType(source, R.id.doc_des, "field 'docDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind hit the exception above.
    this.target = null;

    target.chatBtnDoctor = null;
    target.doctorImg = null;
    target.doctorNameTv = null;
    target.doctorInfoTitle = null;
    target.hosptalTv = null;
    target.cityDoctor = null;
    target.foucsBtn = null;
    target.docDes = null;

    chatBtnDoctorView.setOnClickListener(null);
    chatBtnDoctorView = null;
  }
}
