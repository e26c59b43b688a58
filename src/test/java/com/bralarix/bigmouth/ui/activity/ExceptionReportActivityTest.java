/*
 * Checks that a crash passed to the default uncaught-exception handler is kept and shown on the
 * exception report screen, which shares it through a chooser. openFromSetup reaches that screen by
 * clicking its settings entry and building the activity from the Intent that started. The screen
 * is opened once before the crash to see the empty state, and once after to read the log.
 */
package com.bralarix.bigmouth.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.bralarix.bigmouth.StubbedTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExceptionReportActivityTest extends StubbedTest {
    /**
     * Builds a new SetupActivity and report screen on each call, so the second call reads the log
     * as it stands after the crash.
     */
    private static ExceptionReportActivity openFromSetup() {
        SetupActivity setup = Robolectric.buildActivity(SetupActivity.class).setup().get();
        setup.binding.layoutExceptionReport.performClick();
        return Robolectric.buildActivity(ExceptionReportActivity.class, shadowOf(setup).getNextStartedActivity()).setup().get();
    }

    @Test
    public void crashLoggedByTheAppIsShownAndSharedThroughTheChooser() {
        ExceptionReportActivity empty = openFromSetup();
        // With nothing logged the screen shows the empty-log text and hides the report button.
        assertEquals("没有异常日志", empty.binding.textViewException.getText().toString());
        assertEquals(View.GONE, empty.binding.btnReport.getVisibility());

        // Calls the installed default handler directly with a made-up thread and exception. The
        // crash gets logged without stopping the test thread, and the log must then name both.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(new Thread("worker-7"), new IllegalStateException("boom"));
        ExceptionReportActivity report = openFromSetup();
        String log = report.binding.textViewException.getText().toString();
        assertTrue(log, log.contains("Thread: worker-7") && log.contains("java.lang.IllegalStateException: boom"));
        report.binding.btnReport.performClick();
        Intent chooser = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the SEND Intent in EXTRA_INTENT, and its text must equal the
        // displayed log exactly.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(log, send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
