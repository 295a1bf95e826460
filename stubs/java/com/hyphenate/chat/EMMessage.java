// Stand-in for the Hyphenate IM SDK's EMMessage: sender, recipient, time, body, unread flag and
// the extension attributes.
package com.hyphenate.chat;

import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    private final String from;
    private final String to;
    private final long msgTime;
    private final EMMessageBody body;
    private final Map<String, Object> ext;
    private boolean unread;

    private EMMessage(String from, String to, long msgTime, EMMessageBody body, Map<String, Object> ext, boolean unread) {
        this.from = from;
        this.to = to;
        this.msgTime = msgTime;
        this.body = body;
        this.ext = ext;
        this.unread = unread;
    }

    /** A text message from the signed-in user to username. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, System.currentTimeMillis(),
                new EMTextMessageBody(content), new HashMap<String, Object>(), false);
    }

    /** The recipient's copy: same content and attributes, unread. */
    EMMessage copyAsReceived() {
        return new EMMessage(from, to, msgTime, body, new HashMap<>(ext), true);
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setAttribute(String key, String value) {
        ext.put(key, value);
    }

    /** The extension attributes (never null here). */
    public Map<String, Object> ext() {
        return ext;
    }

    public EMMessageBody getBody() {
        return body;
    }

    /** Send time in milliseconds. */
    public long getMsgTime() {
        return msgTime;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public boolean isUnread() {
        return unread;
    }
}
