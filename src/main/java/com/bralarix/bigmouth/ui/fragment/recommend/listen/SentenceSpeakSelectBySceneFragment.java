/*
 * Runs one listening exercise for a single sentence: it shows a Chinese scenario with English cue
 * words, then asks the user to pick the matching sentence from three options. Training data comes
 * from SpeakTrainViewModel as JSON and is turned into a scenario, a cue line and shuffled options.
 * refreshView redraws the screen from the status field, which moves from SHOW_SCENE to WAIT_SELECT
 * to SELECTED. The audio player and all exercise state are copied into LocalViewModel on save and
 * read back in initView, so a recreated fragment redraws without querying again. A correct pick
 * ends the exercise after a short delay and reports plays, retries and the result to the
 * application.
 */
package com.bralarix.bigmouth.ui.fragment.recommend.listen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.bussines.speaktrain.Distractor;
import com.bralarix.bigmouth.bussines.speaktrain.SpeakTrainingData;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.speaktrain.SpeakTrainDto;
import com.bralarix.bigmouth.databinding.FragmentSentenceSpeakSelectBySceneBinding;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.RandomUtils;
import com.bralarix.bigmouth.utils.StringUtils;
import com.bralarix.bigmouth.utils.ThemeUtils;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.utils.player.AudioPlayerEvent;
import com.bralarix.bigmouth.utils.ui.ToastShowUtils;
import com.bralarix.bigmouth.viewmodel.web.speaktrain.SpeakTrainViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * newInstance assigns the sentence and audio player straight to fields, so a fragment the
 * framework recreates gets them only from the LocalViewModel copy made in onSaveInstanceState.
 */
public class SentenceSpeakSelectBySceneFragment extends Fragment {

    /**
     * SHOW_SCENE shows the scenario and the choose button, WAIT_SELECT shows the options in
     * neutral colors, and SELECTED locks the answer until reTry.
     */
    enum Status {
        SHOW_SCENE,
        WAIT_SELECT,
        SELECTED
    }

    SentenceLearningCo sentenceLearningCo;
    SpeakTrainingData speakTrainingData;

    private SpeakTrainViewModel speakTrainViewModel;
    private LocalViewModel localViewModel;

    FragmentSentenceSpeakSelectBySceneBinding binding;
    private AudioPlayer audioPlayer;

    /**
     * Set in onSaveInstanceState and cleared in onResume; onDestroy checks it together with
     * isChangingConfigurations to decide whether the player is handed on.
     */
    boolean isChangeConfig = false;
    private Status status = Status.SHOW_SCENE;
    private String coreScene = "";    //语境
    private String cueChunksEn = "";  //提示词
    /**
     * Filled by generateOptions, where one slot holds the correct sentence and rightAnswerIndex
     * points at it; the entries stay null until training data has arrived.
     */
    Distractor[] options = new Distractor[3];    // 选项A,B和C
    int rightAnswerIndex = -1;   //正确答案
    /**
     * -1 means nothing is chosen yet; setBlackColor and showNoteZh ignore that value.
     */
    int iSelectOptionIndex = -1; //选中的选项索引
    int iPlayTimes = 0;   //播放次数
    int iRetryTimes = 0;  //重试次数


    /**
     * iSetenceId must be a valid position in the recommend list; the sentence's audio is loaded
     * here, before any view exists.
     */
    public static SentenceSpeakSelectBySceneFragment newInstance(SentenceLearningRecommendDto rootDto, int iSetenceId) {
        SentenceSpeakSelectBySceneFragment fragment = new SentenceSpeakSelectBySceneFragment();
        fragment.sentenceLearningCo = rootDto.getSentenceLearningCos().get(iSetenceId);

        fragment.audioPlayer = AudioPlayer.build();
        Audio audio = Audio.buildBySentence(fragment.sentenceLearningCo);
        fragment.audioPlayer.setAudio(audio);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        speakTrainViewModel = new ViewModelProvider(this).get(SpeakTrainViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentSentenceSpeakSelectBySceneBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Every value initView restores is stored under a key that must match the get calls there,
     * including the audio player object itself.
     */
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        localViewModel.put("sentenceLearningCo", this.sentenceLearningCo);
        localViewModel.put("audioPlayer", this.audioPlayer);
        localViewModel.put("status", status);
        localViewModel.put("speakTrainingData", this.speakTrainingData);
        localViewModel.put("iPlayTimes", this.iPlayTimes);
        localViewModel.put("iRetryTimes", this.iRetryTimes);

        localViewModel.put("coreScene", this.coreScene);
        localViewModel.put("cueChunksEn", this.cueChunksEn);
        localViewModel.put("options", this.options);
        localViewModel.put("rightAnswerIndex", rightAnswerIndex);
        localViewModel.put("iSelectOptionIndex", iSelectOptionIndex);

        isChangeConfig = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isChangeConfig = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is kept only when a state save happened and the activity is recreating for a
        // configuration change, because the restored fragment then reuses the same player from
        // LocalViewModel.
        if (!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            audioPlayer.destroy();
        }
    }

    private void initView() {
        // A recreated fragment has no player of its own, so it must be taken from LocalViewModel
        // before the progress bar and play event are attached below.
        if (!localViewModel.isEmpty()) {
            this.audioPlayer = localViewModel.get("audioPlayer");
        }
        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);
        audioPlayer.setPlayEvent(new AudioPlayerEvent() {
            @Override
            public void onPlayFinish(AudioPlayer audioPlayer) {
                // Any finished playback makes endTrain report the exercise as not passed cleanly.
                iPlayTimes++;
            }
        });

        binding.layoutTip.setOnClickListener(v -> {
            showTip();
        });
        binding.buttonChoose.setOnClickListener(v -> {
            choose();
        });

        binding.buttonOptionA.setOnClickListener(v -> {
            selectOption(0);
        });
        binding.buttonOptionB.setOnClickListener(v -> {
            selectOption(1);
        });
        binding.buttonOptionC.setOnClickListener(v -> {
            selectOption(2);
        });
        binding.imageViewPlay.setOnClickListener(v -> {
            play();
        });
        binding.buttonRetry.setOnClickListener(v -> {
            reTry();
        });

        // 观察训练结果.
        speakTrainViewModel.getSpeakTrain().observe(getViewLifecycleOwner(), event -> {
            SpeakTrainDto content = event.getContentIfNotHandled();
            // Null content is ignored and leaves the screen as it is.
            if (content != null) {
                speakTrainingData = JSONObject.parseObject(content.getTrainJson(), SpeakTrainingData.class);
                // One Chinese scenario is picked by a random index within the list's size.
                coreScene = speakTrainingData.getCoreScenariosZh().get(RandomUtils.nextInt(speakTrainingData.getCoreScenariosZh().size()));
                cueChunksEn = "";

                // Chunks are joined with ", " and any chunk containing the [REPLACE] placeholder
                // is skipped; for example "take a seat", "[REPLACE] here", "thanks" gives "take a
                // seat, thanks".
                for (String t : speakTrainingData.getCueChunksEn()) {
                    if (t.contains("[REPLACE]")) {
                        continue;
                    }
                    if (cueChunksEn.length() > 0) {
                        cueChunksEn += ", ";
                    }
                    cueChunksEn += t;
                }

                generateOptions();
                refreshView();
            }
        });

        //重建的fragment.
        if (!localViewModel.isEmpty()) {
            this.audioPlayer = localViewModel.get("audioPlayer");
            this.status = localViewModel.get("status");
            this.sentenceLearningCo = localViewModel.get("sentenceLearningCo");
            this.speakTrainingData = localViewModel.get("speakTrainingData");
            this.iPlayTimes = localViewModel.get("iPlayTimes");
            this.iRetryTimes = localViewModel.get("iRetryTimes");

            this.coreScene = localViewModel.get("coreScene");
            this.cueChunksEn = localViewModel.get("cueChunksEn");
            this.options = localViewModel.get("options");
            this.rightAnswerIndex = localViewModel.get("rightAnswerIndex");
            this.iSelectOptionIndex = localViewModel.get("iSelectOptionIndex");
            refreshView();
        } else {
            speakTrainViewModel.querySpeakTrain(sentenceLearningCo.getSentenceId());
            binding.textScene.setText("");
        }
    }

    /**
     * 根据status刷新视图.
     */
    private void refreshView() {
        // All three sections start hidden, so each status switches on only what it needs.
        binding.layoutScene.setVisibility(View.GONE);
        binding.scrollOptions.setVisibility(View.GONE);
        binding.buttonChoose.setVisibility(View.GONE);

        switch (status) {
            case SHOW_SCENE:
                binding.textScene.setText(coreScene);
                binding.textTip.setText(cueChunksEn);

                binding.layoutScene.setVisibility(View.VISIBLE);
                binding.buttonChoose.setVisibility(View.VISIBLE);
                break;

            case WAIT_SELECT:
                setSelectOption();
                hideNote();
                binding.scrollOptions.setVisibility(View.VISIBLE);
                break;

            case SELECTED:
                setSelectOption();
                // On a redraw after restore, a wrong answer needs its error color, note and retry
                // button applied again; nothing extra is drawn for a correct answer.
                if (iSelectOptionIndex != rightAnswerIndex) {
                    setBlackColor(iSelectOptionIndex, R.attr.colorError);
                    showNoteZh(iSelectOptionIndex);
                    binding.buttonRetry.setVisibility(View.VISIBLE);
                }

                binding.scrollOptions.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 显示或隐藏语境提示词
     */
    private void showTip() {
        // Each tap flips the cue line between shown and hidden, and a toast appears either way.
        if (binding.textTip.getVisibility() == View.VISIBLE) {
            binding.textTip.setVisibility(View.GONE);
        } else {
            binding.textTip.setVisibility(View.VISIBLE);
        }
        ToastShowUtils.showTip(getActivity());
    }

    /**
     * 选择.
     */
    private void choose() {
        // This only changes the view, so the options must already have been built by
        // generateOptions.
        status = Status.WAIT_SELECT;
        refreshView();
    }

    /**
     * 重试.
     */
    private void reTry() {
        // A retry draws a new order and new distractors; the WAIT_SELECT branch of refreshView
        // clears the old colors and notes through hideNote.
        generateOptions();
        status = Status.WAIT_SELECT;
        binding.buttonRetry.setVisibility(View.GONE);
        refreshView();

        iRetryTimes++;
    }


    /**
     * 播放..
     */
    private void play() {
        // Taps during playback are ignored, so the audio does not restart.
        if (!audioPlayer.isPlaying()) {
            audioPlayer.play();
        }
    }

    /**
     * 显示可选项.
     */
    private void setSelectOption() {
        // All three slots are read, so generateOptions must have run first.
        binding.buttonOptionA.setText("A. " + options[0].getSentence());
        binding.buttonOptionB.setText("B. " + options[1].getSentence());
        binding.buttonOptionC.setText("C. " + options[2].getSentence());

        binding.buttonOptionCnA.setText(options[0].getNoteZh());
        binding.buttonOptionCnB.setText(options[1].getNoteZh());
        binding.buttonOptionCnC.setText(options[2].getNoteZh());
    }


    /**
     * 选择题.
     */
    private void selectOption(int iOptionIndex) {
        // Once an answer is picked, further taps do nothing until reTry sets WAIT_SELECT again.
        if (status == Status.SELECTED) {
            return;
        }

        status = Status.SELECTED;
        iSelectOptionIndex = iOptionIndex;

        if (iSelectOptionIndex == rightAnswerIndex) {
            setBlackColor(iOptionIndex, R.attr.colorSuccess);
            // The 800 ms delay leaves the success color visible before endTrain reports.
            binding.getRoot().postDelayed(this::endTrain, 800);
        } else {
            setBlackColor(iOptionIndex, R.attr.colorError);
            showNoteZh(iSelectOptionIndex);
            binding.buttonRetry.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 按钮背景颜色.
     */
    private void setBlackColor(int iOptionIndex, int iColorAttr) {
        // Indexes outside 0 to 2, such as the unset -1, change nothing.
        switch (iOptionIndex) {
            case 0:
                binding.buttonOptionA.setBackgroundColor(ThemeUtils.getThemeAttrColor(binding.buttonOptionA.getContext(), iColorAttr));
                break;
            case 1:
                binding.buttonOptionB.setBackgroundColor(ThemeUtils.getThemeAttrColor(binding.buttonOptionB.getContext(), iColorAttr));
                break;
            case 2:
                binding.buttonOptionC.setBackgroundColor(ThemeUtils.getThemeAttrColor(binding.buttonOptionC.getContext(), iColorAttr));
                break;
        }
    }

    /**
     * 展示选项中文解释.
     */
    private void showNoteZh(int iOptionIndex) {
        switch (iOptionIndex) {
            case 0:
                binding.buttonOptionCnA.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.buttonOptionCnB.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.buttonOptionCnC.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 隐藏答案.
     */
    private void hideNote() {
        binding.buttonOptionA.setBackgroundColor(ThemeUtils.getThemeAttrColor(binding.buttonOptionA.getContext(), R.attr.colorBackgroundSecondary));
        binding.buttonOptionB.setBackgroundColor(ThemeUtils.getThemeAttrColor(binding.buttonOptionB.getContext(), R.attr.colorBackgroundSecondary));
        binding.buttonOptionC.setBackgroundColor(ThemeUtils.getThemeAttrColor(binding.buttonOptionC.getContext(), R.attr.colorBackgroundSecondary));

        binding.buttonOptionCnA.setVisibility(View.GONE);
        binding.buttonOptionCnB.setVisibility(View.GONE);
        binding.buttonOptionCnC.setVisibility(View.GONE);
    }

    /**
     * 生成备选项.
     */
    private void generateOptions() {
        // 随机取2个干扰选项
        List<Distractor> distractors = new ArrayList<>();
        // The copy is shuffled so the training data's own list keeps its order; the two remove(0)
        // calls below need at least two distractors or they throw IndexOutOfBoundsException.
        distractors.addAll(speakTrainingData.getDistractors());
        Collections.shuffle(distractors);

        List<Integer> iOptionIndexes = new ArrayList<>();
        Collections.addAll(iOptionIndexes, 0, 1, 2);
        // The slot whose shuffled value is 0 gets the correct sentence; for example [2, 0, 1]
        // gives rightAnswerIndex 1, the first distractor in slot 0, the dialogue in slot 1 and the
        // second distractor in slot 2.
        Collections.shuffle(iOptionIndexes);

        for (int index = 0; index < iOptionIndexes.size(); index++) {
            if (iOptionIndexes.get(index) == 0) {
                rightAnswerIndex = index;

                // The correct option is a new Distractor with only its sentence set, taken from
                // the dialogue.
                Distractor optionR = new Distractor();
                optionR.setSentence(sentenceLearningCo.getDialogue());
                options[index] = optionR;
            } else {
                options[index] = distractors.remove(0);
            }
        }

        // Cleared so each new round starts with nothing selected.
        iSelectOptionIndex = -1;
    }

    /**
     * 结束训练,发出全局通知.
     */
    private void endTrain() {
        // The remark lists, joined by "、", whether audio was played, the retry count and a wrong
        // choice; for example iPlayTimes 2 and iRetryTimes 1 give "播放了句子、多次重练(1次)".
        String strRemark = "";
        if (iPlayTimes > 0) {
            strRemark = "播放了句子";
        }
        if (iRetryTimes > 0) {
            if (!StringUtils.isEmpty(strRemark)) {
                strRemark += "、";
            }
            strRemark += "多次重练(" + iRetryTimes + "次)";
        }
        if (iSelectOptionIndex != rightAnswerIndex) {
            if (!StringUtils.isEmpty(strRemark)) {
                strRemark += "、";
            }
            strRemark += "选择错误";
        }

        // The flag is true only with no playback, no retry and the right answer.
        BigmouthApplication.getInstance().sendBroadUserSelect(iPlayTimes == 0 && iRetryTimes == 0 && iSelectOptionIndex == rightAnswerIndex, strRemark);
    }
}
