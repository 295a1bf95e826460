/*
 * Binds the pet-release screen's views to fields of a PetReleaseActivity and clears them again.
 * The constructor looks up each view by resource id under a root view and writes it into the
 * matching activity field. unbind nulls the same fields, and it may be called only once per
 * binding.
 */
package com.torrato.migao.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrato.migao.R;
import com.torrato.migao.cartModule.widgets.MyGridView;

public class PetReleaseActivity_ViewBinding implements Unbinder {
  private PetReleaseActivity target;

  @UiThread
  public PetReleaseActivity_ViewBinding(PetReleaseActivity target) {
    // With no root given, the activity window's decor view is searched, so every id below must
    // already be present in the activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PetReleaseActivity_ViewBinding(PetReleaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class; the quoted field name appears in that error message. A field added here needs a
    // matching null assignment in unbind.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.m_gv_pet_imgs, "field 'gridView'", MyGridView.class);
    target.mAddImg = Utils.findRequiredViewAsType(source, R.id.m_img_add, "field 'mAddImg'", ImageView.class);
    target.mAddRl = Utils.findRequiredViewAsType(source, R.id.m_Rl_add, "field 'mAddRl'", RelativeLayout.class);
    target.mPlayImg = Utils.findRequiredViewAsType(source, R.id.m_img_play, "field 'mPlayImg'", ImageView.class);
    target.mAddVideo = Utils.findRequiredViewAsType(source, R.id.m_img_add_video, "field 'mAddVideo'", ImageView.class);
    target.mBirthdayTv = Utils.findRequiredViewAsType(source, R.id.m_tv_birthday, "field 'mBirthdayTv'", TextView.class);
    target.mSexGp = Utils.findRequiredViewAsType(source, R.id.m_rg_sex, "field 'mSexGp'", RadioGroup.class);
    target.mMaleRb = Utils.findRequiredViewAsType(source, R.id.m_rb_male, "field 'mMaleRb'", RadioButton.class);
    target.mFamaleRb = Utils.findRequiredViewAsType(source, R.id.m_rb_famale, "field 'mFamaleRb'", RadioButton.class);
    target.mPetColorEt = Utils.findRequiredViewAsType(source, R.id.m_et_pet_color, "field 'mPetColorEt'", EditText.class);
    target.mPetChilprEt = Utils.findRequiredViewAsType(source, R.id.m_et_pet_chilp, "field 'mPetChilprEt'", EditText.class);
    target.mPetNameEt = Utils.findRequiredViewAsType(source, R.id.m_et_pet_name, "field 'mPetNameEt'", EditText.class);
    target.mPetJingleEt = Utils.findRequiredViewAsType(source, R.id.m_et_pet_jingle, "field 'mPetJingleEt'", EditText.class);
    target.mPetPriceEt = Utils.findRequiredViewAsType(source, R.id.m_et_pet_price, "field 'mPetPriceEt'", EditText.class);
    target.mBreadTv = Utils.findRequiredViewAsType(source, R.id.m_tv_bread, "field 'mBreadTv'", TextView.class);
    target.mSizeTv = Utils.findRequiredViewAsType(source, R.id.m_tv_size, "field 'mSizeTv'", TextView.class);
    target.mKindTv = Utils.findRequiredViewAsType(source, R.id.m_tv_select_kind, "field 'mKindTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PetReleaseActivity target = this.target;
    // A second unbind call fails here instead of nulling the fields again, because target is
    // cleared first and later calls hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views, so activity code that runs
    // after unbind must not use them.
    target.gridView = null;
    target.mAddImg = null;
    target.mAddRl = null;
    target.mPlayImg = null;
    target.mAddVideo = null;
    target.mBirthdayTv = null;
    target.mSexGp = null;
    target.mMaleRb = null;
    target.mFamaleRb = null;
    target.mPetColorEt = null;
    target.mPetChilprEt = null;
    target.mPetNameEt = null;
    target.mPetJingleEt = null;
    target.mPetPriceEt = null;
    target.mBreadTv = null;
    target.mSizeTv = null;
    target.mKindTv = null;
  }
}
