// Stand-in for the Umeng share SDK's ShareAction, with no platform behind it: open() stands for
// the user picking the first platform of the display list, and reports that share as done
// (onResult) to the callback on the main thread. The title, text and link go nowhere.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAction {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA[] displayList;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms;
        return this;
    }

    public ShareAction withTitle(String title) {
        return this;
    }

    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void open() {
        final UMShareListener listener = callback;
        final SHARE_MEDIA platform = displayList[0];
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(platform);
            }
        });
    }
}
