/*
 * Drives MainWebActivity's gate and the book picker: a signed-in user without a chosen book is
 * sent to BookActivity, and picking one leads to the four-tab home. pickBook waits for the list to
 * hold the expected number of rows, clicks one and confirms the dialog. It then waits until the
 * picker finishes and the audio directory is gone. shownTab returns the fragment the navigation
 * host currently shows, so tab changes are asserted by type. The last test checks the input rules
 * of the older registration screen.
 */
package com.bralarix.bigmouth.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.application.config.SystemConfig;
import com.bralarix.bigmouth.client.bigmouth.webserver.BookClient;
import com.bralarix.bigmouth.infrastructure.file.UserUtils;
import com.bralarix.bigmouth.ui.activity.listeningtraning.BookActivity;
import com.bralarix.bigmouth.ui.fragment.RecommendMainFragment;
import com.bralarix.bigmouth.ui.fragment.ToolsFragment;
import com.bralarix.bigmouth.viewmodel.web.BigmouthServerRetrofit;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.File;
import org.robolectric.shadows.ShadowToast;

public class MainWebActivityTest extends StubbedTest {

    @Test
    public void withoutBookTheUserPicksOneThenGetsTheBottomNavigation() throws Exception {
        signIn();
        MainWebActivity gate = Robolectric.buildActivity(MainWebActivity.class).setup().get();
        assertTrue(gate.isFinishing());
        // An ordinary account sees one row, so row 0 is the only choice.
        BookActivity books = pickBook(follow(gate, BookActivity.class), 1, 0); // books with id < 10 are not listed to an ordinary user
        assertEquals("职场英语", BigmouthApplication.getInstance().getCurrBookCo().getBookTitle());
        // The choice must also reach the server, which afterwards reports book id 30 as checked.
        assertEquals("30", BigmouthServerRetrofit.buildRetrofit().create(BookClient.class).getCheckBook().execute().body().getData().getBookId());

        ActivityController<MainWebActivity> controller = Robolectric.buildActivity(MainWebActivity.class, shadowOf(books).getNextStartedActivity()).setup();
        MainWebActivity main = controller.get();
        assertEquals(4, ((BottomNavigationView) main.findViewById(R.id.nav_view)).getMenu().size());
        assertTrue(shownTab(main) instanceof RecommendMainFragment);
        // The sentence count loads asynchronously; the chosen book has 4 sentences.
        waitUntil(() -> text(main, R.id.tv_sentence_count_num).equals("4"));
        assertEquals("职场英语", text(main, R.id.textView_bookName));

        // 换书 from the home's menu: the picker returns its result to the home, which stays open
        main.findViewById(R.id.imageView_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_item_changeBook));
        // Main's started queue is cleared after the picker request is taken, so no earlier Intent
        // is left in it.
        Intent request = shadowOf(main).getNextStartedActivity();
        shadowOf(main).clearNextStartedActivities();
        ActivityController<BookActivity> picker = Robolectric.buildActivity(BookActivity.class, request);
        // With main set as the calling activity, the picker acts as started for a result. It must
        // set RESULT_OK and start nothing, rather than open a second home.
        shadowOf(picker.get()).setCallingActivity(main.getComponentName());
        pickBook(picker.setup().get(), 1, 0);
        assertEquals(null, shadowOf(picker.get()).getNextStartedActivity());
        assertEquals(Activity.RESULT_OK, shadowOf(picker.get()).getResultCode());
        assertFalse(main.isFinishing());

        main.findViewById(R.id.navigation_notifications).performClick();
        // The tab change commits its fragment transaction through the main looper, so the looper
        // is idled before shownTab reads the tab.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownTab(main) instanceof ToolsFragment);
        // Destroying the controller takes the home through its full lifecycle at the end.
        controller.destroy();
    }

    static Fragment shownTab(FragmentActivity main) {
        // The NavHostFragment's child manager marks the current destination as its primary
        // navigation fragment.
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_activity_main_web)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Picks a row of the book list (once it has all its rows) and confirms; the screen closes and the audio cache goes. */
    static BookActivity pickBook(BookActivity books, int rows, int row) {
        // Waiting for the exact row count means a partly loaded list makes the test fail instead
        // of picking the wrong row.
        ListView list = books.findViewById(R.id.listView_book);
        waitUntil(() -> list.getCount() == rows);
        shadowOf(list).performItemClick(row);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Both must hold: the picker has finished, and the audio directory under SystemConfig no
        // longer exists.
        waitUntil(() -> books.isFinishing() && !new File(SystemConfig.getAudioDir()).exists());
        return books;
    }

    /**
     * The account 13000000000 sees three books, including ones below id 10. It picks the last,
     * then changes to the first through the tools tab.
     */
    @Test
    public void theReservedAccountChangesToABookBelowTenFromTheToolsTab() throws Exception {
        signIn("13000000000");
        Intent toBooks = shadowOf(Robolectric.buildActivity(MainWebActivity.class).setup().get()).getNextStartedActivity();
        assertEquals(BookActivity.class.getName(), toBooks.getComponent().getClassName());
        ActivityController<BookActivity> picker = Robolectric.buildActivity(BookActivity.class, toBooks).setup();
        waitUntil(() -> ((ListView) picker.get().findViewById(R.id.listView_book)).getCount() == 3);
        picker.recreate(); // rotated: each book still listed once
        assertEquals(3, ((ListView) picker.get().findViewById(R.id.listView_book)).getCount());
        // Row 2 is the last of the three rows.
        BookActivity first = pickBook(picker.get(), 3, 2);
        MainWebActivity main = follow(first, MainWebActivity.class);
        main.findViewById(R.id.navigation_notifications).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GridView tools = main.findViewById(R.id.grid_view_tools);
        shadowOf(tools).performItemClick(0); // 选择教材
        // The tools entry finishes the home instead of waiting for a result. The test therefore
        // follows it to a new picker and then to a new home.
        assertTrue(main.isFinishing());
        MainWebActivity again = follow(pickBook(follow(main, BookActivity.class), 3, 0), MainWebActivity.class);
        assertTrue(shownTab(again) instanceof RecommendMainFragment);
        // The first book has its own title and 12 sentences.
        assertEquals("日常口语入门", text(again, R.id.textView_bookName));
        waitUntil(() -> text(again, R.id.tv_sentence_count_num).equals("12"));
    }

    /**
     * With no stored user, MainWebActivity leads to RegistActivity. A five-digit phone is rejected
     * and so is an empty code, both with local toasts. The unknown code 000000 goes to the server,
     * which answers with a toast beginning "(1003)", and no user is stored.
     */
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
        // The server's reply arrives later. String.valueOf turns a null toast text into "null"
        // instead of throwing.
        waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("(1003)"));
        assertEquals(null, UserUtils.load());
    }
}
