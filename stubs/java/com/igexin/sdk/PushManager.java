// Stand-in for the Getui push SDK's PushManager, with no push service behind it: it records each
// feedback message (receipt) the app sends, as "taskid,messageid,actionid", in order.
package com.igexin.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private final List<String> feedbackMessages = new ArrayList<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Records the receipt; true as it is taken. */
    public synchronized boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        feedbackMessages.add(taskid + "," + messageid + "," + actionid);
        return true;
    }

    /** The receipts recorded so far, oldest first. */
    public synchronized List<String> getFeedbackMessages() {
        return new ArrayList<>(feedbackMessages);
    }
}
