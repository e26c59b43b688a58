/*
 * Fetches the sentences for a list of sentence ids in one request and publishes them to observers
 * wrapped in an Event. The blocking call runs on the view model's own single-thread executor. A
 * reply whose flag is not true shows a failure toast and posts nothing, and exceptions show toasts
 * that name their kind. Requests made in quick succession run in order, and observers may see only
 * the last result if two posts land before the main thread handles them.
 */
package com.bralarix.bigmouth.viewmodel.web;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.SentenceClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceCo;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.viewmodel.Event;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

public class SentenceViewModel extends ViewModel {

    SentenceClient sentenceClient = BigmouthServerRetrofit.buildRetrofit().create(SentenceClient.class);
    /**
     * The getter getSentences returns this same LiveData.
     */
    private final MutableLiveData<Event<List<SentenceCo>>> sentenceLearningCos = new MutableLiveData<>();

    private final Executor executor = Executors.newSingleThreadExecutor();

    /**
     * All ids go to the server in one call. The list is captured by reference, so changes made to
     * it before the task runs change what is sent.
     */
    public void queryBySentencesId(List<String> sentencesId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Call<MultiResponse<SentenceCo>> tasks = sentenceClient.queryBySentencesId(sentencesId);
                    Response<MultiResponse<SentenceCo>> response = tasks.execute();
                    // Only a reply whose result flag reports success is posted to observers.
                    if (!Boolean.TRUE.equals(response.body().getSuccess())) {
                        // Reached when the flag is false or null, since Boolean.TRUE.equals yields
                        // false for both; the return then skips posting.
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "请求失败", Toast.LENGTH_SHORT).show());
                        return;
                    }
                    // The data is wrapped as received, so an empty list is still posted as a new
                    // Event.
                    Event<List<SentenceCo>> listEvent = new Event<>(response.body().getData());
                    sentenceLearningCos.postValue(listEvent);
                } catch (SocketTimeoutException e) {
                    // SocketTimeoutException extends IOException, so this catch must stay ahead of
                    // the IOException one.
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络情况不佳，请求超时:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                } catch (IOException e) {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络异常:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                } catch (Exception e) {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "其他异常:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                }
            }

        });

    }

    public MutableLiveData<Event<List<SentenceCo>>> getSentences() {
        return sentenceLearningCos;
    }

    @Override
    protected void onCleared() {
        // shutdown lets a queued query finish, and later calls to queryBySentencesId are rejected
        // with RejectedExecutionException.
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }
}
