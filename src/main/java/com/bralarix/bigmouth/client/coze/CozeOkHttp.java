/*
 * Sends one question to the Coze chat endpoint and reports the outcome through a Coze callback.
 * post builds an ordered JSON body with a fresh conversation id and sends it asynchronously on the
 * shared client. The response handler reads the body, checks the reply code and lets firstAnswer
 * pick the text. For each post the callback gets one call: success with the answer, or error when
 * the request fails or yields no answer.
 */
package com.bralarix.bigmouth.client.coze;

import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asks the Coze grammar bot (non-streaming chat) and hands the first answer to the callback, on
 * OkHttp's thread.
 */
public class CozeOkHttp {

    private static final String TAG = "CozeOkHttp";
    private static final String CHAT_URL = "https://api.coze.cn/open_api/v2/chat";
    private static final String TOKEN = "YOUR_COZE_TOKEN";
    private static final String BOT_ID = "YOUR_BOT_ID";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json");

    /**
     * One static client is shared by every instance. The 60-second read timeout covers the wait
     * for a non-streaming reply, which comes back only once complete.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    public void post(String question, Coze coze) {
        // The true argument keeps the keys in insertion order in the serialized body.
        JSONObject body = new JSONObject(true);
        body.put("conversation_id", UUID.randomUUID().toString());
        body.put("bot_id", BOT_ID);
        body.put("user", "bigmouth");
        body.put("query", question);
        body.put("stream", false);
        Request request = new Request.Builder()
                .url(CHAT_URL)
                .header("Authorization", "Bearer " + TOKEN)
                .post(RequestBody.create(JSON_TYPE, body.toJSONString().getBytes(StandardCharsets.UTF_8)))
                .build();

        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                Log.e(TAG, "coze failed", e);
                coze.error();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                String answer = null;
                // Closing through try-with-resources releases the response even when reading or
                // parsing throws.
                try (Response r = response) {
                    if (r.isSuccessful() && r.body() != null) {
                        JSONObject reply = JSON.parseObject(r.body().string());
                        // getIntValue reads a missing code as 0, so a reply without one still goes
                        // on to the message search.
                        if (reply.getIntValue("code") == 0) {
                            answer = firstAnswer(reply.getJSONArray("messages"));
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "coze reply unreadable", e);
                }
                // answer stays null on an HTTP error, a nonzero code, a parse failure or a reply
                // without an answer message, and each of these ends in error.
                if (answer != null) {
                    coze.success(answer);
                } else {
                    coze.error();
                }
            }
        });
    }

    /**
     * The reply also carries follow-up and verbose messages; only the assistant's answer is shown.
     */
    private static String firstAnswer(JSONArray messages) {
        if (messages == null) {
            return null;
        }
        for (int i = 0; i < messages.size(); i++) {
            JSONObject message = messages.getJSONObject(i);
            if ("assistant".equals(message.getString("role")) && "answer".equals(message.getString("type"))) {
                return message.getString("content");
            }
        }
        return null;
    }
}
