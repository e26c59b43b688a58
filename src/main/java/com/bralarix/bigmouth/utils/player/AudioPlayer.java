/*
 * Plays one audio clip per instance. A background thread downloads the clip's URL to a local cache
 * file. A prepare thread waits for that download, then a MediaPlayer is prepared and started on
 * the main thread. A static map keyed by audio id holds one download state shared by every player
 * of the same clip, so only one download per id runs at once; build and setAudio raise its
 * reference count, and setAudio and destroy lower it. Each play seeks to a saved pause position,
 * applies a speed, and starts a CountDownTimer that drives an optional progress bar and fires
 * finish callbacks, while an optional Visualizer feeds waveform bytes to an UpdateWave listener.
 */
package com.bralarix.bigmouth.utils.player;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.media.audiofx.Visualizer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.bralarix.bigmouth.application.BigmouthApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AudioPlayer {

    private static final String TAG = "AudioPlayer";

    // 自定义静态内部类，用于跟踪下载状态和引用计数
    private static class DownloadState {
        /**
         * Download phase for one id: 0 means none started or failed, 1 means a download thread is
         * running, and 2 means the cache file is in place. Waiters block on this object's monitor
         * and are woken by notifyAll when a download sets 2 or 0.
         */
        int downloading = 0;
        /**
         * Number of players holding this id. The entry is removed from the map once this drops to
         * zero or below.
         */
        int referenceCount = 0;
    }

    // 使用ConcurrentHashMap提高并发安全性
    private static final ConcurrentHashMap<String, DownloadState> STATE_MAP = new ConcurrentHashMap<>();

    /**
     * Clip being played. It is null until build(Audio) or setAudio supplies one, and prepare,
     * download and file checks return early while it is null.
     */
    private Audio audio;
    /**
     * Volatile because prepare and main threads read it and destroy sets it to null. After
     * destroy, the null checks in pause, prepareMedia and playCache make them return early.
     */
    private volatile MediaPlayer mediaPlayer;
    /**
     * At most one timer is live: each start cancels the previous one, and pause, reset, error and
     * finish also cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Clip duration in milliseconds, read once the player is prepared; playCache measures the
     * remaining time from it.
     */
    private int end = 0;
    private ProgressBar playProgressBar;
    private AudioPlayerEvent playEvent;
    /**
     * Visibility the progress bar had when it was attached, restored when playback finishes.
     */
    private int playProgressBarVisible;
    /**
     * Position in milliseconds saved by pause. The next playCache resumes from it and then clears
     * it, and stop sets it to zero.
     */
    private int pauseTime;
    /**
     * Rate applied on each playCache; 1.0 by default, while play() reads it from the user setup.
     */
    private float speed;
    Visualizer visualizer;
    private UpdateWave updateWave;
    private final int begin = 0;
    private final Executor executor = Executors.newSingleThreadExecutor();
    
    // 准备线程
    private volatile Thread prepareThread = null;
    /**
     * Set once prepareAsync completes, so _play starts playback at once instead of preparing
     * again; resetPlayer and the error listener clear it.
     */
    private volatile boolean isPlayerPrepare = false;
    /**
     * True from the first _play until preparation ends or fails, so play calls made during that
     * window do nothing.
     */
    private volatile boolean isPreparing = false;

    /**
     * Player with no audio; setAudio must be called before anything can load.
     */
    public static AudioPlayer build() {
        return AudioPlayer.build(null);
    }

    public static AudioPlayer build(Audio audio) {
        AudioPlayer audioPlayer = new AudioPlayer();
        audioPlayer.audio = audio;

        // Each instance owns one MediaPlayer, which reset reuses until destroy releases it.
        audioPlayer.mediaPlayer = new MediaPlayer();
        audioPlayer.speed = 1.0F;

        // 使用ConcurrentHashMap的computeIfAbsent简化引用计数逻辑
        if (audio != null && audio.getId() != null) {
            // computeIfAbsent makes every player of the same id share one state object. The count
            // is raised under that object's lock, the same lock setAudio and destroy take to lower
            // it.
            DownloadState state = STATE_MAP.computeIfAbsent(audio.getId(), k -> new DownloadState());
            synchronized (state) {
                state.referenceCount++;
            }
        }
        return audioPlayer;
    }

    /**
     * 设置音频资源
     */
    public void setAudio(Audio newAudio) {
        // A null audio leaves the current clip and its reference count untouched.
        if (newAudio == null) {
            return;
        }

        // 在同步环境中获取和操作下载状态
        if (this.audio != null && this.audio.getId() != null) {
            // Releases this player's hold on the old id. The last holder removes the entry, so a
            // later lookup creates a fresh state at 0 that checks the cache file again.
            DownloadState oldState = STATE_MAP.get(this.audio.getId());
            if (oldState != null) {
                synchronized (oldState) {
                    oldState.referenceCount--;
                    if (oldState.referenceCount <= 0) {
                        STATE_MAP.remove(this.audio.getId());
                    }
                }
            }
        }
        
        // 重置播放器
        resetPlayer();
        // Rebuilds the waveform Visualizer that resetPlayer released, attached to this player's
        // audio session.
        flashVisualizer();

        this.audio = newAudio;
        // 确保新音频也被正确引用计数 - 在设置上次引用计数减少后
        if (newAudio != null && newAudio.getId() != null) {
            DownloadState newState = STATE_MAP.computeIfAbsent(newAudio.getId(), k -> new DownloadState());
            synchronized (newState) {
                newState.referenceCount++;
            }
        }
        // Starts the download early so the file may already be cached when play is called; it does
        // not prepare the MediaPlayer.
        prepare();
    }

    /**
     * Rebuilds the Visualizer so captures go to the new listener, or only releases it when the
     * listener is null.
     */
    public void setUpdateWave(UpdateWave updateWave) {
        this.updateWave = updateWave;
        flashVisualizer();
    }

    /**
     * Plays at the speed last stored (1.0 unless changed), without reading the user setup.
     */
    public void playDefaultSpeed() {
        _play();
    }

    public void prepare() {
        if (audio == null) {
            return;
        }
        
        // 主动触发下载
        downAudio();
    }

    public void play() {
        // The speed is read from the user setup on every call.
        play(BigmouthApplication.getInstance().getUserSetup().getPlaySpeed());
    }

    public void slowPlay() {
        // Plays at seventy percent of the user's speed. For example, a setup speed of 1.0 plays at
        // 0.7, so 7000 ms of remaining audio gives a 10000 ms timer.
        play(BigmouthApplication.getInstance().getUserSetup().getPlaySpeed() * 7f / 10f);
    }

    /**
     * The speed is stored first so that playCache applies it, whether it runs now or later from
     * the prepared listener.
     */
    public void play(float speed) {
        // 设置播放速度
        setSpeed(speed);
        
        // 检查媒体资源是否已准备好
        _play();
    }

    /**
     * Starts a prepared player at once or begins exactly one preparation. A call made while
     * preparation runs is dropped, because the prepared listener starts playback itself.
     */
    private void _play() {
        // 检查播放器是否已准备好
        if (isPlayerPrepare) {
            playCache();
        } else if (!isPreparing) {
            // 如果不在准备过程中，启动准备
            isPreparing = true;
            
            // 确保文件已下载或正在下载
            downAudio();
            
            // 准备异步播放
            prepareMedia();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (mediaPlayer == null) {
            return;
        }
        
        try {
            if (mediaPlayer.isPlaying()) {
                // Saving the position before pausing lets the next play resume here; if the player
                // is not playing, pauseTime keeps its old value.
                pauseTime = mediaPlayer.getCurrentPosition();
                mediaPlayer.pause();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // 取消计时器
        if (countDownTimer != null) {
            // Cancelling the timer keeps onFinish and the finish callback from firing while
            // paused; the next playCache creates a fresh timer.
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    // 停止播放
    public void stop() {
        // stop is pause followed by clearing the saved position, so the next play starts from 0.
        pause();
        pauseTime = 0;
    }

    /**
     * The bar must be non-null because its visibility is read at once; that visibility is restored
     * when playback finishes.
     */
    public void setPlayProgressBar(ProgressBar progressBar) {
        this.playProgressBar = progressBar;
        this.playProgressBarVisible = progressBar.getVisibility();
    }

    /**
     * 获取音频时长
     */
    public long getDuration() {
        return mediaPlayer.getDuration();
    }

    /**
     * 获取音频文件路径
     */
    public String getFilePath() {
        return audio.getLocalCachePath();
    }

    /**
     * 释放资源（销毁）
     */
    public void destroy() {
        // 释放所有资源
        resetPlayer();

        // 安全地清理下载状态
        if (audio != null && audio.getId() != null) {
            // Releases the shared id count the same way setAudio does.
            DownloadState state = STATE_MAP.get(audio.getId());
            if (state != null) {
                synchronized (state) {
                    state.referenceCount--;
                    if (state.referenceCount <= 0) {
                        STATE_MAP.remove(audio.getId());
                    }
                }
            }
        }

        // resetPlayer above has already reset the player; here it is released and nulled, after
        // which this instance can no longer prepare or play.
        if (mediaPlayer != null) {
            try {
                // 安全释放MediaPlayer，避免在未初始化状态下调用stop
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Nulled in finally so that even a failed release leaves the field cleared.
                mediaPlayer = null;
            }

            // 确保取消所有回调和定时器
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }
        }
    }

    /**
     * 重置播放器状态（不释放MediaPlayer对象）
     */
    private void resetPlayer() {
        // 安全地释放Visualizer
        if (visualizer != null) {
            try {
                visualizer.setEnabled(false);
                visualizer.release();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                visualizer = null;
            }
        }

        // 安全地重置MediaPlayer
        if (mediaPlayer != null) {
            try {
                // reset returns the player to its idle state, so a new prepare is needed before
                // the next start; the flags below record that.
                mediaPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        isPlayerPrepare = false;
        isPreparing = false;

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // 取消准备线程
        if (prepareThread != null && prepareThread.isAlive()) {
            // The interrupt wakes a prepare thread blocked in state.wait, which then exits without
            // preparing.
            prepareThread.interrupt();
            prepareThread = null;
        }
    }

    /**
     * 判断缓存文件是否存在
     */
    private boolean fileExists() {
        if (audio == null) {
            return false;
        }

        // Only existence is checked. Downloads are written to a .tmp file and moved to this path
        // only after the last byte.
        String cacheFilePath = audio.getLocalCachePath();
        File cacheFile = new File(cacheFilePath);

        return cacheFile.exists();
    }

    /**
     * 下载音频
     */
    private void downAudio() {
        if (audio == null) {
            return;
        }

        // 使用ConcurrentHashMap的原子操作来检查和更新状态
        DownloadState state = STATE_MAP.computeIfAbsent(audio.getId(), k -> new DownloadState());
        
        // Check and set happen under the state's lock, so among several players of the same id
        // only the first starts a thread; the rest see 1 or 2 and return.
        synchronized (state) {
            // 如果已经在下载中，不再启动新的下载
            if (state.downloading > 0) {
                return;
            }

            // 如果文件已存在，直接标记为已下载
            if (fileExists()) {
                // A cached file sets the state straight to done, so the prepare thread does not
                // wait.
                state.downloading = 2;
                return;
            }

            // 标记为正在下载
            state.downloading = 1;
            
            // 启动下载
            _downAudio();
        }
    }

    /**
     * Each call downloads on a new thread, after the caller has set the state to 1. The body goes
     * to path.tmp and is renamed onto the cache path; the state then becomes 2 on success or 0 on
     * failure, and waiters are notified.
     */
    private void _downAudio() {
        // 使用单独的线程处理下载
        new Thread(() -> {
            HttpURLConnection connection = null;
            FileOutputStream fos = null;
            InputStream is = null;

            try {
                // 创建URL连接
                URL url = new URL(audio.getUrl());
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                // Both timeouts are 10 s, so a stalled connect or read fails the thread instead of
                // blocking it indefinitely.
                connection.setConnectTimeout(10000); // 10秒连接超时
                connection.setReadTimeout(10000);    // 10秒读取超时

                // 检查响应码
                int responseCode = connection.getResponseCode();
                // Any status other than 200 is thrown as an IOException and handled by the outer
                // catch, which resets a state still at 1 to 0.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + responseCode);
                }

                // Looked up again because the entry may have been removed and recreated since
                // downAudio; if it is no longer at 1, the thread stops without writing.
                DownloadState state = STATE_MAP.computeIfAbsent(audio.getId(), k -> new DownloadState());
                
                // 检查是否仍处于下载中状态
                if (state.downloading != 1) {
                    return;
                }

                String cacheFilePath = audio.getLocalCachePath();
                // Writing under a temporary name means an interrupted copy leaves a partial .tmp
                // file, never a file at the path fileExists checks.
                File tempFile = new File(cacheFilePath + ".tmp");

                try {
                    is = connection.getInputStream();

                    // 确保缓存目录存在
                    if (!tempFile.getParentFile().exists()) {
                        tempFile.getParentFile().mkdirs();
                    }

                    // 创建文件输出流
                    fos = new FileOutputStream(tempFile);

                    // 下载文件
                    byte[] buffer = new byte[8192];
                    int len;
                    // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                    while ((len = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, len);
                    }
                    // Closed and nulled before the rename so the data is flushed and the finally
                    // block does not close it again.
                    fos.close();
                    fos = null;
                    // renameTo returns false instead of throwing, so a failed rename is turned
                    // into an IOException to reach the cleanup below.
                    if (!tempFile.renameTo(new File(cacheFilePath))) {
                        throw new IOException("rename failed");
                    }

                    // 标记为下载完成
                    synchronized (state) {
                        // Setting 2 wakes prepare threads waiting on this state, which then go on
                        // to prepare the file.
                        state.downloading = 2;
                        // 通知可能等待这个下载的线程
                        state.notifyAll();
                    }
                } catch (IOException e) {
                    // 删除部分下载的文件
                    if (tempFile.exists()) {
                        // On failure the .tmp file is removed and the state returns to 0, so
                        // waiting prepare threads give up and a later downAudio can retry.
                        tempFile.delete();
                    }
                    e.printStackTrace();

                    // 标记为下载失败并通知等待的线程
                    synchronized (state) {
                        state.downloading = 0;
                        state.notifyAll();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

                DownloadState state = STATE_MAP.computeIfAbsent(audio.getId(), k -> new DownloadState());
                
                synchronized (state) {
                    // 如果状态仍然是下载中，删除部分下载的文件
                    if (state.downloading == 1) {
                        state.downloading = 0;
                        
                        // 删除部分下载的文件
                        String cacheFilePath = audio.getLocalCachePath();
                        File incompleteFile = new File(cacheFilePath);
                        if (incompleteFile.exists()) {
                            incompleteFile.delete();
                        }
                        
                        // 通知可能等待这个下载的线程
                        state.notifyAll();
                    }
                }
            } finally {
                // 关闭资源
                try {
                    // Closes whatever was opened, whatever the outcome; fos is already null after
                    // a successful copy.
                    if (fos != null) fos.close();
                    if (is != null) is.close();
                    if (connection != null) connection.disconnect();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 准备媒体播放器
     */
    private void prepareMedia() {
        if (audio == null) {
            return;
        }

        // 使用锁确保只有一个准备线程
        synchronized (this) {
            // 如果已经有准备线程在运行，不再创建新线程
            if (prepareThread != null && prepareThread.isAlive()) {
                return;
            }

            // 创建新的准备线程
            prepareThread = new Thread(() -> {
                try {
                    DownloadState state = STATE_MAP.computeIfAbsent(audio.getId(), k -> new DownloadState());
                        
                        // 使用同步块等待状态变化
                    synchronized (state) {
                        // 最多等待30秒
                        long timeoutMillis = System.currentTimeMillis() + 30000;

                        // 等待下载完成
                        while (state.downloading != 2 && !Thread.currentThread().isInterrupted()) {
                            // State 0 means the download failed or was never started, so
                            // preparation ends and isPreparing is cleared to let a later play
                            // retry.
                            if (state.downloading == 0) {
                                isPreparing = false;
                                return; // 下载失败，退出
                            }

                            // 检查是否超时
                            long currentTime = System.currentTimeMillis();
                            // The deadline is 30 s from when the thread took the lock; for
                            // example, waking after 12 s leaves a further wait of 18000 ms.
                            if (currentTime >= timeoutMillis) {
                                Log.w(TAG, "Download timeout for audio: " + audio.getId());
                                isPreparing = false;
                                    return; // 超时，退出
                            }

                            try {
                                // 剩余等待时间
                                long waitTime = timeoutMillis - currentTime;
                                // wait releases the state lock so the download thread can set the
                                // result and call notifyAll; any wakeup loops back to recheck the
                                // state and the deadline.
                                state.wait(waitTime);
                                } catch (InterruptedException e) {
                                    Log.w(TAG, "Prepare thread interrupted");
                                // Restores the interrupt flag that wait cleared, so the check
                                // after the loop also sees it.
                                Thread.currentThread().interrupt();
                                    return; // 线程被中断，退出
                            }
                        }
                    }
                        
                        // 只有下载成功才准备播放
                        if (!Thread.currentThread().isInterrupted() && state.downloading == 2) {
                            // Runs outside the state lock; the MediaPlayer work itself is posted
                            // to the main thread.
                            prepareMedia(audio.getLocalCachePath());
                        }
                } catch (Exception e) {
                    Log.e(TAG, "Error in prepare thread", e);
                } finally {
                    synchronized (AudioPlayer.this) {
                        prepareThread = null;
                    }
                }
            }
            );

            prepareThread.start();
        }
    }

    // 准备媒体播放器
    private void prepareMedia(String filePath) {
        if (mediaPlayer == null) {
            return;
        }

        // 使用Handler在主线程中执行所有MediaPlayer操作
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // All MediaPlayer setup is posted to the main looper rather than run on the prepare
        // thread.
        mainHandler.post(() -> {
            // release() may have run on the main thread since the check above
            if (mediaPlayer == null) {
                return;
            }
            try {
                // 确保播放器处于干净状态
                mediaPlayer.reset();
                mediaPlayer.setDataSource(filePath);
                
                mediaPlayer.setOnPreparedListener(mp -> {
                    try {
                        // end is the clip length in milliseconds that playCache uses to size the
                        // timer.
                        end = mediaPlayer.getDuration();
                        isPlayerPrepare = true;
                        isPreparing = false;
                        
                        // 准备完成后自动开始播放
                        playCache();
                    } catch (Exception e) {
                        Log.e(TAG, "Error in onPrepared", e);
                        isPreparing = false;
                    }
                });

                // 添加错误监听器
                mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    Log.e(TAG, "MediaPlayer Error: " + what + ", " + extra);
                    isPreparing = false;
                    isPlayerPrepare = false;
                    
                    // 释放资源
                    releaseResourcesOnError();
                    // Returning true marks the error as handled, so MediaPlayer does not also call
                    // a completion listener.
                    return true;
                });

                // Preparation is asynchronous: success arrives in the prepared listener and
                // failure in the error listener.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                Log.e(TAG, "Error preparing media", e);
                isPreparing = false;
                releaseResourcesOnError();
            } catch (IllegalStateException e) {
                Log.e(TAG, "MediaPlayer in wrong state", e);
                isPreparing = false;
            }
        });
    }
    
    // 在错误情况下释放资源
    private void releaseResourcesOnError() {
        // Stops the timer and frees the Visualizer, but leaves the MediaPlayer itself to be reused
        // after a reset.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        
        if (visualizer != null) {
            try {
                visualizer.release();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                visualizer = null;
            }
        }
    }

    /**
     * Takes effect at the next playCache, not on a clip that is already playing.
     */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    private void flashVisualizer() {
        // 安全释放已存在的Visualizer
        if (visualizer != null) {
            try {
                visualizer.setEnabled(false);
                visualizer.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
            visualizer = null;
        }

        // 如果没有更新波形的回调，则不创建Visualizer
        if (updateWave == null) {
            // With no listener, the Visualizer stays released.
            return;
        }

        try {
            // 获取音频会话ID
            int audioSessionId = mediaPlayer.getAudioSessionId();

            // 创建新的Visualizer
            visualizer = new Visualizer(audioSessionId);

            // 设置捕获大小为支持的最大值
            int captureSize = Visualizer.getCaptureSizeRange()[1];
            // Uses the largest capture size the device allows, taken from index 1 of
            // getCaptureSizeRange.
            visualizer.setCaptureSize(captureSize);

            // 设置捕获监听器
            visualizer.setDataCaptureListener(new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer visualizer, byte[] waveform, int samplingRate) {
                    if (updateWave != null) {
                        // Each capture's waveform bytes go to the current listener.
                        updateWave.updateWaveform(waveform);
                    }
                }

                @Override
                public void onFftDataCapture(Visualizer visualizer, byte[] fft, int samplingRate) {
                    // 不需要处理FFT数据
                }
            }, Visualizer.getMaxCaptureRate() / 2, true, false);

            // 启用Visualizer
            visualizer.setEnabled(true);
        } catch (Exception e) {
            // A creation failure is logged and playback continues without a waveform.
            Log.e(TAG, "Error creating Visualizer", e);
            // 如果创建失败，释放可能部分初始化的Visualizer
            if (visualizer != null) {
                visualizer.release();
                visualizer = null;
            }
        }
    }

    /**
     * 播放缓存文件
     */
    private void playCache() {

        // A nonzero saved position is used once and then cleared, so only the first play after a
        // pause resumes mid-clip.
        if (pauseTime != 0) {
            playCache(pauseTime);
            pauseTime = 0;
        } else {
            playCache(0);
        }

        // onPlayRow fires after every start from here, including the automatic start once the
        // player is prepared.
        if (playEvent != null) {
            playEvent.onPlayRow(this);
        }
    }

    // 从指定位置开始播放
    private void playCache(int begin) {
        // Plain playback, with followRead false.
        playCache(begin, false);
    }

    // 从指定位置开始播放
    private void playCache(int begin, boolean followRead) {
        if (mediaPlayer == null) {
            return;
        }

        Log.i(TAG, "play from begin:" + begin);

        // 计算实际播放时长并调整为倍速
        int playTimeLength = end;
        // The remaining time is end minus begin, and a negative begin is clamped to 0. For
        // example, end 10000 and begin 4000 leave 6000 ms.
        if (begin > 0) {
            playTimeLength -= begin;
        } else {
            begin = 0;
        }

        try {
            mediaPlayer.seekTo(begin);
        } catch (IllegalStateException e) {
            Log.e(TAG, "Error seeking", e);
            return;
        }

        // 设置播放速度
        try {
            // Pitch stays at 1 so that speed changes do not shift the pitch, and the timer length
            // is divided by the speed; for example, 6000 ms at 1.5 becomes 4000 ms.
            PlaybackParams playbackParams = new PlaybackParams();
            playbackParams.setSpeed(speed);
            playbackParams.setPitch(1F);
            mediaPlayer.setPlaybackParams(playbackParams);
            playTimeLength = (int) (playTimeLength / speed);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        final int timeReal = playTimeLength;
        
        try {
            // 开始播放
            if (!mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
        } catch (IllegalStateException e) {
            Log.e(TAG, "Error starting playback", e);
            return;
        }

        if (followRead) {
            // With followRead, the player is started and then paused at begin, while the timer and
            // progress bar still run.
            mediaPlayer.pause();
        }

        // 初始化进度条
        if (playProgressBar != null) {
            playProgressBar.setMax(timeReal);
            playProgressBar.setProgress(0);
            playProgressBar.setVisibility(View.VISIBLE);
        }

        // 取消可能存在的旧计时器
        if (countDownTimer != null) {
            // Only the newest timer may finish, so restarting does not fire an old onFinish.
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // 创建新计时器更新进度条
        countDownTimer = new CountDownTimer(timeReal, 16) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (playProgressBar != null) {
                    playProgressBar.setMax(timeReal);
                    playProgressBar.setVisibility(View.VISIBLE);
                    // Progress counts elapsed milliseconds: with timeReal 4000 and 1000 left, the
                    // bar reads 3000 of 4000.
                    playProgressBar.setProgress(timeReal - (int) millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                try {
                    countDownTimer.cancel();
                    countDownTimer = null;
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        // Pausing rather than stopping keeps the player prepared for the next
                        // play.
                        mediaPlayer.pause();
                    }
                    if (playProgressBar != null) {
                        playProgressBar.setProgress(0);
                        playProgressBar.setVisibility(playProgressBarVisible);
                    }
                    if (playEvent != null) {
                        playEvent.onPlayFinish(AudioPlayer.this);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error in timer finish", e);
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Listener for start and finish callbacks; null disables them.
     */
    public void setPlayEvent(AudioPlayerEvent playEvent) {
        this.playEvent = playEvent;
    }
}
