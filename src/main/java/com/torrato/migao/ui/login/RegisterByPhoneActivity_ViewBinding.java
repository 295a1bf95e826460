/*
 * Binds the phone-registration screen's eight views to RegisterByPhoneActivity fields by resource
 * id and clears them in unbind, which may run only once.
 */
package com.torrato.migao.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.migao.R;

public class RegisterByPhoneActivity_ViewBinding implements Unbinder {
  private RegisterByPhoneActivity target;

  @UiThread
  public RegisterByPhoneActivity_ViewBinding(RegisterByPhoneActivity target) {
    // Searches the activity window's decor view, so the activity's content must already hold every
    // id below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterByPhoneActivity_ViewBinding(RegisterByPhoneActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, so a layout that
    // drops one of these ids fails at bind time rather than later.
    target.mPhoneNumberEt = Utils.findRequiredViewAsType(source, R.id.m_et_phone_number, "field 'mPhoneNumberEt'", EditText.class);
    target.mPhoneCodeEt = Utils.findRequiredViewAsType(source, R.id.m_et_phone_code, "field 'mPhoneCodeEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.m_et_password, "field 'mPasswordEt'", EditText.class);
    target.mSurePasswordEt = Utils.findRequiredViewAsType(source, R.id.m_et_sure_password, "field 'mSurePasswordEt'", EditText.class);
    target.mInvitationNumberEt = Utils.findRequiredViewAsType(source, R.id.m_et_invitation_number, "field 'mInvitationNumberEt'", EditText.class);
    target.mAgreeCb = Utils.findRequiredViewAsType(source, R.id.m_cb_agree, "field 'mAgreeCb'", CheckBox.class);
    target.mGoLoginBtn = Utils.findRequiredViewAsType(source, R.id.m_btn_go_register, "field 'mGoLoginBtn'", Button.class);
    target.mGetCodeTv = Utils.findRequiredViewAsType(source, R.id.m_tv_get_code, "field 'mGetCodeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterByPhoneActivity target = this.target;
    // Because target is cleared before the fields are nulled, any second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null; listeners that the activity registered on
    // the views themselves are not removed here.
    target.mPhoneNumberEt = null;
    target.mPhoneCodeEt = null;
    target.mPasswordEt = null;
    target.mSurePasswordEt = null;
    target.mInvitationNumberEt = null;
    target.mAgreeCb = null;
    target.mGoLoginBtn = null;
    target.mGetCodeTv = null;
  }
}
