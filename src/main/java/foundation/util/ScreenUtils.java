package foundation.util;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** dp to pixels at the screen's density. */
    public static int dip2px(float dp) {
        return DpUtil.dip2px(dp);
    }
}
