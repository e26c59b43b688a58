/*
 * Tests the home screen and provides three helpers that the other fragment tests import: startMain
 * opens the home screen with loaded figures, menu taps one right-menu entry, and practise answers
 * a group of recommended sentences on the server. The first test covers a new user's dashboard,
 * the level dialog that appears only before the first start, and the six menu entries in order.
 * The second test checks that the membership tip shows three days before expiry and is hidden at
 * eight.
 */
package com.bralarix.bigmouth.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendResultDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.recommend.RecommendClient;
import com.bralarix.bigmouth.stubs.StubServers;
import com.bralarix.bigmouth.ui.activity.MainActivity;
import com.bralarix.bigmouth.ui.activity.SentenceListActivity;
import com.bralarix.bigmouth.ui.activity.SetupActivity;
import com.bralarix.bigmouth.ui.activity.SimpleUtilsActivity;
import com.bralarix.bigmouth.ui.activity.WordsActivity;
import com.bralarix.bigmouth.ui.activity.calendar.CalendarActivity;
import com.bralarix.bigmouth.ui.activity.listeningtraning.LearnLogActivity;
import com.bralarix.bigmouth.ui.activity.listeningtraning.SentenceLearningRecommendActivity;
import com.bralarix.bigmouth.viewmodel.web.BigmouthServerRetrofit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Date;

public class MainFragmentTest extends StubbedTest {
    /** Opens the home screen for the stored user and waits for the dashboard figures. */
    public static MainActivity startMain() {
        // Record-audio permission is granted on the application before each build of the activity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returns only once today's count is something other than "0/0". A dashboard that stayed
        // at 0/0 would keep this waiting.
        waitUntil(() -> !"0/0".equals(text(main, R.id.tv_today_count)));
        return main;
    }


    /** Taps entry i of the home screen's right menu and returns the screen it starts. */
    public static Intent menu(MainActivity main, int i) {
        main.findViewById(R.id.imageView_menu_right).performClick();
        // The menu is the latest popup window, whose content view is a LinearLayout with one child
        // per entry, so i is a position in that order.
        LinearLayout rows = (LinearLayout) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        rows.getChildAt(i).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** One group of practice on the server: the recommended new sentences, each answered (result) once. */
    public static void practise(boolean result) throws Exception {
        RecommendClient client = BigmouthServerRetrofit.buildRetrofit().create(RecommendClient.class);
        // Each sentence in one recommended group gets exactly one answer, all of them with the
        // same result. Calling practise twice therefore records two groups.
        for (SentenceLearningCo s : client.recommendSentence("0", 0).execute().body().getData().getSentenceLearningCos()) {
            SentenceLearningRecommendResultDto answer = new SentenceLearningRecommendResultDto();
            answer.setSentenceLearningId(s.getSentenceLearningId());
            answer.setResult(result);
            client.recommendAnswer(answer).execute();
        }
    }

    @Test
    public void newUserSeesTheDashboardTheFirstStartDialogAndEveryMenuEntry() throws Exception {
        signIn();
        MainActivity main = startMain();
        // A signed-in user who has not practised has done 0 of a target of 100.
        assertEquals("0/100", text(main, R.id.tv_today_count));

        main.findViewById(R.id.btn_start_learning).performClick();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("开始学习前，先设置学习起点级别", shadowOf(first).getMessage().toString());
        // The negative button still leads to the recommend screen. Idling the main looper runs the
        // posted work, so the started activity is recorded before it is read.
        first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SentenceLearningRecommendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_start_learning).performClick();  // the dialog comes once only
        assertEquals(SentenceLearningRecommendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Listed in the order of the right menu's rows, from 0 to 5.
        Class<?>[] screens = {SimpleUtilsActivity.class, SentenceListActivity.class, CalendarActivity.class,
                LearnLogActivity.class, WordsActivity.class, SetupActivity.class};
        for (int i = 0; i < screens.length; i++) {
            assertEquals(screens[i].getName(), menu(main, i).getComponent().getClassName());
        }
    }

    @Test
    public void membershipTipCountsTheLastSevenDaysAndHidesBeyond() throws Exception {
        String userId = signIn().getUserId();
        // One day in milliseconds. Expiry is set three days and then eight days ahead, and a fresh
        // home screen is opened after each change.
        long day = 24L * 3600 * 1000;
        StubServers.setMembershipExpiration(userId, new Date(System.currentTimeMillis() + 3 * day));
        assertEquals("会员3天到期,点击查看", text(startMain(), R.id.tv_tip));
        StubServers.setMembershipExpiration(userId, new Date(System.currentTimeMillis() + 8 * day));
        assertEquals(View.INVISIBLE, startMain().findViewById(R.id.tv_tip).getVisibility());
    }
}
