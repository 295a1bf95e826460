/*
 * Wraps Context.startActivity for a screen class, optionally passing one Serializable.
 */
package foundation.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Starts screens.
 */
public class UIHelper {

    public static void startActivity(Context context, Class<?> cls) {
        startActivity(context, cls, null);
    }

    /** Starts the screen with data under the extra "data". */
    public static void startActivity(Context context, Class<?> cls, Serializable data) {
        Intent intent = new Intent(context, cls);
        if (data != null) {
            intent.putExtra("data", data);
        }
        // Starting from a context that is not an Activity, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
