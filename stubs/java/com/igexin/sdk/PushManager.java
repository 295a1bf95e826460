// Stand-in for the Getui push SDK's PushManager, with no push service behind it: it records each
// feedback message (receipt) the app sends, as "taskid,messageid,actionid", in order. initialize
// gives this install a client id and sends it, as the SDK does, in the broadcast
// "com.igexin.sdk.action.<PUSH_APPID meta-data>" with action 10002 and "clientid".
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private final List<String> feedbackMessages = new ArrayList<>();
    private final String clientId = UUID.randomUUID().toString().replace("-", "");

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Starts the service: the app's receiver gets the client id. */
    public void initialize(Context context) {
        String appId;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            appId = info.metaData == null ? null : info.metaData.getString("PUSH_APPID");
        } catch (PackageManager.NameNotFoundException e) {
            appId = null;
        }
        if (appId == null) {
            return;
        }
        Intent intent = new Intent("com.igexin.sdk.action." + appId);
        intent.setPackage(context.getPackageName());
        intent.putExtra("action", 10002);
        intent.putExtra("clientid", clientId);
        context.sendBroadcast(intent);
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
