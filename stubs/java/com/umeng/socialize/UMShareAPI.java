// Stand-in for the Umeng share SDK's UMShareAPI, with no platform behind it: a sign-in completes
// with the account that the JVM system property migao.signin gives, as "uid,name,iconurl" (the
// data map's keys; iconurl may be left out), the same account for every platform; with the
// property unset it fails through onError. The result arrives on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static final int ACTION_GET_PROFILE = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final String setting = System.getProperty("migao.signin");
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (setting == null || setting.isEmpty()) {
                    listener.onError(platform, ACTION_GET_PROFILE, new IllegalStateException("no account for " + platform));
                    return;
                }
                String[] parts = setting.split(",", 3);
                Map<String, String> data = new HashMap<>();
                data.put("uid", parts[0]);
                data.put("name", parts.length > 1 ? parts[1] : null);
                data.put("iconurl", parts.length > 2 ? parts[2] : null);
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    /** Nothing waits on another activity's result here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
