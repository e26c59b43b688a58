/*
 * Shows the summary after one recommended practice group: the group size, how many sentences
 * passed, how many need reinforcement, and a success note chosen by the group's step. State
 * arrives through newInstance as plain fields rather than arguments. It is copied into a
 * fragment-scoped LocalViewModel on save and read back in onCreate after recreation. From here the
 * user can broadcast a request for the next group, close the host activity, or open the failed
 * sentences, which are passed on through the application's object cache by key.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.databinding.FragmentRecommendEndBinding;
import com.bralarix.bigmouth.ui.activity.listeningtraning.SentenceLearnListActivity;
import com.bralarix.bigmouth.utils.LocalViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecommendEndFragment extends Fragment {
    private FragmentRecommendEndBinding binding;

    /**
     * Shown to the user as the number of groups completed so far.
     */
    private int mGroupIndex;
    private int mSentenceCountAll;
    private int mCurrGroupSentenceCount;
    /**
     * Sentences of this group that failed; the passed count is mCurrGroupSentenceCount minus this.
     */
    private int mCurrGroupFailCount;
    private SentenceLearningRecommendDto recommendDto;
    // 错误原因
    private Map<String, String> failReasonMap;

    /**
     * Outcome strings aligned by index with recommendDto.getSentenceLearningCos(); an entry equal
     * to "false" marks that sentence as failed, and null entries are skipped.
     */
    List<String> results;

    LocalViewModel localViewModel;

    public RecommendEndFragment() {
    }

    /**
     * Values go straight into fields, not into setArguments, so they outlive recreation only
     * through the LocalViewModel copy made in onSaveInstanceState.
     */
    public static RecommendEndFragment newInstance(int mGroupIndex, int mSentenceCountAll,
                                                   int mCurrGroupSentenceCount, int mCurrGroupFailCount,
                                                   SentenceLearningRecommendDto recommendDto,
                                                   List<String> results, Map<String, String> failReasonMap) {
        RecommendEndFragment fragment = new RecommendEndFragment();
        fragment.mGroupIndex = mGroupIndex;
        fragment.mSentenceCountAll = mSentenceCountAll;
        fragment.mCurrGroupSentenceCount = mCurrGroupSentenceCount;
        fragment.mCurrGroupFailCount = mCurrGroupFailCount;
        fragment.recommendDto = recommendDto;
        fragment.results = results;
        fragment.failReasonMap = failReasonMap;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This ViewModel is scoped to the fragment and outlives configuration changes. It is empty
        // on first creation, so the values from newInstance stay. Otherwise the values saved in
        // onSaveInstanceState are restored. The ints were stored boxed, so the reads unbox them.
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
        if (!localViewModel.isEmpty()) {
            mGroupIndex = localViewModel.get("mGroupIndex");
            mSentenceCountAll = localViewModel.get("mSentenceCountAll");
            mCurrGroupSentenceCount = localViewModel.get("mCurrGroupSentenceCount");
            mCurrGroupFailCount = localViewModel.get("mCurrGroupFailCount");
            recommendDto = localViewModel.get("recommendDto");
            results = localViewModel.get("results");
            failReasonMap = localViewModel.get("failReasonMap");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = FragmentRecommendEndBinding.inflate(inflater, container, false);
        initView();
        // savedInstanceState is null only on first creation, so the 500 ms lockout is not repeated
        // after a rotation.
        boolean firstCreated = savedInstanceState == null;
        if (firstCreated) {
            // 解决短时间内连续点击两次的问题，如果遇到间隔时间小于该值的动作会被丢弃
            binding.btnNextGroup.setEnabled(false);
            binding.btnNextGroup.postDelayed(() -> binding.btnNextGroup.setEnabled(true), 500);
        }
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        localViewModel.put("mGroupIndex", mGroupIndex);
        localViewModel.put("mSentenceCountAll", mSentenceCountAll);
        localViewModel.put("mCurrGroupSentenceCount", mCurrGroupSentenceCount);
        localViewModel.put("mCurrGroupFailCount", mCurrGroupFailCount);
        localViewModel.put("recommendDto", recommendDto);
        localViewModel.put("results", results);
        localViewModel.put("failReasonMap", failReasonMap);
    }

    private void initView() {
        binding.btnNextGroup.setOnClickListener(view -> onNext());
        binding.tvBackHome.setOnClickListener(view -> onReturnToMain());
        binding.tvReinforceCount.setOnClickListener(this::onShowFailSentences);

        binding.tvGroupCount.setText("" + mCurrGroupSentenceCount);
        // The subtraction runs before the string concatenation, so 10 sentences with 3 failures
        // shows "7 / 10".
        binding.tvDoneCount.setText(mCurrGroupSentenceCount - mCurrGroupFailCount + " / " + mCurrGroupSentenceCount);
        binding.tvReinforceCount.setText("" + mCurrGroupFailCount);
        binding.tvTodayProgress.setText("本次练习已经完成：" + mGroupIndex + " 组，共 " + mSentenceCountAll + " 个句次");

        binding.imageViewHelp.setOnClickListener(this::onHelp);

        // The subtitle is hidden as soon as any sentence failed.
        if (mCurrGroupFailCount != 0) {
            binding.tvSubtitle.setVisibility(View.GONE);
        }

        String successNote = "";

        // Steps 1, 7 and 15 get their own note, and any other step leaves it empty. Steps 7 and 15
        // also need at least one pass. For example, step 7 with 5 sentences and 2 failures gives a
        // note containing "(3)".
        switch (recommendDto.getStep()) {
            case 1:
                successNote = "新句引入成功，已根据熟悉程度安排听力练习，目标：听力通关！";
                break;
            case 7:
                if (mCurrGroupSentenceCount > mCurrGroupFailCount) {
                    successNote = "恭喜！听力闯关成功(" + (mCurrGroupSentenceCount - mCurrGroupFailCount) + ")," +
                            "口语训练已安排，目标：口语通关！";
                }
                break;
            case 15:
                if (mCurrGroupSentenceCount > mCurrGroupFailCount) {
                    successNote = "恭喜！口语闯关成功(" + (mCurrGroupSentenceCount - mCurrGroupFailCount) + ")," +
                            "这些句子你已经「学会」。短期（24h）不会明显退化。";
                }
                break;
            default:
        }

        // The note view is made visible only when at least one sentence passed; otherwise its
        // visibility is left untouched. For a step without a note, the text shown is empty.
        if (mCurrGroupSentenceCount > mCurrGroupFailCount) {
            binding.tvSuccessNote.setVisibility(View.VISIBLE);
            binding.tvSuccessNote.setText(successNote);
        }

    }


    /**
     * Picks each sentence whose result at the same index is "false". results must not be longer
     * than the DTO's sentence list, or get(i) throws.
     */
    private void onShowFailSentences(View view) {
        List<SentenceLearningCo> sentenceLearningCos = new ArrayList<>();
        for (int i = 0; i < results.size(); i++) {
            String result = results.get(i);
            if (result != null) {
                if (result.equals("false")) {
                    SentenceLearningCo co = recommendDto.getSentenceLearningCos().get(i);
                    sentenceLearningCos.add(co);
                }
            }
        }

        // No screen opens when no entry equals "false".
        if (sentenceLearningCos.size() == 0) {
            return;
        }

        // Both objects reach the next activity as cache keys returned by putCacheObject rather
        // than as intent extras.
        String sentenceGroupId = BigmouthApplication.getInstance().putCacheObject(sentenceLearningCos);
        String failReasonMapKey = BigmouthApplication.getInstance().putCacheObject(failReasonMap);
        Intent intent = new Intent(view.getContext(), SentenceLearnListActivity.class);
        intent.putExtra("type", "train_fail_sentences");
        intent.putExtra("sentenceGroupId", sentenceGroupId);
        intent.putExtra("failReasonMapKey", failReasonMapKey);
        startActivity(intent);
    }

    private void onHelp(View view) {
        // The positive button has a null listener, so tapping it only dismisses the dialog.
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle("口语练习计时的几种情况")
                .setMessage("\n" +
                        "1、口语闯关，打开页面开始计时\n\n" +
                        "2、流畅表达，点开始按钮后计时\n\n" +
                        "3、有呼吸动画的练习，打开页面开始计时\n\n" +
                        "4、没有呼吸动画也没有倒计时的，不计时\n")
                .setPositiveButton("知道了", null)
                .show();
    }

    private void onNext() {
        // This fragment does not navigate itself; moving on is left to whatever receives the
        // application's next-recommendation broadcast.
        BigmouthApplication.getInstance().sendBroadNextRecommend();
    }

    private void onReturnToMain() {
        // Closes the host activity instead of opening a specific screen.
        requireActivity().finish();
    }
}
