/*
 * Plays one sentence's audio and then asks whether the learner understood it. When playback
 * finishes, the player event sets WAIT_SELECT, records the end time and starts a 10 second
 * countdown. refreshUi then shows the success button at once and the fail button only after the
 * countdown runs out. Success reports the time since playback ended and counts as a failure if the
 * wait timed out; fail always reports a failure. The player, state, timer and end time are kept in
 * LocalViewModel across a configuration change, and the timer is recreated for the time that
 * remains.
 */
package com.bralarix.bigmouth.ui.fragment.recommend.listen;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.databinding.FragmentSentenceListenSpeedUpBinding;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.utils.player.AudioPlayerEvent;

public class SentenceListenSpeedUpFragment extends Fragment {

    FragmentSentenceListenSpeedUpBinding binding;
    private AudioPlayer audioPlayer;
    private SentenceLearningCo sentenceLearningCo;
    private LocalViewModel localViewModel;
    boolean isChangeConfig = false;

    State state = State.PLAY;
    /**
     * Set when playback finishes; onSuccess and the restored timer measure from it.
     */
    long playEndTime;

    /**
     * The wait allowed after playback, in milliseconds.
     */
    int finishedWaitTime = 10*1000;
    MyCountDownTimer myCountDownTimer;
    /**
     * Becomes true only when the countdown finishes, and nothing shown resets it.
     */
    boolean isOutTime;

    MyAudioPlayerEvent myAudioPlayerEvent;

    /**
     * Same setup as the joining exercise: it picks the sentence at index and loads its audio into
     * a new player.
     */
    public static SentenceListenSpeedUpFragment newInstance(SentenceLearningRecommendDto sentenceLearningRecommendDto, int index) {
        SentenceListenSpeedUpFragment fragment = new SentenceListenSpeedUpFragment();
        fragment.sentenceLearningCo = sentenceLearningRecommendDto.getSentenceLearningCos().get(index);
        fragment.audioPlayer = AudioPlayer.build();
        fragment.audioPlayer.setAudio(Audio.buildBySentence(fragment.sentenceLearningCo));

        return fragment;
    }

    public SentenceListenSpeedUpFragment() {
        myCountDownTimer = null;
        isOutTime = false;
        playEndTime = 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = FragmentSentenceListenSpeedUpBinding.inflate(inflater, container, false);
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
        //音频播放AudioPlayer在屏幕旋转前后共享
        localViewModel.put("audioPlayer", audioPlayer);
        localViewModel.put("state", state);
        localViewModel.put("sentenceLearningCo", sentenceLearningCo);
        // Stored only so initView can tell whether a countdown was running; the restored object is
        // cancelled and replaced there.
        localViewModel.put("myCountDownTimer", myCountDownTimer);
        localViewModel.put("isOutTime", isOutTime);
        localViewModel.put("playEndTime", playEndTime);
        // Records that state was saved. onDestroy keeps the shared player only while the activity
        // is changing configuration. onResume resets the flag.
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
        // The countdown is cancelled on every destroy, so its onFinish cannot refresh views that
        // are gone.
        clearTimer();
        if (!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()){
            audioPlayer.destroy();
        }
    }

    private void initView()
    {
        // The restored player is picked up before the progress bar and waveform are bound, so it
        // drives the new views.
        if (!localViewModel.isEmpty()){
            audioPlayer = localViewModel.get("audioPlayer");
        }
        audioPlayer.setPlayProgressBar(binding.progressBarFollowRead);
        audioPlayer.setUpdateWave(binding.myWaveformView);

        binding.buttonListenSuccess.setOnClickListener(view -> onSuccess());
        binding.buttonListenFail.setOnClickListener(view -> onFail());

        // A non-empty localViewModel means the view is being rebuilt after rotation. Playback is
        // started only on the first creation.
        if (!localViewModel.isEmpty()){ //屏幕旋转前后状态信息未清除，从而知道屏幕旋转了
            sentenceLearningCo = localViewModel.get("sentenceLearningCo");
            audioPlayer = localViewModel.get("audioPlayer");
            state = localViewModel.get("state");
            myCountDownTimer = localViewModel.get("myCountDownTimer");
            isOutTime = localViewModel.get("isOutTime");
            playEndTime = localViewModel.get("playEndTime");
            // A fresh event object is attached so that playback finishing reaches this fragment
            // instance, not the one that was destroyed.
            myAudioPlayerEvent = new MyAudioPlayerEvent();
            audioPlayer.setPlayEvent(myAudioPlayerEvent);
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                // Runs only for the time left. Example: playback ended 4000 ms ago, so the new
                // timer runs 6000 ms, with 16 ms ticks that do nothing.
                myCountDownTimer = new MyCountDownTimer(finishedWaitTime - (System.currentTimeMillis() - playEndTime), 16);
                myCountDownTimer.start();
            }
        } else {
            // First creation: attach the finish event and start playing at once.
            myAudioPlayerEvent = new MyAudioPlayerEvent();
            audioPlayer.setPlayEvent(myAudioPlayerEvent);
            audioPlayer.play();
        }

        refreshUi();
    }

    private void onSuccess(){
        clearTimer();
        // The success button is visible only in WAIT_SELECT, so playEndTime is set here. Example:
        // a tap 3500 ms after playback ends reports 3500 ms.
        int duration = (int)(System.currentTimeMillis() - playEndTime);
        String tip = "";
        if (isOutTime)
        {
            tip = "超时";
        }
        BigmouthApplication.getInstance().sendBroadUserSelect(!isOutTime, duration, tip); //超时后即使选择听懂也记为失败
    }

    private void onFail(){
        BigmouthApplication.getInstance().sendBroadUserSelect(false, "未听懂");
    }

    enum State {
        PLAY,
        WAIT_SELECT,
    }

    /**
     * When the countdown ends, the reference is dropped so clearTimer and a later save see no
     * running timer. The timeout is then marked and the view refreshed to show the fail button.
     */
    class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            myCountDownTimer = null;
            isOutTime = true;
            refreshUi();
        }
    }

    class MyAudioPlayerEvent implements AudioPlayerEvent{
        @Override
        public void onPlayFinish(AudioPlayer audioPlayer) {
            // Entering WAIT_SELECT starts the 10 second window, and a pulse animation is played on
            // the success button.
            state = State.WAIT_SELECT;
            playEndTime = System.currentTimeMillis();
            myCountDownTimer = new MyCountDownTimer(finishedWaitTime, 16);
            myCountDownTimer.start();
            refreshUi();

            // 加载动画
            Animation scaleAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.pulse_small);
            // 启动动画
            binding.buttonListenSuccess.startAnimation(scaleAnimation);
        }
    }

    private void refreshUi(){
        binding.buttonListenSuccess.setVisibility(View.GONE);
        binding.buttonListenFail.setVisibility(View.GONE);

        // PLAY shows neither button; only WAIT_SELECT brings them back.
        switch (state) {
            case WAIT_SELECT:
                binding.buttonListenSuccess.setVisibility(View.VISIBLE);
                if (isOutTime)
                {
                    binding.buttonListenFail.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Cancels and forgets the countdown; it does nothing when no countdown is running.
     */
    private void clearTimer(){
        if (myCountDownTimer!=null)
        {
            myCountDownTimer.cancel(); //停止倒计时
            myCountDownTimer = null;
        }
    }
}
