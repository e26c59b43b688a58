package com.bralarix.bigmouth.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.BookClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.RegisterClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserRegisterCo;
import com.bralarix.bigmouth.infrastructure.file.UserUtils;
import com.bralarix.bigmouth.stubs.StubServers;
import com.bralarix.bigmouth.ui.activity.listeningtraning.BookActivity;
import com.bralarix.bigmouth.ui.fragment.MainPageFragment;
import com.bralarix.bigmouth.ui.fragment.ToolsFragment;
import com.bralarix.bigmouth.viewmodel.web.BigmouthServerRetrofit;
import com.bralarix.bigmouth.viewmodel.web.BookViewModel;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainWebActivityTest extends StubbedTest {
    /** Registers (or re-registers) the given phone through the app's client and stores it as signed in. */
    static UserCo signInAs(String phone) throws Exception {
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

    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    @Test
    public void withoutBookTheUserPicksOneThenGetsTheBottomNavigation() throws Exception {
        signInAs("13000000000"); // the account that may use the books with id < 10 of the stand-in
        MainWebActivity gate = Robolectric.buildActivity(MainWebActivity.class).setup().get();
        assertTrue(gate.isFinishing());
        BookActivity books = follow(gate, BookActivity.class);
        ListView list = books.findViewById(R.id.listView_book);
        waitUntil(() -> list.getCount() == 2);
        shadowOf(list).performItemClick(1);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(books::isFinishing);
        assertEquals("旅行英语", BigmouthApplication.getInstance().getCurrBookCo().getBookTitle());
        assertEquals("2", BigmouthServerRetrofit.buildRetrofit().create(BookClient.class).getCheckBook().execute().body().getData().getBookId());

        FragmentActivity main = follow(books, MainWebActivity.class);
        assertEquals(4, ((BottomNavigationView) main.findViewById(R.id.nav_view)).getMenu().size());
        assertTrue(shownTab(main) instanceof MainPageFragment);
        main.findViewById(R.id.navigation_notifications).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab(main) instanceof ToolsFragment);
    }

    static Fragment shownTab(FragmentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main_web)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void otherUsersAreNotOfferedTheReservedBooks() throws Exception {
        signIn();
        BookActivity books = Robolectric.buildActivity(BookActivity.class).setup().get();
        BookViewModel model = new ViewModelProvider(books.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).get(BookViewModel.class);
        waitUntil(() -> model.getBookCos().getValue() != null);
        assertEquals(2, model.getBookCos().getValue().size());
        assertEquals(0, ((ListView) books.findViewById(R.id.listView_book)).getCount());
    }

    @Test
    public void olderSignUpNeedsAValidPhoneAndAKnownInvitationCode() {
        RegistActivity regist = follow(Robolectric.buildActivity(MainWebActivity.class).setup().get(), RegistActivity.class);
        EditText phone = regist.findViewById(R.id.editText_phone), code = regist.findViewById(R.id.editText_ReferralCode);
        phone.setText("12345");
        code.setText("111111");
        regist.findViewById(R.id.button_register).performClick();
        assertEquals("手机号错误，请确认！", ShadowToast.getTextOfLatestToast());
        phone.setText(newPhone());
        code.setText("");
        regist.findViewById(R.id.button_register).performClick();
        assertEquals("推荐码不能为空！", ShadowToast.getTextOfLatestToast());
        code.setText("000000");
        regist.findViewById(R.id.button_register).performClick();
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("(1003)"));
        assertEquals(null, UserUtils.load());
    }
}
