/*
 * Records one practice day through practise(true), opens CalendarActivity from main-screen menu
 * entry 2 and waits for a one-day streak. It then computes today's cell in the month grid, scrolls
 * to it and clicks it; the day dialog has to show the practice counts. Last, it pushes a history
 * with a one-day gap straight into LearningOutcomesViewModel and checks that the streak still
 * reads one day.
 */
package com.bralarix.bigmouth.ui.activity.calendar;

import static com.bralarix.bigmouth.ui.fragment.MainFragmentTest.menu;
import static com.bralarix.bigmouth.ui.fragment.MainFragmentTest.practise;
import static com.bralarix.bigmouth.ui.fragment.MainFragmentTest.startMain;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.StubbedTest;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearningHistoryDto;
import com.bralarix.bigmouth.viewmodel.Event;
import com.bralarix.bigmouth.viewmodel.web.LearningOutcomesViewModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarActivityTest extends StubbedTest {
    @Test
    public void todaysPracticeShowsAsStreakAndDayDetail() throws Exception {
        signIn();
        practise(true);
        CalendarActivity calendar = afterProcessDeath(Robolectric.buildActivity(CalendarActivity.class, menu(startMain(), 2)).setup());
        waitUntil(() -> text(calendar, R.id.tvStreak).equals("🔥 连续学习 1 天"));

        LocalDate today = LocalDate.now();
        // getDayOfWeek gives Monday 1 to Sunday 7, and % 7 turns Sunday into 0, so the grid starts
        // on Sunday with that many empty cells before the 1st. If the 1st is a Wednesday (3) and
        // today is the 10th, the cell is 3 + 10 - 1 = 12; if the 1st is a Sunday, the 1st is cell
        // 0.
        int cell = today.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + today.getDayOfMonth() - 1;
        RecyclerView grid = calendar.findViewById(R.id.recyclerView);
        // RecyclerView creates holders only for positions it has laid out, so the test scrolls
        // first; findViewHolderForAdapterPosition returns null until then.
        grid.scrollToPosition(cell);
        waitUntil(() -> grid.findViewHolderForAdapterPosition(cell) != null);
        grid.findViewHolderForAdapterPosition(cell).itemView.performClick();
        Dialog detail = ShadowDialog.getLatestDialog();
        // The detail dialog shows the counts recorded for today by the practise(true) setup.
        assertEquals("有效练习：4", ((TextView) detail.findViewById(R.id.tvDep)).getText().toString());
        assertEquals("掌握句子：0", ((TextView) detail.findViewById(R.id.tvLearned)).getText().toString());

        List<LearningHistoryDto> gap = new ArrayList<>();  // today and two days ago, yesterday missed
        for (int daysAgo : new int[]{2, 0}) {
            LearningHistoryDto day = new LearningHistoryDto();
            day.setLearningDate(Date.from(today.minusDays(daysAgo).atStartOfDay(ZoneId.systemDefault()).toInstant()));
            day.setTodayReview(30);
            gap.add(day);
        }
        // setValue on the main thread reaches active observers synchronously, so the assertion
        // below needs no wait.
        new ViewModelProvider(calendar).get(LearningOutcomesViewModel.class).getHistory().setValue(new Event<>(gap));
        // With yesterday missing, the run ends after today, so the streak stays at one day even
        // though two days two days ago and today both have reviews.
        assertEquals("🔥 连续学习 1 天", text(calendar, R.id.tvStreak));
    }
}
