/*
 * Records microphone audio into one temp file and plays that file back on a loop. It can also
 * report the file's length as hh:mm:ss. The file path is fetched from SystemConfig on the first
 * recording and cached in audioFilePath, so startRecording must run before startPlaying or
 * getTotalTime can find a file. Each recording overwrites the same file.
 */
package com.bralarix.bigmouth.bussines.listeningtraning;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.bralarix.bigmouth.application.config.SystemConfig;

import java.io.IOException;

public class Recorder {

    private MediaRecorder mediaRecorder;
    private MediaPlayer mediaPlayer;
    private String audioFilePath;

    /**
     * The setup calls follow the order MediaRecorder requires: source, then format, then output
     * file, then encoder, all before prepare. If prepare fails, the recorder is released and
     * nulled, so a later stopRecording does nothing.
     */
    public void startRecording() {
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        mediaRecorder.setOutputFile(getFilePath());
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IOException e) {
            e.printStackTrace();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * The null check makes this a no-op when nothing is recording or when startRecording failed.
     */
    public void stopRecording() {
        if (mediaRecorder != null) {
            mediaRecorder.stop();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * Reads audioFilePath, which only getFilePath sets (during startRecording). Looping makes
     * playback repeat until stopPlaying.
     */
    public void startPlaying( ) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(audioFilePath);
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setLooping(true);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stopPlaying() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Uses its own short-lived player so the looping playback is left alone. It returns "00:00:00"
     * if preparing fails. Example: 3723500 ms gives 3723 s, so hours = 1, minutes = 123 / 60 = 2,
     * seconds = 3, and the result is "01:02:03".
     */
    public String getTotalTime( ) {
        String totalTime = "00:00:00";
        MediaPlayer totalTimePlayer = new MediaPlayer();
        try {
            totalTimePlayer.setDataSource(audioFilePath);
            totalTimePlayer.prepare();
            // 获取音频的总时长，单位为毫秒
            int totalDurationMillis = totalTimePlayer.getDuration();
            // 将毫秒转换为小时、分钟和秒
            int totalSeconds = totalDurationMillis / 1000;
            int hours = totalSeconds / 3600;
            int minutes = (totalSeconds % 3600) / 60;
            int seconds = totalSeconds % 60;
            // 使用 String.format 来格式化时间
            totalTime = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            totalTimePlayer.release();
        }

        return totalTime;
    }

    /**
     * Caches the path on first use, so every later recording reuses the same file.
     */
    private String getFilePath() {
        if (audioFilePath == null) {
            audioFilePath = SystemConfig.getRecordTempFile();
        }
        return audioFilePath;
    }

    /**
     * Releases whichever recorder or player still exists, for use when the owner is torn down.
     */
    public void destroy() {
        if (mediaRecorder != null) {
            mediaRecorder.release();
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
