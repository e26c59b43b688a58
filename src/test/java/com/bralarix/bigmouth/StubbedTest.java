package com.bralarix.bigmouth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bralarix.bigmouth.client.bigmouth.webserver.RegisterClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserRegisterCo;
import com.bralarix.bigmouth.infrastructure.file.UserUtils;
import com.bralarix.bigmouth.stubs.DeviceKeyStore;
import com.bralarix.bigmouth.stubs.StubServers;
import com.bralarix.bigmouth.viewmodel.web.BigmouthServerRetrofit;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Runs a test under Robolectric with the stand-ins of stubs/ serving the hosts that the app names. */
@RunWith(RobolectricTestRunner.class)
public abstract class StubbedTest {
    private static int phoneCounter = (int) (System.nanoTime() % 100000);

    @Before
    public void startStubs() {
        DeviceKeyStore.install();
        StubServers.start();
    }

    /** LocalBroadcastManager is a process-wide singleton: screens of an earlier test must not receive this test's broadcasts. */
    @After
    public void forgetReceivers() throws Exception {
        java.lang.reflect.Field instance = LocalBroadcastManager.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Lets the main looper run until the condition holds: background calls post their results to it. */
    public static void waitUntil(BooleanSupplier condition) {
        // counted in rounds: under the host, the clock only moves when the looper is told to
        for (int round = 0; !condition.getAsBoolean(); round++) {
            assertTrue("condition not reached in time", round < 750);
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen as Android gives it back after the process died in the background: its saved state, new view models. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T afterProcessDeath(ActivityController<T> left) {
        Bundle saved = new Bundle();
        left.pause().saveInstanceState(saved).stop();
        return Robolectric.buildActivity((Class<T>) left.get().getClass(), left.getIntent()).setup(saved).get();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen that `from` started, checked to be of the expected type and started as the host would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** A fresh phone number that passes the app's check. */
    public static String newPhone() {
        return String.format("1390%07d", ++phoneCounter % 10000000);
    }

    /** Registers a new user by phone through the app's own client and the stand-in, logs in and stores the user as the app does. */
    public static UserCo signIn() throws Exception {
        return signIn(newPhone());
    }

    public static UserCo signIn(String phone) throws Exception {
        RegisterClient client = BigmouthServerRetrofit.buildRetrofit().create(RegisterClient.class);
        client.sendAliPhoneRegisterCode(phone).execute();
        UserRegisterCo co = new UserRegisterCo();
        co.setRegistType(1);
        co.setName(phone);
        co.setPhone(phone);
        co.setRegistCode(StubServers.registrationCode(phone));
        UserCo user = client.aliPhoneRegister(co).execute().body().getData();
        user.setUserToken(client.login(user.getUserId(), user.getRegistCode()).execute().body().getData().getJwt());
        UserUtils.saveUser(user);
        return user;
    }
}
