/*
 * Passes debug messages to Log.d with the caller's tag.
 */
package foundation.log;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
