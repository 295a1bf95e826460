/*
 * Shows the user-agreement layout under a fixed title, with the back handling registered through
 * BaseActivity.
 */
package com.torrato.migao.ui.login;

import android.view.View;

import com.torrato.migao.R;

import foundation.base.activity.BaseActivity;

public class UserAgreeMent extends BaseActivity {
  @Override
  protected void onPostInject() {
    super.onPostInject();
    registerBack();
    setTitle("芈糕用户协议");
  }

  @Override
  protected View onCreateContentView() {
    return inflateContentView(R.layout.activity_user_agreement);
  }
}
