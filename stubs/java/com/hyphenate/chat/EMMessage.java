// Stand-in for the Hyphenate IM SDK's EMMessage: sender, recipient, time, body, unread flag and
// the extension attributes.
package com.hyphenate.chat;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class EMMessage {
    private String from;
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

    private static EMMessage send(EMMessageBody body, String to) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), to, System.currentTimeMillis(), body,
                new HashMap<String, Object>(), false);
    }

    public static EMMessage createTxtSendMessage(String content, String username) {
        return send(new EMTextMessageBody(content), username);
    }

    public static EMMessage createVoiceSendMessage(String filePath, int timeLength, String username) {
        return send(new EMVoiceMessageBody(new File(filePath), timeLength), username);
    }

    public static EMMessage createImageSendMessage(String filePath, boolean sendOriginalImage, String username) {
        return send(new EMImageMessageBody(new File(filePath)), username);
    }

    /** The recipient's copy: same content and attributes, unread. */
    EMMessage copyAsReceived(String sender) {
        return new EMMessage(sender, to, msgTime, body, new HashMap<>(ext), true);
    }

    void setFrom(String from) {
        this.from = from;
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
