/*
 * Runs one listening true/false question for a single sentence. The sentence's audio plays, then
 * the user judges an English prompt as true or false against a countdown, and the outcome is
 * broadcast through the application object. A factory fixes the sentence, the player and the
 * timing mode before the fragment is attached. initView then either requests the question data and
 * starts fresh, or, after a configuration change, restores the saved fields from the fragment's
 * LocalViewModel. Control advances through Status: the data observer starts playback, the player's
 * finish callback moves to WAIT_SELECT and starts the timer, and a button tap moves to SELECTED.
 * Each of these transitions changes the shared fields and then calls refreshUi to redraw the views
 * from them.
 */
package com.bralarix.bigmouth.ui.fragment;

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

//重点句子 先读
public class RecommendFirstPassFragment extends Fragment {

    /**
     * Shared by every instance and seeded from the clock; used only to pick which true/false item
     * of the downloaded question is shown.
     */
    private static final Random random = new Random(System.currentTimeMillis());
    /**
     * Set in onSaveInstanceState and cleared in onResume; onDestroy reads it to decide whether the
     * player survives.
     */
    boolean isChangeConfig = false;
    FragmentRecommendFirstPassBinding binding;
    ListenTrueFalseItem listenTrueFalseItem;
    ListenOriginalRapidComprehensionViewModel listenOriginalRapidComprehensionViewModel;
    MyAudioPlayerEvent myAudioPlayerEvent;
    private LocalViewModel localViewModel;
    private AudioPlayer audioPlayer;
    private SentenceLearningCo sentenceLearningCo;
    /**
     * Starts as PLAYING, so the tip is shown and onSelect ignores taps until playback finishes.
     */
    Status status = Status.PLAYING;
    /**
     * Wall-clock time at which playback finished; the reference point for both the measured answer
     * time and the countdown left after a restore.
     */
    long playEndTime = 0;
    /**
     * Countdown length in milliseconds; the factory replaces it with 10000 or 5000.
     */
    int finishedWaitTime = 10000;
    /**
     * Milliseconds from playback end to the user's choice, recorded in onSelect and sent by onEnd
     * on a correct answer.
     */
    int waitTime = 0;
    MyCountDownTimer myCountDownTimer = null;
    boolean isSelectType = false;
    boolean isSuccess = false;
    boolean isTest = false;
    /**
     * Becomes true when the countdown expires in either mode; a correct answer given afterwards
     * then passes false as the first argument in onEnd.
     */
    boolean isOutTime = false;

    /**
     * Ten-second window without test mode: the ripple stays visible, the timer does not drive the
     * waveform, and status stays WAIT_SELECT after expiry, so the answer can still be chosen.
     */
    public static RecommendFirstPassFragment newInstance10(SentenceLearningRecommendDto item, int index) {
        return newInstance(item, index, 10000, false);
    }

    /**
     * Five-second window in test mode: the ripple is hidden, the waveform shows countdown
     * progress, and on expiry status moves to OUT_TIME, after which onSelect ignores taps and only
     * the out-of-time button reports.
     */
    public static RecommendFirstPassFragment newInstance5(SentenceLearningRecommendDto item, int index) {
        return newInstance(item, index, 5000, true);
    }

    /**
     * Fields are set directly rather than through arguments, so after a configuration change only
     * the LocalViewModel entries let initView rebuild this state.
     */
    private static RecommendFirstPassFragment newInstance(SentenceLearningRecommendDto item, int index, int finishedWaitTime, boolean isTest) {
        RecommendFirstPassFragment fragment2 = new RecommendFirstPassFragment();
        fragment2.sentenceLearningCo = item.getSentenceLearningCos().get(index);
        fragment2.audioPlayer = AudioPlayer.build();
        fragment2.audioPlayer.setAudio(Audio.buildBySentence(fragment2.sentenceLearningCo));
        fragment2.finishedWaitTime = finishedWaitTime;
        fragment2.isTest = isTest;
        return fragment2;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both view models are scoped to this fragment, so LocalViewModel contents outlive a
        // configuration change.
        listenOriginalRapidComprehensionViewModel = new ViewModelProvider(this).get(ListenOriginalRapidComprehensionViewModel.class);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding =
                FragmentRecommendFirstPassBinding.inflate(inflater, container, false);
        // initView must run after binding is set, since it wires listeners and hands views to the
        // player.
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
        // Fields are parked in the fragment-scoped view model rather than the Bundle, so the same
        // player, together with the timer and listener state, comes back after a configuration
        // change.
        localViewModel.put("audioPlayer", audioPlayer);
        localViewModel.put("sentenceLearningCo", sentenceLearningCo);
        localViewModel.put("myCountDownTimer", myCountDownTimer);
        localViewModel.put("playEndTime", playEndTime);
        localViewModel.put("listenTrueFalseItem", listenTrueFalseItem);
        localViewModel.put("status", status);
        localViewModel.put("myAudioPlayerEvent", myAudioPlayerEvent);
        localViewModel.put("isSuccess", isSuccess);
        localViewModel.put("finishedWaitTime", finishedWaitTime);
        localViewModel.put("isTest", isTest);
        localViewModel.put("isOutTime", isOutTime);
        localViewModel.put("waitTime", waitTime);
        localViewModel.put("isSelectType", isSelectType);
        // Marks that this destroy may be a configuration change; onDestroy also checks the activity
        // before keeping the shared audio player alive; onResume clears the mark.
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
        if (!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            audioPlayer.destroy();
        }
    }

    private void initView() {

        binding.buttonTrue.setOnClickListener(v -> {
            onSelect(true);
        });
        binding.buttonFalse.setOnClickListener(v -> {
            onSelect(false);
        });
        binding.buttonOutTime.setOnClickListener(v -> {
            onOutTime();
        });
        binding.buttonContinue.setOnClickListener(v -> {
            onEnd();
        });
        binding.textViewShowText.setOnClickListener(v -> {
            onShowText();
        });
        // A null from getContentIfNotHandled skips the update; otherwise the train JSON is parsed
        // with fastjson, one item is chosen at random (for three items the index is 0, 1 or 2; an
        // empty list makes nextInt throw), the prompt is drawn and playback starts.
        listenOriginalRapidComprehensionViewModel.getOriginalRapidComprehension().observe(getViewLifecycleOwner(), originalRapidComprehensionDtoEvent -> {
            ListenOriginalRapidComprehensionDto dto = originalRapidComprehensionDtoEvent.getContentIfNotHandled();
            if (dto != null) {
                ListenOriginalRapidComprehension listenOriginalRapidComprehension = JSONObject.parseObject(dto.getTrainJson(), ListenOriginalRapidComprehension.class);
                listenTrueFalseItem = listenOriginalRapidComprehension.getTrueFalseItems().get(random.nextInt(listenOriginalRapidComprehension.getTrueFalseItems().size()));
                refreshUi();
                audioPlayer.play();
            }

        });
        // An empty LocalViewModel means a first start: attach a fresh listener and request the
        // question by sentence id. Otherwise every saved field is read back into this instance.
        if (localViewModel.isEmpty()) {
            myAudioPlayerEvent = new MyAudioPlayerEvent();
            audioPlayer.setPlayEvent(myAudioPlayerEvent);
            listenOriginalRapidComprehensionViewModel.queryOriginalRapidComprehension(sentenceLearningCo.getSentenceId());
        } else {
            sentenceLearningCo = localViewModel.get("sentenceLearningCo");
            audioPlayer = localViewModel.get("audioPlayer");
            myCountDownTimer = localViewModel.get("myCountDownTimer");
            playEndTime = localViewModel.get("playEndTime");
            listenTrueFalseItem = localViewModel.get("listenTrueFalseItem");
            status = localViewModel.get("status");
            myAudioPlayerEvent = localViewModel.get("myAudioPlayerEvent");
            myCountDownTimer = localViewModel.get("myCountDownTimer");
            isSuccess = localViewModel.get("isSuccess");
            finishedWaitTime = localViewModel.get("finishedWaitTime");
            isTest = localViewModel.get("isTest");
            isOutTime = localViewModel.get("isOutTime");
            waitTime = localViewModel.get("waitTime");
            isSelectType = localViewModel.get("isSelectType");
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                // The countdown resumes with what was left: for a 10000 ms window and 3000 ms
                // since playEndTime it restarts at 7000 ms, and at 0 once the window has passed.
                myCountDownTimer = new MyCountDownTimer(Math.max(0, finishedWaitTime - (System.currentTimeMillis() - playEndTime)), 50);
                myCountDownTimer.start();
            }
            // A new listener bound to this instance replaces the saved one, so playback-finish
            // callbacks update this fragment's fields and views.
            myAudioPlayerEvent = new MyAudioPlayerEvent();
            audioPlayer.setPlayEvent(myAudioPlayerEvent);
            refreshUi();
        }
        // Needed on both paths because the views are newly inflated each time the view is created.
        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);
        audioPlayer.setUpdateWave(binding.myWaveformView);
        if (isTest) {
            binding.rippleWave.setVisibility(View.GONE);
        }

    }

    /**
     * Taps count only in WAIT_SELECT, so taps while playing, after a choice or after a test-mode
     * timeout do nothing.
     */
    private void onSelect(boolean selectType) {
        if (status != Status.WAIT_SELECT) {
            return;
        }
        clearTimer();
        // Elapsed time since playback end; a tap 2400 ms after playEndTime stores 2400.
        waitTime = (int) (System.currentTimeMillis() - playEndTime);
        isSelectType = selectType;
        // Correct when the tapped side matches the item's answer: tapping True on an item whose
        // answer is false gives false.
        isSuccess = selectType == listenTrueFalseItem.isCorrectAnswer();
        status = Status.SELECTED;
        refreshUi();
    }

    private void onOutTime() {
        // Giving up after the test-mode timeout is reported as a failure.
        BigmouthApplication.getInstance().sendBroadUserSelect(false);
    }

    private void onEnd() {
        // Only a correct answer carries the wait time, sent with true only if the countdown had
        // not expired; a wrong answer sends false.
        if (isSuccess) {
            BigmouthApplication.getInstance().sendBroadUserSelect(!isOutTime, waitTime);
        } else {
            BigmouthApplication.getInstance().sendBroadUserSelect(false);
        }
    }

    private void onShowText() {
        binding.textViewPromZh.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the four status-dependent views first so each state then shows only its own.
     */
    private void refreshUi() {
        binding.textViewTip.setVisibility(View.GONE);
        binding.linearLayoutSelect.setVisibility(View.GONE);
        binding.buttonOutTime.setVisibility(View.GONE);
        binding.buttonContinue.setVisibility(View.GONE);
        if (listenTrueFalseItem != null) {
            binding.textViewProm.setText(listenTrueFalseItem.getPromptEn());
            binding.textViewPromZh.setText(listenTrueFalseItem.getPromptZh());
        }

        switch (status) {
            case PLAYING:
                binding.textViewTip.setVisibility(View.VISIBLE);
                break;
            case WAIT_SELECT:
                binding.linearLayoutSelect.setVisibility(View.VISIBLE);
                break;
            case OUT_TIME:
                binding.linearLayoutSelect.setVisibility(View.VISIBLE);
                binding.buttonOutTime.setVisibility(View.VISIBLE);
                break;
            case SELECTED:
                // Colours the button the user tapped with the success or error colour.
                MaterialButton button = isSelectType ? binding.buttonTrue : binding.buttonFalse;
                if (isSuccess) {
                    button.setBackgroundColor(ContextCompat.getColor(button.getContext(), R.color.success));
                } else {
                    button.setBackgroundColor(ContextCompat.getColor(button.getContext(), R.color.error));
                }
                binding.linearLayoutSelect.setVisibility(View.VISIBLE);
                binding.buttonContinue.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void clearTimer() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }

    /**
     * PLAYING until audio ends, WAIT_SELECT afterwards (outside test mode even past expiry),
     * OUT_TIME only in test mode after expiry, SELECTED after a counted tap.
     */
    enum Status {
        PLAYING, WAIT_SELECT, OUT_TIME, SELECTED
    }


    /**
     * Inner class so its callbacks read and write the fragment's fields; both places that create
     * it tick every 50 ms.
     */
    class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (isTest) {
                // Fills the waveform as time elapses: with a 5000 ms window and 2000 ms left,
                // progress is 3000 / 5000 = 0.6.
                binding.myWaveformView.setProgress((float) (finishedWaitTime - (int) millisUntilFinished) / finishedWaitTime);
            }
        }

        @Override
        public void onFinish() {
            // Cleared so clearTimer and a later save no longer hold a finished timer.
            myCountDownTimer = null;
            if (isTest) {
                status = Status.OUT_TIME;
            }
            isOutTime = true;
            refreshUi();
        }
    }

    class MyAudioPlayerEvent implements AudioPlayerEvent {
        @Override
        public void onPlayRow() {
        }

        @Override
        public void onPlayFinish() {
            // Playback finishing opens the answer window: the end time is stamped and a countdown
            // of the full window starts.
            status = Status.WAIT_SELECT;
            playEndTime = System.currentTimeMillis();
            myCountDownTimer = new MyCountDownTimer(finishedWaitTime, 50);
            myCountDownTimer.start();
            refreshUi();
        }

    }

}
