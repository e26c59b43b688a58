/*
 * Runs one speaking round for a single sentence, moving through four states: the Chinese scene,
 * speaking and recording, picking an option, and the option picked. The first state shows the
 * scene with optional English cue chunks; after the recording the user picks which of three
 * sentences they meant to say. The status field alone decides what refreshView shows, and the
 * listeners move it forward. SHOW_SCENE goes to SPEAK when the start button is tapped, to
 * WAIT_SELECT when recording stops in time, and to SELECTED when an option is tapped. A 20 second
 * countdown starts when the training data arrives. The outcome goes to
 * BigmouthApplication.sendBroadUserSelect, and fields are parked in LocalViewModel so a recreated
 * instance resumes where the old one was.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.bussines.speaktrain.Distractor;
import com.bralarix.bigmouth.bussines.speaktrain.SpeakTrainingData;
import com.bralarix.bigmouth.bussines.speaktrain.Substitution;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.speaktrain.SpeakTrainDto;
import com.bralarix.bigmouth.databinding.FragmentSentenceSpeakStageBinding;
import com.bralarix.bigmouth.ui.viewunit.RecordControl;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.RandomUtils;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.viewmodel.web.speaktrain.SpeakTrainViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SentenceSpeakStageFragment extends Fragment {

    FragmentSentenceSpeakStageBinding binding;

    private AudioPlayer audioPlayer;
    private LocalViewModel localViewModel;
    boolean isChangeConfig = false;

    /**
     * The only place that sets sentenceLearningCo and audioPlayer on a fresh instance. They are
     * plain fields rather than arguments, so a fragment made without this factory or rebuilt
     * without saved state has both null. onCreateView then fails on audioPlayer and
     * sentenceLearningCo.
     */
    public static SentenceSpeakStageFragment newInstance(SentenceLearningRecommendDto sentenceLearningRecommendDto,
            int iPosition) {
        SentenceSpeakStageFragment f = new SentenceSpeakStageFragment();

        f.sentenceLearningCo = sentenceLearningRecommendDto.getSentenceLearningCos().get(iPosition);

        f.audioPlayer = AudioPlayer.build();
        f.audioPlayer.setAudio(Audio.buildBySentence(f.sentenceLearningCo));

        return f;
    }

    /**
     * Parsed from the server's train JSON. It is not parked in LocalViewModel, so after recreation
     * only the values already derived from it (options, coreScene, cueChunksEn) survive.
     */
    SpeakTrainingData speakTrainingData;
    SentenceLearningCo sentenceLearningCo;

    private ActivityResultLauncher<String> requestPermissionLauncher;

    /**
     * Order of the values matches the order of the round; refreshView handles each one.
     */
    enum Status {
        SHOW_SCENE,
        SPEAK,
        WAIT_SELECT,
        SELECTED,
    }

    private SpeakTrainViewModel speakTrainViewModel;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        speakTrainViewModel = new ViewModelProvider(this).get(SpeakTrainViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);

        // Restores what onSaveInstanceState put into localViewModel. The int, long and boolean
        // reads unbox, so every key must have been put first.
        if (savedInstanceState != null) {
            this.audioPlayer = localViewModel.get("audioPlayer");
            this.status = localViewModel.get("status");
            this.sentenceLearningCo = localViewModel.get("sentenceLearningCo");
            this.iRetryTimes = localViewModel.get("iRetryTimes");
            this.coreScene = localViewModel.get("coreScene");
            this.cueChunksEn = localViewModel.get("cueChunksEn");
            this.myCountDownTimer = localViewModel.get("myCountDownTimer");
            this.isOutTime = localViewModel.get("isOutTime");
            this.beginTime = localViewModel.get("beginTime");
            this.endTime = localViewModel.get("endTime");
            this.options = localViewModel.get("options");
            this.rightAnswerIndex = localViewModel.get("rightAnswerIndex");
            this.iSelectOptionIndex = localViewModel.get("iSelectOptionIndex");
            this.iShowChunks = localViewModel.get("iShowChunks");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {

        binding = FragmentSentenceSpeakStageBinding.inflate(inflater, container, false);

        // Registered here, before the fragment is started, as the Activity Result API requires. A
        // grant starts recording at once; a refusal only shows a dialog and leaves the state
        // unchanged.
        requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    if (isGranted) {
                        binding.recordControl.startRecord();
                    } else {
                        new AlertDialog.Builder(this.getContext()).setTitle("提示").setMessage("请允许录音权限").create().show();
                    }
                });


        // A new result rebuilds the whole round: a random scene, the cue text, shuffled options, a
        // fresh countdown and beginTime. The dto is taken through getContentIfNotHandled and a
        // null is skipped, so a value delivered again to a recreated view does not reset the
        // restored state.
        speakTrainViewModel.getSpeakTrain().observe(getViewLifecycleOwner(), event -> {
            SpeakTrainDto dto = event.getContentIfNotHandled();
            if (dto != null) {
                speakTrainingData = JSONObject.parseObject(dto.getTrainJson(), SpeakTrainingData.class);
                // Picks one Chinese scene using the index RandomUtils.nextInt returns for the list
                // size.
                coreScene = speakTrainingData.getCoreScenariosZh().get(RandomUtils.nextInt(speakTrainingData.getCoreScenariosZh().size()));

                cueChunksEn = "";
                {
                    for (String s: speakTrainingData.getCueChunksEn()) {
                        if (! s.contains("[REPLACE]")) {
                            if (cueChunksEn.length() > 0) {
                                cueChunksEn += ", ";
                            }
                            cueChunksEn += s;
                        }
                    }
                }
                generateOptions();
                refreshView();

                // Ticks every 16 ms over finishedWaitTime. The clock runs from when data arrives,
                // not from when the user starts speaking, so time spent reading the scene counts.
                myCountDownTimer = new MyCountDownTimer(finishedWaitTime, 16);
                myCountDownTimer.start();

                beginTime = System.currentTimeMillis();
            }

        });

        // initView must run before refreshView and before any data arrives, because it binds the
        // progress bar to audioPlayer and wires the buttons. Until the query answers, the
        // SHOW_SCENE view shows empty scene and tip text.
        initView();
        refreshView();


        // With saved state the fields were restored in onCreate, so the query is skipped to avoid
        // reshuffling options or restarting the timer.
        if(savedInstanceState == null){
            speakTrainViewModel.querySpeakTrain(sentenceLearningCo.getSentenceId());
        }
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        localViewModel.put("sentenceLearningCo", this.sentenceLearningCo);
        localViewModel.put("audioPlayer", this.audioPlayer);
        localViewModel.put("status", this.status);
        localViewModel.put("iRetryTimes", this.iRetryTimes);
        localViewModel.put("coreScene", this.coreScene);
        localViewModel.put("cueChunksEn", this.cueChunksEn);
        localViewModel.put("myCountDownTimer", this.myCountDownTimer);
        localViewModel.put("isOutTime", this.isOutTime);
        localViewModel.put("beginTime", this.beginTime);
        localViewModel.put("endTime", this.endTime);
        localViewModel.put("options", this.options);
        localViewModel.put("rightAnswerIndex", this.rightAnswerIndex);
        localViewModel.put("iSelectOptionIndex", this.iSelectOptionIndex);
        localViewModel.put("iShowChunks", this.iShowChunks);

        isChangeConfig = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        isChangeConfig = false;
    }

    /**
     * Starts at SHOW_SCENE and is only moved forward by the listeners, except onReTrain which
     * sends it back.
     */
    private Status status = Status.SHOW_SCENE;

    private String coreScene = "";
    private String cueChunksEn = "";

    /** 重试次数 */
    int iRetryTimes = 0;

    /**
     * Counts how many times the tip was opened. Any value above zero makes onEnd report failure.
     */
    int iShowChunks = 0;

    /**
     * Set only by the timer's onFinish. After that, stopping the recording reports failure instead
     * of offering the options.
     */
    boolean isOutTime = false;
    /**
     * Also used as the progress bar maximum, so progress equals the milliseconds left. For
     * example, 5000 ms into the round the bar shows 15000 of 20000.
     */
    int finishedWaitTime = 20 * 1000;
    MyCountDownTimer myCountDownTimer = null;
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a final destroy releases resources, because an instance recreated after a
        // configuration change reuses the same player and timer objects.
        if (!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            audioPlayer.destroy();
            clearCountDownTimer();
        }
    }


    private void initView() {
        binding.recordControl.setListener(new RecordControl.RecordControlListener() {
            @Override
            public void onRequestRecordPermission() {
                requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
            }

            @Override
            public void onStopRecord() {
                // A late recording skips the option stage entirely and reports failure right away.
                if (isOutTime) {
                    onFail();
                    return;
                }

                // Stopping in time freezes the countdown and stamps endTime, so endTime -
                // beginTime measures from data arrival to the end of the recording.
                clearCountDownTimer();

                endTime = System.currentTimeMillis();
                status = Status.WAIT_SELECT;
                refreshView();
            }

            @Override
            public void onPlay() {
                if (! audioPlayer.isPlaying()) {
                    audioPlayer.play();
                }
            }

            @Override
            public void onReTrain() {
                // A retry keeps the same options and beginTime but counts toward failure: onEnd
                // reports false once iRetryTimes is non-zero.
                iRetryTimes++;
                status = Status.SHOW_SCENE;
                refreshView();
            }
        });


        binding.buttonStartSpeak.setOnClickListener(view -> {
            status = Status.SPEAK;
            refreshView();

            binding.recordControl.onStartRecord();
        });

        // Toggles the cue text, but only the showing direction is counted, so hiding it again does
        // not undo the penalty.
        binding.imageInfo.setOnClickListener(view -> {
            if (binding.textTip.getVisibility() == View.VISIBLE) {
                binding.textTip.setVisibility(View.GONE);
            } else {
                binding.textTip.setVisibility(View.VISIBLE);
                iShowChunks++;
            }
        });

        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);

        binding.buttonOptionA.setOnClickListener(view -> {
            selectOption(0);
        });
        binding.buttonOptionB.setOnClickListener(view -> {
            selectOption(1);
        });
        binding.buttonOptionC.setOnClickListener(view -> {
            selectOption(2);
        });

        // The continue button is only made visible after a wrong pick, and it reports failure.
        binding.buttonContinue.setOnClickListener(view -> {
            onFail();
        });
    }

    /**
     * Three slots matching buttons A, B and C; rightAnswerIndex is -1 until generateOptions places
     * the correct sentence.
     */
    Distractor[] options = new Distractor[3];
    int rightAnswerIndex = -1;

    /**
     * Puts the correct sentence into a random slot and fills the other two from the shuffled
     * distractors. The distractor list must hold at least two entries, since each wrong slot
     * removes its head. For example, shuffled types [2, 0, 1] give rightAnswerIndex 1, and slots 0
     * and 2 get the first two distractors.
     */
    private void generateOptions() {
        List<Distractor> distractors = new ArrayList<>();
        distractors.addAll(speakTrainingData.getDistractors());
        Collections.shuffle(distractors);


        List<Substitution> substitutions = new ArrayList<>();
        substitutions.add(speakTrainingData.getSubstitutions().get(1));
        substitutions.add(speakTrainingData.getSubstitutions().get(2));
        Collections.shuffle(substitutions);

        // 0 为正确答案，其余位置放干扰项
        List<Integer> optionTypes = new ArrayList<>();
        Collections.addAll(optionTypes, 0, 1, 2);
        Collections.shuffle(optionTypes);

        for (int i = 0; i < optionTypes.size(); i++) {

            if (optionTypes.get(i) == 0) {
                rightAnswerIndex = i;
                // The correct option is built from the sentence's own dialogue and has no Chinese
                // note set, so its note view gets whatever getNoteZh returns.
                Distractor distractor = new Distractor();
                distractor.setSentence(sentenceLearningCo.getDialogue());
                options[i] = distractor;
                continue;
            }

            options[i] = distractors.remove(0);
        }

        // Clears any earlier pick so a new set of options starts unanswered.
        iSelectOptionIndex = -1;
    }

    private void setSelectOption() {
        binding.buttonOptionA.setText("A. " + options[0].getSentence());
        binding.buttonOptionB.setText("B. " + options[1].getSentence());
        binding.buttonOptionC.setText("C. " + options[2].getSentence());
        binding.buttonOptionCnA.setText(options[0].getNoteZh());
        binding.buttonOptionCnB.setText(options[1].getNoteZh());
        binding.buttonOptionCnC.setText(options[2].getNoteZh());
    }


    int iSelectOptionIndex = -1;
    /**
     * Ignores any tap once an option is chosen, so only the first pick counts. A correct pick
     * turns the button to the success colour and reports after 800 ms without refreshing the view.
     * A wrong pick turns it to the error colour, reveals its note and refreshes into SELECTED,
     * which shows the continue button.
     */
    private void selectOption(int iOptionIndex) {
        if (status == Status.SELECTED) {
            return;
        }

        status = Status.SELECTED;
        iSelectOptionIndex = iOptionIndex;
        if (iOptionIndex == rightAnswerIndex) {
            setBlackColor(iOptionIndex, R.color.success);

            binding.getRoot().postDelayed(this::onEnd, 800);
            return;
        }

        setBlackColor(iOptionIndex, R.color.error);
        showNoteZh(iSelectOptionIndex);
        refreshView();
    }

    /**
     * Indexes 0 to 2 map to buttons A to C; any other index, such as the initial -1, changes
     * nothing.
     */
    private void setBlackColor(int iButtonIndex, @ColorRes int color) {
        switch (iButtonIndex) {
            case 0: {
                binding.buttonOptionA.setBackgroundColor(
                        ContextCompat.getColor(binding.buttonOptionA.getContext(), color));
                break;
            }
            case 1: {
                binding.buttonOptionB.setBackgroundColor(
                        ContextCompat.getColor(binding.buttonOptionB.getContext(), color));
                break;
            }
            case 2: {
                binding.buttonOptionC.setBackgroundColor(
                        ContextCompat.getColor(binding.buttonOptionC.getContext(), color));
                break;
            }
        }
    }

    private void showNoteZh(int iOptionIndex) {
        switch (iOptionIndex) {
            case 0: {
                binding.buttonOptionCnA.setVisibility(View.VISIBLE);
                break;
            }
            case 1: {
                binding.buttonOptionCnB.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                binding.buttonOptionCnC.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Resets all three buttons to gray and hides every note. It is needed because WAIT_SELECT can
     * be shown again after a retry or a recreation.
     */
    private void hideNote() {
        binding.buttonOptionA.setBackgroundColor(
                ContextCompat.getColor(binding.buttonOptionA.getContext(), R.color.gray_200));
        binding.buttonOptionB.setBackgroundColor(
                ContextCompat.getColor(binding.buttonOptionB.getContext(), R.color.gray_200));
        binding.buttonOptionC.setBackgroundColor(
                ContextCompat.getColor(binding.buttonOptionC.getContext(), R.color.gray_200));


        binding.buttonOptionCnA.setVisibility(View.GONE);
        binding.buttonOptionCnB.setVisibility(View.GONE);
        binding.buttonOptionCnC.setVisibility(View.GONE);
    }

    /**
     * Only called after a correct pick, so success also requires no retry, no opened tip and no
     * timeout. The second argument is the elapsed time in ms, for example begin 1000 and end 8500
     * give 7500.
     */
    private void onEnd() {
        BigmouthApplication.getInstance().sendBroadUserSelect(
                iRetryTimes == 0 && iShowChunks == 0 && ! isOutTime && iSelectOptionIndex == rightAnswerIndex,
                (int)(endTime-beginTime));
    }

    private void onFail() {
        BigmouthApplication.getInstance().sendBroadUserSelect(false);
    }

    private void refreshView() {
        switch (status) {
            case SHOW_SCENE:
                binding.textScene.setText(coreScene);
                binding.textTip.setText(cueChunksEn);

                binding.layoutScene.setVisibility(View.VISIBLE);
                binding.layoutPlayRecord.setVisibility(View.GONE);

                binding.buttonStartSpeak.setVisibility(View.VISIBLE);
                break;
            case SPEAK:
                binding.layoutScene.setVisibility(View.GONE);
                binding.layoutPlayRecord.setVisibility(View.VISIBLE);

                binding.buttonStartSpeak.setVisibility(View.GONE);
                break;
            case WAIT_SELECT: {
                setSelectOption();
                hideNote();
                binding.layoutScene.setVisibility(View.GONE);
                binding.layoutPlayRecord.setVisibility(View.GONE);

                binding.buttonStartSpeak.setVisibility(View.GONE);

                binding.scrollOptions.setVisibility(View.VISIBLE);
                break;
            }
            // Reapplies the wrong-pick colour, note and continue button, so a recreated view looks
            // the same as before. A correct pick shows only the texts, since onEnd has already
            // been scheduled.
            case SELECTED: {
                setSelectOption();
                if (iSelectOptionIndex != rightAnswerIndex) {
                    setBlackColor(iSelectOptionIndex, R.color.error);
                    showNoteZh(iSelectOptionIndex);
                    binding.buttonContinue.setVisibility(View.VISIBLE);
                }
                binding.layoutScene.setVisibility(View.GONE);
                binding.layoutPlayRecord.setVisibility(View.GONE);

                binding.buttonStartSpeak.setVisibility(View.GONE);

                binding.scrollOptions.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Inner class so its callbacks can reach binding, finishedWaitTime and isOutTime of the
     * fragment.
     */
    class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    从开始调用start()到倒计时完成和onFinish()被调用的毫秒数
         * @param countDownInterval 接收onTick()回调的间隔时间
         *                          通过这两个参数来初始化
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            binding.progressBarFollowRead.setMax(finishedWaitTime);
            binding.progressBarFollowRead.setVisibility(View.VISIBLE);
            binding.progressBarFollowRead.setProgress((int) millisUntilFinished);
        }

        /**
         * Marks the round as timed out and drops the reference. A later clearCountDownTimer then
         * only resets the bar.
         */
        @Override
        public void onFinish() {
            binding.progressBarFollowRead.setProgress(0);
            isOutTime = true;
            myCountDownTimer = null;
            binding.textViewOutTime.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Safe to call more than once: the null check skips cancelling a timer that already finished
     * or was cleared.
     */
    private void clearCountDownTimer() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }

        binding.progressBarFollowRead.setProgress(0);
    }

    /** 开始时间戳 */
    long beginTime;

    /** 结束时间戳 */
    long endTime;
}
