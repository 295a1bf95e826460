package foundation.util;

import android.content.Context;

import java.io.File;

/**
 * Calls of newer Android APIs, made where AppContext.isMethodsCompat allows them.
 */
public class MethodsCompat {

    public static File getExternalCacheDir(Context context) {
        return context.getExternalCacheDir();
    }
}
