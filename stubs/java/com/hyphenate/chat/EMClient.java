// Stand-in for the Hyphenate IM SDK's EMClient: an in-memory client with no server. Login
// state is the signed-in user name; the one EMChatManager keeps every user's conversations.
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();

    private final EMChatManager chatManager = new EMChatManager();
    private volatile String currentUser;

    public static EMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Signs in at once and reports onSuccess; an empty user name fails through onError.
     */
    public void login(String userName, String password, EMCallBack callback) {
        if (userName == null || userName.isEmpty()) {
            callback.onError(1, "empty user name");
            return;
        }
        currentUser = userName;
        callback.onSuccess();
    }

    /**
     * Signs out; the user's conversations stay for the next login. Returns 0 (success).
     */
    public int logout(boolean unbindToken) {
        currentUser = null;
        return 0;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    /** The signed-in user name, null while nobody is signed in. */
    public String getCurrentUser() {
        return currentUser;
    }

    public EMChatManager chatManager() {
        return chatManager;
    }
}
