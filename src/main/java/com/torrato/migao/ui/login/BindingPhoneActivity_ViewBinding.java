/*
 * Binds BindingPhoneActivity's seven annotated fields to views located by id and releases them on
 * unbind. The one-argument constructor uses the activity's window decor view as the search root,
 * so the lookups only succeed once the activity's content view holds these ids.
 */
package com.torrato.migao.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.migao.R;

import foundation.widget.imageview.RoundCornerImageView;

public class BindingPhoneActivity_ViewBinding implements Unbinder {
  private BindingPhoneActivity target;

  @UiThread
  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingPhoneActivity_ViewBinding(BindingPhoneActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, and the quoted field name appears in that
    // error message.
    target.mPhoneNumberEt = Utils.findRequiredViewAsType(source, R.id.m_et_phone_number, "field 'mPhoneNumberEt'", EditText.class);
    target.mPhoneCodeEt = Utils.findRequiredViewAsType(source, R.id.m_et_phone_code, "field 'mPhoneCodeEt'", EditText.class);
    target.mInvitationNumberEt = Utils.findRequiredViewAsType(source, R.id.m_et_invitation_number, "field 'mInvitationNumberEt'", EditText.class);
    target.mBindingPhoneBtn = Utils.findRequiredViewAsType(source, R.id.m_btn_binding_phone, "field 'mBindingPhoneBtn'", Button.class);
    target.mGetCodeTv = Utils.findRequiredViewAsType(source, R.id.m_tv_get_code, "field 'mGetCodeTv'", TextView.class);
    // mHeadImg is looked up as the project's RoundCornerImageView, so the view at m_img_head must
    // be of that type or a subclass.
    target.mHeadImg = Utils.findRequiredViewAsType(source, R.id.m_img_head, "field 'mHeadImg'", RoundCornerImageView.class);
    target.mNickName = Utils.findRequiredViewAsType(source, R.id.m_tv_nick_name, "field 'mNickName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindingPhoneActivity target = this.target;
    // Nulling target before the fields means a repeated unbind throws rather than clearing twice;
    // after unbind the activity's view fields are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneNumberEt = null;
    target.mPhoneCodeEt = null;
    target.mInvitationNumberEt = null;
    target.mBindingPhoneBtn = null;
    target.mGetCodeTv = null;
    target.mHeadImg = null;
    target.mNickName = null;
  }
}
