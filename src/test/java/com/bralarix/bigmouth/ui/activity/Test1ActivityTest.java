/*
 * Starts Test1Activity and shows that it throws IllegalArgumentException on the main looper
 * between 2.9 and 3.1 s on Robolectric's clock. The caught exception is passed to the default
 * uncaught-exception handler, and the test then checks that its message reaches the application
 * log file and that an error dialog appears.
 */
package com.bralarix.bigmouth.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.application.BigmouthApplication;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

public class Test1ActivityTest extends StubbedTest {
    @Test
    public void theCrashAfterThreeSecondsIsLoggedAndReported() {
        Robolectric.buildActivity(Test1Activity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        try {
            // This 0.2 s step moves the clock past 3 s, which is when the delayed crash is
            // expected to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Reaching fail means the delayed task ran without throwing.
            fail("no crash");
        } catch (IllegalArgumentException crash) {
            // Robolectric hands the main thread's exception to the test; Android would hand it to the default handler.
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Looper.getMainLooper().getThread(), crash);
        }
        // The log is read straight after the handler returns, so the handler must finish writing
        // before it returns for this assertion to pass.
        String log = BigmouthApplication.getInstance().readLogFile();
        assertTrue(log, log.contains("java.lang.IllegalArgumentException: Invalid byte array for int conversion"));
        // The error dialog is shown through queued main-thread work, so the looper is idled before
        // the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("应用错误", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }
}
