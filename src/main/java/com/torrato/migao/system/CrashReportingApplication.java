/*
 * Abstract base context that turns crash reporting on or off from a boolean preference. onCreate
 * registers the object as a listener on getACRASharedPreferences, reads the acra.enable flag, and
 * either runs initAcra, which gives getReportUrl to ErrorReporter and initializes it, or logs that
 * reporting is off. Later writes to the flag, such as from setCrashReportEnable, reach
 * onSharedPreferenceChanged, which initializes or disables the reporter. Subclasses must supply
 * the report URL and the resource bundle, and may override the preference file, the default and
 * the restart and crash hooks.
 */
package com.torrato.migao.system;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import app.BaseAppContext;

import java.io.File;

/**
 * 该类为ACRA Crash提供Application级支持
 */
public abstract class CrashReportingApplication extends BaseAppContext implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String RES_DIALOG_ICON = "RES_DIALOG_ICON";
    public static final String RES_DIALOG_TITLE = "RES_DIALOG_TITLE";
    public static final String RES_DIALOG_TEXT = "RES_DIALOG_TEXT";
    public static final String RES_BUTTON_CANCEL = "RES_BUTTON_CANCEL";
    public static final String RES_BUTTON_RESTART = "RES_BUTTON_RESTART";
    public static final String RES_BUTTON_REPORT = "RES_BUTTON_REPORT";
    public static final String RES_EMAIL_SUBJECT = "RES_EMAIL_SUBJECT";
    public static final String RES_EMAIL_TEXT = "RES_EMAIL_TEXT";
    /**
     * Preference key read in onCreate and watched in onSharedPreferenceChanged;
     * setCrashReportEnable writes it.
     */
    public static final String PREF_ENABLE_ACRA = "acra.enable";
    protected static final String LOG_TAG = "ACRA";
    /**
     * File name joined to getFilesDir in getCrashReportFile.
     */
    private static final String CRASH_FILE = "crash.txt";

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

    }

    @Override
    public void onCreate() {
        super.onCreate();

        // 加载属性文件
        SharedPreferences pref = getACRASharedPreferences();
        // Registers this object so that later writes to acra.enable reach
        // onSharedPreferenceChanged.
        pref.registerOnSharedPreferenceChangeListener(this);
        // 初始化Crash
        Log.e(LOG_TAG, "acra init");
        // Starts as true, so if getBoolean throws, for example a ClassCastException when the key
        // holds a non-boolean, reporting stays on even when isCrashReportEnableByDefault returns
        // false.
        boolean enableACRA = true;
        try {
            enableACRA = pref.getBoolean(PREF_ENABLE_ACRA, isCrashReportEnableByDefault());
        } catch (Exception e) {
        }
        if (enableACRA) {
            initAcra();
        } else {
            Log.d(LOG_TAG, "ACRA is disabled for " + getPackageName() + ".");
        }
    }

    /**
     * Initializes the ACRA ErrorReporter with the report URL.
     */
    private void initAcra() {
        Log.d(LOG_TAG, "ACRA is enabled for " + getPackageName() + ",intializing...");
        ErrorReporter reporter = ErrorReporter.getInstance();
        reporter.setReportUrl(getReportUrl());
        // initAcra runs again each time the flag turns on, so the URL is set and init repeated on
        // every such call.
        reporter.init(this);

    }

    /**
     * 系统重启调用方法
     */
    public void onRestart() {
        // 可以在这里做附加的清理工作
    }

    /**
     * crash产生时调用方法
     */
    public void onCrashed(Thread t, Throwable e) {
        // 可重写该方法修改行为
    }

    /**
     * 系统设置crash检测开关
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Other keys in the same preference file also arrive here and are ignored.
        if (PREF_ENABLE_ACRA.equals(key)) {
            // Same fallback as in onCreate: a read that throws leaves the value true.
            Boolean newAcraEnable = true;
            try {
                newAcraEnable = sharedPreferences.getBoolean(key, isCrashReportEnableByDefault());
            } catch (Exception e) {
            }
            if (newAcraEnable) {
                initAcra();
            } else {
                // Turning the flag off disables the reporter from getInstance; turning it back on
                // runs initAcra again.
                ErrorReporter r = ErrorReporter.getInstance();
                r.disable();
            }
        }
    }

    /**
     * 修改Crash检测开关
     */
    public void setCrashReportEnable(boolean value) {
        SharedPreferences pref = getACRASharedPreferences();
        SharedPreferences.Editor ed = pref.edit();
        ed.putBoolean(PREF_ENABLE_ACRA, value);
        // commit writes synchronously and returns a success flag, which is ignored here; a changed
        // value then reaches onSharedPreferenceChanged, which applies it.
        ed.commit();
    }

    /**
     * 如果需要自定义文件，可重写该方法
     */
    public SharedPreferences getACRASharedPreferences() {
        // Returns the app's default preferences; a subclass can return another file, and onCreate
        // and setCrashReportEnable both go through this method, so they read and write the same
        // file.
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * 如果用户没有设置，ACRA默认是否生效
     */
    public boolean isCrashReportEnableByDefault() {
        // Used only when acra.enable has never been stored; overriding it to return false keeps
        // reporting off until the flag is written.
        return true;
    }

    /**
     * 返回Crash的报告文件
     */
    public File getCrashReportFile() {
        // Resolves to crash.txt inside the app's private files directory; the file is not created
        // here.
        return new File(getFilesDir(), CRASH_FILE);
    }

    /**
     * Bundle对象包括ACRA Dialog交互的资源，此方法提供该Bundle
     */
    public abstract Bundle getCrashResources();

    /**
     * 返回Crash需要提交的URL
     */
    public abstract String getReportUrl();
}
