// Stand-in for AndroidUtilCode 1.3's SizeUtils (com.blankj.utilcode.utils), which no registry
// serves. Reads the density of the running application.
package com.blankj.utilcode.utils;

import app.BaseAppContext;

public class SizeUtils {

    /** Density-independent pixels to pixels, rounded to the nearest pixel. */
    public static int dp2px(float dpValue) {
        float density = BaseAppContext.getBaseInstance().getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
