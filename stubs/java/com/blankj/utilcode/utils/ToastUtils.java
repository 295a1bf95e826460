// Stand-in for AndroidUtilCode 1.3's ToastUtils (com.blankj.utilcode.utils), which no registry
// serves. Shows toasts through the running application's context.
package com.blankj.utilcode.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.BaseAppContext;

public class ToastUtils {

    public static void showLongToast(String text) {
        Toast.makeText(BaseAppContext.getBaseInstance(), text, Toast.LENGTH_LONG).show();
    }

    /** Callable from any thread: off the main thread the toast is posted to it. */
    public static void showShortToastSafe(final String text) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseAppContext.getBaseInstance(), text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
