/*
 * Builds the chat screen in code inside three containers of the binding layout: a title with the
 * peer's nick, a ListView backed by an ArrayAdapter of strings, and a row holding an input and a
 * send button. showMessages rebuilds the whole list from the SDK conversation each time it runs.
 * It runs at creation, after each send, and through the posted Runnable when the SDK reports a
 * received or delivered message. The fragment registers as a message listener at the end of
 * onCreateView and removes itself in onDestroyView, so the listener is registered only while the
 * views exist.
 */
package com.torrato.migao.ui.mine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.torrato.migao.databinding.FragmentChatBinding;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.system.DatasStore;

import java.util.List;

/**
 * One-to-one chat with the member of the arguments ("member"; "userId" is the peer's chat user
 * name): the conversation's messages, oldest first, and a text input. Each sent message carries
 * both sides' member id, nick and avatar as attributes, which ConversationFragment reads.
 */
public class ChatFragment extends Fragment implements EMMessageListener {
    private FragmentChatBinding binding;
    private MemberModel member;
    private String userId;
    private ArrayAdapter<String> adapter;
    /** The chat SDK calls its listeners on its own thread; the list is refreshed on the UI thread. */
    private final Runnable showMessages = new Runnable() {
        @Override
        public void run() {
            showMessages();
        }
    };

    /** Signs the chat client in as the logged-in member (HX_userName) unless it already is. */
    static void signIn() {
        // Nothing happens when the member has no chat user name or the client is already signed in
        // under it. The login callbacks do nothing, so a missing sign-in only shows up through the
        // send button's isLoggedInBefore check.
        String me = DatasStore.getCurMember().HX_userName;
        if (me != null && !me.equals(EMClient.getInstance().getCurrentUser())) {
            EMClient.getInstance().login(me, "", new EMCallBack() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError(int code, String error) {
                }

                @Override
                public void onProgress(int progress, String status) {
                }
            });
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentChatBinding.inflate(inflater, container, false);
        // Both arguments must be set. member supplies the title and the receiver attributes of
        // every sent message, and userId names the conversation.
        member = (MemberModel) getArguments().getSerializable("member");
        userId = getArguments().getString("userId");
        signIn();

        TextView title = new TextView(getContext());
        title.setText(member.member_nick);
        title.setTextSize(18);
        binding.titleBar.addView(title);

        ListView listView = new ListView(getContext());
        adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        binding.messageList.addView(listView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        final EditText input = new EditText(getContext());
        input.setHint("请输入消息");
        Button send = new Button(getContext());
        send.setText("发送");
        // Zero width with weight 1 lets the input take whatever the row has left beside the
        // button.
        binding.inputMenu.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        binding.inputMenu.addView(send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                // Empty input is ignored without any message.
                if (TextUtils.isEmpty(text)) {
                    return;
                }
                if (!EMClient.getInstance().isLoggedInBefore()) {
                    Toast.makeText(getContext(), "请先登录", Toast.LENGTH_SHORT).show();
                    return;
                }
                MemberModel me = DatasStore.getCurMember();
                // The six attributes give the message the member id, nick and avatar of both
                // sender and receiver; member ids are sent as strings.
                EMMessage message = EMMessage.createTxtSendMessage(text, userId);
                message.setAttribute(EaseUserUtils.FROM_MEMBER_ID, String.valueOf(me.member_id));
                message.setAttribute(EaseUserUtils.FROM_MEMBER_NICK, me.member_nick);
                message.setAttribute(EaseUserUtils.FROM_AVATAR, me.member_avatar);
                message.setAttribute(EaseUserUtils.TOMEMBER_ID, String.valueOf(member.member_id));
                message.setAttribute(EaseUserUtils.TOMEMBER_NICK, member.member_nick);
                message.setAttribute(EaseUserUtils.TOMAVATAR, member.member_avatar);
                // The send is not waited for. The list is rebuilt right away from the
                // conversation, and onMessageDelivered rebuilds it again later.
                EMClient.getInstance().chatManager().sendMessage(message);
                input.setText("");
                showMessages();
            }
        });

        showMessages();
        EMClient.getInstance().chatManager().addMessageListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Removed before the view is torn down, so no later callback posts to the root of a
        // destroyed view.
        EMClient.getInstance().chatManager().removeMessageListener(this);
        super.onDestroyView();
    }

    /** Lists the conversation's messages as "sender: content" and marks them read. */
    private void showMessages() {
        // Cleared first, so a missing conversation leaves an empty list rather than stale lines.
        adapter.clear();
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(userId);
        if (conversation == null) {
            return;
        }
        // Each refresh marks everything read, including messages that arrive while the screen is
        // open.
        conversation.markAllMessagesAsRead();
        String me = EMClient.getInstance().getCurrentUser();
        List<EMMessage> messages = conversation.getAllMessages();
        for (EMMessage m : messages) {
            // Voice and image messages show as placeholders, and any other body type shows empty
            // content.
            String content = m.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) m.getBody()).getMessage()
                    : m.getBody() instanceof EMVoiceMessageBody ? "[语音]"
                    : m.getBody() instanceof EMImageMessageBody ? "[图片]" : "";
            // Lines from the signed-in chat user are labelled 我 and all others get the peer's
            // nick; for example, a received text hi becomes "nick: hi".
            adapter.add((TextUtils.equals(me, m.getFrom()) ? "我" : member.member_nick) + ": " + content);
        }
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {
        // Every received batch triggers a full rebuild, whichever conversation its messages belong
        // to.
        binding.getRoot().post(showMessages);
    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {
    }

    @Override
    public void onMessageRead(List<EMMessage> list) {
    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {
        // A delivery triggers the same full rebuild, even though the list text does not show
        // delivery state.
        binding.getRoot().post(showMessages);
    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {
    }
}
