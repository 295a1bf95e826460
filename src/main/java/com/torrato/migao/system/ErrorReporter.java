package com.torrato.migao.system;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Crash reporter set up by CrashReportingApplication: while enabled it is the default
 * uncaught-exception handler, writes each crash to the application's report file, tells the
 * application through onCrashed and then hands the crash on to the handler it replaced.
 */
public class ErrorReporter implements Thread.UncaughtExceptionHandler {

    private static final ErrorReporter instance = new ErrorReporter();

    private CrashReportingApplication app;
    private Thread.UncaughtExceptionHandler previousHandler;
    private String reportUrl;

    public static ErrorReporter getInstance() {
        return instance;
    }

    public void setReportUrl(String reportUrl) {
        this.reportUrl = reportUrl;
    }

    public void init(Context context) {
        app = (CrashReportingApplication) context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previousHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public void disable() {
        if (Thread.getDefaultUncaughtExceptionHandler() == this) {
            Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        }
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        writeReport(t, e);
        app.onCrashed(t, e);
        if (previousHandler != null) {
            previousHandler.uncaughtException(t, e);
        }
    }

    private void writeReport(Thread t, Throwable e) {
        File file = app.getCrashReportFile();
        try (PrintWriter out = new PrintWriter(new FileWriter(file, true))) {
            out.println(new Date() + " thread " + t.getName());
            e.printStackTrace(out);
        } catch (Exception io) {
            Log.e(CrashReportingApplication.LOG_TAG, "crash report not written to " + file, io);
        }
    }
}
