/*
 * Menu screen with back navigation whose two buttons open the pet release screen and the on-sale
 * pet list.
 */
package com.torrato.migao.ui.login;

import android.content.Intent;
import android.view.View;

import com.torrato.migao.R;

import foundation.base.activity.BaseActivity;

public class PetManagerActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onPostInject() {
        super.onPostInject();
        registerBack();
        setTitle("宠物快捷管理");
    }

    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_pet_manager);
    }

    @Override
    public void onClick(View view) {
        // Clicks are routed by view id: the release button opens PetReleaseActivity, the manager
        // button opens OnSalePetListActivity, and any other id does nothing.
        switch (view.getId()) {
            case R.id.m_btn_release_pet:
                Intent intent = new Intent(this, PetReleaseActivity.class);
                startActivity(intent);
                break;
            case R.id.m_btn_pet_manager:
                intent = new Intent(this, OnSalePetListActivity.class);
                startActivity(intent);
                break;
        }
    }
}
