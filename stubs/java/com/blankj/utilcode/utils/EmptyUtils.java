// Stand-in for AndroidUtilCode 1.3's EmptyUtils (com.blankj.utilcode.utils), which no registry
// serves.
package com.blankj.utilcode.utils;

public class EmptyUtils {

    /** True for null. The app passes only boxed numbers, which have no empty form. */
    public static boolean isEmpty(Object obj) {
        return obj == null;
    }
}
