/*
 * Finds the launcher activity through the package manager's launch intent instead of naming it,
 * starts it and checks that its sub-slogan is one of three fixed strings. Robolectric's paused
 * main looper clock then confirms that MainActivity is started after the delay and not before.
 */
package com.bralarix.bigmouth.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

public class SplashScreenActivityTest extends StubbedTest {
    @Test
    @SuppressWarnings("unchecked")
    public void launcherShowsASloganThenOpensMainAfterThreeSeconds() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The unchecked cast of the reflectively loaded class is the reason the method suppresses
        // warnings.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();

        String slogan = ((TextView) splash.findViewById(R.id.textView_sub_slogan)).getText().toString();
        assertTrue(slogan, Arrays.asList("开口自然，不用思考", "听到就懂，说出就顺", "像母语一样说出来").contains(slogan));
        // At 2.9 s nothing has started yet, and 0.2 s more brings the clock to 3.1 s, so the
        // hand-over delay must fall between those two bounds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash screen finishes itself once it has started MainActivity, so Back does not
        // return to it.
        assertTrue(splash.isFinishing());
    }
}
