// Stand-in for the Hyphenate IM SDK's EMChatManager: conversations held in memory per user.
// A sent message is stored in the sender's conversation with the recipient and, unread, in the
// recipient's conversation with the sender (who reads it after signing in as the recipient); the
// listeners hear of each delivery on the main thread.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final Map<String, Map<String, EMConversation>> conversationsByUser = new HashMap<>();
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    EMChatManager() {
    }

    private Map<String, EMConversation> conversationsOf(String user) {
        Map<String, EMConversation> conversations = conversationsByUser.get(user);
        if (conversations == null) {
            conversations = new LinkedHashMap<>();
            conversationsByUser.put(user, conversations);
        }
        return conversations;
    }

    private String currentUser() {
        return EMClient.getInstance().getCurrentUser();
    }

    /**
     * The signed-in user's conversations by id (a copy); empty while nobody is signed in.
     */
    public synchronized Map<String, EMConversation> getAllConversations() {
        String user = currentUser();
        if (user == null) {
            return new LinkedHashMap<>();
        }
        return new LinkedHashMap<>(conversationsOf(user));
    }

    /** The signed-in user's conversation with that id, or null if there is none. */
    public synchronized EMConversation getConversation(String id) {
        String user = currentUser();
        return user == null ? null : conversationsOf(user).get(id);
    }

    /** Removes the signed-in user's conversation with its messages; false if there was none. */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        String user = currentUser();
        return user != null && conversationsOf(user).remove(id) != null;
    }

    /**
     * Sends a message from the signed-in user to the message's recipient. Delivery is immediate:
     * the listeners hear onMessageDelivered, and onMessageReceived too when the recipient is the
     * signed-in user.
     */
    public void sendMessage(final EMMessage message) {
        String user = currentUser();
        if (user == null) {
            throw new IllegalStateException("not logged in");
        }
        final EMMessage received = message.copyAsReceived();
        synchronized (this) {
            add(user, message.getTo(), message);
            add(message.getTo(), user, received);
        }
        final boolean toSelf = message.getTo().equals(user);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (EMMessageListener listener : listeners) {
                    listener.onMessageDelivered(Collections.singletonList(message));
                    if (toSelf) {
                        listener.onMessageReceived(Collections.singletonList(received));
                    }
                }
            }
        });
    }

    private void add(String owner, String peer, EMMessage message) {
        Map<String, EMConversation> conversations = conversationsOf(owner);
        EMConversation conversation = conversations.get(peer);
        if (conversation == null) {
            conversation = new EMConversation(peer);
            conversations.put(peer, conversation);
        }
        conversation.add(message);
    }

    /** Unread messages over all of the signed-in user's conversations. */
    public synchronized int getUnreadMessageCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
