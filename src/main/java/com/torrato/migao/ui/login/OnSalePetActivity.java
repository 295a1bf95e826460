package com.torrato.migao.ui.login;

import foundation.base.activity.BaseActivity;

/**
 * 在售 activity
 */
public class OnSalePetActivity extends BaseActivity {

}
