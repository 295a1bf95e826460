/*
 * Throws uncaught exceptions on new threads and reads the app's crash report file after each one.
 * Three crashes run in order against the same file: with reporting on, then off through
 * setCrashReportEnable, then on again. Only the first and third messages should appear in the
 * file.
 */
package com.torrato.migao.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {

    private static void crashInThread(String message) throws InterruptedException {
        Thread t = new Thread(() -> {
            throw new IllegalStateException(message);
        });
        t.start();
        // The uncaught exception handler runs on the dying thread, so join makes sure the report
        // is written before the file is read.
        t.join();
    }

    private static String report(File file) throws Exception {
        // A missing file reads as an empty string, so the assertFalse checks pass when nothing has
        // been written.
        return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
    }

    @Test
    public void crashIsWrittenUntilThePrefTurnsTheReporterOff() throws Exception {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        File file = app.getCrashReportFile();

        crashInThread("first crash");
        assertTrue(report(file).contains("first crash"));

        app.setCrashReportEnable(false);
        crashInThread("second crash");
        // The file still holds the first crash at this point, so the check only looks for the
        // absence of the second message.
        assertFalse(report(file).contains("second crash"));

        app.setCrashReportEnable(true);
        crashInThread("third crash");
        assertTrue(report(file).contains("third crash"));
    }
}
