/*
 * Reads a server-sent event stream line by line on the calling thread. Each "data:" JSON line with
 * finish_reason "null" carries a base64 PCM chunk that is decoded and written to a lazily created
 * AudioTrack. The audio url from the "stop" line is returned. After the stream ends, a monitor
 * thread polls until every written frame has played and then releases the track. audioLock guards
 * the track between the writing thread and the releasing thread, and framesWritten links the
 * writer to the monitor. stopPlayStream ends playback early.
 */
package com.bralarix.bigmouth.bussines.listeningtraning;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

import okio.BufferedSource;

/**
 * 流式播放器
 */
public class StreamPlayer {

    private AudioTrack audioTrack;
    /**
     * Whether play() has been called on the current track. Releasing the track resets it.
     */
    private boolean isPlaying = false;
    private final Object audioLock = new Object();
    private Thread playbackMonitorThread;
    private boolean monitoring = false;
    /**
     * Written under the lock by the stream thread and read without it by the monitor, hence
     * volatile.
     */
    private volatile long framesWritten = 0;

    /**
     * Blocks until the stream ends or the call is cancelled, keeping the last url seen. Returns
     * null if no "stop" line arrived. Monitoring starts only after a normal loop exit, not after
     * an IOException.
     */
    public String playStream(Call call, Response response) {
        String url = null;
        try (BufferedSource source = response.body().source()) {
            while (!call.isCanceled()) {
                String eventLine = source.readUtf8Line();
                if (eventLine == null) {
                    break; // Stream end
                }
                String newUrl = handleSseLine(eventLine);
                if (newUrl != null) {
                    url = newUrl;
                }
            }
            startPlaybackMonitoring();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return url;
    }

    public void stopPlayStream() {
        stopPlaybackMonitoring();
        releaseAudioTrack();
    }

    /**
     * Lines without the "data:" prefix are ignored. Chunks are played only when finish_reason is
     * the string "null", and any reason other than "null" or "stop" yields null.
     */
    private String handleSseLine(String eventLine) {
        if (eventLine.startsWith("data:")) {
            String data = eventLine.substring(5).trim();
            JSONObject messageJson = JSONObject.parseObject(data);
            JSONObject output = messageJson.getJSONObject("output");
            String finishReason = output.getString("finish_reason");
            JSONObject audio = output.getJSONObject("audio");
            if ("null".equals(finishReason)) {
                String chunk = audio.getString("data");
                if (chunk != null && !chunk.isEmpty()) {
                    playBase64AudioData(chunk);
                }
            } else if ("stop".equals(finishReason)) {
                return audio.getString("url");
            }
        }
        return null;
    }

    /**
     * A chunk that fails to decode or write is logged and dropped, and the stream keeps going.
     */
    private void playBase64AudioData(String base64AudioData) {
        try {
            byte[] audioData = Base64.decode(base64AudioData, Base64.DEFAULT);
            playAudioStreamChunk(audioData);
        } catch (Exception e) {
            Log.e("tts", "Error decoding or playing audio data", e);
        }
    }

    /**
     * Builds a media-usage speech track with the reported minimum buffer size.
     */
    private AudioTrack createAudioTrack(int sampleRate, int channelConfig, int audioFormat, int minBufferSize) {
        return new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                        .build())
                .setAudioFormat(new AudioFormat.Builder()
                        .setSampleRate(sampleRate)
                        .setChannelMask(channelConfig)
                        .setEncoding(audioFormat)
                        .build())
                .setBufferSizeInBytes(minBufferSize)
                .build();
    }


    // 创建AudioTrack (流)
    private void initializeAudioTrack() {
        // Chunks are written as they arrive, so the server data is treated as 16-bit mono PCM at
        // this rate.
        int sampleRate = 22050; // 采样率
        int channelConfig = AudioFormat.CHANNEL_OUT_MONO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, audioFormat);
        audioTrack = createAudioTrack(sampleRate, channelConfig, audioFormat, minBufferSize);
    }

    /**
     * Creates and starts the track on the first chunk. It then counts frames from the bytes
     * written. Example: 4410 bytes make 2205 frames, which is 0.1 s at 22050 Hz. The monitor
     * compares this count with the playback head.
     */
    private void playAudioStreamChunk(byte[] pcmData) {
        synchronized (audioLock) {
            if (audioTrack == null) {
                initializeAudioTrack();
            }

            if (!isPlaying) {
                audioTrack.play();
                isPlaying = true;
            }

            Log.i("tts", "写入音频数据块");
            int written = audioTrack.write(pcmData, 0, pcmData.length);
            if (written > 0) {
                framesWritten += written / 2; // 16-bit mono: 2 bytes per frame
            }
        }
    }

    /**
     * 释放AudioTrack资源
     */
    private void releaseAudioTrack() {
        // Stop and flush run only on a playing track. Resetting framesWritten lets the next stream
        // count from zero.
        synchronized (audioLock) {
            if (audioTrack != null) {
                if (isPlaying) {
                    audioTrack.stop();
                    audioTrack.flush();
                    isPlaying = false;
                }
                audioTrack.release();
                audioTrack = null;
                framesWritten = 0;
            }
        }
    }

    /**
     * 启动播放监听
     */
    private void startPlaybackMonitoring() {
        // Guards against starting a second monitor while one runs.
        if (monitoring) return;
        
        monitoring = true;
        playbackMonitorThread = new Thread(() -> {
            while (monitoring) {
                // Takes a local copy so a release on another thread cannot null the track partway
                // through an iteration.
                AudioTrack track = audioTrack;
                if (track == null) {
                    break;
                }
                // The head position is an unsigned 32-bit frame count, masked so it compares
                // correctly with the long framesWritten.
                try {
                    // 检查播放状态
                    int playState = track.getPlayState();
                    // Polls every 200 ms until the track reports stopped or has played every
                    // written frame, then releases it. An interrupt from stopPlaybackMonitoring
                    // exits without the completion step.
                    if (playState != AudioTrack.PLAYSTATE_STOPPED
                            && (track.getPlaybackHeadPosition() & 0xFFFFFFFFL) < framesWritten) {
                        // 每200ms检查一次
                        Thread.sleep(200);
                        continue;
                    }
                    // 播放完成
                    onAudioPlaybackCompleted();
                } catch (InterruptedException e) {
                }
                // Leaves the loop after completion or an interrupt.
                break;
            }
            // Cleared on exit so a later playStream can start a new monitor.
            monitoring = false;
        });
        playbackMonitorThread.start();
    }

    /**
     * 停止播放监听
     */
    private void stopPlaybackMonitoring() {
        // The interrupt wakes the monitor from its sleep so it exits without releasing.
        monitoring = false;
        if (playbackMonitorThread != null) {
            playbackMonitorThread.interrupt();
            playbackMonitorThread = null;
        }
    }

    /**
     * 音频播放完成回调
     */
    private void onAudioPlaybackCompleted() {
        // Runs on the monitor thread, so stopPlaybackMonitoring here interrupts that same thread,
        // which then breaks out of its loop.
        Log.d("tts", "Audio playback completed");
        
        // 资源释放
        releaseAudioTrack();
        
        // 停止监听
        stopPlaybackMonitoring();

    }

}
