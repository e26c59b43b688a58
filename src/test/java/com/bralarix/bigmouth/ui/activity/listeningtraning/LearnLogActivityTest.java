/*
 * The log helper posts learning sessions to LearnLogClient. Two sessions are posted on the same
 * day before LearnLogActivity is opened from main-screen menu entry 3. The test checks that the
 * day row sums both sessions, that clicking the day shows its session list, and that sharing the
 * day starts a chooser whose send intent carries the same summary.
 */
package com.bralarix.bigmouth.ui.activity.listeningtraning;

import static com.bralarix.bigmouth.ui.fragment.MainFragmentTest.menu;
import static com.bralarix.bigmouth.ui.fragment.MainFragmentTest.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.client.bigmouth.webserver.LearnLogClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearnLogCo;
import com.bralarix.bigmouth.viewmodel.web.BigmouthServerRetrofit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Date;

public class LearnLogActivityTest extends StubbedTest {
    /**
     * Builds one session for book 0 that ends now and starts spanMs earlier, with the given
     * counts, and posts it synchronously through execute.
     */
    private static void log(int learned, int errors, long spanMs) throws Exception {
        LearnLogCo log = new LearnLogCo();
        log.setBookId("0");
        log.setEndTime(new Date());
        // Deriving the start from the end makes the session last exactly spanMs.
        log.setStartTime(new Date(log.getEndTime().getTime() - spanMs));
        log.setLearnedCount(learned);
        log.setErrorCount(errors);
        BigmouthServerRetrofit.buildRetrofit().create(LearnLogClient.class).log(log).execute();
    }

    @Test
    public void sessionsOfADayAreSummedListedInDetailAndShared() throws Exception {
        signIn();
        log(4, 1, 60000);
        log(3, 1, 30000);
        LearnLogActivity logs = afterProcessDeath(Robolectric.buildActivity(LearnLogActivity.class, menu(startMain(), 3)).setup());
        ListView days = logs.findViewById(R.id.listView_log);
        ListView sessions = logs.findViewById(R.id.listView_log_co);
        waitUntil(() -> sessions.getAdapter().getCount() == 2);
        // Both sessions end now, so they fall on one day and give a single day row.
        assertEquals(1, days.getAdapter().getCount());
        View day = days.getAdapter().getView(0, null, days);
        // The sums are worked from the two logs: 4 + 3 = 7 learned, 1 + 1 = 2 errors, and 60000 +
        // 30000 ms = 90 s, shown as one minute thirty seconds. Accuracy is (7 - 2) / 7 ≈ 0.714,
        // shown as 71%.
        assertTrue(((TextView) day.findViewById(R.id.tv_num)).getText().toString().contains("学习句数: 7 句\n❌ 错误句数: 2 句\n⏰ 学习时长: 1分钟30秒\n📊 正确率: 71%"));
        days.performItemClick(day, 0, 0);
        assertEquals(View.VISIBLE, sessions.getVisibility());

        day.findViewById(R.id.iv_share).performClick();
        // The first item of the share dialog starts the chooser.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent chooser = shadowOf(logs).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real send intent in EXTRA_INTENT, so the shared text is read from
        // that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("📊 正确率: 71%"));
    }
}
