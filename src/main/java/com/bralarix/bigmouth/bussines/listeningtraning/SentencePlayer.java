/*
 * Plays one sentence's audio clip at a time from a list, using a single MediaPlayer. A clip is
 * downloaded to a local file the first time it is needed, then prepared asynchronously. Playback
 * covers a slice chosen by optional RangeSlider percentages at a given speed. A CountDownTimer,
 * not player completion, ends the slice, and continueType then decides whether to repeat, leave a
 * follow-read gap, advance, loop or pick at random. The fields position, pauseTime,
 * isPlayerPrepare and end tie these steps together. changeRow resets the player so the next
 * playByPrepare prepares the new row. Collect filtering moves sentences between sentences and
 * sentenceNoCollects.
 */
package com.bralarix.bigmouth.bussines.listeningtraning;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import com.google.android.material.slider.RangeSlider;
import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.application.config.SystemConfig;
import com.bralarix.bigmouth.bussines.recommend.PlayWebEvent;
import com.bralarix.bigmouth.client.bigmouth.webserver.DownFileClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserCo;
import com.bralarix.bigmouth.infrastructure.file.UserUtils;
import com.bralarix.bigmouth.viewmodel.web.BigmouthServerRetrofit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SentencePlayer {

    private static final String HEADER_AUTH = "Authorization";

    private static final String TAG = "SentencePlayer";

    private List<SentenceLearningCo> sentences = new ArrayList<>();
    /**
     * Holds the sentences the current collect filter hides. Every filter call first moves them
     * back into sentences.
     */
    private List<SentenceLearningCo> sentenceNoCollects = new ArrayList<>();

    /**
     * Set to 1 when only collected sentences remain visible and to 2 when only uncollected ones
     * remain. filterCollect cycles through 0, 1 and 2.
     */
    private int filterCollectStatus = 0;

    /**
     * Millisecond offset that slice calculations start from. It is only ever initialised to 0.
     */
    private int begin = 0;
    /**
     * Clip duration in ms, set when the player finishes preparing.
     */
    private int end;
    /**
     * Playback position saved by pause(). A value of 0 means play from the slice start.
     */
    private int pauseTime;
    /**
     * Becomes true in the prepared callback and is cleared by resetPlayer. It decides whether
     * playByPrepare must prepare first.
     */
    private boolean isPlayerPrepare;
    private float speed;
    private MediaPlayer mediaPlayer;

    private PlayWebEvent playEvent;


    /**
     * A single thread, so downloaded files are written one at a time off the main thread.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    DownFileClient downFileClient;
    private Random random = new Random(System.currentTimeMillis());

    private CheckBox followReadCheckBox;
    private ProgressBar followReadProgressBar;
    private RangeSlider rangeSlider;
    private CheckBox rangeRandCheckBox;

    private ContinueType continueType;
    private CountDownTimer countDownTimer;

    /**
     * Index into sentences of the row being played. changeRow keeps it within range.
     */
    private int position;

    public SentencePlayer() {

    }

    public static SentencePlayer build() {
        return build(new ArrayList<>());
    }

    /**
     * Copies the given elements into the player's own list and creates the one MediaPlayer and
     * download client that every row reuses.
     */
    public static SentencePlayer build(List<SentenceLearningCo> sentences) {
        SentencePlayer sentencePlayer = new SentencePlayer();
        sentencePlayer.sentences.addAll(sentences);
        sentencePlayer.mediaPlayer = new MediaPlayer();
        sentencePlayer.downFileClient = BigmouthServerRetrofit.buildRetrofit().create(DownFileClient.class);

        return sentencePlayer;
    }

    /**
     * Returns the MediaPlayer to idle so setDataSource can be called for a new row. It also
     * cancels the timer so the old row's onFinish cannot fire.
     */
    private void resetPlayer() {
        mediaPlayer.reset(); // 重置MediaPlayer
        isPlayerPrepare = false; // 重置准备状态
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * If the cached file exists, the clip is prepared at once. Otherwise it is downloaded, written
     * on the executor and then prepared. A null body returns without preparing. On a write error
     * the partial file is deleted, so the next attempt downloads it again.
     */
    private void preparePlayer() {
        SentenceLearningCo sentence = sentences.get(position);
        String originalUrl = "https://audio.example:443/audio/" + sentence.getBookId() + "/" + sentence.getStoryPosition() + "/" + sentence.getAudioFile();
        String fileName = SystemConfig.getAudioFile(sentence.getBookId(), sentence.getStoryPosition(), sentence.getAudioFile());
        if (new File(fileName).exists()) {//路径已经下载过
            prepareMedia(fileName);
        } else {
            downFileClient.downLoadFile(originalUrl).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    if (response.body() == null) {
                        return;
                    }
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // 获取文件流
                            try (InputStream inputStream = response.body().byteStream();
                                 FileOutputStream fileOutputStream = new FileOutputStream(new File(fileName))) {

                                // Copies the body in 8 KB chunks until read returns -1 at the end
                                // of the stream.
                                byte[] buffer = new byte[8192];
                                int bytesRead;
                                while ((bytesRead = inputStream.read(buffer)) != -1) {
                                    fileOutputStream.write(buffer, 0, bytesRead);
                                }

                                fileOutputStream.close();
                                inputStream.close();
                                prepareMedia(fileName);
                            } catch (IOException e) {
                                e.printStackTrace();
                                new File(fileName).delete();
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                }

            });
        }

    }

    /**
     * Posts the work to the main looper so player setup runs on the main thread, whichever thread
     * finished the download. The null check covers a destroy() that happened before the posted
     * task ran.
     */
    private void prepareMedia(String fileName) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            if (mediaPlayer == null) {
                return;
            }
            try {
                mediaPlayer.setDataSource(fileName);
                // Once prepared, the clip length becomes end and play() starts the slice.
                mediaPlayer.setOnPreparedListener(mp -> {
                    end = mediaPlayer.getDuration();
                    isPlayerPrepare = true;
                    play();
                });
                mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                    Log.e(TAG, "Error: " + what + ", " + extra);
                    return false;
                });
                // 准备播放器异步
                mediaPlayer.prepareAsync();
            } catch (IOException | IllegalStateException e) {

            }
        });
    }

    private void preparePlayer_old() {
        try {
            SentenceLearningCo sentence = sentences.get(position);
            String url = "http://audio.example:443/audio/" + sentence.getBookId() + "/" + sentence.getStoryPosition() + "/" + sentence.getAudioFile();
            Uri uri = Uri.parse(url);
            Map<String, String> headers = new HashMap<>();
            UserCo userCo = UserUtils.load();
            if (userCo != null) {
                headers.put(HEADER_AUTH, userCo.getUserToken());
            }
            mediaPlayer.setDataSource(BigmouthApplication.getInstance().getApplicationContext(), uri, headers);
            // 设置准备完成监听器
            mediaPlayer.setOnPreparedListener(mp -> {
                end = mediaPlayer.getDuration();
                isPlayerPrepare = true;
                // 继续播放
                play();
            });
            // 设置错误监听器，避免未处理的错误
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                Log.e(TAG, "Error: " + what + ", " + extra);
                return false;
            });

            // 准备播放器异步
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * Cancels the timer first so no onFinish touches the released player. Nulling the player makes
     * any pending prepareMedia post return early.
     */
    public void destroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Picks from the currently visible list, so the list must not be empty, because nextInt(0)
     * throws.
     */
    public void playRandom() {
        int randomPosition = random.nextInt(sentences.size());
        playRow(randomPosition);
    }

    public void playRow(int rowPosition) {
        changeRow(rowPosition);
        playByPrepare();
    }

    public void playRow(int rowPosition, float speed) {
        changeRow(rowPosition);
        playByPrepare(speed);
    }

    /**
     * Any out-of-range index becomes 0, so one past the last row wraps to the first. SEQUENCE_LOOP
     * relies on this: with 5 sentences, position 4 + 1 = 5 becomes 0. The old pause point is
     * dropped and the player is reset.
     */
    public void changeRow(int rowPosition) {
        if (rowPosition >= sentences.size()) {
            rowPosition = 0;
        }
        if (rowPosition < 0) {
            rowPosition = 0;
        }
        this.position = rowPosition;
        pauseTime = 0;
        if (rangeSlider != null) {
            setRange();
        }
        if (playEvent != null) {
            playEvent.onChangeRow(position, sentences.get(position));
        }
        resetPlayer();
    }

    /**
     * With random range on, beginRand is 0 to 39 and endRand is 0 to 99 - beginRand, raised to at
     * least 40. The window is therefore at least 40% wide and ends at 99 at most. Example:
     * beginRand 30 and nextInt(70) = 20 give endRand 40, so the slider is set to 30 to 70.
     * Otherwise the full 0 to 100 is used. This needs rangeSlider to be set.
     */
    public void setRange() {
        if (rangeRandCheckBox != null && rangeRandCheckBox.isChecked()) {
            int beginRand = random.nextInt(40);
            int endRand = random.nextInt(100 - beginRand);
            if (endRand < 40) {
                endRand = 40;
            }
            rangeSlider.setValues((float)beginRand, (float)(beginRand+endRand));
        } else {
            rangeSlider.setValues(0.0F, 100.0F);
        }
    }

    /**
     * Stores the speed for play(). If the player is not prepared, playback starts later from the
     * asynchronous prepared callback instead of from here.
     */
    public void playByPrepare(float speed) {
        this.speed = speed;
        if (isPlayerPrepare == false) {
            preparePlayer();
        } else {
            play();
        }
    }

    public void playByPrepare() {
        playByPrepare(1.0f);
    }

    /**
     * Resumes from the saved pause point and clears it, or else starts at the slice beginning. The
     * play event reports the row each time.
     */
    private void play() {
        if (pauseTime != 0) {
            play(pauseTime);
            pauseTime = 0;
        } else {
            play(begin);
        }
        if (playEvent != null) {
            playEvent.onPlayRow(position, sentences.get(position));
        }
    }
    
    private void play(final int iBegin) {
        play(iBegin, false);
    }

    /**
     * Maps slider percentages onto the clip, trims the slice when resuming inside it, and converts
     * the remaining media time to wall time by dividing by speed. Example: end 10000, begin 0 and
     * slider 20 to 70 give beginAfter 2000 and finalTimeReal 5000. Resuming at 4000 leaves 3000 ms
     * from 4000. At speed 1.5 the timer runs 2000 ms. If setPlaybackParams throws, the length is
     * not scaled.
     */
    private void play(final int iBegin, boolean iFollowReadRepeat) {
        Log.i(TAG, "play from begin:" + iBegin);
        final int finalTime = end - begin;
        int beginAfter = begin;
        int finalTimeReal = finalTime;
        if (rangeSlider != null) {
            List<Float> rangeValues = rangeSlider.getValues();
            beginAfter = (int)(begin + finalTime * rangeValues.get(0) / 100.0F);
            finalTimeReal = (int)(finalTime * (rangeValues.get(1) - rangeValues.get(0)) / 100.0F);
        }
        int beginReal = beginAfter;
        if (iBegin > beginReal) {
            finalTimeReal = finalTimeReal - (iBegin - beginReal);
            beginReal = iBegin;
        }

        mediaPlayer.seekTo(beginReal);
        PlaybackParams playbackParams = new PlaybackParams();
        playbackParams.setSpeed(speed);  // 调整播放速度
        playbackParams.setPitch(1.0f);  // 调整音调
        try {
            mediaPlayer.setPlaybackParams(playbackParams);
            finalTimeReal = (int)((float)finalTimeReal / speed);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        final int finalTimeReal_temp = finalTimeReal;
        // Calls start only when not already playing, so replaying a slice just seeks.
        if (!mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
        // For follow-read, the player is paused straight away while the timer still runs the
        // slice's length. This leaves the learner a silent gap of the same duration.
        if (iFollowReadRepeat) {
            mediaPlayer.pause();
        }

        if (followReadProgressBar != null) {
            followReadProgressBar.setMax(finalTimeReal_temp);
            followReadProgressBar.setProgress(0);
            followReadProgressBar.setVisibility(View.VISIBLE);
        }
        // Cancels any running timer so only one onFinish can fire per slice.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Ticks every 50 ms and shows elapsed time, which is total minus remaining, as progress.
        countDownTimer = new CountDownTimer(finalTimeReal_temp, 50) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (followReadProgressBar != null) {
                    followReadProgressBar.setMax(finalTimeReal_temp);
                    followReadProgressBar.setVisibility(View.VISIBLE);
                    followReadProgressBar.setProgress(finalTimeReal_temp - (int)millisUntilFinished);
                }
            }

            @Override
            public void onFinish() {
                countDownTimer.cancel();
                countDownTimer = null;
                mediaPlayer.pause();

                if (followReadProgressBar != null) {
                    followReadProgressBar.setVisibility(View.INVISIBLE);
                }
                // Captured before playRow or playRandom changes position, so the finish event
                // names the row that just ended.
                int didPosition = position;
                if (continueType == ContinueType.REPEAT) {
                    if (followReadCheckBox != null && followReadCheckBox.isChecked()) {
                        if (!iFollowReadRepeat) {
                            // 跟读：暂停一段时间后不通知播放结束
                            play(begin, true);
                            return;
                        } else {
                            play(begin);
                        }
                    } else {
                        play(begin);
                    }
                } else if (continueType == ContinueType.SEQUENCE) {
                    if (position < sentences.size() - 1) {
                        playRow(position + 1);
                    }
                } else if (continueType == ContinueType.SEQUENCE_LOOP) {
                    playRow(position + 1);
                } else if (continueType == ContinueType.RANDOM) {
                    playRandom();
                }

                if (playEvent != null) {
                    playEvent.onPlayFinish(didPosition);
                }
            }
        }.start();
    }

    /**
     * Saves the current position so the next play() resumes there. It cancels the timer so the
     * paused slice does not trigger continuation.
     */
    public void pause() {
        pauseTime = mediaPlayer.getCurrentPosition();
        mediaPlayer.pause(); // 暂停播放
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     *  0:全部 1：收藏 2：未收藏
     */
    public void filterCollect() {
        if (filterCollectStatus == 0) {
            filterUnCollected();
        } else if (filterCollectStatus == 1) {
            filterCollected();
        } else {
            filterNo();
        }
    }

    /**
     * Restores every sentence first. If none or all are collected, filtering would change nothing,
     * so the status returns to 0. Otherwise non-collected sentences are removed from the end
     * backwards, which keeps the remaining indices valid. Example: with 2 of 5 collected, 2 stay
     * and 3 move to sentenceNoCollects.
     */
    private void filterUnCollected() {
        this.sentences.addAll(sentenceNoCollects);
        this.sentenceNoCollects.clear();
        int allSen = this.sentences.size();
        int collect = countCollect();
        if (collect == 0 || collect == allSen) {
            filterCollectStatus = 0;
        } else {
            for (int i= allSen - 1; i>=0; i--) {
                 if (sentences.get(i).getCollect() != 1) {
                     SentenceLearningCo remove = sentences.remove(i);
                     sentenceNoCollects.add(remove);
                 }
            }
            filterCollectStatus = 1;
        }
    }

    /**
     * The mirror of filterUnCollected: it hides collected sentences, keeps the uncollected ones
     * and sets the status to 2, with the same all-or-none shortcut to 0.
     */
    private void filterCollected() {
        this.sentences.addAll(sentenceNoCollects);
        this.sentenceNoCollects.clear();
        int allSen = this.sentences.size();
        int collect = countCollect();
        if (collect == 0 || collect == allSen) {
            filterCollectStatus = 0;
        } else {
            for (int i= allSen - 1; i>=0; i--) {
                if (sentences.get(i).getCollect() == 1) {
                    SentenceLearningCo remove = sentences.remove(i);
                    sentenceNoCollects.add(remove);
                }
            }
            filterCollectStatus = 2;
        }
    }

    /**
     * Counts only entries whose collect value is exactly 1.
     */
    private int countCollect() {
        int collect = 0;
        for (SentenceLearningCo sen : sentences) {
            if (sen.getCollect() == 1) {
                collect++;
            }
        }
        return collect;
    }

    /**
     * Moves every hidden sentence back and clears the filter.
     */
    private void filterNo() {
        this.sentences.addAll(sentenceNoCollects);
        this.sentenceNoCollects.clear();
        filterCollectStatus = 0;
    }


    public int getAudioEnd() {
        return end;
    }

    public ContinueType getContinueType() {
        return continueType;
    }

    public int getFilterCollectStatus() {
        return filterCollectStatus;
    }

    /**
     * Exposes the single shared player, which is null after destroy().
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    /**
     * Returns the live list, whose contents the filter methods change.
     */
    public List<SentenceLearningCo> getSentences() {
        return sentences;
    }

    public void setContinueType(ContinueType continueType) {
        this.continueType = continueType;
    }

    public void setFollowReadCheckBox(CheckBox followReadCheckBox) {
        this.followReadCheckBox = followReadCheckBox;
    }

    public void setFollowReadProgressBar(ProgressBar followReadProgressBar) {
        this.followReadProgressBar = followReadProgressBar;
    }

    public void setPlayEvent(PlayWebEvent playEvent) {
        this.playEvent = playEvent;
    }

    public void setRangeRandCheckBox(CheckBox rangeRandCheckBox) {
        this.rangeRandCheckBox = rangeRandCheckBox;
    }

    public void setRangeSlider(RangeSlider rangeSlider) {
        this.rangeSlider = rangeSlider;
    }

    /**
     * Replaces the list reference itself rather than copying it. sentenceNoCollects is left as it
     * is.
     */
    public void setSentences(List<SentenceLearningCo> sentences) {
        this.sentences = sentences;
    }

    /**
     * STOP has no branch in onFinish, so after a slice with that type the player just stays
     * paused.
     */
    public static enum ContinueType {
        REPEAT,
        SEQUENCE,
        SEQUENCE_LOOP,
        RANDOM,
        STOP;
        private ContinueType() {
        }
    }

}
