/*
 * Shows a month of learning history as a seven-column heat-map grid, with a streak counter and a
 * detail sheet for each day. History arrives through LearningOutcomesViewModel and generateAllData
 * turns it into allData. Every redraw goes through updateCalendar, which builds the cells for
 * currentMonth from allData and computes the streak. The previous and next buttons only move
 * currentMonth and redraw. On save, currentMonth and allData are kept in LocalViewModel, and
 * onCreate reads them back when it is not empty.
 */
package com.bralarix.bigmouth.ui.activity.calendar;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.application.config.UserSetup;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearningHistoryDto;
import com.bralarix.bigmouth.databinding.ActivityCalendarBinding;
import com.bralarix.bigmouth.ui.activity.BaseActivity;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.viewmodel.web.LearningOutcomesViewModel;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class CalendarActivity extends BaseActivity {

    ActivityCalendarBinding binding;

    LocalViewModel localViewModel;

    /**
     * All loaded history days, one entry per history record. calculateStreak re-sorts this list by
     * date in place.
     */
    private List<DayStudyData> allData;
    private YearMonth currentMonth;
    private CalendarAdapter adapter;

    LearningOutcomesViewModel learningOutcomesViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityCalendarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setSupportActionBar(binding.topAppBar);
        binding.topAppBar.setNavigationOnClickListener(v-> onBackPressed());

        // 显示返回按钮
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("热力图");
        }

        // 初始化 LocalViewModel
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);

        learningOutcomesViewModel = new ViewModelProvider(this).get(LearningOutcomesViewModel.class);
        // LiveData only delivers to a started owner, so this callback cannot run before
        // currentMonth is set further down in onCreate. A null content skips the update.
        learningOutcomesViewModel.getHistory().observe(this, historyEvent ->{

            List<LearningHistoryDto> history = historyEvent.getContentIfNotHandled();
            if( history != null ){
                allData = generateAllData(history);
                updateCalendar();
            }

        });

        // Seven columns give one row per week. buildMonthData fills the grid with exactly six such
        // rows.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 7));

        binding.btnPrev.setOnClickListener(v -> {
            currentMonth = currentMonth.minusMonths(1);
            updateCalendar();
        });

        binding.btnNext.setOnClickListener(v -> {
            currentMonth = currentMonth.plusMonths(1);
            updateCalendar();
        });

        // 初始化数据 (an empty LocalViewModel: a first start, or a return after the process died)
        if( localViewModel.isEmpty() ){
            currentMonth = YearMonth.now();
            allData = new ArrayList<>();

            learningOutcomesViewModel.queryHistory();

        }else{
            // 从 LocalViewModel 恢复数据
            currentMonth = localViewModel.get("currentMonth");
            allData = localViewModel.get("allData");
        }

        // On a first start this draws the month with empty data. The observer redraws once the
        // queried history arrives.
        updateCalendar();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存 currentMonth 和 allData 到 LocalViewModel
        localViewModel.put("currentMonth", currentMonth);
        localViewModel.put("allData", allData);
    }

    /***
     * 更新页面
     */
    private void updateCalendar() {
        binding.tvMonth.setText(
                currentMonth.getYear() + "年" + currentMonth.getMonthValue() + "月"
        );

        List<DayStudyData> list = buildMonthData();

        // A new adapter is built on every call, so the click listener has to be attached again
        // each time.
        adapter = new CalendarAdapter(list);
        adapter.setListener(this::showDetail);

        binding.recyclerView.setAdapter(adapter);

        int streak = calculateStreak();
        binding.tvStreak.setText("🔥 连续学习 " + streak + " 天");
    }

    /***
     * 构建月份数据
     */
    private List<DayStudyData> buildMonthData() {
        List<DayStudyData> result = new ArrayList<>();

        LocalDate first = currentMonth.atDay(1);
        // getValue runs from Monday=1 to Sunday=7, so % 7 maps Sunday to 0 and gives a
        // Sunday-first grid. A month starting on a Wednesday (3) gets three leading cells.
        int firstDayOfWeek = first.getDayOfWeek().getValue() % 7;

        // 补前面空白
        for (int i = 0; i < firstDayOfWeek; i++) {
            // Leading cells are the last days of the previous month with zero stats, so the
            // adapter dims them. In the Wednesday case they are first-3, first-2 and first-1.
            result.add(new DayStudyData(first.minusDays(firstDayOfWeek - i)));
        }

        // 当月天数据
        for (int i = 0; i < currentMonth.lengthOfMonth(); i++) {
            LocalDate date = first.plusDays(i);
            result.add(find(date));
        }

        // 补后面空白
        LocalDate next = currentMonth.plusMonths(1).atDay(1);
        // 42 is six weeks of seven days. At most 6 leading cells plus 31 days is 37, so this loop
        // always adds at least five days of the next month.
        while (result.size() < 42) {
            result.add(new DayStudyData(next));
            next = next.plusDays(1);
        }

        return result;
    }

    /***
     * 查找指定日期的信息
     */
    private DayStudyData find(LocalDate date) {
        // A linear scan that returns the first match, so when two entries share a date only the
        // first is shown. A date with no entry gets a fresh zero-stat cell.
        for (DayStudyData d : allData) {
            if (d.date.equals(date)) return d;
        }
        return new DayStudyData(date);
    }

    /***
     * 连续学习天数
     */
    private int calculateStreak() {
        // Sorting changes allData itself, which is also the list saved to LocalViewModel.
        allData.sort(Comparator.comparing(d -> d.date));

        int streak = 0;
        LocalDate today = LocalDate.now();

        // Walks back from the newest date. The last sorted entry counts whatever its dep is.
        // Earlier ones need a dep of 30 or more and must fall exactly on the expected day. Example
        // with today as day 10 and entries day 8 (40), day 9 (50) and day 10 (5): day 10 counts as
        // the last entry, then days 9 and 8 pass the threshold, giving 3. A repeated date is
        // skipped because it lies after the moved today. An empty list gives 0.
        for (int i = allData.size() - 1; i >= 0; i--) {
            DayStudyData d = allData.get(i);

            // today moves to the day before each counted entry, so later checks compare against
            // that earlier date.
            if (d.date.isAfter(today)) continue;
            // A gap before the expected day ends the streak.
            if (streak > 0 && d.date.isBefore(today)) break;

            if (d.dep >= 30 || i == allData.size() - 1) {
                streak++;
                today = d.date.minusDays(1);
            } else {
                break;
            }
        }

        return streak;
    }

    /***
     * 明细
     */
    private void showDetail(DayStudyData d) {

        BottomSheetDialog dialog = new BottomSheetDialog(this);

        // Inflated with no parent because the bottom sheet supplies the container when
        // setContentView is called.
        View view = getLayoutInflater()
                .inflate(R.layout.layout_bottom_day_detail, null);

        ((TextView) view.findViewById(R.id.tvDate)).setText(d.date.toString());
        ((TextView) view.findViewById(R.id.tvDep)).setText(
                "有效练习：" + d.dep);
        ((TextView) view.findViewById(R.id.tvFgc)).setText(
                "冲关成功：" + d.fgc);
        ((TextView) view.findViewById(R.id.tvLearned)).setText(
                "掌握句子：" + d.learned);

        dialog.setContentView(view);
        dialog.show();
    }

    /***
     * 从学习历史转换成DayStudyData
     */
    private List<DayStudyData> generateAllData(List<LearningHistoryDto> historyList) {

        List<DayStudyData> result = new ArrayList<>();

        UserSetup userSetup = BigmouthApplication.getInstance().getUserSetup();

        // Learned-sentence count of the previous record. fgc is the rise over it, so the records
        // must come in date order for fgc to be a daily gain. Example: learned 10, 14, 12 gives
        // fgc 10, 4, 0, with the first record measured against 0.
        int preLearnedSentence = 0;
        for (LearningHistoryDto history : historyList) {
            // 转换成本地时间
            LocalDate date = new Date(history.getLearningDate().getTime()).toInstant()
                    .atZone(ZoneId.systemDefault())
                    .toLocalDate();

            DayStudyData data = new DayStudyData(date);

            data.dep = history.getTodayLevelImprove() + history.getTodayReview();
            data.fgc = history.getLearnedSentence() > preLearnedSentence ? history.getLearnedSentence() - preLearnedSentence : 0;
            data.learned = history.getLearnedSentence();
            // Compared with the target as it stands at conversion time. A later change of target
            // only shows after history is converted again.
            data.isTargetReached = data.dep >= userSetup.getTrainCountTarget();

            result.add(data);

            preLearnedSentence = history.getLearnedSentence();
        }

        return result;
    }
}
