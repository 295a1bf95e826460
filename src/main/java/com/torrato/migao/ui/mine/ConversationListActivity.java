/*
 * Hosts the customer-service message screen: it inflates activity_service_message as its content,
 * then in onCreate sets the title and registers back navigation.
 */
package com.torrato.migao.ui.mine;

import android.os.Bundle;
import android.view.View;

import com.torrato.migao.R;

import foundation.base.activity.BaseActivity;

/**
 * <p/>描述：客服消息列表
 */

public class ConversationListActivity extends BaseActivity {
    @Override
    protected View onCreateContentView() {
        return inflateContentView(R.layout.activity_service_message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("客服消息");
        registerBack();
    }
}
