package com.bralarix.bigmouth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.protocol.User;
import com.bralarix.bigmouth.client.bigmouth.protocol.protocol.Register;
import com.bralarix.bigmouth.client.bigmouth.protocol.udp.Udp;
import com.bralarix.bigmouth.client.bigmouth.webserver.BookClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.BookCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserCo;
import com.bralarix.bigmouth.stubs.DeviceKeyStore;
import com.bralarix.bigmouth.stubs.StubServers;
import com.bralarix.bigmouth.viewmodel.web.BigmouthServerRetrofit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The program's start (README): the host's part only. It starts the stand-ins, then the app under Robolectric as
 * Android does - the manifest's MAIN/LAUNCHER activity with the real Application - lets time pass, follows each
 * screen the app starts, and saves a PNG of each into target/screens. Options (system properties):
 * start.phone=1390000xxxx registers that phone on the registration screen through the stand-in;
 * start.activity=ui.activity.MainWebActivity (with start.extras=key=value,...) starts that declared activity instead;
 * start.relay.users=Lily,Tom puts other users online at the voice relay for the talk rooms.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AppStart {
    private int shots;

    @Test
    public void start() throws Exception {
        DeviceKeyStore.install();
        StubServers.start();
        String named = System.getProperty("start.activity", "");
        Intent intent;
        if (named.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            String phone = System.getProperty("start.phone", "");
            if (!phone.isEmpty()) enter(StubbedTest.signIn(phone));
            long id = 900000;
            for (String name : System.getProperty("start.relay.users", "").split(",")) {
                // another user online in the talk rooms: registered at the relay with the app's own protocol classes
                if (!name.isEmpty()) Udp.create((from, port, data) -> { }).send("relay.example", 9876, Register.build(++id, "127.0.0.1", 0, name).park());
            }
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), BuildConfig.APPLICATION_ID + "." + named);
            for (String pair : System.getProperty("start.extras", "").split(",")) {
                if (pair.contains("=")) intent.putExtra(pair.substring(0, pair.indexOf('=')), pair.substring(pair.indexOf('=') + 1));
            }
        }
        while (intent != null) intent = show(intent);
    }

    /**
     * Leaves the app as the signed-in user finds it before a declared screen: the current user set as MainActivity sets
     * it, and a book chosen through the app's own client as BookFragment chooses it (the first one listed to this user).
     */
    private static void enter(UserCo userCo) throws Exception {
        User user = new User();
        user.setPhone(userCo.getPhone());
        user.setToken(userCo.getUserToken());
        user.setUserId(Long.valueOf(userCo.getUserId()));
        user.setUserName(userCo.getNameNote());
        BigmouthApplication.getInstance().setCurrUser(user);
        BookClient books = BigmouthServerRetrofit.buildRetrofit().create(BookClient.class);
        BookCo book = books.queryAllowUse().execute().body().getData().stream()
                .filter(b -> userCo.getPhone().equals("13000000000") || Integer.parseInt(b.getBookId()) >= 10).findFirst().get();
        books.checkOutBook(book.getBookId()).execute();
        BigmouthApplication.getInstance().setCurrBookCo(book);
    }

    /** Starts the screen, lets it run, saves its picture; returns the next screen it starts, if any. */
    @SuppressWarnings("unchecked")
    private Intent show(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(Duration.ofMillis(1500));
        save(activity);
        String phone = System.getProperty("start.phone", "");
        if (activity.getClass().getSimpleName().equals("RegisterActivity") && !phone.isEmpty()) register(activity, phone);
        settle(Duration.ofSeconds(3));
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next != null && next.getComponent() != null ? next : null;
    }

    /** Registers by phone as a user would: the code is read from the stand-in's log. */
    private void register(Activity activity, String phone) throws Exception {
        click(activity, R.id.button_phone_register);
        ((EditText) activity.findViewById(R.id.editText_phone)).setText(phone);
        click(activity, R.id.button_next);
        StubbedTest.waitUntil(() -> StubServers.registrationCode(phone) != null);
        ((EditText) activity.findViewById(R.id.editText_phone_code)).setText(StubServers.registrationCode(phone));
        save(activity);
        click(activity, R.id.button_register);
        StubbedTest.waitUntil(activity::isFinishing);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void settle(Duration time) throws InterruptedException {
        for (long waited = 0; waited < time.toMillis(); waited += 100) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private void save(Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d-%s.png", ++shots, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] reached " + activity.getClass().getName() + " -> " + file);
    }
}
