/*
 * Handles broadcasts from the Getui push SDK by switching on the integer "action" extra. For
 * 10001, the pass-through message case, it first sends a feedback receipt built from the task id
 * and message id. Then, when a payload byte array is present, it parses the payload as JSON into
 * Payload and posts a notification that opens MymsgActivity. For 10002, the client id case, it
 * stores a non-empty id in DatasStore only when the id differs from the one already stored.
 */
package com.torrato.migao.getui;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.sina.weibo.sdk.utils.LogUtil;
import com.torrato.migao.R;
import com.torrato.migao.model.adapter.ThtGosn;
import com.torrato.migao.system.DatasStore;
import com.torrato.migao.ui.MainActivity;
import com.torrato.migao.ui.mine.MymsgActivity;

public class GeTuiReceiver extends BroadcastReceiver {

    public static final int ZHAIPEI_REQUEST = 100;

    private static final String TAG = GeTuiReceiver.class.getSimpleName();
    public static StringBuilder payloadData = new StringBuilder();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        switch (bundle.getInt("action")) {

            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                // 第三方回执调用接口
                boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
                // The feedback result is only logged; showing the notification does not depend on
                // it.
                LogUtil.d("***", "第三方回执接口调用" + (result ? "成功" : "失败"));

                if (payload != null) {
                    Log.d(TAG, "get not null payload");
                    // new String(byte[]) decodes the bytes with the platform default charset
                    // before JSON parsing.
                    showNotification(new String(payload), context);
                }

                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                Log.d(TAG, String.valueOf(cid));

                // A null or empty id returns at once and leaves the stored id unchanged.
                if (cid == null || cid.isEmpty()) {
                    return;
                }
                // When the stored id is null or different, the new id overwrites it; an identical
                // id causes no write.
                if (DatasStore.getCid() == null || !DatasStore.getCid().equals(cid)) {
                    DatasStore.setCid(cid);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Parses the JSON with the app's Gson from ThtGosn; title and transmissionContent become the
     * notification text. task_id is the notification id, so a later payload with the same task_id
     * replaces the earlier notification instead of adding one.
     */
    private void showNotification(String payload, Context context) {
        Payload p = ThtGosn.genGson().fromJson(payload, Payload.class);

        Intent resultIntent = new Intent(context, MymsgActivity.class);
        // setFlags replaces every existing flag, so it must come before the addFlags calls; the
        // other order would wipe the flags added first.
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is fixed at 1 and the intent carries no extras, so every notification
        // shares one PendingIntent, which FLAG_UPDATE_CURRENT reuses.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 1, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Plays the default sound only once per notification id and is removed when tapped.
        Notification notification = new NotificationCompat.Builder(context)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(p.title)
                .setContentText(p.transmissionContent)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setOnlyAlertOnce(true)
                .setContentIntent(resultPendingIntent)
                .build();
        NotificationManager nManger = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        nManger.notify(p.task_id, notification);
    }

    /**
     * Returns two intents in back-stack order: the first restarts the task rooted at MainActivity,
     * and the second puts MymsgActivity on top.
     */
    Intent[] makeIntentStack(Context context) {
        Intent[] intents = new Intent[2];
        intents[0] = Intent.makeRestartActivityTask(new ComponentName(context, MainActivity.class));
        intents[1] = new Intent(context, MymsgActivity.class);
        return intents;
    }
}
