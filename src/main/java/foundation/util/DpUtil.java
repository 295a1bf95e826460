package foundation.util;

import android.content.res.Resources;

/**
 * dp conversion without a Context.
 */
public class DpUtil {

    /** dp to pixels at the screen's density. */
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
