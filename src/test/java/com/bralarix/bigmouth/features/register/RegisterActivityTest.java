package com.bralarix.bigmouth.features.register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserCo;
import com.bralarix.bigmouth.infrastructure.file.UserUtils;
import com.bralarix.bigmouth.stubs.StubServers;
import com.bralarix.bigmouth.ui.activity.MainActivity;
import com.bralarix.bigmouth.viewmodel.web.UserViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class RegisterActivityTest extends StubbedTest {
    /** Registration as the login gate of the program's start opens it. */
    private static ActivityController<RegisterActivity> open() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Reusing the intent MainActivity started gives RegisterActivity whatever extras the app
        // passes it.
        return Robolectric.buildActivity(RegisterActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    private static void type(EditText field, String text) {
        field.setText(text);
        ShadowLooper.idleMainLooper();
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Sends the code (an invitation needs none sent), types it and registers until the screen closes. */
    private static void register(RegisterActivity activity, View mode, EditText address, String value, EditText code, String invitation) {
        click(mode);
        type(address, value);
        click(activity.binding.buttonNext);
        // The code is requested in the background, so the test waits for the register button to
        // become visible instead of idling once.
        waitUntil(() -> activity.binding.buttonRegister.getVisibility() == View.VISIBLE);
        assertEquals(value, activity.binding.textViewTitleSub.getText().toString());
        type(code, invitation != null ? invitation : StubServers.registrationCode(value));
        click(activity.binding.buttonRegister);
        // Finishing is the success signal; a refused code leaves the screen open.
        waitUntil(activity::isFinishing);
    }

    @Test
    public void newUserRegistersByPhoneCodeAndReachesMain() {
        RegisterActivity a = open().get();
        String phone = newPhone();
        register(a, a.binding.buttonPhoneRegister, a.binding.editTextPhone, phone, a.binding.editTextPhoneCode, null);

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        UserCo user = UserUtils.load();
        assertEquals(phone, user.getPhone());
        assertTrue(user.getUserToken().startsWith("stub."));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertFalse(main.isFinishing());
    }

    @Test
    public void newUserRegistersByEmailCode() {
        RegisterActivity a = open().get();
        String email = "u" + newPhone() + "@mail.example";
        register(a, a.binding.buttonEmailRegister, a.binding.editTextEmail, email, a.binding.editTextEmailCode, null);
        assertEquals(email, UserUtils.load().getEmail());
        assertTrue(UserUtils.load().getUserToken() != null);
    }

    @Test
    public void invitedPhoneRegistersWithTheCodeMadeForIt() throws Exception {
        signIn();
        String phone = newPhone();
        UserViewModel admin = new UserViewModel();
        // The signed-in user has the server create the fixed code for the new phone; the result
        // arrives as a one-shot event on the view model.
        admin.getRegistCodeManage(phone, "482913");
        waitUntil(() -> admin.getSendCodeResponseEvent().getValue() != null);
        assertTrue(admin.getSendCodeResponseEvent().getValue().getContentIfNotHandled().getSuccess());
        UserUtils.delete();  // the invited person registers on a phone without a stored user

        RegisterActivity a = open().get();
        register(a, a.binding.buttonPhoneRefRegister, a.binding.editTextPhoneRef, phone, a.binding.editTextPhoneRefCode, "482913");
        assertEquals(phone, UserUtils.load().getPhone());
        assertEquals("482913", UserUtils.load().getRegistCode());
    }

    @Test
    public void badInputAndRefusedCodeShowAMessageOnceAndStay() {
        ActivityController<RegisterActivity> controller = open();
        RegisterActivity a = controller.get();
        click(a.binding.buttonPhoneRegister);
        type(a.binding.editTextPhone, "12345678901");
        click(a.binding.buttonNext);
        // The toast is checked right after the click's idle with no wait, so this refusal does not
        // depend on a background result.
        assertEquals("手机号码不正确", ShadowToast.getTextOfLatestToast());

        // The one-shot event is not replayed when the screen is created again (rotation).
        ShadowToast.reset();
        // recreate returns a new activity, so the later steps must use the reassigned a.
        a = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        assertNull(ShadowToast.getTextOfLatestToast());

        // Back to the mode menu, then the email flow with an empty field, refused the same way.
        click(a.binding.textViewBackMenu);
        click(a.binding.buttonEmailRegister);
        click(a.binding.buttonNext);
        assertEquals("email不正确", ShadowToast.getTextOfLatestToast());

        click(a.binding.textViewBackMenu);
        click(a.binding.buttonPhoneRegister);
        type(a.binding.editTextPhone, newPhone());
        click(a.binding.buttonNext);
        // An effectively final copy for the lambda, since a was reassigned.
        RegisterActivity screen = a;
        waitUntil(() -> screen.binding.buttonRegister.getVisibility() == View.VISIBLE);
        type(a.binding.editTextPhoneCode, "000000x");
        click(a.binding.buttonRegister);
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertNull(UserUtils.load());
    }
}
