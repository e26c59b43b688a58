/*
 * Runs one listening check: it plays a sentence's audio, asks the user to judge a true/false
 * statement about it, and reports the outcome to the application. A factory prepares the player.
 * initView then either queries the training data through the view model or restores saved state;
 * in the query case, the answer picks a random statement and starts playback. When playback ends,
 * the player event sets status to WAIT_SELECT and starts a countdown. A choice or the countdown's
 * end moves status on, and refreshUi redraws the controls from status and the flags.
 * onSaveInstanceState copies fields into LocalViewModel so a rebuilt view can resume.
 */
package com.bralarix.bigmouth.ui.fragment.recommend.listen;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.button.MaterialButton;
import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.bussines.listentrain.ListenOriginalRapidComprehension;
import com.bralarix.bigmouth.bussines.listentrain.ListenTrueFalseItem;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.listentrain.ListenOriginalRapidComprehensionDto;
import com.bralarix.bigmouth.databinding.FragmentRecommendFirstPassBinding;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.utils.player.AudioPlayerEvent;
import com.bralarix.bigmouth.viewmodel.web.listentrain.ListenOriginalRapidComprehensionViewModel;

import java.util.Random;

public class RecommendFirstPassFragment extends Fragment {
    /**
     * Static, so every instance shares it; it is seeded with the clock, so the chosen statement is
     * not fixed across runs.
     */
    private final static Random random = new Random(System.currentTimeMillis());
    private LocalViewModel localViewModel;
    FragmentRecommendFirstPassBinding binding;
    ListenOriginalRapidComprehensionViewModel listenOriginalRapidComprehensionViewModel;
    /**
     * True between onSaveInstanceState and the next onResume; onDestroy uses it to decide whether
     * to keep the player.
     */
    boolean isChangeConfig = false;
    private AudioPlayer audioPlayer;

    private SentenceLearningCo sentenceLearningCo;

    /**
     * Starts as PLAYING and becomes WAIT_SELECT when the audio ends. A choice makes it SELECTED;
     * in test mode only, the countdown's end makes it OUT_TIME.
     */
    Status status = Status.PLAYING;
    /**
     * Clock time when playback ended; it is the base for waitTime and for the remaining countdown
     * after a rebuild.
     */
    long playEndTime = 0;
    /**
     * Answer window in ms; the factories set it to 10000 or 5000.
     */
    int finishedWaitTime = 10000;
    /**
     * Milliseconds from the end of playback to the choice; onEnd reports it when the answer is
     * correct.
     */
    int waitTime = 0;
    MyAudioPlayerEvent myAudioPlayerEvent;
    MyCountDownTimer myCountDownTimer = null;
    ListenTrueFalseItem listenTrueFalseItem;
    /**
     * Which button was pressed (true means buttonTrue); refreshUi colours that button.
     */
    boolean isSelectType = false;
    boolean isSuccess = false;
    boolean isTest = false;
    /**
     * Set when the countdown ends, even outside test mode, where a late choice is still accepted.
     */
    boolean isOutTime = false;


    enum Status {
        PLAYING,
        WAIT_SELECT,
        OUT_TIME,
        SELECTED,
    }

    public RecommendFirstPassFragment() {
        // Required empty public constructor
    }

    /**
     * Ten-second window with the test-mode extras off: no circle progress and no OUT_TIME status.
     */
    public static RecommendFirstPassFragment newInstance10(SentenceLearningRecommendDto sentenceLearningRecommendDto, int index) {
        return newInstance(sentenceLearningRecommendDto, index, 10000, false);
    }


    /**
     * Five-second window with test mode on.
     */
    public static RecommendFirstPassFragment newInstance5(SentenceLearningRecommendDto sentenceLearningRecommendDto, int index) {
        return newInstance(sentenceLearningRecommendDto, index, 5000, true);
    }

    /**
     * index picks the sentence from the DTO's list. The player is built and loaded before any view
     * exists, so initView can attach views to it. These values are set as plain fields, so a
     * rebuilt fragment reads them back from LocalViewModel.
     */
    private static RecommendFirstPassFragment newInstance(SentenceLearningRecommendDto sentenceLearningRecommendDto, int index, int times, boolean isTest) {
        RecommendFirstPassFragment fragment = new RecommendFirstPassFragment();
        fragment.sentenceLearningCo = sentenceLearningRecommendDto.getSentenceLearningCos().get(index);
        fragment.audioPlayer = AudioPlayer.build();
        fragment.audioPlayer.setAudio(Audio.buildBySentence(fragment.sentenceLearningCo));
        fragment.finishedWaitTime = times;
        fragment.isTest = isTest;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to this fragment, so they outlive a configuration change
        // with it.
        listenOriginalRapidComprehensionViewModel = new ViewModelProvider(this).get(ListenOriginalRapidComprehensionViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentRecommendFirstPassBinding.inflate(inflater, container, false);
        // initView needs the binding, so it must run after inflation.
        initView();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each value initView reads back is stored under its own key, so restoring depends on
        // these exact key names.
        localViewModel.put("audioPlayer", this.audioPlayer);
        localViewModel.put("sentenceLearningCo", this.sentenceLearningCo);
        localViewModel.put("myCountDownTimer", this.myCountDownTimer);
        localViewModel.put("playEndTime", this.playEndTime);
        localViewModel.put("listenTrueFalseItem", this.listenTrueFalseItem);
        localViewModel.put("status", this.status);
        localViewModel.put("myAudioPlayerEvent", this.myAudioPlayerEvent);
        localViewModel.put("isSuccess", this.isSuccess);
        localViewModel.put("finishedWaitTime", this.finishedWaitTime);
        localViewModel.put("isTest", this.isTest);
        localViewModel.put("isOutTime", this.isOutTime);
        localViewModel.put("waitTime", this.waitTime);
        localViewModel.put("isSelectType", this.isSelectType);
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
        // The player is released unless state was saved since the last resume and the activity is
        // changing configurations; in that case the rebuilt view reuses the same player from
        // LocalViewModel.
        if (!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            audioPlayer.destroy();
        }
    }


    /**
     * Receives the player's end-of-playback callback. As an inner class it writes this fragment's
     * fields, so each fragment instance binds its own.
     */
    class MyAudioPlayerEvent implements AudioPlayerEvent {

        @Override
        public void onPlayFinish(AudioPlayer audioPlayer) {
            status = Status.WAIT_SELECT;
            playEndTime = System.currentTimeMillis();
            // Each finish starts a fresh countdown of the full finishedWaitTime, ticking every 50
            // ms (about 20 progress updates a second).
            myCountDownTimer = new MyCountDownTimer(finishedWaitTime, 50);
            myCountDownTimer.start();
            refreshUi();
        }
    }

    private void initView() {
        // A fragment recreated by the system through the empty constructor has no player yet, so
        // it takes the one stored earlier.
        if (audioPlayer == null) {
            audioPlayer = localViewModel.get("audioPlayer");
        }
        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);
        audioPlayer.setUpdateWave(binding.myWaveformView);
        binding.buttonTrue.setOnClickListener(v -> onSelect(true));
        binding.buttonFalse.setOnClickListener(v -> onSelect(false));
        binding.buttonOutTime.setOnClickListener(v -> onOutTime());
        binding.buttonContinue.setOnClickListener(v -> onEnd());
        // Tied to the view lifecycle, so a rebuilt view registers a new observer; null content is
        // skipped.
        listenOriginalRapidComprehensionViewModel.getOriginalRapidComprehension().observe(getViewLifecycleOwner(), result -> {
            ListenOriginalRapidComprehensionDto listenOriginalRapidComprehensionDto = result.getContentIfNotHandled();
            if (listenOriginalRapidComprehensionDto != null) {
                ListenOriginalRapidComprehension listenOriginalRapidComprehension = JSONObject.parseObject(listenOriginalRapidComprehensionDto.getTrainJson(), ListenOriginalRapidComprehension.class);
                // Picks one statement at random, so the list must be non-empty because nextInt(0)
                // throws. For example, with 4 items nextInt returns 0 to 3.
                this.listenTrueFalseItem = listenOriginalRapidComprehension.getTrueFalseItems().get(random.nextInt(listenOriginalRapidComprehension.getTrueFalseItems().size()));
                refreshUi();
                // Playback starts only after the prompt is set, so the statement is on screen
                // before the audio ends.
                audioPlayer.play();
            }
        });

        // A non-empty store means the view is being rebuilt after onSaveInstanceState. The old
        // player and the chosen item are reused, so no new query is made and playback
        // does not restart.
        if (!localViewModel.isEmpty()) {
            this.sentenceLearningCo = localViewModel.get("sentenceLearningCo");
            this.audioPlayer = localViewModel.get("audioPlayer");
            this.myCountDownTimer = localViewModel.get("myCountDownTimer");
            this.playEndTime = localViewModel.get("playEndTime");
            this.listenTrueFalseItem = localViewModel.get("listenTrueFalseItem");
            this.status = localViewModel.get("status");
            // The old event object writes the previous fragment's fields, so a new one is bound to
            // this instance.
            this.myAudioPlayerEvent = new MyAudioPlayerEvent();
            this.audioPlayer.setPlayEvent(myAudioPlayerEvent);
            this.myCountDownTimer = localViewModel.get("myCountDownTimer");
            this.isSuccess = localViewModel.get("isSuccess");
            this.finishedWaitTime = localViewModel.get("finishedWaitTime");
            this.isTest = localViewModel.get("isTest");
            this.isOutTime = localViewModel.get("isOutTime");
            this.waitTime = localViewModel.get("waitTime");
            this.isSelectType = localViewModel.get("isSelectType");
            // A stored timer means the countdown was running, so it is replaced by one covering
            // only the remaining time. For example, finishedWaitTime 10000 with playback ended
            // 3000 ms ago gives 7000, and a gap over 10000 clamps to 0.
            if (this.myCountDownTimer != null) {
                this.myCountDownTimer.cancel();
                this.myCountDownTimer = new MyCountDownTimer(Math.max(0, finishedWaitTime - (System.currentTimeMillis() - playEndTime)), 50);
                this.myCountDownTimer.start();
            }
            refreshUi();
        } else {
            this.myAudioPlayerEvent = new MyAudioPlayerEvent();
            this.audioPlayer.setPlayEvent(myAudioPlayerEvent);
            listenOriginalRapidComprehensionViewModel.queryOriginalRapidComprehension(sentenceLearningCo.getSentenceId());
        }

        // Test mode hides the ripple wave; refreshUi and the timer handle its other extras.
        if (isTest) {
            binding.rippleWave.setVisibility(View.GONE);
        }


    }

    private void onSelect(boolean result) {
        // Ignores clicks while playing, after a choice, and in OUT_TIME, so in test mode a timeout
        // blocks any answer.
        if (status != Status.WAIT_SELECT) {
            return;
        }
        // The timer is cancelled first so its onFinish cannot later set isOutTime or OUT_TIME over
        // the choice.
        clearTimer();
        // For example, a click 2350 ms after playback ended stores 2350.
        waitTime = (int) (System.currentTimeMillis() - playEndTime);
        this.isSelectType = result;
        this.isSuccess = result == listenTrueFalseItem.isCorrectAnswer();
        this.status = Status.SELECTED;
        refreshUi();
    }

    private void onOutTime() {
        // Reports a failure with the timeout message; buttonOutTime is only visible in OUT_TIME.
        BigmouthApplication.getInstance().sendBroadUserSelect(false, "超时");
    }

    private void onEnd() {
        // A correct answer in time reports true with waitTime and an empty message. A correct
        // answer after the countdown, possible outside test mode, reports false with waitTime and
        // the timeout text. A wrong answer reports false with the wrong-choice text.
        if (isSuccess) {
            String errorMessage = "";
            if (this.isOutTime) {
                errorMessage = "超时";
            }
            BigmouthApplication.getInstance().sendBroadUserSelect(!isOutTime, waitTime, errorMessage);
        } else {
            BigmouthApplication.getInstance().sendBroadUserSelect(false, "选择错误");
        }
    }

    private void onShowText() {
        binding.textViewPromZh.setVisibility(View.VISIBLE);
    }

    private void refreshUi() {
        // In test mode the circle shows by default and is hidden only while PLAYING.
        if (isTest) {
            binding.circleProgressView.setVisibility(View.VISIBLE);
        }
        // Every optional control is hidden first so the switch below only has to show those for
        // the current status.
        binding.textViewTip.setVisibility(View.GONE);
        binding.linearLayoutSelect.setVisibility(View.GONE);
        binding.buttonOutTime.setVisibility(View.GONE);
        binding.buttonContinue.setVisibility(View.GONE);
        binding.myWaveformView.setVisibility(View.GONE);

        // The prompt is filled only once a statement has been picked; before the query answers,
        // the texts keep their layout values.
        if (this.listenTrueFalseItem != null) {
            binding.textViewProm.setText(listenTrueFalseItem.getPromptEn());
            binding.textViewPromZh.setText(listenTrueFalseItem.getPromptZh());
        }
        switch (status) {
            case PLAYING:
                binding.textViewTip.setVisibility(View.VISIBLE);
                binding.myWaveformView.setVisibility(View.VISIBLE);
                if (isTest) {
                    binding.circleProgressView.setVisibility(View.GONE);
                }
                break;
            case WAIT_SELECT:
                binding.linearLayoutSelect.setVisibility(View.VISIBLE);
                break;
            case OUT_TIME:
                binding.linearLayoutSelect.setVisibility(View.VISIBLE);
                binding.buttonOutTime.setVisibility(View.VISIBLE);
                break;
            case SELECTED:
                MaterialButton materialButtonSelected;
                if (isSelectType) {
                    materialButtonSelected = binding.buttonTrue;
                } else {
                    materialButtonSelected = binding.buttonFalse;
                }
                // Only the pressed button is coloured: green-style success if it matched the
                // correct answer, otherwise error.
                if (isSuccess) {
                    materialButtonSelected.setBackgroundColor(ContextCompat.getColor(materialButtonSelected.getContext(), R.color.success));
                } else {
                    materialButtonSelected.setBackgroundColor(ContextCompat.getColor(materialButtonSelected.getContext(), R.color.error));
                }
                binding.linearLayoutSelect.setVisibility(View.VISIBLE);
                binding.buttonContinue.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Counts down the answer window; in test mode it drives circleProgressView, and at the end it
     * marks the timeout.
     */
    class MyCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    表示以「 ms 」为单位的倒计时的总数
         *                          例如 millisInFuture = 1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick()
         *                          例如: countDownInterval = 1000 ; 表示每 1000 ms 调用一次 onTick()
         */
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            // Max progress equals this timer's length, so a restored 7000 ms timer starts its ring
            // full at 7000 rather than at the original window.
            if (RecommendFirstPassFragment.this.isTest) {
                binding.circleProgressView.setVisibility(View.VISIBLE);
                binding.circleProgressView.setMaxProgress((int) millisInFuture);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // 每走一个countDownInterval ，该函数执行一次
            if (RecommendFirstPassFragment.this.isTest) {
                binding.circleProgressView.setVisibility(View.VISIBLE);
                // Whole seconds are truncated, so 4321 ms left shows "4" and the last second shows
                // "0".
                int ss = (int) (millisUntilFinished / 1000);
                binding.circleProgressView.setProgress((int) millisUntilFinished, String.valueOf(ss));
            }

        }

        @Override
        public void onFinish() {
            // 倒计时完毕时被调用
            myCountDownTimer = null;
            // The field was cleared above so a later save stores null and a rebuild does not
            // restart the countdown. Outside test mode, status stays WAIT_SELECT and a late choice
            // is flagged only by isOutTime.
            if (RecommendFirstPassFragment.this.isTest) {
                status = Status.OUT_TIME;
            }
            isOutTime = true;
            refreshUi();
        }
    }

    /**
     * Stops the countdown and clears the field so neither onFinish nor a restore acts on it.
     */
    private void clearTimer() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }

    }
}
