package com.torrato.migao.ui.mine;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.torrato.migao.R;
import com.torrato.migao.databinding.ActivityMyMessageBinding;

import foundation.base.activity.BaseActivity;

/**
 * The message hub: notifications (MymsgActivity) and customer-service chats
 * (ConversationListActivity).
 */
public class MyMessageActivity extends BaseActivity implements View.OnClickListener {
    ActivityMyMessageBinding binding;

    @Override
    protected View onCreateContentView() {
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_my_message, _containerLayout, false);
        return binding.getRoot();
    }

    @Override
    protected void onPostInject() {
        super.onPostInject();
        setTitle("我的消息");
        registerBack();
        // The chat list shows the chats of the member the chat client is signed in as.
        ChatFragment.signIn();
        binding.setClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == binding.notify) {
            MymsgActivity.into(this);
        } else if (v == binding.kefu) {
            startActivity(new Intent(this, ConversationListActivity.class));
        }
    }
}
