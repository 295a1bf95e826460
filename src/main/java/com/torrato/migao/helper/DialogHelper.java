package com.torrato.migao.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.AppManager;

/**
 * Dialogs shown over the screen on top.
 */
public class DialogHelper {

    /**
     * Asks whether to call the number; "拨打" opens the dialer with it.
     */
    public static void showHitTelDialod(final String phone) {
        final Activity activity = AppManager.getAppManager().currentActivity();
        new AlertDialog.Builder(activity)
                .setTitle("联系店主")
                .setMessage("拨打电话 " + phone + "？")
                .setNegativeButton("取消", null)
                .setPositiveButton("拨打", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                    }
                }).show();
    }
}
