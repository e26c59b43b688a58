/*
 * Records microphone audio to a raw PCM file and plays that file back, both as 16 kHz mono 16-bit
 * samples, which is 32000 bytes per second with no header. Recording and playback each run as a
 * task on one single-thread executor, so a playback request queued during recording waits until
 * the record loop ends. Volatile flags cleared by stopRecording and stopPlayback end the worker
 * loops, and each worker's finally block releases its AudioRecord or AudioTrack. Errors and
 * completion are posted to the main thread through mainHandler.
 */
package com.bralarix.bigmouth.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * PCM录音与播放管理器
 * 支持错误回调与播放完成回调
 */
public class PcmRecorderPlayer {

    // 错误回调接口
    public interface OnErrorListener {
        void onError(String error);
    }

    // 播放完成回调接口
    public interface OnCompletionListener {
        void onCompletion();
    }

    private static final int SAMPLE_RATE = 16000;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;

    private final Context context;
    /**
     * A single worker thread means a recording task and a playback task never run at the same
     * time.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AudioRecord audioRecord;
    private AudioTrack audioTrack;
    private File tempPcmFile;
    /**
     * Where the next recording goes; null makes a new temp file in the cache dir.
     */
    protected File recordTarget;
    /**
     * Minimum capture buffer for the format, reused as the chunk size for both the record loop and
     * the playback loop.
     */
    private final int bufferSize;

    // 状态标志（volatile 保证可见性）
    private volatile boolean isRecording = false;
    private volatile boolean isPlaying = false;

    public PcmRecorderPlayer(Context context) {
        this.context = context.getApplicationContext();
        this.bufferSize = AudioRecord.getMinBufferSize(
                SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT);
    }

    /**
     * 开始录音
     * @param onError 错误回调（可选，传 null 表示不监听）
     */
    public void startRecording(OnErrorListener onError) {
        // Only a recording already in its read loop is rejected here, because the flag is set
        // inside the worker task.
        if (isRecording) {
            return;
        }

        executor.execute(() -> {
            try {
                // 清理旧临时文件
                if (tempPcmFile != null && tempPcmFile.exists()) {
                    tempPcmFile.delete();
                }

                tempPcmFile = recordTarget != null ? recordTarget
                        : File.createTempFile("record_", ".pcm", context.getCacheDir());

                audioRecord = new AudioRecord(
                        MediaRecorder.AudioSource.MIC,
                        SAMPLE_RATE,
                        CHANNEL_CONFIG,
                        AUDIO_FORMAT,
                        bufferSize
                );

                // A recorder that failed to initialize is released at once, and the task ends
                // before any output stream is opened and without changing isRecording.
                if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    postError(onError, "AudioRecord 初始化失败");
                    audioRecord.release();
                    audioRecord = null;
                    return;
                }

                isRecording = true;
                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(tempPcmFile);
                    byte[] buffer = new byte[bufferSize];
                    audioRecord.startRecording();

                    // Runs until stopRecording clears the flag; a read of zero writes nothing and
                    // loops again.
                    while (isRecording) {
                        int read = audioRecord.read(buffer, 0, bufferSize);
                        if (read > 0) {
                            fos.write(buffer, 0, read);
                        } else if (read == AudioRecord.ERROR_INVALID_OPERATION ||
                                read == AudioRecord.ERROR_BAD_VALUE) {
                            break; // 严重错误，退出循环
                        }
                        // 其他负数（临时错误）继续尝试
                    }
                } catch (IOException e) {
                    postError(onError, "写入文件失败: " + e.getMessage());
                } finally {
                    if (fos != null) {
                        try { fos.close(); } catch (IOException ignored) {}
                    }
                    // Stopping and releasing happen here on the worker thread rather than in
                    // stopRecording, so the loop never reads from a released recorder.
                    if (audioRecord != null) {
                        audioRecord.stop();
                        audioRecord.release();
                        audioRecord = null;
                    }
                }

            } catch (SecurityException e) {
                postError(onError, "缺少录音权限: " + e.getMessage());
            } catch (Exception e) {
                postError(onError, "录音启动异常: " + e.getMessage());
                isRecording = false;
            }
        });
    }

    /**
     * 停止录音
     */
    public void stopRecording() {
        isRecording = false;
        // audioRecord.stop() 在录音线程的 finally 块中执行
    }

    /**
     * 播放录音
     * @param onCompletion 播放完成回调（可选）
     * @param onError 错误回调（可选）
     */
    public void playRecording(OnCompletionListener onCompletion, OnErrorListener onError) {
        // Rejects a request while playback is running, and also when there is no file, reporting
        // either case through onError.
        if (isPlaying || tempPcmFile == null || !tempPcmFile.exists()) {
            postError(onError, "没有可播放的录音文件");
            return;
        }

        executor.execute(() -> {
            FileInputStream fis = null;
            try {
                isPlaying = true;
                // The track buffer uses the minimum for mono output, while the read chunk below
                // keeps the recorder's bufferSize.
                int minBufferSize = AudioTrack.getMinBufferSize(
                        SAMPLE_RATE,
                        AudioFormat.CHANNEL_OUT_MONO,
                        AUDIO_FORMAT
                );

                audioTrack = new AudioTrack(
                        AudioManager.STREAM_MUSIC,
                        SAMPLE_RATE,
                        AudioFormat.CHANNEL_OUT_MONO,
                        AUDIO_FORMAT,
                        minBufferSize,
                        AudioTrack.MODE_STREAM
                );

                if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                    postError(onError, "AudioTrack 初始化失败");
                    isPlaying = false;
                    return;
                }

                fis = new FileInputStream(tempPcmFile);
                byte[] buffer = new byte[bufferSize];
                audioTrack.play();

                // In stream mode each write waits until its chunk is queued, which paces this loop
                // to playback speed; stopPlayback ends it early by clearing the flag.
                while (isPlaying) {
                    int read = fis.read(buffer);
                    if (read == -1) {
                        break; // 正常播放结束
                    }
                    audioTrack.write(buffer, 0, read);
                }

                // Skipped after stopPlayback, which has already stopped the track.
                if (isPlaying) {
                    audioTrack.stop(); // 停止播放，已写入的数据会播完
                }
            } catch (IOException e) {
                postError(onError, "播放IO异常: " + e.getMessage());
            } catch (Exception e) {
                postError(onError, "播放异常: " + e.getMessage());
            } finally {
                if (fis != null) {
                    try { fis.close(); } catch (IOException ignored) {}
                }
                // Release happens only here on the worker, after the loop has stopped writing.
                if (audioTrack != null) {
                    audioTrack.release();
                    audioTrack = null;
                }
                isPlaying = false;
                // 播放完成回调（即使出错也触发）
                if (onCompletion != null) {
                    // Also reached after the early return on a failed AudioTrack and after
                    // stopPlayback, so the callback fires for every task that gets past the file
                    // check.
                    mainHandler.post(onCompletion::onCompletion);
                }
            }
        });
    }

    /**
     * 停止播放
     */
    public void stopPlayback() {
        isPlaying = false;
        // Local copy, because the worker may set audioTrack to null in its finally block between
        // the check and the call.
        AudioTrack track = audioTrack;
        if (track != null) {
            try {
                track.stop();
            } catch (IllegalStateException ignored) {
                // 已经停止或未初始化
            }
            // release 在播放线程的 finally 块中执行
        }
    }

    /**
     * 获取录音文件路径
     */
    public String getTempFilePath() {
        // Null until a recording task has chosen its file, and again after deleteTempFile.
        return tempPcmFile != null ? tempPcmFile.getAbsolutePath() : null;
    }

    /**
     * 清理临时文件
     */
    public void deleteTempFile() {
        // These only clear the flags; the workers finish and release their audio objects on their
        // own thread.
        stopRecording();
        stopPlayback();
        if (tempPcmFile != null && tempPcmFile.exists()) {
            tempPcmFile.delete();
        }
        tempPcmFile = null;
    }

    // ========== 内部工具方法 ==========
    private void postError(OnErrorListener listener, String error) {
        // Errors are dropped when no listener is given; otherwise they are delivered on the main
        // thread.
        if (listener != null) {
            mainHandler.post(() -> listener.onError(error));
        }
    }
}
