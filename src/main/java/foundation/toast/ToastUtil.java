package foundation.toast;

import android.view.Gravity;
import android.widget.Toast;

import app.BaseAppContext;

/**
 * Toasts that need no Context: they are shown with the application's.
 */
public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(BaseAppContext.getBaseInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    /** A toast at the bottom of the screen. */
    public static void showToastbottom(String msg) {
        Toast toast = Toast.makeText(BaseAppContext.getBaseInstance(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        toast.show();
    }
}
