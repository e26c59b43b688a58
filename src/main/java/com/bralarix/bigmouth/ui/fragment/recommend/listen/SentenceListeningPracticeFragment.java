/*
 * Runs one sentence-listening quiz round: the sentence's audio plays, then three text options with
 * translations appear and the learner picks one within a time limit. The view model fetch delivers
 * the training data, generateOptions puts one correct and two distractor pairs at random
 * positions, and onPlay starts the audio. When playback finishes, onBeginSelect starts the answer
 * timer and switches to SELECT_ANSWER. A click stops the timer, colours the button and, 800 ms
 * later, endTrain reports correctness, elapsed time and a description to the application. Across a
 * configuration change, the fields and the live player are parked in a LocalViewModel and restored
 * in initView instead of being fetched again.
 */
package com.bralarix.bigmouth.ui.fragment.recommend.listen;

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

import com.alibaba.fastjson.JSONObject;
import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.bussines.listentrain.ListenSlowComprehension;
import com.bralarix.bigmouth.bussines.listentrain.TextPair;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.listentrain.ListenSlowComprehensionDto;
import com.bralarix.bigmouth.databinding.FragmentSentenceListeningPracticeBinding;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.StringUtils;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.utils.player.AudioPlayerEvent;
import com.bralarix.bigmouth.viewmodel.web.listentrain.ListenSlowComprehensionViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 句子听力练习碎片页面
 */
public class SentenceListeningPracticeFragment extends Fragment {

    FragmentSentenceListeningPracticeBinding binding;
    private AudioPlayer audioPlayer;


    /**
     * The sentence being practised; its id drives the fetch and its audio feeds the player.
     */
    SentenceLearningCo sentenceLearningCo;

    ListenSlowComprehensionViewModel listenSlowComprehensionViewModel;
    private LocalViewModel localViewModel;
    /**
     * Set only between onSaveInstanceState and the next onResume, so onDestroy can tell a rotation
     * from a real teardown.
     */
    boolean isChangeConfig = false;

    Status status = Status.LISTEN;

    /**
     * Always three slots, matching buttons A, B and C; filled by generateOptions before the audio
     * first plays.
     */
    TextPair[] options = new TextPair[3];
    /**
     * Position of the correct option in options, or -1 until generateOptions runs.
     */
    int rightAnswerIndex = -1;


    ListenSlowComprehension listenSlowComprehensionTrain;

    public static SentenceListeningPracticeFragment newInstance10(SentenceLearningRecommendDto sentenceLearningRecommendDto, int index) {
        // Gives the learner 10000 ms after playback ends to answer; newInstance7 gives 7000 ms.
        return newInstance(sentenceLearningRecommendDto,index,10*1000);
    }

    public static SentenceListeningPracticeFragment newInstance7(SentenceLearningRecommendDto sentenceLearningRecommendDto, int index) {
        return newInstance(sentenceLearningRecommendDto,index,7*1000);
    }


    /**
     * Sets fields directly rather than through arguments, so after creation the state survives
     * only through localViewModel.
     */
    private static SentenceListeningPracticeFragment newInstance(SentenceLearningRecommendDto sentenceLearningRecommendDto, int index, int times) {
        SentenceListeningPracticeFragment fragment = new SentenceListeningPracticeFragment();

        // index must be within getSentenceLearningCos().
        fragment.sentenceLearningCo = sentenceLearningRecommendDto.getSentenceLearningCos().get(index);

        fragment.audioPlayer = AudioPlayer.build();
        fragment.audioPlayer.setAudio(Audio.buildBySentence(fragment.sentenceLearningCo));
        fragment.finishedWaitTime = times;

        return fragment;
    }


    /**
     * Answer window in milliseconds, measured from playEndTime.
     */
    int finishedWaitTime;
    // 选中选项的下标
    int iSelectOptionIndex = -1;

    /**
     * Non-null only while the answer window is running; cleared on timeout or on a click.
     */
    MyCountDownTimer myCountDownTimer = null;

    class MyCountDownTimer extends CountDownTimer{

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        /**
         * Timing out does not end the round; it only sets isOutTime, which endTrain reads once the
         * learner finally answers.
         */
        @Override
        public void onFinish() {

            myCountDownTimer = null;
            isOutTime = true;
        }
    }

    /**
     * Wall-clock time when playback finished; the base for both the answer time and the restored
     * timer.
     */
    long playEndTime = 0;
    boolean isOutTime = false;

    enum Status {
        LISTEN,
        SELECT_ANSWER;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        listenSlowComprehensionViewModel = new ViewModelProvider(this).get(ListenSlowComprehensionViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        binding = FragmentSentenceListeningPracticeBinding.inflate(inflater, container, false);
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Every field that initView reads back is stored here under the same key, including the
        // player itself, so playback is not rebuilt after rotation.
        localViewModel.put("sentenceLearningCo", this.sentenceLearningCo);
        localViewModel.put("audioPlayer", audioPlayer);
        localViewModel.put("status", status);
        localViewModel.put("options", options);
        localViewModel.put("rightAnswerIndex", rightAnswerIndex);
        localViewModel.put("iSelectOptionIndex", iSelectOptionIndex);
        localViewModel.put("listenSlowComprehensionTrain", listenSlowComprehensionTrain);
        localViewModel.put("finishedWaitTime", finishedWaitTime);
        localViewModel.put("isOutTime", isOutTime);
        localViewModel.put("playEndTime", playEndTime);
        localViewModel.put("myCountDownTimer", myCountDownTimer);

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

        // The player is kept alive only when state was saved and the activity is changing
        // configurations, because the recreated fragment takes it from localViewModel; otherwise
        // it is released.
        if (!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            audioPlayer.destroy();
        }
    }

    private void initView() {

        if (!localViewModel.isEmpty()) {
            audioPlayer = localViewModel.get("audioPlayer");
        }
        // The event, progress bar and waveform are re-attached on every view creation, since a
        // restored player still points at the old view's widgets.
        audioPlayer.setPlayEvent(new MyAudioPlayerEvent());
        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);
        audioPlayer.setUpdateWave(binding.myWaveformView);


        binding.buttonOptionA.setOnClickListener(view -> {
            selectOption(0);
        });

        binding.buttonOptionB.setOnClickListener(view -> {
            selectOption(1);
        });

        binding.buttonOptionC.setOnClickListener(view -> {
            selectOption(2);
        });

        listenSlowComprehensionViewModel.getListenSlowComprehension().observe(getViewLifecycleOwner(), listenSlowComprehensionDtoEvent -> {

            // Nothing happens when getContentIfNotHandled returns null, so a restored fragment
            // does not regenerate options or replay audio.
            ListenSlowComprehensionDto dto = listenSlowComprehensionDtoEvent.getContentIfNotHandled();
            if(dto != null){
                this.listenSlowComprehensionTrain = JSONObject.parseObject(dto.getTrainJson(), ListenSlowComprehension.class);

                // Options are generated before playback starts, so they are ready when
                // onPlayFinish switches to SELECT_ANSWER.
                generateOptions();

                refreshView();
                onPlay();
            }
        });

        if (!localViewModel.isEmpty()) {

            this.audioPlayer = localViewModel.get("audioPlayer");
            this.status = localViewModel.get("status");
            this.sentenceLearningCo = localViewModel.get("sentenceLearningCo");
            this.options = localViewModel.get("options");
            this.rightAnswerIndex = localViewModel.get("rightAnswerIndex");
            this.iSelectOptionIndex = localViewModel.get("iSelectOptionIndex");
            this.listenSlowComprehensionTrain = localViewModel.get("listenSlowComprehensionTrain");
            this.finishedWaitTime = localViewModel.get("finishedWaitTime");
            this.isOutTime = localViewModel.get("isOutTime");
            this.playEndTime = localViewModel.get("playEndTime");
            this.myCountDownTimer = localViewModel.get("myCountDownTimer");
            // A CountDownTimer cannot be carried over, so the old one is cancelled and a new one
            // covers only the remaining time; with a 7000 ms window and playback ended 3000 ms
            // ago, the new timer runs 4000 ms, and if the window has passed it runs 0 ms and times
            // out at once.
            if (this.myCountDownTimer != null) {
                this.myCountDownTimer.cancel();
                this.myCountDownTimer = new MyCountDownTimer(Math.max(0, finishedWaitTime - (System.currentTimeMillis() - playEndTime)), 50);
                this.myCountDownTimer.start();
            }

            refreshView();
        } else {
            // Only a fresh fragment fetches; the observer above then builds options and starts
            // playback.
            listenSlowComprehensionViewModel.queryListenSlowComprehension(sentenceLearningCo.getSentenceId());
        }
    }

    private void onPlay() {

        // Guards against restarting audio that is already playing.
        if (!audioPlayer.isPlaying()) {
            audioPlayer.play();
        }
    }

    private void onBeginSelect() {

        // Recorded before the timer starts so that cutTime and the restore calculation share the
        // same origin.
        this.playEndTime = System.currentTimeMillis();

        // 开始超时计时
        myCountDownTimer = new MyCountDownTimer(this.finishedWaitTime,50);
        myCountDownTimer.start();

        status = Status.SELECT_ANSWER;
        refreshView();
    }

    private void selectOption(int selectIndex) {

        // Clicks during the listening phase, or after an answer, are ignored.
        if (this.status != Status.SELECT_ANSWER || iSelectOptionIndex != -1) {
            return;
        }

        // Stopping the timer here freezes isOutTime: answering in time keeps it false, while a
        // late answer keeps it true.
        clearTimer();

        iSelectOptionIndex = selectIndex;
        if (iSelectOptionIndex == rightAnswerIndex) {

            // 选中正确的
            setBlackColor(selectIndex,R.color.success);
        } else {

            // 选中错误的
            setBlackColor(selectIndex,R.color.error);
        }

        // Milliseconds from end of playback to the click, passed to endTrain as the answer time.
        long cutTime = System.currentTimeMillis() - this.playEndTime;

        // The 800 ms delay keeps the coloured button visible before the result is reported; the
        // ticks are unused.
        new CountDownTimer(800,500) {

            final int times = (int)cutTime;

            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                endTrain(times);
                // 下一步

            }
        }.start();

    }

    /**
     * Maps 0, 1 and 2 to buttons A, B and C and resolves color as a colour resource id; any other
     * index changes nothing.
     */
    private void setBlackColor(int index,int color){
        switch (index){
            case 0:{
                binding.buttonOptionA.setBackgroundColor(ContextCompat.getColor(binding.buttonOptionA.getContext(), color));
                break;
            }
            case 1:{
                binding.buttonOptionB.setBackgroundColor(ContextCompat.getColor(binding.buttonOptionB.getContext(), color));
                break;
            }
            case 2:{
                binding.buttonOptionC.setBackgroundColor(ContextCompat.getColor(binding.buttonOptionC.getContext(), color));
                break;
            }
        }
    }


    private void clearTimer() {

        if (myCountDownTimer != null) {

            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }

    /**
     * Works on copies of both groups, so the train's lists are left intact. It needs at least one
     * correct and two distractor pairs, or remove(0) throws IndexOutOfBoundsException. If the
     * shuffle yields [2, 0, 1], slot 1 receives the correct pair, rightAnswerIndex becomes 1, and
     * slots 0 and 2 receive distractors.
     */
    private void generateOptions() {

        List<TextPair> correctGroup = new ArrayList<>();
        correctGroup.addAll(listenSlowComprehensionTrain.getCorrectGroup());
        Collections.shuffle(correctGroup);

        List<TextPair> distractorGroup = new ArrayList<>();
        distractorGroup.addAll(listenSlowComprehensionTrain.getDistractorGroup());
        Collections.shuffle(distractorGroup);

        List<Integer> shuffle = new ArrayList<>();
        Collections.addAll(shuffle, 0, 1, 2);
        Collections.shuffle(shuffle);

        for (int i = 0; i < shuffle.size(); i++) {

            if (shuffle.get(i) == 0) {

                rightAnswerIndex = i;
                options[i] = correctGroup.remove(0);
            } else {
                options[i] = distractorGroup.remove(0);
            }
        }
    }


    class MyAudioPlayerEvent implements AudioPlayerEvent {

        @Override
        public void onPlayFinish(AudioPlayer player) {

            // 播放结束
            onBeginSelect();
        }

        @Override
        public void onPlayRow(AudioPlayer player) {

        }
    }


    /**
     * Builds the description from the timeout label and the wrong-choice label, joined with a
     * separator when both apply. The round counts as a success only if it was neither timed out
     * nor wrong, so a correct but late answer is reported as a failure with the timeout label.
     */
    private void endTrain(int tmes) {

        String describe = "";

        if(isOutTime){
            describe = "超时";
        }

        if(this.iSelectOptionIndex != this.rightAnswerIndex){

            if(!StringUtils.isEmpty(describe)){
                describe = describe + "、";
            }

            describe = describe + "选择错误";
        }

        BigmouthApplication.getInstance().sendBroadUserSelect(!isOutTime && this.iSelectOptionIndex == this.rightAnswerIndex,tmes, describe);

    }

    private void refreshView() {

        // Both areas are hidden first so that exactly one of them is shown for the current status.
        binding.layoutTip.setVisibility(View.GONE);
        binding.scrollOptions.setVisibility(View.GONE);

        if (status == Status.LISTEN) {
            binding.layoutTip.setVisibility(View.VISIBLE);
        } else if (status == Status.SELECT_ANSWER) {

            binding.scrollOptions.setVisibility(View.VISIBLE);

            // Reads all three options, so it must only run in SELECT_ANSWER after generateOptions
            // has filled them.
            binding.buttonOptionA.setText("A. " + options[0].getText());
            binding.buttonOptionB.setText("B. " + options[1].getText());
            binding.buttonOptionC.setText("C. " + options[2].getText());

            binding.buttonOptionCnA.setText(options[0].getTranslation());
            binding.buttonOptionCnB.setText(options[1].getTranslation());
            binding.buttonOptionCnC.setText(options[2].getTranslation());


        }
    }

}
