/*
 * Shows the summary screen after a group of recommended sentences: the group's done and failed
 * counts passed in by newInstance, plus today's learning outcomes fetched asynchronously through
 * LearningOutcomesViewModel. The group data lives in plain fields rather than fragment arguments.
 * onSaveInstanceState therefore copies those fields and the loaded outcomes into the
 * fragment-scoped LocalViewModel, and initView reads them back when that model is non-empty
 * instead of querying again. reFreshView renders everything; it runs once when the view is built
 * and again on every outcomes update. The buttons send the application's next-recommend broadcast,
 * open the failed-sentence list, show a help dialog or finish the host activity.
 */
package com.bralarix.bigmouth.ui.fragment.recommend;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONArray;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearningOutcomesDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.databinding.FragmentRecommendEndBinding;
import com.bralarix.bigmouth.ui.activity.listeningtraning.SentenceLearnListActivity;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.StringUtils;
import com.bralarix.bigmouth.viewmodel.web.LearningOutcomesViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecommendEndFragment extends Fragment {

    /**
     * These group values are assigned only by newInstance or restored from localViewModel; a
     * fragment recreated by the framework through its no-arg constructor holds defaults until
     * initView restores them.
     */
    private int mGroupIndex;
    private int mSentenceCountAll;
    private long mTotalTime;
    private int mCurrGroupSentenceCount;
    private int mCurrGroupFailCount;
    private SentenceLearningRecommendDto recommendDto;
    List<String> results;
    private Map<String, String> failReasonMap;
    LocalViewModel localViewModel;
    private FragmentRecommendEndBinding binding;
    /**
     * Latest outcomes delivered by the LiveData or restored from localViewModel; while null,
     * reFreshView keeps both outcome rows hidden.
     */
    LearningOutcomesDto learningOutcomesDto;

    LearningOutcomesViewModel learningOutcomesViewModel;
    int todayValidateTrain = 0;
    long todayTimeMs = 0;

    public static RecommendEndFragment newInstance(int groupIndex,
                                                   int sentenceCountAll,
                                                   long totalTime,
                                                   int currGroupSentenceCount,
                                                   int currGroupFailCount,
                                                   SentenceLearningRecommendDto recommendDto,
                                                   List<String> results,
                                                   Map<String, String> failReasonMap) {
        RecommendEndFragment fragment = new RecommendEndFragment();
        fragment.mGroupIndex = groupIndex;
        fragment.mSentenceCountAll = sentenceCountAll;
        fragment.mTotalTime = totalTime;
        fragment.mCurrGroupSentenceCount = currGroupSentenceCount;
        fragment.mCurrGroupFailCount = currGroupFailCount;
        fragment.recommendDto = recommendDto;
        fragment.results = results;
        fragment.failReasonMap = failReasonMap;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both models are scoped to this fragment, so they outlive the view and survive
        // configuration changes, which is what lets initView skip the query after recreation.
        this.learningOutcomesViewModel = new ViewModelProvider(this).get(LearningOutcomesViewModel.class);
        this.localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecommendEndBinding.inflate(inflater, container, false);

        initView();

        // Only on first creation; after a recreation the button stays enabled at once.
        if (savedInstanceState == null) {
            // 防止误触，延迟启用下一组按钮
            binding.btnNextGroup.setEnabled(false);
            // The button re-enables itself 500 ms later through its own message queue.
            binding.btnNextGroup.postDelayed(() -> binding.btnNextGroup.setEnabled(true), 500);
        }

        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each key here must match the get call in initView; primitives are autoboxed to Integer
        // or Long, which is the type those reads unbox from.
        localViewModel.put("mGroupIndex", mGroupIndex);
        localViewModel.put("mSentenceCountAll", mSentenceCountAll);
        localViewModel.put("mTotalTime", mTotalTime);
        localViewModel.put("mCurrGroupSentenceCount", mCurrGroupSentenceCount);
        localViewModel.put("mCurrGroupFailCount", mCurrGroupFailCount);
        localViewModel.put("recommendDto", recommendDto);
        localViewModel.put("results", results);
        localViewModel.put("failReasonMap", failReasonMap);
        localViewModel.put("learningOutcomesDto", learningOutcomesDto);
        localViewModel.put("todayValidateTrain", todayValidateTrain);
        localViewModel.put("todayTimeMs", todayTimeMs);
    }


    private void initView() {
        binding.btnNextGroup.setOnClickListener(view -> onNext());
        binding.tvBackHome.setOnClickListener(view -> onReturnToMain());
        binding.tvReinforceCount.setOnClickListener(view -> onShowFailSentences(view));
        binding.imageViewHelp.setOnClickListener(this::onHelp);

        // observe viewModel
        this.learningOutcomesViewModel.getLearnInfo().observe(getViewLifecycleOwner(), new Observer<LearningOutcomesDto>() {
            @Override
            public void onChanged(LearningOutcomesDto learningOutcomesDto) {
                // On redelivery the value is the same object already held, restored from
                // localViewModel, so the identity check keeps the dialog from reappearing for one
                // fetched result.
                boolean isRedelivery = learningOutcomesDto == RecommendEndFragment.this.learningOutcomesDto;
                RecommendEndFragment.this.learningOutcomesDto = learningOutcomesDto;
                // if totalSentences == 5
                if (!isRedelivery && RecommendEndFragment.this.learningOutcomesDto.getTotalSentences() == 5) {
                    int unSpeakCount = RecommendEndFragment.this.learningOutcomesDto.getTotalSentences()
                            - RecommendEndFragment.this.learningOutcomesDto.getSpeakCount();
                    if (unSpeakCount <= 1) {
                        // show dialog
                        String msg = unSpeakCount == 0 ? "你学习的第一组句子已经完全掌握" : "你学习的第一组句子已经基本掌握";
                        msg += ",后续将进行泛化和自动化训练，同时将安排学习下一批新句。";
                        new MaterialAlertDialogBuilder(requireContext())
                                .setTitle("提示")
                                .setMessage(msg)
                                .show();
                    }
                }
                // Re-renders even on redelivery, since the new view needs the outcome rows filled.
                reFreshView();
            }
        });

        // check and update
        if (!localViewModel.isEmpty()) {
            // These reads unbox directly, so each key must have been stored with exactly this
            // boxed type: Integer for int, Long for long.
            mGroupIndex = localViewModel.get("mGroupIndex");
            mSentenceCountAll = localViewModel.get("mSentenceCountAll");
            mTotalTime = localViewModel.get("mTotalTime");
            mCurrGroupSentenceCount = localViewModel.get("mCurrGroupSentenceCount");
            mCurrGroupFailCount = localViewModel.get("mCurrGroupFailCount");
            recommendDto = localViewModel.get("recommendDto");
            results = localViewModel.get("results");
            failReasonMap = localViewModel.get("failReasonMap");
            learningOutcomesDto = localViewModel.get("learningOutcomesDto");
            todayValidateTrain = localViewModel.get("todayValidateTrain");
            todayTimeMs = localViewModel.get("todayTimeMs");
        } else {
            // 异步查询学习成果
            learningOutcomesViewModel.query();
        }

        // Group counts appear at once; the outcome rows appear only if learningOutcomesDto was
        // restored above, or later when the query's result arrives through the observer.
        reFreshView();
    }

    /**
     * Example: 8 sentences in the group with 2 failed show 8, "6 / 8" and 2.
     */
    private void reFreshView() {
        // 本组学习句子数
        binding.tvGroupCount.setText(mCurrGroupSentenceCount + "");
        // 已完成句子数
        binding.tvDoneCount.setText((mCurrGroupSentenceCount - mCurrGroupFailCount) + " / " + mCurrGroupSentenceCount);
        // 待强化句子数
        binding.tvReinforceCount.setText(mCurrGroupFailCount + "");

        if (learningOutcomesDto == null) {
            // 不显示状态判定
            binding.tvTodayProgress.setVisibility(View.GONE);
            binding.tvSentenceLearn.setVisibility(View.GONE);
        } else {

            // Example: total 20, listenCount 12, speakCount 5 show 8 still learning listening and
            // 7 still learning speaking; the first number comes from getLearnedFirmlyImproveValue.
            String firmilzeText = String.format("今日已掌握：%d 句\n听力在学 %d 句，口语在学 %d 句",
                    getLearnedFirmlyImproveValue(learningOutcomesDto.getSpeakCount(),
                            learningOutcomesDto.getPreSevenDayLearnedFirmlys()),
                    // 听力在学：将总数减去听力数
                    learningOutcomesDto.getTotalSentences() - learningOutcomesDto.getListenCount(),
                    // 口语在学：将听力数减去口语数
                    learningOutcomesDto.getListenCount() - learningOutcomesDto.getSpeakCount());
            binding.tvSentenceLearn.setText(firmilzeText);

            binding.tvSentenceLearn.setVisibility(View.VISIBLE);

            // daily progress
            String progressText = "今日有效练习 " +
                    (learningOutcomesDto.getDailyEffortPoints() - learningOutcomesDto.getDailyErrorPoints()) +
                    " 次,用时 " + formatDuration(learningOutcomesDto.getLearnTimeMs());

            // Effective practice is effort points minus error points; the time comes from
            // formatDuration.
            binding.tvTodayProgress.setText(progressText);
            binding.tvTodayProgress.setVisibility(View.VISIBLE);
        }
        // 有未通过的句子时隐藏副标题
        if (mCurrGroupFailCount != 0) {
            // Nothing in this method shows the subtitle again, so once hidden it stays hidden for
            // this view.
            binding.tvSubtitle.setVisibility(View.GONE);
        }
    }

    /**
     * Parses the string as a JSON integer array and takes its last element as the previous count.
     * Example: learntFirmlys 12 with "[3,5,9]" returns 3; an empty string or empty array gives a
     * baseline of 0 and returns 12; a baseline above 12 returns 0.
     */
    private int getLearnedFirmlyImproveValue(int learntFirmlys, String preSevenDayLearnedFirmlys){
        List<Integer> preFirmlysList = new ArrayList();
        if(!StringUtils.isEmpty(preSevenDayLearnedFirmlys)){
           preFirmlysList = JSONArray.parseArray(preSevenDayLearnedFirmlys, Integer.class);
        }
        // if list size greater than zero, get the final value of the list
        int preDayLearntFirmlyCount = preFirmlysList.size() > 0 ? preFirmlysList.get(preFirmlysList.size() - 1) : 0;
        // 计算差值： 第一个值减去第二个值，小于0则为0
        return Math.max(learntFirmlys - preDayLearntFirmlyCount, 0);
    }

    private void onShowFailSentences(View view) {
        // The sentence list and fail-reason map travel as application-cache keys rather than as
        // Intent payloads; SentenceLearnListActivity must look them up under these extra names.
        String sentenceGroupId = BigmouthApplication.getInstance().putCacheObject(recommendDto.getSentenceLearningCos());
        String failReasonMapKey = BigmouthApplication.getInstance().putCacheObject(failReasonMap);
        Intent intent = new Intent(view.getContext(), SentenceLearnListActivity.class);
        intent.putExtra("type", "train_fail_sentences");//type
        intent.putExtra("sentenceGroupId", sentenceGroupId);//key
        intent.putExtra("failReasonMapKey", failReasonMapKey);//map key
        startActivity(intent);
    }

    private void onHelp(View view) {
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle("口语练习计时的几种情况")
                .setMessage("\n1、口语闯关，打开页面开始计时\n" +
                        "\n2、流畅表达，点开始按钮后计时\n" +
                        "\n3、有呼吸动画的练习，打开页面开始计时\n" +
                        "\n4、没有呼吸动画也没有倒计时的，不计时\n")
                .setPositiveButton("知道了", null)
                .show();
    }

    private void onNext() {
        // Advancing to the next group happens wherever that broadcast is received; this fragment
        // changes no state here.
        BigmouthApplication.getInstance().sendBroadNextRecommend();
    }

    private String formatDuration(long totalMs) {
        // Each division truncates. Example: 3,725,000 ms gives 3725 s, 62 min and 1 h, shown as
        // 1小时2分钟5秒; anything under 1000 ms shows 0秒.
        long totalSeconds = totalMs / 1000;
        long minutes = totalSeconds / 60;
        long hours = minutes / 60;

        if (hours > 0) {
            return String.format("%d小时%d分钟%d秒", hours, minutes % 60, totalSeconds % 60);
        } else if (minutes > 0) {
            return String.format("%d分钟%d秒", minutes, totalSeconds % 60);
        } else {
            return String.format("%d秒", totalSeconds);
        }
    }

    private void onReturnToMain() {
        // Finishes the whole host activity, not just this fragment.
        requireActivity().finish();
    }
}
