/*
 * Fetches the knowledge record for one sentence id and publishes only its aiInfo text to observers
 * as a plain String. The request runs on a private single-thread executor. The text reaches the
 * main thread through a Handler post followed by postValue. Replies flagged unsuccessful publish
 * nothing, and exceptions become toasts.
 */
package com.bralarix.bigmouth.viewmodel.web;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.SentenceKnowledgeClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceKnowledgeCo;
import com.bralarix.bigmouth.utils.response.SingleResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

public class SentenceKnowledgeCoViewModel extends ViewModel {

    SentenceKnowledgeClient sentenceKnowledgeClient = BigmouthServerRetrofit.buildRetrofit().create(SentenceKnowledgeClient.class);
    /**
     * A plain String rather than an Event, so an observer that subscribes later receives the last
     * aiInfo again.
     */
    private final MutableLiveData<String> sentenceKnowledgeResponse = new MutableLiveData<>();

    private final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * Returns at once with nothing; the text arrives later through getSentenceKnowledgeResponse().
     */
    public void getKnowledge(String sentenceId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Call<SingleResponse<SentenceKnowledgeCo>> tasks = sentenceKnowledgeClient.selectById(sentenceId);

                    Response<SingleResponse<SentenceKnowledgeCo>> response = tasks.execute();
                    // A false flag leaves the previously published text in place and shows no
                    // toast.
                    if (response.body().getSuccess()) {
                        // getData().getAiInfo() is evaluated here, inside the try below,
                        // so an exception there is turned into a toast.
                        String aiInfo = response.body().getData().getAiInfo();
                        // The lambda captures the local aiInfo read on the worker thread, so the
                        // main thread does not touch the response; a null aiInfo is published as
                        // null.
                        new Handler(Looper.getMainLooper()).post(() -> sentenceKnowledgeResponse.postValue(aiInfo));
                    }
                } catch (SocketTimeoutException e) {
                    // SocketTimeoutException must be caught before its superclass IOException.
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络情况不佳，请求超时:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                } catch (IOException e) {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络异常:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                } catch (Exception e) {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "其他异常:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                }
            }
        });

    }

    public MutableLiveData<String> getSentenceKnowledgeResponse() {
        return sentenceKnowledgeResponse;
    }

    @Override
    protected void onCleared() {
        // Shutting down lets a queued getKnowledge finish; later calls are rejected with
        // RejectedExecutionException.
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }
}
