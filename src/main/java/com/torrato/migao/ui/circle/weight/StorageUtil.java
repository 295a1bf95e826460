package com.torrato.migao.ui.circle.weight;

import android.os.Environment;

import java.io.File;

public class StorageUtil {

    /** The external storage folder, or null when no external storage is mounted. */
    public static File getExternalStorageDirectory() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory();
        }
        return null;
    }
}
