package com.torrato.migao.ui.login.utils;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.Window;
import android.view.WindowManager;

import com.torrato.migao.system.AppContext;

import java.io.File;

/**
 * Dialog and file helpers of the login and store screens.
 */
public class MyTools {

    /** Folder prefix that downloaded files (the third-party avatar) are saved under. */
    public static String savePath = AppContext.getInstance().getCacheDir().getPath() + File.separator + "download" + File.separator;

    /** A bare dialog at the given gravity; the caller sets its content view. */
    public static Dialog getDialog(Context context, int gravity) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        return dialog;
    }

    /** As getDialog, one widthDivisor-th of the screen wide. */
    public static Dialog getDialog(Context context, int gravity, int widthDivisor) {
        Dialog dialog = getDialog(context, gravity);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = context.getResources().getDisplayMetrics().widthPixels / widthDivisor;
        dialog.getWindow().setAttributes(params);
        return dialog;
    }

    /** The file path behind a file or media content Uri, or null when it has none. */
    public static String getPathByUri4kitkat(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        }
        return null;
    }
}
