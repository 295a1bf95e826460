package com.torrato.migao.system;

import android.os.Build;
import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;
import com.igexin.sdk.PushManager;
import com.torrato.migao.db.HistoryDataManager;

import java.io.File;

/**
 * The application (named in the manifest): crash reporting, the push service, and the app-wide
 * state the screens share (current city and location).
 */
public class AppContext extends CrashReportingApplication {

    private String currentCity;
    private LatLng currentLatLng;
    private HistoryDataManager historyDataManager;

    public static AppContext getInstance() {
        return (AppContext) getBaseInstance();
    }

    /** True when the running Android is at least the given SDK level. */
    public static boolean isMethodsCompat(int sdk) {
        return Build.VERSION.SDK_INT >= sdk;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The push service hands this install's client id to GeTuiReceiver.
        PushManager.getInstance().initialize(this);
    }

    /** Deletes the files that the settings screen counts as cache: files, cache and external cache. */
    public void clearAppCache() {
        deleteContents(getFilesDir());
        deleteContents(getCacheDir());
        deleteContents(getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }

    /** The local search-keyword history, opened on first use. */
    public HistoryDataManager getHistoryDataManager() {
        if (historyDataManager == null) {
            historyDataManager = new HistoryDataManager(this);
        }
        return historyDataManager;
    }

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public void setCurrentLatLng(LatLng currentLatLng) {
        this.currentLatLng = currentLatLng;
    }

    @Override
    public Bundle getCrashResources() {
        return new Bundle();
    }

    @Override
    public String getReportUrl() {
        return "";
    }
}
