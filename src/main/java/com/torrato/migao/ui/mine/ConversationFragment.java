/*
 * Shows the user's chat conversations as a list and lets them open or delete one. getLiaoLianList
 * reads every conversation the chat client holds and skips those with no loaded messages. It turns
 * each remaining conversation into a Liaotian row. A row takes the other party's nickname, avatar
 * and member id from the last message's extension attributes, plus a preview text and a timestamp.
 * ConversationAdapter binds these rows over the same list instance the fragment keeps, so
 * pull-to-refresh and deletion refill that list in place and then notify the adapter. Tapping a
 * row opens ConversationActivity for that counterpart.
 */
package com.torrato.migao.ui.mine;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.utils.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.util.DateUtils;
import com.squareup.picasso.Picasso;
import com.torrato.migao.R;
import com.torrato.migao.databinding.FragmentConversationBinding;
import com.torrato.migao.model.MemberModel;
import com.torrato.migao.system.DatasStore;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import foundation.base.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class ConversationFragment extends BaseFragment implements View.OnClickListener, EMMessageListener, SwipeRefreshLayout.OnRefreshListener {
    private FragmentConversationBinding binding;
    private ConversationAdapter adapter;
    /**
     * This is also the adapter's data list. It is assigned once in onActivityCreated and after
     * that only cleared and refilled, so the adapter keeps showing the current rows.
     */
    private List<Liaotian> liaotianList;

    @Override
    protected View onCreateContentView() {
        binding = FragmentConversationBinding.inflate(getLayoutInflater(), _containerLayout, false);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        binding.refresh.setOnRefreshListener(this);
        // The list is built before the adapter so the adapter receives the same instance that
        // onRefresh and the delete dialog later refill.
        liaotianList = getLiaoLianList();
        adapter = new ConversationAdapter(R.layout.item_list_liaotian, liaotianList);
        binding.liaotianlistview.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Adds a 2dp divider between rows, converted to pixels for the screen density, for example
        // 6px at density 3.
        binding.liaotianlistview.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext()).size(SizeUtils.dp2px(2)).build());
        binding.liaotianlistview.setAdapter(adapter);
    }

    /**
     * 初始化会员数据，正式需要从服务器获取
     */
    private MemberModel getTestMember() {
        MemberModel memberModel = new MemberModel();
        memberModel.member_id = 162;
        memberModel.conversationId = "10000000000";
        memberModel.member_nick = "10000000000";
        memberModel.member_avatar = "http://203.0.113.10/Upload/shop/common/default_m_avatar.png";
        return memberModel;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onMessageReceived(List<EMMessage> list) {

    }

    @Override
    public void onCmdMessageReceived(List<EMMessage> list) {

    }

    @Override
    public void onMessageRead(List<EMMessage> list) {

    }

    @Override
    public void onMessageDelivered(List<EMMessage> list) {

    }

    @Override
    public void onMessageChanged(EMMessage emMessage, Object o) {

    }

    List<Liaotian> getLiaoLianList() {
        List<Liaotian> liaotianList = new ArrayList<>();
        // The conversations come from a map keyed by conversation id, and the loop follows the
        // map's value order. Nothing here sorts the rows by time.
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        //遍历返回的结果

        for (EMConversation conversation : conversations.values()) {
            // Empty conversations are skipped because the Liaotian constructor reads the last
            // message for the name, preview and time.
            if (conversation.getAllMessages().size() != 0) {
                //最后一条消息
                liaotianList.add(getLiaotian(conversation));
            }
        }
        return liaotianList;
    }

    Liaotian getLiaotian(EMConversation conversation) {
        return new Liaotian(conversation);
    }

    @Override
    public void onRefresh() {
        // Refills the adapter's own list instead of replacing it, then stops the refresh spinner
        // once the reload has run.
        liaotianList.clear();
        liaotianList.addAll(getLiaoLianList());
        adapter.notifyDataSetChanged();
        binding.refresh.setRefreshing(false);
    }

    /**
     * <p/>对话列表
     */
    private class ConversationAdapter extends BaseQuickAdapter<Liaotian, BaseViewHolder> {


        public ConversationAdapter(int layoutResId, List<Liaotian> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final Liaotian item) {
            // Loads the counterpart's avatar with Picasso into the row's image view. toHeadurl
            // keeps the default avatar URL when the last message carried no usable sender details.
            Picasso.with(ConversationFragment.this.getContext())
                    .load(item.toHeadurl)
                    .into(((ImageView) helper.getView(R.id.headimgview)));
            helper.setText(R.id.name, item.toNickname);
            helper.setText(R.id.time, item.time);
            helper.setText(R.id.content, item.content);
            // The unread badge is shown only for a positive unread count; a count of zero hides
            // it.
            helper.setVisible(R.id.unread_msg_number, item.unreadcount > 0);
            // Listeners are set again each time a row is bound, so they always capture the item
            // currently shown in the recycled view.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rebuilds the MemberModel that ConversationActivity receives from the row's
                    // counterpart id, nickname, conversation id and avatar.
                    MemberModel memberModel = new MemberModel();
                    memberModel.member_id = item.toMemberId;
                    memberModel.member_nick = item.toNickname;
                    memberModel.conversationId = item.conversationId;
                    memberModel.member_avatar = item.toHeadurl;
                    ConversationActivity.comeHere(getActivity(), memberModel);
                }
            });
            //长按删除会话
            helper.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    new AlertDialog.Builder(ConversationFragment.this.getContext())
                            .setTitle("确认删除？")
                            .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Deletes the conversation in the chat client; the second
                                    // argument, true, also asks it to remove the stored messages.
                                    // The rows are then rebuilt from the client so the removed
                                    // conversation drops out.
                                    EMClient.getInstance().chatManager().deleteConversation(item.conversationId, true);
                                    liaotianList.clear();
                                    liaotianList.addAll(getLiaoLianList());
                                    adapter.notifyDataSetChanged();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                    // Returning true consumes the long press, so it does not also fire the row's
                    // click listener.
                    return true;
                }
            });
        }
    }

    /**
     * 聊天记录实体
     */
    public class Liaotian {
        /**
         * Starts as the default avatar URL so a row still gets an image when the extension
         * attributes are missing or fail to parse.
         */
        String toHeadurl = "http://203.0.113.10/Upload/shop/common/default_m_avatar.png";
        public String conversationId;
        public String toNickname;
        public int toMemberId;
        String content;
        String time;
        public int unreadcount;
        EMConversation.EMConversationType chatType;

        /**
         * Snapshots one conversation for display. It needs a non-empty conversation because every
         * field after the type and unread count comes from getLastMessage().
         */
        public Liaotian(EMConversation conversation) {
            conversationId = conversation.conversationId(); //会话的id
            chatType = conversation.getType();  //会话类型
            unreadcount = conversation.getUnreadMsgCount();
            //取对方头像和昵称
            Map<String, Object> stringObjectMap = conversation.getLastMessage().ext();
            if (stringObjectMap != null) {
                try {
                    // Each value is turned into a string with + "", so a missing key becomes the
                    // text "null". parseInt then throws, the catch prints the error, and the
                    // fields keep their defaults: toNickname null, toMemberId 0 and the default
                    // avatar.
                    int fromMemberId = Integer.parseInt(stringObjectMap.get(EaseUserUtils.FROM_MEMBER_ID) + "");
                    // If the current member sent the last message, the counterpart is its
                    // recipient, so the TO keys are read; otherwise the sender is the counterpart.
                    // Example: with current id 5 and FROM_MEMBER_ID 5, the TOMEMBER values are
                    // used.
                    if (DatasStore.getCurMember().member_id == fromMemberId) {
                        toNickname = stringObjectMap.get(EaseUserUtils.TOMEMBER_NICK) + "";
                        toHeadurl = stringObjectMap.get(EaseUserUtils.TOMAVATAR) + "";
                        // This parse runs after the nickname and avatar are assigned, so if it
                        // throws those two keep their new values while toMemberId stays 0.
                        toMemberId = Integer.parseInt(stringObjectMap.get(EaseUserUtils.TOMEMBER_ID) + "");
                    } else {
                        toNickname = stringObjectMap.get(EaseUserUtils.FROM_MEMBER_NICK) + "";
                        toHeadurl = stringObjectMap.get(EaseUserUtils.FROM_AVATAR) + "";
                        toMemberId = Integer.parseInt(stringObjectMap.get(EaseUserUtils.FROM_MEMBER_ID) + "");
                    }
                } catch (Exception e) {
                    System.out.println(e.getMessage() + "错误了");
                }
            }


            //最近的消息
            content = getMessage(conversation.getLastMessage().getBody());
            time = DateUtils.getTimestampString(new Date(conversation.getLastMessage().getMsgTime()));

        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getToHeadurl() {
            return toHeadurl;
        }

        public void setToHeadurl(String url) {
            this.toHeadurl = url;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        //  解析成用户能看的消息，只支持三类消息
        String getMessage(EMMessageBody message) {
            if (message instanceof EMTextMessageBody) {
                return ((EMTextMessageBody) message).getMessage();
            } else if (message instanceof EMVoiceMessageBody) {
                return "[语音]";
            } else if (message instanceof EMImageMessageBody) {
                return "[图片]";
            }
            return "";
        }

    }

}
