/*
 * Shows the learner's statistics screen, filling it from one LearningOutcomesDto. The view model
 * delivers that DTO through the learn-info LiveData. Each delivery is stored in a field, and
 * reFreshView copies it into the binding. Along the way it works out proficiency grades from
 * average reaction times, daily and seven-day gains from JSON arrays of earlier counts, a progress
 * percentage and a daily accuracy rate. Tip labels open explanatory dialogs, and the task and slow
 * labels open SentenceLearnListActivity with filter extras. The import-config button asks the view
 * model to raise the daily limit, and the resulting config event triggers a fresh query.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONArray;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearningOutcomesDto;
import com.bralarix.bigmouth.databinding.FragmentLearningStatisticsBinding;
import com.bralarix.bigmouth.ui.activity.listeningtraning.SentenceLearnListActivity;
import com.bralarix.bigmouth.utils.StringUtils;
import com.bralarix.bigmouth.viewmodel.web.LearningOutcomesViewModel;

import java.util.ArrayList;
import java.util.List;

public class LearningStatisticsFragment extends Fragment {

    /**
     * Assigned in onCreateView and used by every refresh, so it is only valid while the fragment
     * has a view.
     */
    FragmentLearningStatisticsBinding binding ;

    LearningOutcomesViewModel learningOutcomesViewModel;
    /**
     * Last DTO delivered by the view model; it stays null until the first delivery, and
     * reFreshView does nothing while it is null.
     */
    LearningOutcomesDto learningOutcomesDto;

    public static LearningStatisticsFragment newInstance() {
        return new LearningStatisticsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to the fragment rather than the view, so the same view model and its LiveData
        // survive view recreation.
        learningOutcomesViewModel = new ViewModelProvider(this).get(LearningOutcomesViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentLearningStatisticsBinding.inflate(inflater, container, false);
        // initView must run after the binding is inflated because it dereferences binding for
        // every listener.
        initView();
        return binding.getRoot();
    }

    private void initView(){
        binding.tvListenProficiency.setOnClickListener(this::onShowListenSpeedTip);
        binding.tvSpeakProficiency.setOnClickListener(this::onShowSpeakSpeedTip);
        binding.tvMasterFirmly.setOnClickListener(this::onShowSuccessTip);
        binding.tvLearned.setOnClickListener(this::onLearnedTip);
        binding.tvListenTasking.setOnClickListener(this::onShowListenTasking);
        binding.tvSpeakTasking.setOnClickListener(this::onShowSpeakTasking);
        binding.tvListenSlow.setOnClickListener(this::onShowListenSlow);
        binding.tvSpeakSlow.setOnClickListener(this::onShowSpeakSlow);
        binding.tvOpenNewSentenceImportConfig.setOnClickListener(this::onOpenNewSentenceImportConfig);
        // A raised import limit reloads the figures, as on the home screen.
        learningOutcomesViewModel.getSentenceExConfig().observe(getViewLifecycleOwner(), event -> {
            if (event.getContentIfNotHandled() != null) learningOutcomesViewModel.query();
        });

        learningOutcomesViewModel.getLearnInfo().observe(getViewLifecycleOwner() , learningOutcomesDto -> {
            this.learningOutcomesDto = learningOutcomesDto;
            reFreshView();
        });
        // The results come back through the learn-info observer above, which stores them and
        // redraws.
        learningOutcomesViewModel.query();

        // The field outlives the view, so on a recreated view this draws the previous figures
        // right away; on first creation it returns at once because the DTO is still null.
        reFreshView();
    }

    private void reFreshView(){
        if(learningOutcomesDto == null)
            return ;

        binding.tvListenProficiency.setText(getListenLevel(learningOutcomesDto.getListenTimeSum() , learningOutcomesDto.getListenCount()));
        binding.tvSpeakProficiency.setText(getSpeakLevel(learningOutcomesDto.getSpeakTimeSum() , learningOutcomesDto.getSpeakCount()));
        binding.tvMasterFirmly.setText(""+learningOutcomesDto.getMasterFirmly());
        // The seven-day gain compares the current firmly mastered count against the oldest entry
        // of the seven-day history string.
        binding.tvMasterFirmlyImprove.setText(getMasterFirmlyImprove(learningOutcomesDto.getMasterFirmly() , learningOutcomesDto.getPreSevenDayMasterFirmlys()));

        binding.tvTotal.setText(""+learningOutcomesDto.getTotalSentences());
        // The learned count shown here is the speak count, and the daily gain is computed from the
        // same value.
        binding.tvLearned.setText(""+learningOutcomesDto.getSpeakCount());
        binding.tvLearnedImprove.setText(getLearnedFirmlyImprove(learningOutcomesDto.getSpeakCount(), learningOutcomesDto.getPreSevenDayLearnedFirmlys()));

        // Guards the percentage against division by zero; otherwise integer division truncates,
        // e.g. 30 spoken of 120 total gives 3000/120 = 25.
        if(learningOutcomesDto.getTotalSentences() == 0)
            binding.progressStable.setProgress(0);
        else
            binding.progressStable.setProgress(learningOutcomesDto.getSpeakCount()*100/learningOutcomesDto.getTotalSentences());

        binding.tvUpgradeSentence.setText(""+learningOutcomesDto.getUpgradeCount());
        // Shows the sum of four counters: listen and speak passes plus listen and speak upgrades.
        binding.tvThroughUpgrade.setText(""
                +(learningOutcomesDto.getListenThrough() + learningOutcomesDto.getSpeakThrough() + learningOutcomesDto.getListenUpgrade() + learningOutcomesDto.getSpeakUpgrade()));
        binding.tvImprove.setText(""+learningOutcomesDto.getTodayLevelImprove());
        binding.tvReview.setText(""+learningOutcomesDto.getTodayReview());

        // The daily limit is the base quota plus the extra quota, shown as today's imports over
        // the limit, e.g. 3 imported with base 5 and extra 5 gives "3/10".
        int importNewSentenceAmount = learningOutcomesDto.getImportNewSentenceBase() + learningOutcomesDto.getImportNewSentenceEx();
        binding.tvImportNewNum.setText(learningOutcomesDto.getImportNewSentenceToday()+"/"+importNewSentenceAmount);

        binding.tvListenSlow.setText(learningOutcomesDto.getListenSlow()+"句");
        binding.tvSpeakSlow.setText(learningOutcomesDto.getSpeakSlow()+"句");
        binding.tvListenTask.setText(learningOutcomesDto.getListenTask()+"句");
        binding.tvSpeakTask.setText(learningOutcomesDto.getSpeakTask()+"句");
        // Sentences still in listening are those not yet counted as listened, and sentences still
        // in speaking are those listened but not yet spoken.
        binding.tvListenTasking.setText((learningOutcomesDto.getTotalSentences() - learningOutcomesDto.getListenCount())+"句");
        binding.tvSpeakTasking.setText((learningOutcomesDto.getListenCount()-learningOutcomesDto.getSpeakCount())+"句");

        // 学习效果
        binding.tvLearningValidateCount.setText(""+(learningOutcomesDto.getDailyEffortPoints() - learningOutcomesDto.getDailyErrorPoints()));
        // Valid points on the line above are effort points minus error points, and this line shows
        // total learning time as an hours-minutes-seconds string.
        binding.tvLearningTimes.setText(formatDuration(learningOutcomesDto.getLearnTimeMs()));
        binding.tvLearningCount.setText(""+learningOutcomesDto.getDailyEffortPoints());
        // With no effort points the rate would divide by zero, so a placeholder is shown instead.
        if(learningOutcomesDto.getDailyEffortPoints() == 0){
            binding.tvLearningRate.setText("--");
        }else{
            // Accuracy is 100 minus the truncated error percentage, e.g. 40 effort and 7 error
            // gives 700/40 = 17, so 83%.
            int dailyLearningRate = 100 - (learningOutcomesDto.getDailyErrorPoints()*100/learningOutcomesDto.getDailyEffortPoints());
            binding.tvLearningRate.setText(""+dailyLearningRate+"%");
        }
    }

    /**
     * 格式化时长（毫秒 -> 时分秒字符串）
     * @param millisTime 毫秒数
     * @return 格式化后的时长，如 "1时2分3秒"
     */
    private String formatDuration(long millisTime) {
        // Each unit is truncated, e.g. 3723500 ms gives 3723 s, 62 min and 1 h, which prints as 1
        // hour, 2 minutes and 3 seconds; anything under 1000 ms prints as zero seconds.
        long totalSeconds = millisTime / 1000;
        long totalMinutes = totalSeconds / 60;
        long totalHours = totalMinutes / 60;

        if (totalHours > 0) {
            // 显示小时、分钟、秒
            return String.format("%d时%d分%d秒",
                    totalHours,
                    totalMinutes % 60,
                    totalSeconds % 60);
        } else if (totalMinutes > 0) {
            // 显示分钟、秒
            return String.format("%d分%d秒",
                    totalMinutes,
                    totalSeconds % 60);
        } else {
            // 显示秒
            return String.format("%d秒", totalSeconds);
        }
    }


    /**
     * 听力熟练度等级
     * - S0  >10秒  未稳定理解
     * - S1  6-10秒  慢理解,可跟上
     * - S2  3-6秒  正常理解
     * - S3  1.7-3秒  快速理解
     * - S4  <1.7秒  近母语反应
     */
    private String getListenLevel(int listenTimeSum , int listenCount){
        // Fewer than 10 listened sentences is too little data, so no grade is shown.
        if(listenCount < 10)
            return "--";

        // Integer average in milliseconds, e.g. a sum of 52000 over 12 gives 4333, which falls in
        // S2. Each check is strictly greater-than, so exactly 10000 is graded S1. An average of
        // zero or below falls through to the placeholder.
        int averageSpeed = listenTimeSum/listenCount;

        if(averageSpeed > 10000){
            return "S0";
        }

        if(averageSpeed > 6000){
            return "S1";
        }

        if(averageSpeed > 3000){
            return "S2";
        }

        if(averageSpeed > 1700){
            return "S3";
        }

        if(averageSpeed > 0){
            return "S4";
        }

        return "--";
    }

    /**
     * 口语熟练度等级
     * - S0  >20秒  完全依赖想
     * - S1  12-20秒  慢组织
     * - S2  6-12秒  基本可用
     * - S3  3-6秒  流畅输出
     * - S4  <3秒  自动反射
     */
    private String getSpeakLevel(int speakTimeSum, int speakCount){
        // Uses the same minimum of 10 samples as listening but doubled time bands, e.g. 20 spoken
        // sentences totalling 50000 ms average 2500, which grades S4.
        if(speakCount < 10)
            return "--";

        int averageSpeed = speakTimeSum/speakCount;

        if(averageSpeed > 20000){
            return "S0";
        }

        if(averageSpeed > 12000){
            return "S1";
        }

        if(averageSpeed > 6000){
            return "S2";
        }

        if(averageSpeed > 3000){
            return "S3";
        }

        if(averageSpeed > 0){
            return "S4";
        }

        return "--";
    }

    /**
     * Wraps the clamped gain in display text; a gain of zero gets the no-change text.
     */
    private String getLearnedFirmlyImprove(int lf, String plfs){
        int improve = getLearnedFirmlyImproveValue(lf, plfs);
        if(improve > 0){
            return String.format("(今日 +%d)", improve);
        }else {
            return "(今天 0)";
        }
    }

    /**
     * The last element of the history array is taken as the previous count, and the gain is
     * clamped at zero. For example, 45 with "[30,38,41]" gives 4. A null or empty string leaves
     * the baseline at 0, so the whole current count counts as the gain.
     */
    private int getLearnedFirmlyImproveValue(int lf, String plfs){
        List<Integer> preAmount = new ArrayList<>();

        if(!StringUtils.isEmpty(plfs)){
            preAmount = JSONArray.parseArray(plfs , Integer.class);
        }

        int preValue = 0;
        if(preAmount.size() > 0)
            preValue = preAmount.get(preAmount.size() - 1);
        int deltaValue = lf - preValue;
        return deltaValue > 0 ? deltaValue : 0;
    }

    /**
     * The baseline is the first element only when the array holds exactly 7 entries; any other
     * length keeps the baseline at 0. For example, 20 against a seven-entry array starting with 12
     * shows 8 new, while a count at or below the baseline shows the flat text.
     */
    private String getMasterFirmlyImprove(int mf, String pmfs){
        List<Integer> preAmount = new ArrayList<>();

        if(!StringUtils.isEmpty(pmfs)){
            preAmount = JSONArray.parseArray(pmfs , Integer.class);
        }

        int preValue = 0;
        if(preAmount.size() == 7)
            preValue = preAmount.get(0);
        if(mf > preValue)
            return String.format("(7日新增 %d)", mf-preValue);
        else
            return "(7日新增 持平)";
    }

    /**
     * The table text repeats the thresholds in getListenLevel, so changing a threshold means
     * editing both places; the speaking dialog mirrors getSpeakLevel in the same way.
     */
    private void onShowListenSpeedTip(View view){
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle("听力段位说明")
                .setMessage("\n" +
                        "|段位|反应时间| 含义        |\n" +
                        "| S0 | >10s   | 未稳定理解|\n" +
                        "| S1 | 6–10s | 慢理解,可跟上|\n" +
                        "| S2 | 3–6s   | 正常理解      |\n" +
                        "| S3 | 1.7–3s| 快速理解      |\n" +
                        "| S4 | <1.7s  | 近母语反应    |\n")
                .show();
    }

    private void onShowSpeakSpeedTip(View view){
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle("口语段位说明")
                .setMessage("\n" +
                        "| 段位 | 完成时间 | 能力解释 |\n" +
                        "| S0 | >20s    | 完全依赖想 |\n" +
                        "| S1 | 12–20s| 慢组织   |\n" +
                        "| S2 | 6–12s  | 基本可用  |\n" +
                        "| S3 | 3–6s    | 流畅输出  |\n" +
                        "| S4 | <3s      | 自动反射  |\n")
                .show();
    }

    /**
     * Explanation text only; this fragment does not evaluate these criteria itself.
     */
    private void onShowSuccessTip(View view){
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle("熟练稳固标准说明")
                .setMessage("\n" +
                        "1、听说均闯关成功\n\n" +
                        "2、听说均达到S3的段位标准\n\n" +
                        "3、听说闯关成功后连续(有间隔时间)分别巩固提升(S3级以上)3次(含)以上\n")
                .show();
    }

    private void onLearnedTip(View view){
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle("已掌握标准说明")
                .setMessage("\n" +
                        "1、听力闯关成功\n\n" +
                        "2、口语闯关成功\n")
                .show();
    }

    /**
     * Confirming only calls openImportNewSentenceExConfig; the screen updates later, when the
     * config event observed in initView re-runs the query.
     */
    private void onOpenNewSentenceImportConfig(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("提升每日新句引入数量限额");
        builder.setPositiveButton("确定" ,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        learningOutcomesViewModel.openImportNewSentenceExConfig();
                        dialogInterface.dismiss();
                    }
                });
        builder.setNegativeButton("取消" ,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
        builder.setMessage("\n1、新句引入限额提升为每日10句。\n\n" +
                "2、新句实际引入根据个人练习情况而定，练习时间长，学得熟引入更多新句子。\n\n" +
                "3、限额提升未来可能会收费，目前内测期间免费。\n");
        builder.create().show();
    }

    /**
     * Lists all books (bookId "0"). The type value also names the extra that carries the
     * in-progress filter label.
     */
    private void onShowListenTasking(View view){
        Intent intent = new Intent(getContext(), SentenceLearnListActivity.class);
        intent.putExtra("type", "listenTime");
        intent.putExtra("bookId", "0");
        intent.putExtra("listenTime", "在学");
        startActivity(intent);
    }

    private void onShowSpeakTasking(View view){
        Intent intent = new Intent(getContext(), SentenceLearnListActivity.class);
        intent.putExtra("type", "speakTime");
        intent.putExtra("bookId", "0");
        intent.putExtra("speakTime", "在学");
        startActivity(intent);
    }

    /**
     * The slow lists need only the type and bookId, and they build the intent from the clicked
     * view's context.
     */
    private void onShowListenSlow(View view){
        Intent intent = new Intent(view.getContext(), SentenceLearnListActivity.class);
        intent.putExtra("type", "strong_listen_slow");
        intent.putExtra("bookId", "0");
        startActivity(intent);
    }

    private void onShowSpeakSlow(View view){
        Intent intent = new Intent(view.getContext(), SentenceLearnListActivity.class);
        intent.putExtra("type", "strong_speak_slow");
        intent.putExtra("bookId", "0");
        startActivity(intent);
    }
}
