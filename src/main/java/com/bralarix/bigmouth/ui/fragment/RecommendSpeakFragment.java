/*
 * Runs one timed or untimed shadowing exercise for a single sentence: the user speaks, taps to
 * end, then reveals the text and audio and reports success or failure. A `Status` value moves
 * START → END_SPEAK → SUBMIT, and `refreshUi` redraws every button from that value and
 * `isOutTime`. In limit mode a `MyCountDownTimer` started in `onCreate` fills the progress bar and
 * forces END_SPEAK when it runs out. On rotation, `onSaveInstanceState` hands the state, player
 * and timer to the `LocalViewModel`. `onCreate` reads them back, and `onDestroy` then skips
 * releasing them.
 */
package com.bralarix.bigmouth.ui.fragment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.databinding.FragmentRecommendSpeakBinding;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;

/**
 * 跟读 Fragment
 */
public class RecommendSpeakFragment extends Fragment {
    /**
     * Wall-clock milliseconds: set when the exercise first starts and when speaking ends; their
     * difference is the reported time.
     */
    long beginTime;
    long endTime;
    FragmentRecommendSpeakBinding binding;
    private LocalViewModel localViewModel;
    private SentenceLearningCo sentenceLearningCo;
    private AudioPlayer audioPlayer;
    /**
     * Set in onSaveInstanceState and cleared in onResume. While it is set and the activity is
     * changing configurations, onDestroy keeps the player and the timer, because they were handed
     * to the view model.
     */
    boolean isChangeConfig = false;

    /**
     * Phase of the exercise; only `onEndSpeak`, the timer's `onFinish`, `onSuccess` and `onFail`
     * change it.
     */
    enum Status {
        START, END_SPEAK, SUBMIT
    }

    Status status = Status.START;

    /**
     * 是否是限时
     */
    boolean isLimitTime = false;
    /**
     * Set when the countdown expires; afterwards `refreshUi` hides the success button, so only
     * failure can be reported.
     */
    boolean isOutTime = false;
    /**
     * Countdown length in milliseconds, also used as the progress bar maximum.
     */
    int finishedWaitTime = 20000;
    MyCountDownTimer myCountDownTimer = null;

    public static RecommendSpeakFragment newInstanceLimitTime(SentenceLearningRecommendDto dto, int index) {
        return newInstance(dto, index, true);
    }

    public static RecommendSpeakFragment newInstanceNoLimitTime(SentenceLearningRecommendDto dto, int index) {
        return newInstance(dto, index, false);
    }

    /**
     * Takes the sentence at `index` from the recommendation and prepares its audio player before
     * the fragment is attached.
     */
    public static RecommendSpeakFragment newInstance(SentenceLearningRecommendDto dto, int index, boolean isLimitTime) {
        RecommendSpeakFragment fragment = new RecommendSpeakFragment();
        fragment.sentenceLearningCo = dto.getSentenceLearningCos().get(index);
        fragment.audioPlayer = AudioPlayer.build();
        fragment.audioPlayer.setAudio(Audio.buildBySentence(fragment.sentenceLearningCo));
        fragment.isLimitTime = isLimitTime;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
        // A saved state means a recreation after a configuration change, so every field comes from
        // the view model instead of the factory.
        if (savedInstanceState != null) {
            //重用界面
            this.sentenceLearningCo = localViewModel.get("sentenceLearningCo");
            this.audioPlayer = localViewModel.get("audioPlayer");
            this.isLimitTime = localViewModel.get("isLimitTime");
            this.myCountDownTimer = localViewModel.get("myCountDownTimer");
            this.isOutTime = localViewModel.get("isOutTime");
            this.beginTime = localViewModel.get("beginTime");
            if (myCountDownTimer != null) {
                // The stored timer is bound to the previous instance; continue with the time left.
                myCountDownTimer.cancel();
                // Rebuilds the countdown from the original start time. For example, beginTime 5000
                // ms ago gives 20000 - 5000 = 15000 ms left. If more than 20 s have passed, the
                // result is clamped to 1 ms so `onFinish` still fires promptly.
                long remaining = finishedWaitTime - (System.currentTimeMillis() - beginTime);
                myCountDownTimer = new MyCountDownTimer(Math.max(1, remaining), 50);
                myCountDownTimer.start();
            }
            this.endTime = localViewModel.get("endTime");
            this.status = localViewModel.get("status");
        } else {
            this.beginTime = System.currentTimeMillis();
            if (isLimitTime) {
                myCountDownTimer = new MyCountDownTimer(finishedWaitTime, 50);
                myCountDownTimer.start();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentRecommendSpeakBinding.inflate(inflater, container, false);
        // The player drives the same progress bar the countdown uses.
        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);

        binding.buttonEndSpeak.setOnClickListener(v -> onEndSpeak());
        binding.buttonFollowSuccess.setOnClickListener(v -> onSuccess());
        binding.buttonFollowFail.setOnClickListener(v -> onFail());
        binding.buttonPlay.setOnClickListener(v -> onPlay());
        binding.textViewContext.setEnableSelect(true);
        // Selected words in the sentence are broadcast as a word lookup.
        binding.textViewContext.setSelectEvent(text -> {
            BigmouthApplication.getInstance().sendBroadQueryWord(text);
        });
        refreshUi();
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        localViewModel.put("sentenceLearningCo", sentenceLearningCo);
        localViewModel.put("audioPlayer", audioPlayer);
        localViewModel.put("isLimitTime", isLimitTime);
        localViewModel.put("myCountDownTimer", myCountDownTimer);
        localViewModel.put("isOutTime", isOutTime);
        localViewModel.put("beginTime", beginTime);
        localViewModel.put("endTime", endTime);
        localViewModel.put("status", status);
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
        // Releases the player and timer unless this destruction follows a save for a configuration
        // change; then they live on in the view model for the next instance.
        if (!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            audioPlayer.destroy();
            clearCountDownTimer();
        }
    }

    /**
     * 结束跟读过程
     */
    private void onEndSpeak() {
        // Stops the countdown first so `onFinish` cannot later override the user's choice.
        clearCountDownTimer();
        endTime = System.currentTimeMillis();
        status = Status.END_SPEAK;
        refreshUi();
    }

    /**
     * 播放/暂停句子音频
     */
    private void onPlay() {
        refreshUi();
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause();
        } else {
            audioPlayer.play();
        }

    }

    /**
     * 跟读成功
     */
    private void onSuccess() {
        clearCountDownTimer();
        // Elapsed speaking time; e.g. beginTime 1000 and endTime 8500 report 7500 ms.
        int timeConsume = (int) (endTime - beginTime);
        BigmouthApplication.getInstance().sendBroadUserSelect(true, timeConsume, "");
        status = Status.SUBMIT;
        refreshUi();
    }

    /**
     * 跟读失败
     */
    private void onFail() {
        clearCountDownTimer();
        BigmouthApplication.getInstance().sendBroadUserSelect(false, "");
        status = Status.SUBMIT;
        refreshUi();
    }

    /**
     * Hides every control, then shows only those for the current status. START shows the end
     * button. END_SPEAK shows the text, play, fail, and success unless timed out. SUBMIT shows
     * only the text and play.
     */
    private void refreshUi() {
        binding.textViewContext.setText(sentenceLearningCo.getDialogue());
        binding.textViewChinese.setText(sentenceLearningCo.getDialogueCn());
        binding.textViewContext.setVisibility(View.GONE);
        binding.buttonEndSpeak.setVisibility(View.GONE);
        binding.buttonPlay.setVisibility(View.GONE);
        binding.buttonFollowSuccess.setVisibility(View.GONE);
        binding.buttonFollowFail.setVisibility(View.GONE);
        switch (status) {
            case START:
                binding.buttonEndSpeak.setVisibility(View.VISIBLE);
                break;
            case END_SPEAK:
                binding.textViewContext.setVisibility(View.VISIBLE);
                binding.buttonPlay.setVisibility(View.VISIBLE);
                if (isOutTime) {
                    binding.buttonFollowSuccess.setVisibility(View.GONE);
                } else {
                    binding.buttonFollowSuccess.setVisibility(View.VISIBLE);
                }
                binding.buttonFollowFail.setVisibility(View.VISIBLE);
                break;
            case SUBMIT:
                binding.textViewContext.setVisibility(View.VISIBLE);
                binding.buttonPlay.setVisibility(View.VISIBLE);
                break;
        }
    }


    private void clearCountDownTimer() {
        if (null != myCountDownTimer) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        // Touches `binding`, so it must only run once the view exists.
        binding.progressBarFollowRead.setProgress(0);
    }

    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Progress counts down: at 15000 ms remaining the bar sits at 15000/20000.
            binding.progressBarFollowRead.setMax(finishedWaitTime);
            binding.progressBarFollowRead.setVisibility(View.VISIBLE);
            binding.progressBarFollowRead.setProgress((int) millisUntilFinished);
        }

        @Override
        public void onFinish() {
            // Time ran out: moves straight to END_SPEAK with `isOutTime` set, which removes the
            // success option.
            binding.progressBarFollowRead.setProgress(0);
            isOutTime = true;
            myCountDownTimer = null;
            status = Status.END_SPEAK;
            refreshUi();
        }
    }
}
