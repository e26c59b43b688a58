/*
 * Fetches the user's learning outcomes and outcome history, and sends two settings changes, all
 * over Retrofit on one background thread. Each method queues a task that runs its call
 * synchronously. On a successful reply the task posts either the data or a new Event holding 1 to
 * its LiveData; replies with success false change nothing. Timeouts, other I/O errors and any
 * other exception each show a different short toast on the main thread. onCleared shuts the
 * executor down, after which new requests are rejected.
 */
package com.bralarix.bigmouth.viewmodel.web;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.LearningOutcomesClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearningHistoryDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearningOutcomesDto;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.utils.response.SingleResponse;
import com.bralarix.bigmouth.viewmodel.Event;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Response;

public class LearningOutcomesViewModel extends ViewModel {
    /**
     * Holds the latest outcome summary. It is read through getLearnInfo() and stays unchanged when
     * a query fails.
     */
    private final MutableLiveData<LearningOutcomesDto> mLearn = new MutableLiveData<>();
    /**
     * Receives an Event holding 1 only after the sentence-ex config call succeeds. Nothing is
     * posted on failure, so observers learn of a failure only from the toast.
     */
    private final MutableLiveData<Event<Integer>> sentenceExConfig = new MutableLiveData<>();
    /**
     * Receives an Event holding 1 after a successful updateUserConfig, with the same success-only
     * rule.
     */
    private final MutableLiveData<Event<Integer>> userConfigEvent = new MutableLiveData<>();
    private final MutableLiveData<Event<List<LearningHistoryDto>>> history = new MutableLiveData<>();
    /**
     * Single worker thread, so calls run in order. For example, updateUserConfig followed by query
     * sends the outcome request only after the config reply has arrived.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private LearningOutcomesClient learningOutcomesClient = BigmouthServerRetrofit.buildRetrofit().create(LearningOutcomesClient.class);

    public void query() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // getOutcomesInfo takes no book id. execute() blocks the worker thread until
                    // the reply arrives or the call fails.
                    Response<SingleResponse<LearningOutcomesDto>> response = learningOutcomesClient.getOutcomesInfo().execute();
                    SingleResponse<LearningOutcomesDto> singleResponse = response.body();
                    // If the body is null, for example on a non-2xx status, this call throws and
                    // the final catch shows the generic toast.
                    if (singleResponse.getSuccess()) {
                        LearningOutcomesDto data = response.body().getData();
                        // postValue is used because this runs off the main thread. Back-to-back
                        // posts can collapse into the last value.
                        mLearn.postValue(data);
                    }

                } catch (SocketTimeoutException e) {
                    // The timeout branch must come before IOException, of which
                    // SocketTimeoutException is a subclass.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络情况不佳，请求超时:" +
                                e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                } catch (IOException e) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络异常:" +
                                e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                } catch (Exception e) {
                    // Catches runtime errors such as a null body, so none escapes onto the
                    // executor thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "其他异常:" +
                                e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });

    }

    public void openImportNewSentenceExConfig() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Uses the fully qualified name because retrofit2.Response is imported under
                    // the same simple name in this file.
                    Response<com.bralarix.bigmouth.utils.response.Response> response = learningOutcomesClient.openImportNewSentenceExConfig().execute();
                    com.bralarix.bigmouth.utils.response.Response body = response.body();
                    if (body.getSuccess()) {
                        // The payload 1 carries no data. Observers react to the arrival of a new
                        // Event, not to its value.
                        sentenceExConfig.postValue(new Event<>(1));
                    }
                } catch (SocketTimeoutException e) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络情况不佳，请求超时:" +
                                e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                } catch (IOException e) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络异常:" +
                                e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                } catch (Exception e) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "其他异常:" +
                                e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });

    }

    public void updateUserConfig(String userConfigJson) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The JSON string is passed to the client as is. No part of it is built or
                    // checked here.
                    Response<com.bralarix.bigmouth.utils.response.Response> response = learningOutcomesClient.updateUserConfig(userConfigJson).execute();
                    com.bralarix.bigmouth.utils.response.Response body = response.body();
                    if (body.getSuccess()) {
                        userConfigEvent.postValue(new Event<>(1));
                    }
                } catch (SocketTimeoutException e) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络情况不佳，请求超时:" +
                                e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                } catch (IOException e) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络异常:" +
                                e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                } catch (Exception e) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "其他异常:" +
                                e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });

    }

    public void queryHistory() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Requests the outcome history with no arguments. The list is delivered
                    // wrapped in an Event, unlike the plain summary in mLearn.
                    Response<MultiResponse<LearningHistoryDto>> response = learningOutcomesClient.getOutcomesHistoryInfo().execute();
                    MultiResponse<LearningHistoryDto> multiResponse = response.body();
                    if (multiResponse.getSuccess()) {
                        List<LearningHistoryDto> data = response.body().getData();
                        // A new Event is posted for each successful history query.
                        history.postValue(new Event<>(data));
                    }

                } catch (SocketTimeoutException e) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络情况不佳，请求超时:" +
                                e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                } catch (IOException e) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络异常:" +
                                e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                } catch (Exception e) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "其他异常:" +
                                e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });


    }

    /**
     * Returns the mutable holders directly, so callers can also write to them.
     */
    public MutableLiveData<Event<List<LearningHistoryDto>>> getHistory() {
        return history;
    }

    public MutableLiveData<LearningOutcomesDto> getLearnInfo() {
        return mLearn;
    }

    public MutableLiveData<Event<Integer>> getSentenceExConfig() {
        return sentenceExConfig;
    }

    public MutableLiveData<Event<Integer>> getUserConfigEvent() {
        return userConfigEvent;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }
}
