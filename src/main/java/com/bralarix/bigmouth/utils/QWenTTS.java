package com.bralarix.bigmouth.utils;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.util.Base64;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSource;

/**
 * Qwen-TTS client. call returns the URL of the synthesised file; realPlay streams the synthesis
 * (base64 PCM16, 24 kHz mono) into an AudioTrack and blocks until it has played or stopRealPlay
 * is called from another thread.
 */
public class QWenTTS {

    private static final String TAG = "QWenTTS";
    private static final String TTS_URL = "https://dashscope.aliyuncs.com/api/v1/services/aigc/multimodal-generation/generation";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json");
    private static final String MODEL = "qwen-tts";
    private static final String VOICE = "Cherry";
    private static final int SAMPLE_RATE = 24000;

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    private volatile boolean stopped = false;
    private volatile Call playCall;
    private volatile AudioTrack audioTrack;

    private Request buildRequest(String text, String apiKey, boolean stream) {
        JSONObject input = new JSONObject(true);
        input.put("text", text);
        input.put("voice", VOICE);
        JSONObject body = new JSONObject(true);
        body.put("model", MODEL);
        body.put("input", input);
        Request.Builder builder = new Request.Builder()
                .url(TTS_URL)
                .header("Authorization", "Bearer " + apiKey)
                .post(RequestBody.create(JSON_TYPE, body.toJSONString().getBytes(StandardCharsets.UTF_8)));
        if (stream) {
            builder.header("X-DashScope-SSE", "enable");
        }
        return builder.build();
    }

    /**
     * Returns output.audio.url of the synthesis, or null on any failure.
     */
    public String call(String text, String apiKey) {
        try (Response response = client.newCall(buildRequest(text, apiKey, false)).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                Log.e(TAG, "tts failed: " + response.code());
                return null;
            }
            return JSON.parseObject(response.body().string())
                    .getJSONObject("output").getJSONObject("audio").getString("url");
        } catch (Exception e) {
            Log.e(TAG, "tts failed", e);
            return null;
        }
    }

    public void realPlay(String text, String apiKey) {
        stopped = false;
        Call call = client.newCall(buildRequest(text, apiKey, true));
        playCall = call;
        AudioTrack track = null;
        try (Response response = call.execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                Log.e(TAG, "tts stream failed: " + response.code());
                return;
            }
            int minBufferSize = AudioTrack.getMinBufferSize(SAMPLE_RATE,
                    AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
            track = new AudioTrack(AudioManager.STREAM_MUSIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    minBufferSize, AudioTrack.MODE_STREAM);
            audioTrack = track;
            track.play();

            // Each event line is "data: {output:{audio:{data:<base64>},finish_reason}}"; the
            // chunks are written as they arrive, and write paces the loop to playback speed.
            long framesWritten = 0;
            BufferedSource source = response.body().source();
            String line;
            while (!stopped && (line = source.readUtf8Line()) != null) {
                if (!line.startsWith("data:")) {
                    continue;
                }
                JSONObject output = JSON.parseObject(line.substring(5).trim()).getJSONObject("output");
                String data = output.getJSONObject("audio").getString("data");
                if (data != null && !data.isEmpty()) {
                    byte[] pcm = Base64.decode(data, Base64.DEFAULT);
                    track.write(pcm, 0, pcm.length);
                    framesWritten += pcm.length / 2;
                }
                if ("stop".equals(output.getString("finish_reason"))) {
                    break;
                }
            }

            // write returns once the data is queued, so the last buffer is let play out before
            // the track is released; the wait is bounded by that buffer's length.
            long deadline = System.currentTimeMillis() + minBufferSize * 1000L / (SAMPLE_RATE * 2) + 200;
            while (!stopped && (track.getPlaybackHeadPosition() & 0xFFFFFFFFL) < framesWritten
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // stopRealPlay cancels the call, which ends the read with an IOException.
            if (!stopped) {
                Log.e(TAG, "tts stream failed", e);
            }
        } finally {
            if (track != null) {
                track.release();
            }
            audioTrack = null;
            playCall = null;
        }
    }

    /**
     * Called from another thread: ends the stream read and the playback; realPlay then returns
     * and releases the track.
     */
    public void stopRealPlay() {
        stopped = true;
        Call call = playCall;
        if (call != null) {
            call.cancel();
        }
        AudioTrack track = audioTrack;
        if (track != null) {
            try {
                track.pause();
                track.flush();
            } catch (IllegalStateException ignored) {
                // 已经释放
            }
        }
    }
}
