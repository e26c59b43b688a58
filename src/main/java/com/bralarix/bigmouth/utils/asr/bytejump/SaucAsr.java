package com.bralarix.bigmouth.utils.asr.bytejump;

import android.media.AudioRecord;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bralarix.bigmouth.utils.asr.ASR;
import com.bralarix.bigmouth.utils.asr.AsrCallback;

import java.util.UUID;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * Streaming recognition over the sauc big-model WebSocket. After a config text frame the
 * recorder's raw 16 kHz mono PCM16 goes out as binary frames; on stop a finish event is sent. The
 * service answers with text frames {"result":{"text":..},"final":..}: partial ones go to
 * wordCallback, the final one to sentenceCallback.
 */
public class SaucAsr implements ASR {

    private static final String TAG = "SaucAsr";
    private static final String URL = "wss://openspeech.bytedance.com/api/v3/sauc/bigmodel";
    private static final String APP_KEY = "YOUR_APP_KEY";
    private static final String ACCESS_KEY = "YOUR_ACCESS_KEY";
    private static final String RESOURCE_ID = "volc.bigasr.sauc.duration";
    /**
     * 20 ms of 16 kHz mono PCM16.
     */
    private static final int FRAME_BYTES = 640;

    private OkHttpClient client;
    private AudioRecord audioRecord;
    private AsrCallback callback;
    private volatile WebSocket webSocket;
    private volatile boolean running = false;
    private volatile boolean stopRequested = false;

    @Override
    public void init() {
        if (client == null) {
            client = new OkHttpClient();
        }
    }

    @Override
    public void release() {
        running = false;
        WebSocket socket = webSocket;
        webSocket = null;
        if (socket != null) {
            socket.cancel();
        }
        if (client != null) {
            client.dispatcher().executorService().shutdown();
            client = null;
        }
    }

    @Override
    public void setAudioRecorder(AudioRecord audioRecord) {
        this.audioRecord = audioRecord;
    }

    @Override
    public void setCallback(AsrCallback callback) {
        this.callback = callback;
    }

    @Override
    public int startDialog() {
        if (client == null || audioRecord == null || callback == null) {
            return -1;
        }
        running = true;
        if (stopRequested) {
            stopRequested = false;
            running = false;
            return 0;
        }
        Request request = new Request.Builder()
                .url(URL)
                .header("X-Api-App-Key", APP_KEY)
                .header("X-Api-Access-Key", ACCESS_KEY)
                .header("X-Api-Resource-Id", RESOURCE_ID)
                .header("X-Api-Connect-Id", UUID.randomUUID().toString())
                .build();
        // Frames sent before the socket opens are queued by OkHttp and go out in order.
        WebSocket socket = client.newWebSocket(request, new ResultListener(callback));
        webSocket = socket;
        socket.send(configFrame());

        audioRecord.startRecording();
        byte[] frame = new byte[FRAME_BYTES];
        while (running) {
            int read = audioRecord.read(frame, 0, frame.length);
            if (read > 0) {
                socket.send(ByteString.of(frame, 0, read));
            } else if (read < 0) {
                Log.e(TAG, "AudioRecord read error " + read);
                break;
            }
        }
        stopRequested = false;
        audioRecord.stop();
        socket.send("{\"event\":\"finish\"}");
        return 0;
    }

    @Override
    public void stopDialog() {
        // Kept for a startDialog that has not run yet; without a recorder none can start, so none
        // is kept and the next dialog is not skipped.
        stopRequested = audioRecord != null;
        running = false;
    }

    private static String configFrame() {
        JSONObject user = new JSONObject(true);
        user.put("uid", "bigmouth");
        JSONObject audio = new JSONObject(true);
        audio.put("format", "pcm");
        audio.put("rate", 16000);
        audio.put("bits", 16);
        audio.put("channel", 1);
        JSONObject req = new JSONObject(true);
        req.put("model_name", "bigmodel");
        req.put("enable_punc", true);
        JSONObject config = new JSONObject(true);
        config.put("user", user);
        config.put("audio", audio);
        config.put("request", req);
        return config.toJSONString();
    }

    private class ResultListener extends WebSocketListener {
        private final AsrCallback resultCallback;

        ResultListener(AsrCallback resultCallback) {
            this.resultCallback = resultCallback;
        }

        @Override
        public void onMessage(@NonNull WebSocket socket, @NonNull String text) {
            JSONObject message = JSON.parseObject(text);
            JSONObject result = message.getJSONObject("result");
            String recognised = result == null ? "" : result.getString("text");
            if (recognised == null) {
                recognised = "";
            }
            if (message.getBooleanValue("final")) {
                resultCallback.sentenceCallback(recognised);
                socket.close(1000, null);
            } else {
                resultCallback.wordCallback(recognised);
            }
        }

        @Override
        public void onFailure(@NonNull WebSocket socket, @NonNull Throwable t, Response response) {
            // A socket cancelled by release is no longer the current one and needs no report.
            if (socket == webSocket) {
                Log.e(TAG, "recognition failed", t);
                running = false;
            }
        }
    }
}
