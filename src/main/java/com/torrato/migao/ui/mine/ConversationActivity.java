/*
 * Hosts a ChatFragment for a conversation with one member. comeHere puts the member, a chat type
 * of 1 and the member's conversationId (under "userId") into the intent. onCreate passes all of
 * those extras to the fragment as its arguments and adds it to the container view.
 */
package com.torrato.migao.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.torrato.migao.R;
import com.torrato.migao.databinding.ActivityConversationBinding;
import com.torrato.migao.model.MemberModel;

import foundation.base.activity.BaseActivity;

public class ConversationActivity extends BaseActivity {

    private ChatFragment chatFragment;
    ActivityConversationBinding conversationBinding;
    /**
     * memberModel must not be null, since its conversationId is read here.
     */
    public static void comeHere(Activity come, MemberModel memberModel) {
        Intent intent = new Intent(come, ConversationActivity.class);
        intent.putExtra("member", memberModel);
        intent.putExtra("chatType", 1);
        intent.putExtra("userId", memberModel.conversationId);
        come.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set directly here rather than through onCreateContentView, before
        // registerBack and setTitle run.
        conversationBinding = DataBindingUtil.setContentView(this, R.layout.activity_conversation);
        registerBack();
        // The title is left empty.
        setTitle("");
        chatFragment = new ChatFragment();
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
    }


}
