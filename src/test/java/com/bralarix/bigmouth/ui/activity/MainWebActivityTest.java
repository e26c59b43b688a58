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

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.BookClient;
import com.bralarix.bigmouth.infrastructure.file.UserUtils;
import com.bralarix.bigmouth.ui.activity.listeningtraning.BookActivity;
import com.bralarix.bigmouth.ui.fragment.MainPageFragment;
import com.bralarix.bigmouth.ui.fragment.ToolsFragment;
import com.bralarix.bigmouth.viewmodel.web.BigmouthServerRetrofit;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainWebActivityTest extends StubbedTest {

    @Test
    public void withoutBookTheUserPicksOneThenGetsTheBottomNavigation() throws Exception {
        signIn();
        MainWebActivity gate = Robolectric.buildActivity(MainWebActivity.class).setup().get();
        assertTrue(gate.isFinishing());
        BookActivity books = follow(gate, BookActivity.class);
        ListView list = books.findViewById(R.id.listView_book);
        waitUntil(() -> list.getCount() == 1); // books with id < 10 are not listed to an ordinary user
        shadowOf(list).performItemClick(0);
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(books::isFinishing);
        assertEquals("职场英语", BigmouthApplication.getInstance().getCurrBookCo().getBookTitle());
        assertEquals("30", BigmouthServerRetrofit.buildRetrofit().create(BookClient.class).getCheckBook().execute().body().getData().getBookId());

        ActivityController<MainWebActivity> controller = Robolectric.buildActivity(MainWebActivity.class, shadowOf(books).getNextStartedActivity()).setup();
        MainWebActivity main = controller.get();
        assertEquals(4, ((BottomNavigationView) main.findViewById(R.id.nav_view)).getMenu().size());
        assertTrue(shownTab(main) instanceof MainPageFragment);
        main.findViewById(R.id.navigation_notifications).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab(main) instanceof ToolsFragment);
        controller.destroy(); // its home page keeps a receiver, which a later test's theme change would reach
    }

    static Fragment shownTab(FragmentActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main_web)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void theReservedAccountIsOfferedTheBooksBelowTenToo() throws Exception {
        signIn("13000000000");
        ListView list = Robolectric.buildActivity(BookActivity.class).setup().get().findViewById(R.id.listView_book);
        waitUntil(() -> list.getCount() == 3);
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
