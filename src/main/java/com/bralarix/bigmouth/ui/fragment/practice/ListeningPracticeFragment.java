/*
 * Runs a listening-comprehension round for one sentence. The user may play the audio up to three
 * times and then choose "understood", which leads to a three-option quiz, or, after the third play
 * only, "not understood", which goes straight to the analysis. A correct answer shows praise and
 * opens the analysis after two seconds. A wrong answer offers "listen again", which restarts the
 * play stage and plays once. The analysis shows the sentence and a switch for the Chinese
 * translation, and it reports completion through the application object. The sentence and player
 * are kept in a fragment-scoped view model so they survive recreation.
 */
package com.bralarix.bigmouth.ui.fragment.practice;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.databinding.FragmentListeningPracticeBinding;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.ThemeUtils;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 听力练习页
 */
public class ListeningPracticeFragment extends Fragment {

    FragmentListeningPracticeBinding binding;
    /**
     * Raised by playAudio and reset to 0 by showPlayLayout.
     */
    private int playCount = 0;
    /**
     * Caps the normal play button at three plays per round; the count label shows it.
     */
    private static final int MAX_PLAY_COUNT = 3;

    /**
     * Records the current stage using the STATE_ constants below; each stage method sets it on
     * entry.
     */
    private int currentState;
    private static final int STATE_INITIAL = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_OPTIONS = 2;
    private static final int STATE_FEEDBACK = 3;
    private static final int STATE_ANALYSIS = 4;

    /**
     * After generateOptions it holds the shuffled texts, and index 0, 1 and 2 map to buttons A, B
     * and C.
     */
    private String[] options = new String[3];
    /**
     * The position of the real sentence in the shuffled options.
     */
    private int correctOptionIndex;


    private SentenceLearningCo sentenceLearningCo;

    private AudioPlayer audioPlayer;

    /**
     * Kept so onDestroyView can cancel it; otherwise its onFinish could still run showAnalysis
     * after the view is gone.
     */
    private CountDownTimer analysisTimer;

    private LocalViewModel localViewModel;
    /**
     * Set when state is saved; onDestroy checks it together with the activity's
     * configuration-change status to decide whether to destroy the player.
     */
    boolean isChangeConfig = false;

    /**
     * As in the follow-speak screen, the sentence at curIndex and its player go straight into
     * fields, and a recreated fragment restores them from the view model in onCreate.
     */
    public static ListeningPracticeFragment newInstance(SentenceLearningRecommendDto sentenceLearningRecommendDto, int curIndex) {
        ListeningPracticeFragment fragment = new ListeningPracticeFragment();
        fragment.sentenceLearningCo = sentenceLearningRecommendDto.getSentenceLearningCos().get(curIndex);
        fragment.audioPlayer = AudioPlayer.build();
        fragment.audioPlayer.setAudio(Audio.buildBySentence(fragment.sentenceLearningCo));
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
        if (savedInstanceState != null) {
            sentenceLearningCo = localViewModel.get("sentenceLearningCo");
            audioPlayer = localViewModel.get("audioPlayer");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        localViewModel.put("sentenceLearningCo", sentenceLearningCo);
        localViewModel.put("audioPlayer", audioPlayer);
        isChangeConfig = true;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = FragmentListeningPracticeBinding.inflate(inflater,container,false);
        setupUI();
        setupEventListeners();
        return binding.getRoot();
    }

    /**
     * Runs on every view creation, so the options are shuffled again whenever the view is rebuilt.
     */
    private void setupUI() {
        // 初始化UI状态
        showPlayLayout();

        // 生成选项
        generateOptions();
    }

    private void setupEventListeners() {
        // 播放按钮点击事件
        binding.buttonPlay.setOnClickListener(v -> playAudio());

        // 理解了按钮点击事件
        binding.buttonUnderstood.setOnClickListener(v -> showOptions());

        // 不理解按钮点击事件
        binding.buttonNotUnderstood.setOnClickListener(v -> showAnalysis());

        // 选项按钮点击事件
        binding.buttonOptionA.setOnClickListener(v -> checkAnswer(0));
        binding.buttonOptionB.setOnClickListener(v -> checkAnswer(1));
        binding.buttonOptionC.setOnClickListener(v -> checkAnswer(2));

        // 再听一遍按钮点击事件
        binding.buttonListenAgain.setOnClickListener(v -> resetForReplay());

        // 慢速播放按钮点击事件
        binding.buttonSlowPlay.setOnClickListener(v -> playAudioSlow());

        // 翻译开关切换事件
        binding.switchTranslation.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.textTranslation.setVisibility(View.VISIBLE);
            } else {
                binding.textTranslation.setVisibility(View.GONE);
            }
        });

        // 下一句按钮点击事件
        binding.buttonNext.setOnClickListener(v -> {
        });
    }

    private void showPlayLayout() {
        currentState = STATE_INITIAL;

        // 显示播放布局
        binding.layoutAudioPlay.setVisibility(View.VISIBLE);

        // 隐藏其他布局
        binding.buttonUnderstood.setVisibility(View.GONE);
        binding.buttonNotUnderstood.setVisibility(View.GONE);
        binding.layoutOptions.setVisibility(View.GONE);
        binding.layoutFeedback.setVisibility(View.GONE);
        binding.layoutAnalysis.setVisibility(View.GONE);

        // 重置按钮状态
        binding.buttonPlay.setImageResource(R.drawable.round_play1);
        binding.textTip.setText("点击播放，听一段英语");
        binding.textSubTip.setText("试着理解意思，不需要翻译每个词");
        binding.textPlayCount.setVisibility(View.GONE);

        // 重置播放次数
        playCount = 0;
    }

    /**
     * Each tap below the cap counts one play. On the third tap, playCount becomes 3 and "not
     * understood" appears. A fourth tap changes nothing and plays nothing.
     */
    private void playAudio() {
        if (playCount < MAX_PLAY_COUNT) {
            playCount++;

            // 更新UI
            binding.buttonPlay.setImageResource(R.drawable.round_play1);
            binding.textTip.setText("正在播放...");
            binding.textPlayCount.setText("已播放：" + playCount + "/" + MAX_PLAY_COUNT);
            binding.textPlayCount.setVisibility(View.VISIBLE);

            audioPlayer.play();

            // 显示理解/不理解按钮
            binding.buttonUnderstood.setVisibility(View.VISIBLE);

            // 播放3次后显示不理解按钮
            if (playCount >= MAX_PLAY_COUNT) {
                binding.buttonNotUnderstood.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Plays through the same player without touching playCount, so it is not limited by the
     * three-play cap.
     */
    private void playAudioSlow() {
        audioPlayer.play();
    }

    private void showOptions() {
        currentState = STATE_OPTIONS;

        // 隐藏播放布局和按钮
        binding.layoutAudioPlay.setVisibility(View.GONE);
        binding.buttonUnderstood.setVisibility(View.GONE);
        binding.buttonNotUnderstood.setVisibility(View.GONE);

        // 显示选项布局
        binding.layoutOptions.setVisibility(View.VISIBLE);

        // 设置选项文本
        binding.buttonOptionA.setText("A. " + options[0]);
        binding.buttonOptionB.setText("B. " + options[1]);
        binding.buttonOptionC.setText("C. " + options[2]);
    }

    /**
     * Compares the chosen button index with correctOptionIndex. A correct answer starts a 2000 ms
     * timer whose ticks do nothing and whose finish opens the analysis. A wrong answer only
     * reveals "listen again".
     */
    private void checkAnswer(int selectedOptionIndex) {
        currentState = STATE_FEEDBACK;

        // 隐藏选项布局
        binding.layoutOptions.setVisibility(View.GONE);

        // 显示反馈布局
        binding.layoutFeedback.setVisibility(View.VISIBLE);

        if (selectedOptionIndex == correctOptionIndex) {
            // 正确答案
            binding.imageFeedback.setImageResource(R.drawable.star_select_green);
            binding.imageFeedback.setColorFilter(ContextCompat.getColor(binding.imageFeedback.getContext(), R.color.success));
            binding.textFeedback.setText("Great listening!");
            binding.textFeedback.setTextColor(ContextCompat.getColor(binding.textFeedback.getContext(), R.color.success));

            // 隐藏再听一遍按钮
            binding.buttonListenAgain.setVisibility(View.GONE);

            analysisTimer = new CountDownTimer(2000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    showAnalysis();
                }
            }.start();

        } else {
            // 错误答案
            binding.imageFeedback.setImageResource(R.drawable.stop);
            binding.imageFeedback.setColorFilter(ThemeUtils.getThemeAttrColor(requireContext(),R.attr.colorWarning));
            binding.textFeedback.setText("Close! Listen again?");
            binding.textFeedback.setTextColor(ThemeUtils.getThemeAttrColor(requireContext(),R.attr.colorWarning));

            // 显示再听一遍按钮
            binding.buttonListenAgain.setVisibility(View.VISIBLE);
        }
    }



    /**
     * Reached from "not understood" or from the timer after a correct answer. It hides every other
     * stage, fills in the sentence and translation, and starts with the translation hidden and the
     * switch off. Each call sends the completion broadcast again.
     */
    private void showAnalysis() {
        currentState = STATE_ANALYSIS;

        // 隐藏其他布局和按钮
        binding.layoutAudioPlay.setVisibility(View.GONE);
        binding.buttonUnderstood.setVisibility(View.GONE);
        binding.buttonNotUnderstood.setVisibility(View.GONE);
        binding.layoutOptions.setVisibility(View.GONE);
        binding.layoutFeedback.setVisibility(View.GONE);

        // 显示分析布局
        binding.layoutAnalysis.setVisibility(View.VISIBLE);

        // 设置句子内容
        binding.textSentence.setText(sentenceLearningCo.getDialogue());
        binding.textPhonetic.setText("");

        // 设置解释
        binding.textExplanation.setText("");

        // 设置翻译
        binding.textTranslation.setText(sentenceLearningCo.getDialogueCn());
        binding.switchTranslation.setChecked(false);
        binding.textTranslation.setVisibility(View.GONE);

        //发送完成
        BigmouthApplication.getInstance().sendBroadUserSelect(true,0);
    }

    /**
     * showPlayLayout resets the count to 0 and playAudio then raises it to 1, so after a replay
     * the label reads 1/3.
     */
    private void resetForReplay() {
        // 重置播放次数
        playCount = 1;

        // 隐藏反馈布局
        binding.layoutFeedback.setVisibility(View.GONE);

        // 显示播放布局
        showPlayLayout();

        // 播放音频
        playAudio();
    }

    /**
     * Shuffles the real sentence with two fixed distractors and then finds where the sentence
     * landed, using equals. For example, the order [distractor, sentence, distractor] gives index
     * 1, which is button B.
     */
    private void generateOptions() {
        // 模拟选项
        options[0] = sentenceLearningCo.getDialogue();
        options[1] = "This is a similar sentence with different meaning.";
        options[2] = "Another sentence that sounds alike but means something else.";

        // 随机打乱选项顺序
        List<String> optionList = new ArrayList<>();
        Collections.addAll(optionList, options);
        Collections.shuffle(optionList);

        // 找到正确答案的新索引
        for (int i = 0; i < optionList.size(); i++) {
            if (optionList.get(i).equals(sentenceLearningCo.getDialogue())) {
                correctOptionIndex = i;
                break;
            }
        }

        // 更新选项数组
        options = optionList.toArray(new String[0]);
    }

    @Override
    public void onDestroyView() {
        if (analysisTimer != null) {
            analysisTimer.cancel();
            analysisTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Keeps the player only when state was saved and the activity is changing configuration,
        // as in a rotation, so the recreated fragment can reuse it from the view model. In every
        // other case, such as leaving the screen, the player is destroyed.
        if(null != audioPlayer && (!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations())){
            audioPlayer.destroy();
        }
    }
}
