/*
 * Screen shown after registration. It reads the MemberModel passed by the registration screen. On
 * any click it finishes the main, settings and login screens, may open the next screen, and closes
 * itself.
 */
package com.torrato.migao.ui.login;

import android.content.Intent;
import android.view.View;

import app.AppManager;

import com.torrato.migao.R;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.ui.MainActivity;
import com.torrato.migao.ui.mine.SettingActivity;

import foundation.base.activity.BaseActivity;

public class RegisterSuccessActivity extends BaseActivity implements View.OnClickListener{

    MemberModel mm;

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_register_success);
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();

        // Expects the MemberModel extra under this key; onClick later reads bind_storeid from it.
        mm=(MemberModel)getIntent().getSerializableExtra("MemberModel");
    }

    @Override
    public void onClick(View v) {
        AppManager appManager = AppManager.getAppManager();
        appManager.finishActivity(MainActivity.class);
        appManager.finishActivity(SettingActivity.class);
        appManager.finishActivity(LoginActivity.class);
        switch (v.getId()){
            case R.id.m_btn_go_look:
                // A negative bind_storeid sends the user to NearShopActivity with
                // extra_isshow_back set to 100; zero or above opens MainActivity instead.
                if (mm.bind_storeid<0){
                    //没有进入过店铺
                    Intent intent = new Intent(mContext, NearShopActivity.class);
                    intent.putExtra("extra_isshow_back", 100);
                    startActivity(intent);
                }else {
                    //有绑定

                    Intent intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);

                }
                break;
        }
        // Reached for every clicked view, so clicks other than the look button just close this
        // screen after the other screens are finished.
        finish();
    }
}
