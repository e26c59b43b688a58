/*
 * Checks the tools grid of AboutMeActivity. The first test signs in with one fixed number, which
 * gets five tools, and opens the console and referral screens. It has a referral code shown in a
 * dialog instead of sent, logs out, and registers the invited phone with that code through
 * RegistActivity. The second shows that a fresh number gets three tools.
 */
package com.bralarix.bigmouth.ui.activity;

import static com.bralarix.bigmouth.ui.activity.MainWebActivityTest.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.infrastructure.file.UserUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AboutMeActivityTest extends StubbedTest {
    @Test
    public void adminIssuesAReferralCodeWithWhichANewPhoneSignsUpAfterLogout() throws Exception {
        signIn("13800000000");
        AboutMeActivity about = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        GridView tools = about.findViewById(R.id.grid_view_tools);
        assertEquals(5, tools.getCount());
        // Positions are fixed: 3 opens TestActivity, 4 the referral screen, 2 logs out.
        shadowOf(tools).performItemClick(3);
        follow(about, TestActivity.class);

        shadowOf(tools).performItemClick(4);
        ReferralCodeActivity referral = follow(about, ReferralCodeActivity.class);
        String phone = newPhone();
        ((EditText) referral.findViewById(R.id.et_phone)).setText(phone);
        referral.findViewById(R.id.cb_send_sms).performClick(); // show the code instead of sending an SMS
        referral.findViewById(R.id.btn_send_referral_code).performClick();
        // The test keeps idling the main looper until the dialog with the code appears.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        String message = shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
        // The captured group is the six-digit code used to sign up below; the phone goes into the
        // pattern as is, being only digits.
        Matcher m = Pattern.compile("推荐码是：(\\d{6})，请通知手机号为" + phone + "的用户！").matcher(message);
        assertTrue(message, m.matches());

        shadowOf(tools).performItemClick(2);
        assertNull(UserUtils.load());
        Intent home = shadowOf(about).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // CLEAR_TASK means logout drops the back stack rather than returning to this screen.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // With no stored user, MainWebActivity must start RegistActivity, which takes the phone
        // and the referral code in one step.
        RegistActivity regist = follow(Robolectric.buildActivity(MainWebActivity.class).setup().get(), RegistActivity.class);
        ((EditText) regist.findViewById(R.id.editText_phone)).setText(phone);
        ((EditText) regist.findViewById(R.id.editText_ReferralCode)).setText(m.group(1));
        regist.findViewById(R.id.button_register).performClick();
        waitUntil(regist::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(regist).getNextStartedActivity().getComponent().getClassName());
        assertEquals(phone, UserUtils.load().getPhone());
        assertNotNull(UserUtils.load().getUserToken());
    }

    @Test
    public void otherUsersGetNeitherConsoleNorReferralCodes() throws Exception {
        signIn();
        AboutMeActivity about = Robolectric.buildActivity(AboutMeActivity.class).setup().get();
        assertEquals(3, ((GridView) about.findViewById(R.id.grid_view_tools)).getCount());
    }
}
