/*
 * Records a short voice clip from the microphone, plays it back louder, and reports user actions
 * to a RecordControlListener. The view switches between two layouts chosen by status. startRecord,
 * optionally after a brief countdown, opens a MediaRecorder on a temp file in the cache directory,
 * and two java.util.Timer tasks update the elapsed-time text and a decorative waveform by posting
 * to the main thread. Tapping stop ends the recorder, switches to the play layout and notifies the
 * listener. Playback reads the same file through a MediaPlayer with a LoudnessEnhancer, and
 * detaching the view stops everything and deletes the file.
 */
package com.bralarix.bigmouth.ui.viewunit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.audiofx.LoudnessEnhancer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.bralarix.bigmouth.R;
import com.bralarix.bigmouth.databinding.LinearLayoutRecordBinding;
import com.bralarix.bigmouth.utils.ui.ToastShowUtils;
import com.bralarix.bigmouth.utils.ui.TouchListener;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class RecordControl extends LinearLayout {
    LinearLayoutRecordBinding binding;

    /**
     * Selects which layout refreshUi shows: RECORD shows the recording controls, PLAY shows the
     * playback and result buttons.
     */
    enum Status{
        RECORD,
        PLAY
    }

    private Status status = Status.RECORD;
    /**
     * Set only by showWait and never cleared; when true, startRecord shows a short countdown
     * before the recorder opens.
     */
    private boolean isShowWait = false;

    private CountDownTimer mCountDownTimer;
    /**
     * True only between a successful MediaRecorder.start and the next stop or cleanup. The timer
     * tasks read it on their own threads to decide whether to post UI updates, and stopRecording
     * uses it to skip a recorder that is not running.
     */
    private boolean isRecording = false;
    /**
     * Wall-clock time in ms taken when the timer starts, used for the elapsed-time text and the
     * 20-second limit.
     */
    private long mStartTime;
    private Timer mRecordingTimer;
    /**
     * Number of bars created in init; the waveform task loops over mWaveformBars with the same
     * count.
     */
    private static final int WAVEFORM_BARS_COUNT = 80;

    // 波形显示相关
    private View[] mWaveformBars;
    private LinearLayout mWaveformContainer;
    private Timer mWaveformTimer;

    private MediaPlayer mMediaPlayer;
    private MediaRecorder mMediaRecorder;
    /**
     * Current recording, owned by this view: replaced on each new recording, deleted on a failed
     * start and on detach, and read by playRecording.
     */
    private File mRecordFile;

    private RecordControlListener listener;
    /**
     * Set once by setCanReTrain and never reset; decides whether the success and retrain buttons
     * appear in the PLAY layout.
     */
    private boolean isCanReTrain = false;

    public RecordControl(Context context) {
        super(context);
        init(null);
    }

    public RecordControl(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public RecordControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public RecordControl(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(attrs);
    }

    /**
     * Shared by all constructors: inflates the layout attached to this view, wires the click
     * handlers, builds the bars and applies the optional btn_text attribute before the first
     * refreshUi.
     */
    private void init(AttributeSet attrs) {

        binding = LinearLayoutRecordBinding.inflate(
                LayoutInflater.from(getContext()),
                this,
                true
        );

        status = Status.RECORD;

        binding.buttonStopRecord.setOnClickListener(view -> {
            onStopRecord();
        });
        binding.imageViewPlayRecode.setOnClickListener(view -> onPlayRecord());
        binding.imageViewPlayRecode.setOnTouchListener(new TouchListener());
        binding.imageViewHelp.setOnClickListener(view -> onHelp());
        binding.textViewRecodeAi.setOnClickListener(view -> onAi());
        binding.imageViewPlayAudio.setOnClickListener(view -> onPlayAudio());
        binding.imageViewPlayAudio.setOnTouchListener(new TouchListener());
        binding.buttonSuccess.setOnClickListener(view -> onSuccess());
        binding.buttonRetrain.setOnClickListener(view -> onReTrain());

        // 初始化波形条
        mWaveformContainer = binding.layoutWaveform;
        mWaveformBars = new View[WAVEFORM_BARS_COUNT];
        for (int i = 0; i < WAVEFORM_BARS_COUNT; i++) {
            View bar = new View(getContext());
            bar.setBackgroundColor(ContextCompat.getColor(bar.getContext(), android.R.color.holo_blue_dark));
            // Width 0 with weight 1 splits the container width evenly among the 80 bars; the 20 px
            // height only lasts until the animation changes it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0,
                    20,
                    1.0f
            );
            params.setMargins(2, 0, 2, 0);
            bar.setLayoutParams(params);
            mWaveformContainer.addView(bar);
            mWaveformBars[i] = bar;
        }

        if(attrs != null) {
            // The String is taken out before recycle and stays usable afterwards.
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.RecordControl);
            String str = array.getString(R.styleable.RecordControl_btn_text);
            array.recycle();
            if(str != null) {
                binding.buttonSuccess.setText(str);
            }
        }

        refreshUi();
    }

    public void setButtonText(String text) {
        binding.buttonSuccess.setText(text);
    }

    /**
     * Only asks the listener for the microphone permission; nothing is recorded until startRecord
     * is called. With no listener set it does nothing.
     */
    public void onStartRecord() {
        if(listener != null) {
            listener.onRequestRecordPermission();
        }
    }

    /**
     * Switches to the record layout, then starts the recorder either at once or after the
     * countdown; showWait must be called beforehand to get the countdown.
     */
    public void startRecord() {
        status = Status.RECORD;
        refreshUi();

        if (isShowWait) {
             //显示准备倒计时
            binding.tvCountdown.setVisibility(VISIBLE);
            binding.tvTimer.setText("00:00");
            // A 300 ms countdown ticking every 100 ms; each tick shows the remaining time divided
            // by 100, so the digit drops toward zero before onFinish opens the recorder.
            mCountDownTimer = new CountDownTimer(300, 100) {
                @Override
                public void onTick(long millisUntilFinished) {
                    binding.tvCountdown.setText((millisUntilFinished / 100) + " 准备...");
                }

                @Override
                public void onFinish() {
                    startActualRecording();
                }
            }.start();
        } else {
            startActualRecording();
        }
    }

    /**
     * Shows the recording widgets, replaces the previous file and starts the recorder. The timers
     * start only after MediaRecorder.start returns, so a failed start leaves isRecording false and
     * no timer running.
     */
    private void startActualRecording() {
        binding.tvCountdown.setVisibility(GONE);
        binding.layoutWaveform.setVisibility(VISIBLE);
        binding.tvTimer.setVisibility(VISIBLE);
        binding.buttonStopRecord.setVisibility(VISIBLE);

        try {
            // 创建录音文件
            if (mRecordFile != null && mRecordFile.exists()) {
                mRecordFile.delete();
            }
            // createTempFile puts a unique part between prefix and suffix, so each recording gets
            // a new name in the cache directory.
            mRecordFile = File.createTempFile("recording", ".3gp", getContext().getCacheDir());

            mMediaRecorder = new MediaRecorder();
            // MediaRecorder needs this order: the audio source before the output format, and the
            // format before the encoder, output file and prepare.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.setOutputFile(mRecordFile.getAbsolutePath());
            mMediaRecorder.setAudioEncodingBitRate(12800);  // 12.8kbps
            mMediaRecorder.setAudioSamplingRate(16000);    // 16kHz
            mMediaRecorder.prepare();
            mMediaRecorder.start();

            // 添加调试日志
            Log.i("RecordControl", "开始录音，文件: " + mRecordFile.getAbsolutePath());

            isRecording = true;
            startTimer();
            startWaveformAnimation();
        } catch (IOException e) {
            Log.e("RecordControl", "录音启动失败", e);
            e.printStackTrace();
            // Releases the half-set-up recorder and deletes the empty file, leaving both fields
            // null for the next attempt.
            releaseFailedRecorder();
            ToastShowUtils.showToast(getContext(), "录音启动失败，请重试");
        } catch (IllegalStateException e) {
            Log.e("RecordControl", "MediaRecorder状态异常", e);
            e.printStackTrace();
            releaseFailedRecorder();
            ToastShowUtils.showToast(getContext(), "录音设备异常，请重启应用");
        }
    }

    /**
     * Used only when a start fails; it nulls both fields, so stopRecording and playRecording find
     * no recorder or file.
     */
    private void releaseFailedRecorder() {
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mRecordFile != null) {
            mRecordFile.delete();
            mRecordFile = null;
        }
    }

    /**
     * Runs every 30 ms on the Timer's background thread. The text is built there, and only the
     * setText call is posted to the main thread, because views may only be changed there.
     */
    private void startTimer() {
        mStartTime = System.currentTimeMillis();
        mRecordingTimer = new Timer();
        mRecordingTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (isRecording) {
                    long elapsedTime = System.currentTimeMillis() - mStartTime;
                    // Minutes and seconds from elapsed ms: for example, 65400 ms is 65 s, shown as
                    // 01:05.
                    String time = String.format("%02d:%02d",
                            elapsedTime / 1000 / 60,
                            elapsedTime / 1000 % 60);
                    new Handler(Looper.getMainLooper()).post(() -> {
                        binding.tvTimer.setText(time);
                    });
                    // This stop is posted to the main thread and only stops the recorder. Status
                    // stays RECORD and listener.onStopRecord is not called.
                    if(elapsedTime >= 20 * 1000) { //最多录制20秒
                        // Ticks keep firing every 30 ms until the posted stop runs, so several
                        // stops may be queued; after the first one, isRecording is false and the
                        // rest do nothing.
                        new Handler(Looper.getMainLooper()).post(() -> stopRecording());
                    }
                }
            }
        }, 0, 30);
    }

    /**
     * Heights are random and do not follow the microphone level; the loop is posted to the main
     * thread because it changes layout params.
     */
    private void startWaveformAnimation() {
        mWaveformTimer = new Timer();
        mWaveformTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (isRecording) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        // 生成随机波形高度
                        for (int i = 0; i < WAVEFORM_BARS_COUNT; i++) {
                            // Gives heights from 10 to 69 px.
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
     * Stop button handler: stops the recorder if one is running, then switches to the PLAY layout
     * and tells the listener, even when nothing was recording.
     */
    private void onStopRecord() {
        stopRecording();
        status = Status.PLAY;
        refreshUi();
        if(listener != null) {
            listener.onStopRecord();
        }
    }

    /**
     * Does nothing unless isRecording is true, which lets both the timer and the stop button call
     * it.
     */
    private void stopRecording() {
        if (isRecording) {
            try {
                mMediaRecorder.stop();

                // 添加调试日志
                if (mRecordFile != null && mRecordFile.exists()) {
                    long fileSize = mRecordFile.length();
                    Log.i("RecordControl", "录音完成，文件大小: " + fileSize + " bytes");
                    // Files under 800 bytes are treated as too short and the user is asked to
                    // record again; the file itself is kept.
                    if (fileSize < 800) {
                        Log.w("RecordControl", "警告：录音文件过小，可能录制失败！");
                        ToastShowUtils.showToast(getContext(), "录音时间太短，请重新录制");
                    }
                }

                mMediaRecorder.release();
                mMediaRecorder = null;
                isRecording = false;

                // 停止所有计时器
                if (mCountDownTimer != null) {
                    mCountDownTimer.cancel();
                    mCountDownTimer = null;
                }
                if (mRecordingTimer != null) {
                    mRecordingTimer.cancel();
                    mRecordingTimer.purge();
                    mRecordingTimer = null;
                }
                if (mWaveformTimer != null) {
                    mWaveformTimer.cancel();
                    mWaveformTimer.purge();
                    mWaveformTimer = null;
                }
            } catch (RuntimeException e) {
                Log.e("RecordControl", "停止录音异常", e);
                e.printStackTrace();
                // MediaRecorder可能已经崩溃，需要重新创建
                try {
                    mMediaRecorder.release();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                mMediaRecorder = null;
                isRecording = false;
                if (mRecordingTimer != null) {
                    mRecordingTimer.cancel();
                    mRecordingTimer.purge();
                    mRecordingTimer = null;
                }
                stopWaveformTimer();
            }
        }
    }


    private void onPlayAudio() {
        if(listener != null) {
            listener.onPlay();
        }
    }

    private void onAi() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("AI辅助判断");
        String msg = """
            
            （1）ai辅助判断你说的英语是否正确、地道
            （2）口语熟练度训练不建议使用该功能
            （3）该功能暂未开放
            """;

        builder.setMessage(msg);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void onPlayRecord() {
        playRecording();
    }

    /**
     * Does nothing when no recording file exists. Any previous player and enhancer are released
     * first, so only one playback runs at a time.
     */
    private void playRecording() {
        if (mRecordFile != null && mRecordFile.exists()) {
            // 停止并释放现有的MediaPlayer
            releaseMediaPlayer();
            // 停止波形动画
            stopWaveformTimer();

            try {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setDataSource(mRecordFile.getAbsolutePath());
                mMediaPlayer.prepare(); // 准备播放，这可能会抛出IOException

                // 应用音量增益
                int audioSessionId = mMediaPlayer.getAudioSessionId();
                // The enhancer is attached to the player's audio session after prepare, so it
                // boosts only this playback.
                mLoudnessEnhancer = new LoudnessEnhancer(audioSessionId);
                mLoudnessEnhancer.setTargetGain(1000); // 1000毫贝 = 10dB增益
                mLoudnessEnhancer.setEnabled(true);

                // Completion frees only the enhancer; the player itself stays until the next
                // playRecording, an error or detach.
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // 播放完成时释放资源
                        releaseLoudnessEnhancer();
                    }
                });
                mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(MediaPlayer mp, int what, int extra) {
                        // 发生错误时释放资源
                        releaseMediaPlayer();
                        // Returning true marks the error as handled, so MediaPlayer does not also
                        // call the completion listener.
                        return true;
                    }
                });
                mMediaPlayer.start(); // 开始播放
            } catch (IOException e) {
                e.printStackTrace();
                releaseMediaPlayer(); // 发生异常时释放资源
            }
        }
    }

    /**
     * Tied to mMediaPlayer's audio session; released together with the player or when playback
     * completes.
     */
    private LoudnessEnhancer mLoudnessEnhancer;


    /**
     * 安全地释放MediaPlayer资源
     */
    private void releaseMediaPlayer() {
        if (mMediaPlayer != null) {
            try {
                // 先移除所有监听器，避免回调时对象已被释放
                mMediaPlayer.setOnCompletionListener(null);
                mMediaPlayer.setOnErrorListener(null);

                // MediaPlayer rejects stop in some states, so stop runs only while playing.
                // Exceptions from any step are caught, and the field is still nulled in finally.
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.stop(); // 只有在确实在播放时才停止
                }
                mMediaPlayer.reset(); // 重置到空闲状态
                mMediaPlayer.release(); // 释放底层资源
            } catch (Exception e) {
                // 捕获所有可能的异常
                e.printStackTrace();
            } finally {
                mMediaPlayer = null; // 确保引用被清空
            }
        }

        // 同时释放LoudnessEnhancer资源
        releaseLoudnessEnhancer();
    }

    /**
     * 安全地释放LoudnessEnhancer资源
     */
    private void releaseLoudnessEnhancer() {
        if (mLoudnessEnhancer != null) {
            try {
                mLoudnessEnhancer.release();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mLoudnessEnhancer = null;
            }
        }
    }

    /**
     * 停止波形定时器
     */
    private void stopWaveformTimer() {
        if (mWaveformTimer != null) {
            mWaveformTimer.cancel();
            mWaveformTimer.purge();
            mWaveformTimer = null;
        }
    }

    /**
     * 视图分离时的资源清理
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends any recording, countdown, timers and playback and deletes the file when the view
        // leaves the window, so none of them outlive the screen.
        cleanupAllResources();
    }

    /**
     * 清理所有资源
     */
    private void cleanupAllResources() {
        // 停止录音
        if (isRecording) {
            // stop may throw if the recorder captured nothing; the exception is printed and
            // release still runs.
            try {
                if (mMediaRecorder != null) {
                    mMediaRecorder.stop();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mMediaRecorder != null) {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
            isRecording = false;
        }

        // 停止所有定时器
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        stopWaveformTimer();
        if (mRecordingTimer != null) {
            mRecordingTimer.cancel();
            mRecordingTimer.purge();
            mRecordingTimer = null;
        }

        // 释放MediaPlayer
        releaseMediaPlayer();

        // 清理录音文件
        if (mRecordFile != null && mRecordFile.exists()) {
            // After this, playRecording has nothing to play until a new recording is made.
            mRecordFile.delete();
            mRecordFile = null;
        }


    }

    private void onSuccess() {
        if(listener != null) {
            listener.onSuccess();
        }
    }

    private void onReTrain() {
        if(listener != null) {
            listener.onReTrain();
        }
    }

    private void onHelp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("口语练习注意事项");
        String msg = """
            
            （1）点提示，软件会判定不熟
            （2）再练一次，软件也会判定不熟
            （3）有时间要求时，超时也会判定不熟
            （4）所说的英语不需要和原句完全一致，提倡有多种表达
            （5）是否说得不错由您自主判定，未来我们会提供ai工具(单独收费)在需要时辅助您做判断,但不建议常用
            """;

        builder.setMessage(msg);
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Only toggles layout visibility and never touches the recorder or player. It has to run after
     * status or isCanReTrain changes for the change to show.
     */
    private void refreshUi() {
        switch (status) {
            case RECORD:
                binding.layoutRecord.setVisibility(VISIBLE);
                binding.layoutPlay.setVisibility(GONE);
                break;
            case PLAY:
                if(isCanReTrain) {
                    binding.buttonSuccess.setVisibility(View.VISIBLE);
                    binding.buttonRetrain.setVisibility(View.VISIBLE);
                } else {
                    binding.buttonSuccess.setVisibility(View.GONE);
                    binding.buttonRetrain.setVisibility(View.GONE);
                }
                
                binding.layoutRecord.setVisibility(GONE);
                binding.layoutPlay.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Takes effect the next time refreshUi runs with status PLAY; nothing turns it back off.
     */
    public void setCanReTrain() {
        isCanReTrain = true;
    }

    public void setListener(RecordControlListener listener) {
        this.listener = listener;
    }

    /**
     * Every method has an empty default, so a listener overrides only the events it needs.
     */
    public interface RecordControlListener {
        default void onRequestRecordPermission() {}
        default void onStopRecord() {}
        default void onPlay() {}
        default void onSuccess() {}
        default void onReTrain() {}
    }


    /**
     * Must be called before startRecord for the countdown to be used; the flag stays set for every
     * later recording.
     */
    public void showWait() {
        isShowWait = true;
    }
}
