/*
 * Checks MainActivity's gate: with no stored user it starts RegisterActivity and finishes itself.
 * After signIn it stays open and shows a dashboard filled from the server's answer for that
 * account.
 */
package com.bralarix.bigmouth.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.features.register.RegisterActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainActivityTest extends StubbedTest {
    @Test
    public void withoutStoredUserTheGateOpensRegistration() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(RegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void signedInUserSeesTheDashboardFromTheServer() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView tip = main.findViewById(R.id.tv_tip);
        // The tip becomes visible only once the server data has arrived, so both texts are read
        // after waiting for it.
        waitUntil(() -> tip.getVisibility() == android.view.View.VISIBLE);
        assertEquals("会员已到期,点击查看", tip.getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_days)).getText().toString());
    }
}
