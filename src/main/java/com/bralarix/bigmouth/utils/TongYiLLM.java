package com.bralarix.bigmouth.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * TongYi (Qwen) chat client over the OpenAI-compatible chat-completions endpoint. Blocking, so it
 * runs on a worker thread.
 */
public class TongYiLLM {

    private static final String TAG = "TongYiLLM";
    private static final String CHAT_URL = "https://dashscope.aliyuncs.com/compatible-mode/v1/chat/completions";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json");

    /**
     * A reply to the whole history can take a while, hence the longer read timeout.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Posts the ready request JSON ({"model","messages","stream":false}) and returns the
     * assistant's text, choices[0].message.content, or null on any failure.
     */
    public String callLLM(String requestJson, String apiKey) {
        Request request = new Request.Builder()
                .url(CHAT_URL)
                .header("Authorization", "Bearer " + apiKey)
                .post(RequestBody.create(JSON_TYPE, requestJson.getBytes(StandardCharsets.UTF_8)))
                .build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                Log.e(TAG, "chat failed: " + response.code());
                return null;
            }
            JSONObject reply = JSON.parseObject(response.body().string());
            return reply.getJSONArray("choices").getJSONObject(0)
                    .getJSONObject("message").getString("content");
        } catch (Exception e) {
            Log.e(TAG, "chat failed", e);
            return null;
        }
    }
}
