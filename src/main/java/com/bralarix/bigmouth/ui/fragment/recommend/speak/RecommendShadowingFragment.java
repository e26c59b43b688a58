/*
 * Runs one shadowing exercise for a single sentence: the learner plays the reference audio,
 * records an imitation, can score and replay it, then reports pass or fail with a time bucket to
 * the application. A Status value drives the flow from PLAY to FOLLOW_SPEAK to PLAY_RECORD, and
 * back to PLAY on retrain, and refreshUi rebuilds control visibility from that value and the play
 * count. Playback callbacks count plays and stamp the training start. Recording goes through a
 * permission request and a one-second countdown, then runs the AudioEngine alongside two
 * java.util.Timer threads for the clock and a simulated waveform. newInstance fills fields
 * directly, so state is parked in a fragment-scoped LocalViewModel in onSaveInstanceState, read
 * back in initView, and released in onDestroy only when no configuration change is under way.
 */
package com.bralarix.bigmouth.ui.fragment.recommend.speak;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.databinding.FragmentRecommendShadowingBinding;
import com.bralarix.bigmouth.ui.viewunit.WordSelectEvent;
import com.bralarix.bigmouth.utils.LocalViewModel;
import com.bralarix.bigmouth.utils.StringUtils;
import com.bralarix.bigmouth.utils.gpt.AudioDecoder;
import com.bralarix.bigmouth.utils.gpt.AudioEngine;
import com.bralarix.bigmouth.utils.gpt.AudioProcessor;
import com.bralarix.bigmouth.utils.gpt.MFCC;
import com.bralarix.bigmouth.utils.gpt.PronunciationResult;
import com.bralarix.bigmouth.utils.gpt.PronunciationScorer;
import com.bralarix.bigmouth.utils.player.Audio;
import com.bralarix.bigmouth.utils.player.AudioPlayer;
import com.bralarix.bigmouth.utils.player.AudioPlayerEvent;
import com.bralarix.bigmouth.utils.ui.ToastShowUtils;
import com.bralarix.bigmouth.utils.ui.TouchListener;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

public class RecommendShadowingFragment extends Fragment {
    /**
     * The sentence under practice, picked by index in newInstance or restored from the view model
     * after recreation; its dialogue is the text onShowEnglish displays.
     */
    private SentenceLearningCo sentenceLearningCo;
    FragmentRecommendShadowingBinding binding;
    private AudioPlayer sentencePlayer;
    private long mAudioDuration;

    private CountDownTimer mCountDownTimer;
    /**
     * Number of bars built in initView and animated by the waveform timer; mWaveformBars is sized
     * from it, so loops bounded by it stay in range.
     */
    private static final int WAVEFORM_BARS_COUNT = 80;
    private Timer mRecordingTimer;
    private Timer mWaveformTimer;
    private View[] mWaveformBars;
    private LinearLayout mWaveformContainer;
    /**
     * Wall-clock base for the on-screen recording clock and for the 12-second auto stop in
     * startTimer.
     */
    private long mStartTime;
    private long mEndTime;

    AudioEngine audioEngine;
    private LocalViewModel localViewModel;
    /**
     * True only between a state save and the next resume, which lets onDestroy tell a
     * configuration change from a real teardown.
     */
    boolean isChangeConfig = false;
    private ActivityResultLauncher<String> requestPermissionLauncher;
    /**
     * Target of every recording attempt: record.wav in the external cache dir unless a saved path
     * is restored. cleanupAllResources deletes it.
     */
    File recordFile;
    /**
     * Current step of the exercise; together with iPlayTimes it alone decides which controls
     * refreshUi shows.
     */
    Status status = Status.PLAY;
    /**
     * Reference plays counted only while in PLAY; onEnd treats more than 2 as a failure reason.
     */
    int iPlayTimes = 0;
    /**
     * Recording attempts, counted each time permission is granted; retraining does not reset it,
     * so a second attempt makes onEnd fail.
     */
    int iTrainingTimes = 0;
    /**
     * Both Timer tasks act only while this is true; it becomes false only through stopRecording or
     * a restored saved value.
     */
    private boolean isRecording = false;

    /**
     * -1 until the first counted play stamps it; onEnd subtracts it from mTrainingEndTime to pick
     * the elapsed bucket.
     */
    private long mTrainingStartTime = -1;
    private long mTrainingEndTime = -1;

    /**
     * Whether the learner opened the sentence text; saved across recreation and reported by onEnd
     * as a failure reason.
     */
    private boolean isShowText = false;

    /**
     * PLAY until recording starts, FOLLOW_SPEAK while recording, PLAY_RECORD after a manual stop;
     * onReTrain returns to PLAY.
     */
    enum Status {
        PLAY, FOLLOW_SPEAK, PLAY_RECORD,
    }

    /**
     * Fields are assigned directly instead of through fragment arguments, so a fragment recreated
     * by the system starts with them null and initView recovers them from the view model.
     */
    public static RecommendShadowingFragment newInstance(@NonNull SentenceLearningRecommendDto recommend, int index) {
        RecommendShadowingFragment fragment = new RecommendShadowingFragment();
        fragment.sentenceLearningCo = recommend.getSentenceLearningCos().get(index);
        fragment.sentencePlayer = AudioPlayer.build();
        fragment.sentencePlayer.setAudio(Audio.buildBySentence(fragment.sentenceLearningCo));
        fragment.audioEngine = new AudioEngine();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Scoped to this fragment, so the ViewModel outlives a configuration change and carries
        // what onSaveInstanceState stored.
        this.localViewModel = new ViewModelProvider(this).get(LocalViewModel.class);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding must exist before initView, which wires every control and may start
        // playback.
        binding = FragmentRecommendShadowingBinding.inflate(inflater, container, false);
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
        // The player and engine objects themselves go into the view model, not the Bundle, so the
        // recreated fragment keeps using them.
        this.localViewModel.put("sentencePlayer", sentencePlayer);
        this.localViewModel.put("sentenceLearningCo", sentenceLearningCo);
        this.localViewModel.put("status", this.status);
        this.localViewModel.put("iPlayTimes", iPlayTimes);
        this.localViewModel.put("iTrainingTimes", iTrainingTimes);
        this.localViewModel.put("mAudioDuration", mAudioDuration);
        this.localViewModel.put("isRecording", isRecording);
        this.localViewModel.put("mTrainingStartTime", mTrainingStartTime);
        this.localViewModel.put("mTrainingEndTime", mTrainingEndTime);
        this.localViewModel.put("isShowText", isShowText);
        this.localViewModel.put("audioEngine", audioEngine);
        // Only the path is kept; a null path makes initView fall back to the default record.wav.
        this.localViewModel.put("recordFilePath", recordFile != null ? recordFile.getAbsolutePath() : null);
        this.isChangeConfig = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Once resumed the pending save is over, so a later destroy is treated as final.
        this.isChangeConfig = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup is skipped only when state was saved since the last resume and a present
        // activity is changing configurations, because the player and engine then pass to the new
        // fragment. Any other destroy, including a null activity, releases them.
        if (!isChangeConfig || getActivity() == null || !getActivity().isChangingConfigurations()) {
            cleanupAllResources();
            sentencePlayer.destroy();
        }
    }

    /**
     * 统一资源清理方法
     */
    private void cleanupAllResources() {
        // 1. 停止录音相关
        stopRecording();

        // 2. 取消定时器
        if (mCountDownTimer != null) {
            // Cancelled here as well because stopRecording acts only while isRecording is true; a
            // countdown still running would otherwise fire startActualRecording after teardown.
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        stopWaveformTimer();

        if (mRecordingTimer != null) {
            mRecordingTimer.cancel();
            mRecordingTimer.purge();
            mRecordingTimer = null;
        }

        // 3. 清理音频资源
        if (audioEngine != null) {
            try {
                // The engine is stopped whatever isRecording says, and any exception is only
                // logged so the file deletion below still runs.
                audioEngine.stopRecording();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 4. 删除临时文件
        if (recordFile != null && recordFile.exists()) {
            // The delete result is ignored.
            recordFile.delete();
        }
    }

    private void stopWaveformTimer() {
        // 停止并清理波形定时器
        if (mWaveformTimer != null) {
            // cancel ends future runs, purge drops cancelled tasks from the queue, and nulling
            // makes a repeated call a no-op.
            mWaveformTimer.cancel();
            mWaveformTimer.purge();
            mWaveformTimer = null;
        }
    }

    private void initView() {
        // On recreation newInstance has not run, so the player must come from the view model
        // before the progress bar and event are attached.
        if (this.sentencePlayer == null) {
            this.sentencePlayer = (AudioPlayer) this.localViewModel.get("sentencePlayer");
        }
        this.sentencePlayer.setPlayProgressBar(binding.progressBarFollowRead);
        this.sentencePlayer.setPlayEvent(new AudioPlayerEvent() {
            @Override
            public void onPlayRow(AudioPlayer player) {
                mAudioDuration = sentencePlayer.getDuration();
                if (status == Status.PLAY) {
                    // Only plays in PLAY count. The toast fires once, when the count reaches
                    // exactly 3, one past the 2 allowed.
                    iPlayTimes++;
                    if (iPlayTimes == 3) {
                        ToastShowUtils.showPlayTimes(getActivity());
                    }
                    if (mTrainingStartTime == -1) {
                        // The first counted play starts the training span: playing at t=0 and
                        // stopping the recording at t=4500 gives onEnd a 4500 ms span.
                        mTrainingStartTime = System.currentTimeMillis();
                    }
                }
                refreshUi();
            }
        });

        // Recording starts only from this callback; a denied request leaves the status in PLAY.
        this.requestPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                granted -> {
                    if (granted) {
                        startRecord();
                    }
                });

        final Animation pulse = AnimationUtils.loadAnimation(getContext(), R.anim.pulse_small);
        binding.imageViewPlay.startAnimation(pulse);
        binding.imageViewPlay.setOnClickListener(v -> onPlay());
        binding.imageViewPlaySlow.setOnClickListener(v -> onSlowPlay());
        binding.imageViewHelp.setOnClickListener(v -> onHelp());
        binding.imageViewEnglish.setOnClickListener(v -> onShowEnglish());
        binding.buttonSuccess.setOnClickListener(v -> onEnd());
        binding.buttonStartRecord.setOnClickListener(v -> onStartRecord());
        binding.buttonStopRecord.setOnClickListener(v -> onStopRecord());
        binding.imageViewPlay2.setOnClickListener(v -> onPlayRecord());
        binding.textViewScore.setOnClickListener(v -> score());
        binding.buttonRetrain.setOnClickListener(v -> onReTrain());
        binding.imageViewPlayAudio.setOnClickListener(v -> onPlayAudio());
        binding.textViewContext.setEnableSelect(true);
        binding.imageViewPlay2.setOnTouchListener(new TouchListener());
        binding.imageViewPlayAudio.setOnTouchListener(new TouchListener());
        binding.textViewContext.setSelectEvent(new WordSelectEvent() {
            @Override
            public void onSelected(String word) {
                BigmouthApplication.getInstance().sendBroadQueryWord(word);
            }
        });

        mWaveformContainer = binding.layoutWaveform;

        // 初始化波形条
        mWaveformBars = new View[WAVEFORM_BARS_COUNT];
        for (int i = 0; i < WAVEFORM_BARS_COUNT; i++) {
            // Width 0 with weight 1 makes the 80 bars split the container evenly; 20 px is the
            // resting height that resetPractice restores.
            View bar = new View(getContext());
            bar.setBackgroundColor(ContextCompat.getColor(bar.getContext(), android.R.color.holo_blue_dark));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0,  // width
                    20, // height
                    1.0f // weight
            );
            params.setMargins(2, 0, 2, 0);
            bar.setLayoutParams(params);
            mWaveformContainer.addView(bar);
            mWaveformBars[i] = bar;
        }

        // A non-empty view model means the fragment was recreated after onSaveInstanceState. The
        // keys and types here must match the put calls there exactly, or unboxing fails.
        if (!this.localViewModel.isEmpty()) {
            this.sentenceLearningCo = (SentenceLearningCo) this.localViewModel.get("sentenceLearningCo");
            this.sentencePlayer = (AudioPlayer) this.localViewModel.get("sentencePlayer");
            this.status = (Status) this.localViewModel.get("status");
            this.iPlayTimes = (int) this.localViewModel.get("iPlayTimes");
            this.iTrainingTimes = (int) this.localViewModel.get("iTrainingTimes");
            this.mAudioDuration = (long) this.localViewModel.get("mAudioDuration");
            this.isRecording = (boolean) this.localViewModel.get("isRecording");
            this.mTrainingStartTime = (long) this.localViewModel.get("mTrainingStartTime");
            this.mTrainingEndTime = (long) this.localViewModel.get("mTrainingEndTime");
            this.isShowText = (boolean) this.localViewModel.get("isShowText");
            this.audioEngine = (AudioEngine) this.localViewModel.get("audioEngine");
            String recordFilePath = (String) this.localViewModel.get("recordFilePath");
            if (recordFilePath != null) {
                this.recordFile = new File(recordFilePath);
            } else {
                // Saved state without a path uses the same default file as a fresh start.
                this.recordFile = new File(requireContext().getExternalCacheDir(), "record.wav");
            }
            // A restore does not autoplay; the UI is rebuilt from the restored status and counts.
            refreshUi();

        } else {
            recordFile = new File(requireContext().getExternalCacheDir(), "record.wav");
            // A fresh fragment starts the reference audio immediately.
            onPlay();
        }
    }

    private void onPlay() {
        // Taps during playback are ignored so a running play is not restarted; onSlowPlay follows
        // the same rule.
        if (!sentencePlayer.isPlaying()) {
            sentencePlayer.play();
        }
    }

    private void onSlowPlay() {
        if (!sentencePlayer.isPlaying()) {
            sentencePlayer.slowPlay();
        }
    }

    private void onHelp() {
        new MaterialAlertDialogBuilder(requireContext())
                .setTitle("提示")
                .setMessage("不同熟练度的句子走不同的口语训练流程，越不熟悉，练习步骤越多")
                .setPositiveButton("知道了", null)
                .show();
    }

    private void onShowEnglish() {
        // Toggles the text panel, though refreshUi hides it again on every state change.
        if (binding.linearLayoutText.getVisibility() != View.VISIBLE) {
            binding.linearLayoutText.setVisibility(View.VISIBLE);
            binding.textViewContext.setText(sentenceLearningCo.getDialogue());
        } else {
            binding.linearLayoutText.setVisibility(View.GONE);
        }

        // Set on both show and hide taps and never cleared, so one look is enough for onEnd to
        // fail the exercise.
        this.isShowText = true;
    }

    @SuppressLint("MissingPermission")
    private void onStartRecord() {
        // Matches refreshUi, which shows the start button only after iPlayTimes > 0; the
        // permission result callback then starts recording if granted.
        if (!sentencePlayer.isPlaying() && iPlayTimes > 0) {
            requestPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
        }
    }

    private void onPlayAudio() {
        onPlay();
    }

    private void startRecord() {
        // Counted when the attempt begins, before the countdown, so an attempt abandoned before
        // stopping still counts.
        iTrainingTimes++;
        startRecording();
        this.status = Status.FOLLOW_SPEAK;
        refreshUi();
    }

    private void onStopRecord() {
        stopRecording();
        this.status = Status.PLAY_RECORD;
        // Only a manual stop stamps the end time; the 12-second auto stop in startTimer does not.
        mTrainingEndTime = System.currentTimeMillis();
        refreshUi();
    }

    private void score() {
        // The label doubles as a guard: once it shows a score such as "85分" the method returns
        // early, and only onReTrain restores "跟读打分".
        if (!binding.textViewScore.getText().toString().equals("跟读打分")) {
            return;
        }
        AudioDecoder audioDecoder = new AudioDecoder();
        AudioProcessor audioProcessor = new AudioProcessor();
        // Both signals get the same treatment, silence removal then normalization then MFCC
        // frames. The recording comes from the engine's PCM, the reference from decoding the
        // player's MP3 file.
        final short[] bufferPcmArr = audioProcessor.normalize(audioProcessor.removeSilence(audioEngine.getRecordedPCM()));
        final short[] sentencePcmArr = audioProcessor.normalize(audioProcessor.removeSilence(audioDecoder.decodeMp3ToPCM(this.sentencePlayer.getFilePath()).data));
        MFCC mfccExtractor = new MFCC();
        double[][] buffer = mfccExtractor.extractMFCC(bufferPcmArr);
        double[][] sentence = mfccExtractor.extractMFCC(sentencePcmArr);

        PronunciationScorer scorer = new PronunciationScorer();
        // Reference features come first, then the recording, followed by each one's sample count
        // after silence removal.
        PronunciationResult result = scorer.scoreWithFeedback(
                sentence, buffer, sentencePcmArr.length, bufferPcmArr.length
        );

        binding.textViewScore.setText(result.getTotalScore() + "分");
        showFeedbackDialog(result);
    }

    private void showFeedbackDialog(PronunciationResult result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("评分结果：" + result.getLevel());

        StringBuilder message = new StringBuilder();
        message.append(result.getFeedback());
        message.append("\n\n软件主要训练熟练度，初次跟读评分合格即可，句子练熟过程中持续留意模仿，口语发音自然会有很大提升。");

        builder.setMessage(message.toString());
        builder.setPositiveButton("确定", null);
        builder.create().show();
    }

    private void onReTrain() {
        // Only timers and bar heights are reset; iPlayTimes and iTrainingTimes keep their values,
        // so the next recording makes iTrainingTimes 2.
        resetPractice();
        status = Status.PLAY;
        binding.textViewScore.setText("跟读打分");
        refreshUi();

        ToastShowUtils.showRetry(getActivity());
    }

    private void onEnd() {
        boolean isSuccess = false;
        String errorReason = "";
        // Default bucket, kept for every failure and for a slow pass.
        int elapsed = 40000;

        // A pass needs exactly one recording, at most two plays and the text never opened. The
        // span then picks the bucket: one play and 4500 ms gives 5000; two plays and 12000 ms
        // gives 15000; anything else stays 40000.
        if (iTrainingTimes == 1 && iPlayTimes <= 2 && !isShowText) {
            isSuccess = true;
            if (iPlayTimes == 1 && mTrainingEndTime - mTrainingStartTime < 6000) {
                elapsed = 5000;
            } else if (mTrainingEndTime - mTrainingStartTime < 20000) {
                elapsed = 15000;
            }
        } else {
            // Reasons are joined with "、": three plays, two attempts and opened text give
            // "跟读前播放超过2次、多次重练(2次)、查看过提示".
            if (iPlayTimes > 2) {
                errorReason = "跟读前播放超过2次";
            }
            if (iTrainingTimes > 1) {
                if (!StringUtils.isEmpty(errorReason)) {
                    errorReason = errorReason + "、";
                }
                errorReason += "多次重练(" + this.iTrainingTimes + "次)";
            }
            if (isShowText) {
                if (!StringUtils.isEmpty(errorReason)) {
                    errorReason = errorReason + "、";
                }
                errorReason += "查看过提示";
            }
        }

        BigmouthApplication.getInstance().sendBroadUserSelect(isSuccess, elapsed, errorReason);
    }

    private void onPlayRecord() {
        playMyRecording();
    }

    private void startRecording() {
        // 显示录音控件
        binding.tvCountdown.setVisibility(View.VISIBLE);
        binding.tvTimer.setText("00:00");
        // Hidden at once so the button cannot be tapped again during the countdown.
        binding.buttonStartRecord.setVisibility(View.GONE);

        // 开始倒计时
        mCountDownTimer = new CountDownTimer(1000, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.tvCountdown.setText((millisUntilFinished / 200) + " 准备...");
            }

            @Override
            public void onFinish() {
                // 倒计时结束，开始录音
                startActualRecording();

            }
        };
        mCountDownTimer.start();
    }

    private void startActualRecording() {
        binding.tvCountdown.setVisibility(View.GONE);
        binding.layoutWaveform.setVisibility(View.VISIBLE);
        binding.tvTimer.setVisibility(View.VISIBLE);
        binding.buttonStopRecord.setVisibility(View.VISIBLE);

        // 开始录音
        audioEngine.startRecording(recordFile);
        this.isRecording = true;

        // 启动定时器更新时间和动画
        startTimer();
        startWaveformAnimation();
    }

    private void startTimer() {
        mStartTime = System.currentTimeMillis();
        mRecordingTimer = new Timer();
        // Runs every 100 ms on the Timer's own thread and posts text to the UI thread; 75000 ms
        // elapsed formats as "01:15".
        mRecordingTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (isRecording) {
                    long currentTime = System.currentTimeMillis() - mStartTime;
                    long seconds = currentTime / 1000;
                    final String timeStr = String.format("%02d:%02d", seconds / 60, seconds % 60);

                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(() -> {
                            binding.tvTimer.setText(timeStr);
                        });
                    }

                    // After 12000 ms recording stops from this thread, but the status stays
                    // FOLLOW_SPEAK until the user taps stop. stopRecording cancels this timer, so
                    // no later run follows.
                    if (currentTime >= 12000){
                        stopRecording();
                    }
                }
            }
        }, 0, 100); // 每100ms更新一次
    }

    private void startWaveformAnimation() {
        mWaveformTimer = new Timer();
        mWaveformTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Activity activity = getActivity();
                if (isRecording && activity != null) {
                    activity.runOnUiThread(() -> {
                        for (int i = 0; i < WAVEFORM_BARS_COUNT; i++) {
                            // 生成随机高度（模拟声波）
                            int randomHeight = (int) (10 + Math.random() * 60);
                            mWaveformBars[i].getLayoutParams().height = randomHeight;
                            mWaveformBars[i].requestLayout();
                        }
                    });
                }
            }
        }, 0, 100); // 每100ms更新一次
    }

    /**
     * synchronized because the timer thread and the UI thread can both call it; the isRecording
     * check makes a second call do nothing.
     */
    private synchronized void stopRecording() {
        if (isRecording) {
            try {
                audioEngine.stopRecording();
                this.isRecording = false;
                if (this.mCountDownTimer != null){
                    this.mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }

                stopWaveformTimer();

                if (this.mRecordingTimer != null) {
                    this.mRecordingTimer.cancel();
                    this.mRecordingTimer.purge();
                    this.mRecordingTimer = null;
                }

                this.mEndTime = System.currentTimeMillis();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void playMyRecording() {
        // Plays back the same file the engine recorded into.
        audioEngine.play(recordFile);
    }

    private void resetPractice() {
        // 停止所有进行中的操作
        stopWaveformTimer();

        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }

        // 重置波形条
        for (View bar : this.mWaveformBars) {
            // 20 matches the initial bar height set in initView.
            bar.getLayoutParams().height = 20;
            bar.requestLayout();
        }
    }

    private void refreshUi() {
        // Everything is hidden first so each status only lists what it shows.
        binding.imageViewPlay.setVisibility(View.GONE);
        binding.imageViewPlaySlow.setVisibility(View.GONE);
        binding.imageViewPlay2.setVisibility(View.GONE);
        binding.imageViewHelp.setVisibility(View.GONE);
        binding.textViewScore.setVisibility(View.GONE);
        binding.textPlayCount.setVisibility(View.GONE);
        binding.linearLayoutFollowSpeak.setVisibility(View.GONE);
        binding.linearLayoutPlayType.setVisibility(View.GONE);
        binding.linearLayoutPlayRecord.setVisibility(View.GONE);
        binding.linearLayoutText.setVisibility(View.GONE);
        binding.buttonSuccess.setVisibility(View.GONE);
        binding.buttonRetrain.setVisibility(View.GONE);
        binding.buttonStartRecord.setVisibility(View.GONE);
        binding.textViewTip.setVisibility(View.GONE);
        binding.textViewTip2.setVisibility(View.GONE);

        if (this.status == Status.PLAY) {
            binding.textViewTip.setVisibility(View.VISIBLE);
            binding.textViewTip2.setVisibility(View.VISIBLE);
            binding.imageViewHelp.setVisibility(View.VISIBLE);
            binding.imageViewPlay.setVisibility(View.VISIBLE);
            binding.imageViewPlaySlow.setVisibility(View.VISIBLE);
            binding.textPlayCount.setVisibility(View.VISIBLE);
            // Shows the count against the limit of 2 used by onEnd, e.g. "已播放：3/2" after three
            // plays.
            binding.textPlayCount.setText("已播放：" + iPlayTimes + "/2");
            if (iPlayTimes > 0) {
                binding.buttonStartRecord.setVisibility(View.VISIBLE);
            }
        } else if (this.status == Status.FOLLOW_SPEAK) {
            binding.linearLayoutFollowSpeak.setVisibility(View.VISIBLE);
        } else if (this.status == Status.PLAY_RECORD) {
            binding.imageViewPlay2.setVisibility(View.VISIBLE);
            binding.textViewScore.setVisibility(View.VISIBLE);
            binding.linearLayoutPlayRecord.setVisibility(View.VISIBLE);
            binding.linearLayoutPlayType.setVisibility(View.VISIBLE);
            binding.buttonSuccess.setVisibility(View.VISIBLE);
            binding.buttonRetrain.setVisibility(View.VISIBLE);
        }
    }
}
