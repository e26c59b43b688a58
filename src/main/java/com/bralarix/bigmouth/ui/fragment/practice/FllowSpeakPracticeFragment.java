/*
 * Runs a follow-speak exercise for one sentence: it plays the sentence's reference audio, records
 * the user from the microphone and then compares the recording with the reference. Pressing start
 * runs a one-second "ready" countdown, then records to a temp 3GP file in the cache directory.
 * While recording, two timers each fire every 100 ms: one updates the elapsed-time label and stops
 * recording after 12 s, the other gives the waveform bars random heights. Stopping releases the
 * recorder, cancels the timers and shows feedback. The feedback compares the recording time with
 * the reference length captured when playback starts. The isRecording flag is shared by the timer
 * tasks and the stop and abort paths, and it gates all of them.
 */
package com.bralarix.bigmouth.ui.fragment.practice;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.databinding.FragmentFllowSpeakPracticeBinding;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.utils.player.AudioPlayerEvent;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class FllowSpeakPracticeFragment extends Fragment {
    private SentenceLearningCo sentenceLearningCo;

    private AudioPlayer audioPlayer;

    /**
     * Takes the sentence at curIndex from the DTO's list and builds a player for its audio. Both
     * are stored straight into fields rather than arguments, so after recreation onCreate must
     * recover them from the view model instead.
     */
    public static FllowSpeakPracticeFragment newInstance(SentenceLearningRecommendDto sentenceLearningRecommendDto, int curIndex) {
        FllowSpeakPracticeFragment fragment = new FllowSpeakPracticeFragment();
        fragment.sentenceLearningCo = sentenceLearningRecommendDto.getSentenceLearningCos().get(curIndex);
        fragment.audioPlayer = AudioPlayer.build();
        fragment.audioPlayer.setAudio(Audio.buildBySentence(fragment.sentenceLearningCo));
        return fragment;
    }

    /**
     * Plays back the user's own recording; playMyRecording replaces it on every tap and onDestroy
     * releases it.
     */
    MediaPlayer mMediaPlayer;
    private MediaRecorder mMediaRecorder;
    private File mRecordFile;
    /**
     * Becomes true only after the recorder has started. The timer tasks skip their work while it
     * is false, and stopRecording ignores calls while it is false, which makes repeated stop
     * requests harmless.
     */
    private boolean isRecording = false;
    /**
     * Set in startActualRecording and again in startTimer; the feedback subtracts it from
     * mEndTime.
     */
    private long mStartTime;
    private long mEndTime; // 录音结束时间
    private Timer mWaveformTimer;
    private Timer mTimer;
    private Handler mHandler = new Handler();
    private CountDownTimer mCountDownTimer;
    /**
     * Replaced by the player's duration each time reference playback starts. If the user never
     * plays it, feedback divides by 5000, so a 6000 ms recording shows 120%.
     */
    private long mAudioDuration = 5000; // Default audio duration in milliseconds

    // Waveform simulation
    private static final int WAVEFORM_BARS_COUNT = 20;
    private View[] mWaveformBars;
    private LinearLayout mWaveformContainer;
    FragmentFllowSpeakPracticeBinding binding;
    private LocalViewModel localViewModel;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to this fragment, so values put in onSaveInstanceState are
        // still there when the fragment is recreated.
        localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
        // Only a recreated fragment restores; a fresh one keeps the fields newInstance set.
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
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
       binding = FragmentFllowSpeakPracticeBinding.inflate(inflater, container, false);

        // Initialize views
        initViews();

        // Set up click listeners
        setupListeners();

        // Initialize with data
        initData();

        // The listener is set again on every view creation, so its label updates always reach the
        // current binding.
        audioPlayer.setPlayEvent(new AudioPlayerEvent() {
            @Override
            public void onPlayRow(AudioPlayer player) {
                // Captured here so that showFeedback can compute the speed ratio against the real
                // length of the reference audio.
                mAudioDuration = audioPlayer.getDuration();
                binding.btnPlayAudio.setText("播放中...");
            }

            @Override
            public void onPlayFinish(AudioPlayer player) {
                binding.btnPlayAudio.setText("再听一遍");
            }
        });
        return binding.getRoot();
    }

    /**
     * Builds 20 equal-weight bars, each 20 px high with 2 px side margins; the bars start at 20 px
     * and resetPractice restores them to it.
     */
    private void initViews() {
        // Setup waveform visualization
        mWaveformContainer = binding.layoutWaveform;
        mWaveformBars = new View[WAVEFORM_BARS_COUNT];

        for (int i = 0; i < WAVEFORM_BARS_COUNT; i++) {
            View bar = new View(getContext());
            bar.setBackgroundColor(ContextCompat.getColor(bar.getContext(), android.R.color.holo_blue_dark));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, 20, 1.0f);
            params.setMargins(2, 0, 2, 0);
            bar.setLayoutParams(params);

            mWaveformContainer.addView(bar);
            mWaveformBars[i] = bar;
        }
    }

    private void setupListeners() {
        // Play audio button
        binding.btnPlayAudio.setOnClickListener(v -> playAudio());

        // Toggle text visibility
        binding.btnShowText.setOnClickListener(v -> toggleTextContent());

        // Recording controls
        binding.btnStartRecord.setOnClickListener(v -> startRecording());
        binding.btnStopRecord.setOnClickListener(v -> stopRecording());

        // Feedback controls
        binding.btnPlayMyRecording.setOnClickListener(v -> playMyRecording());
        // Reuses playAudio, so tapping while the reference is already playing does nothing.
        binding.btnPlayOriginal.setOnClickListener(v -> playAudio());
        binding.btnRetry.setOnClickListener(v -> resetPractice());
        binding.btnFinish.setOnClickListener(v -> finishPractice());

    }

    private void initData() {
        binding.tvScenario.setText(sentenceLearningCo.getScene());
        binding.tvEnglishSentence.setText(sentenceLearningCo.getDialogue());
        binding.tvPhonetic.setText("");
        binding.tvLinking.setText("连读: " + sentenceLearningCo.getChunks());
        binding.tvKeywords.setText("Keywords: " + sentenceLearningCo.getKeyVocabulary());
    }

    private void playAudio() {
        // The play call is skipped while playback is running, so repeated taps do not restart the
        // audio.
        if(!audioPlayer.isPlaying()){
            audioPlayer.play();
        }

    }

    private void toggleTextContent() {
        if (binding.layoutTextContent.getVisibility() == View.GONE) {
            binding.layoutTextContent.setVisibility(View.VISIBLE);
            binding.btnShowText.setText("隐藏原文");
        } else {
            binding.layoutTextContent.setVisibility(View.GONE);
            binding.btnShowText.setText("显示原文");
        }
    }

    /**
     * Hides the start button first so it cannot be pressed twice during the countdown. The 1000 ms
     * countdown with a 1000 ms interval shows "ready" text and then starts the real recording. It
     * is kept in a field so stopRecording and onDestroy can cancel it.
     */
    private void startRecording() {
        // Show countdown
        binding.tvCountdown.setVisibility(View.VISIBLE);
        binding.btnStartRecord.setVisibility(View.GONE);

        mCountDownTimer = new CountDownTimer(1000, 1000) {
            public void onTick(long millisUntilFinished) {
                binding.tvCountdown.setText("准备...");
            }

            public void onFinish() {
                startActualRecording();
            }
        }.start();
    }

    private void startActualRecording() {
        binding.tvCountdown.setVisibility(View.GONE);
        binding.layoutWaveform.setVisibility(View.VISIBLE);
        binding.tvTimer.setVisibility(View.VISIBLE);
        binding.btnStopRecord.setVisibility(View.VISIBLE);

        try {
            // Each attempt creates a new temp file, and playback of "my recording" always uses the
            // latest one.
            mRecordFile = File.createTempFile("recording", ".3gp", getContext().getCacheDir());

            mMediaRecorder = new MediaRecorder();
            // MediaRecorder needs this order (source, format, encoder, output) before prepare and
            // start.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(mRecordFile.getAbsolutePath());

            mMediaRecorder.prepare();
            mMediaRecorder.start();
            // Set only after start succeeds, so a failure in prepare leaves the flag false for
            // abortRecording.
            isRecording = true;
            mStartTime = System.currentTimeMillis();

            // Start timer
            startTimer();

            // Start waveform animation
            startWaveformAnimation();

        } catch (IOException e) {
            e.printStackTrace();
            // Restores the start button so the user can try again after a file or prepare failure.
            abortRecording();
        }
    }

    /**
     * The elapsed time is measured from mStartTime, which is reset here. For example, 75300 ms
     * gives 75 s, shown as "01:15".
     */
    private void startTimer() {
        mStartTime = System.currentTimeMillis();
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (isRecording) {
                    long elapsedTime = System.currentTimeMillis() - mStartTime;
                    int seconds = (int) (elapsedTime / 1000);
                    int minutes = seconds / 60;
                    seconds = seconds % 60;

                    String timeString = String.format("%02d:%02d", minutes, seconds);
                    // TimerTask runs on a background thread, so the label update is posted to the
                    // UI thread.
                    getActivity().runOnUiThread(() -> binding.tvTimer.setText(timeString));

                    // Auto-stop recording after 12 seconds
                    if (elapsedTime >= 12000) {
                        // After 12 s every tick posts a stop until the timer is cancelled; once
                        // the first stop has run, the isRecording check turns the later ones into
                        // no-ops.
                        getActivity().runOnUiThread(() -> stopRecording());
                    }
                }
            }
        }, 0, 100);
    }

    /**
     * Every 100 ms each bar gets a height from 10 to 69: Math.random()*60 cast to int gives 0 to
     * 59, plus 10.
     */
    private void startWaveformAnimation() {
        mWaveformTimer = new Timer();
        mWaveformTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (isRecording) {
                    getActivity().runOnUiThread(() -> {
                        for (int i = 0; i < WAVEFORM_BARS_COUNT; i++) {
                            // Random height between 10 and 70
                            int height = (int) (Math.random() * 60) + 10;
                            mWaveformBars[i].getLayoutParams().height = height;
                            mWaveformBars[i].requestLayout();
                        }
                    });
                }
            }
        }, 0, 100);
    }

    /**
     * Only acts while recording. If stop() throws, the catch releases the recorder and returns the
     * screen to the start button without showing feedback.
     */
    private void stopRecording() {
        if (isRecording) {
            try {
                mMediaRecorder.stop();
                mMediaRecorder.release();
                mMediaRecorder = null;
                isRecording = false;

                // Cancels the pre-record countdown as well, in case it is still pending.
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                }

                if (mWaveformTimer != null) {
                    mWaveformTimer.cancel();
                }
                if (mTimer != null) {
                    mTimer.cancel();
                }
                // Recorded after the recorder is released, so the measured duration includes the
                // stop and release time.
                mEndTime = System.currentTimeMillis();
                // Show feedback
                showFeedback();
            } catch (Exception e) {
                e.printStackTrace();
                abortRecording();
            }
        }
    }

    /**
     * Releases the recorder without calling stop and puts the screen back to the start state; the
     * temp file reference is left as it is.
     */
    private void abortRecording() {
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        isRecording = false;
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mWaveformTimer != null) {
            mWaveformTimer.cancel();
        }
        binding.layoutWaveform.setVisibility(View.GONE);
        binding.tvTimer.setVisibility(View.GONE);
        binding.btnStopRecord.setVisibility(View.GONE);
        binding.btnStartRecord.setVisibility(View.VISIBLE);
    }

    private void showFeedback() {
        binding.layoutFeedback.setVisibility(View.VISIBLE);
        binding.btnStopRecord.setVisibility(View.GONE);
        binding.layoutWaveform.setVisibility(View.GONE);
        binding.tvTimer.setVisibility(View.GONE);

        // Calculate speech speed (simplified)
        // 计算语速百分比
        // 假设mAudioDuration是范例音频的时长（毫秒）
        // mStartTime是开始录音的时间（毫秒），mEndTime是结束录音的时间（毫秒）
        long recordingDuration = mEndTime - mStartTime;
        // Recording length as a percentage of the reference: 4000 ms against a 5000 ms reference
        // shows "语速：80%".
        double speedPercentage = ((double) recordingDuration / mAudioDuration) * 100;
        binding.tvSpeedRatio.setText(String.format("语速：%.0f%%", speedPercentage));

        // Voice detection simulation
        boolean voiceDetected = (mEndTime - mStartTime) > 1000; // At least 1 second
        binding.tvVoiceDetected.setText(voiceDetected ? "检测到有效声音" : "未检测到有效声音");
        binding.tvVoiceDetected.setTextColor(getResources().getColor(
                voiceDetected ? android.R.color.holo_green_dark : android.R.color.holo_red_dark));
    }

    /**
     * Plays only when a recording file exists. Any earlier player is released before a new one is
     * created, and preparation is synchronous. An IOException is only logged.
     */
    private void playMyRecording() {
        if (mRecordFile != null && mRecordFile.exists()) {
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
            }

            mMediaPlayer = new MediaPlayer();
            try {
                mMediaPlayer.setDataSource(mRecordFile.getAbsolutePath());
                mMediaPlayer.prepare();
                mMediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns to the start state: hides the feedback and the text, cancels the waveform timer and
     * restores every bar to 20 px. The last recording file is kept and stays playable until a new
     * one is made.
     */
    private void resetPractice() {
        // Hide feedback
        binding.layoutFeedback.setVisibility(View.GONE);
        binding.btnStartRecord.setVisibility(View.VISIBLE);
        // Reset UI
        binding.btnShowText.setText("显示原文");
        binding.layoutTextContent.setVisibility(View.GONE);

        // Reset waveform
        if (mWaveformTimer != null) {
            mWaveformTimer.cancel();
        }
        for (View bar : mWaveformBars) {
            bar.getLayoutParams().height = 20;
            bar.requestLayout();
        }
    }

    private void finishPractice() {
    }

    /**
     * Releases both media objects and cancels all three timers when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clean up resources
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mWaveformTimer != null) {
            mWaveformTimer.cancel();
        }
        if (mTimer != null) {
            mTimer.cancel();
        }
    }
}
