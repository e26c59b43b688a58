/*
 * Loads a book's learning info and its learning road from the server into LiveData. Both queries
 * run as blocking Retrofit calls on one background thread and publish their results with
 * postValue, which can be called off the main thread. Failures show toasts on the main thread.
 * queryWithDelay schedules query on the caller's looper and skips it once onCleared has shut the
 * executor down.
 */
package com.bralarix.bigmouth.viewmodel.web;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.LearningInfoClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearnRoadDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearningInfoDto;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.utils.response.SingleResponse;
import com.bralarix.bigmouth.viewmodel.Event;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;

public class LearningInfoViewModel extends ViewModel {

    /**
     * Holds the latest learning info. It keeps its old value when a query fails or the server
     * reports no success.
     */
    private final MutableLiveData<LearningInfoDto> learningInfoDto = new MutableLiveData<>();
    /**
     * Each successful road query posts a new Event that wraps the returned list.
     */
    private final MutableLiveData<Event<List<LearnRoadDto>>> learnRoadDtos = new MutableLiveData<>();
    /**
     * Cast to ExecutorService in queryWithDelay and onCleared. An Executor of another kind would
     * make those casts throw ClassCastException.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    LearningInfoClient learningInfoClient = BigmouthServerRetrofit.buildRetrofit().create(LearningInfoClient.class);
    public void query(String bookId) {
        executor.execute(() -> {
            try {
                Call<SingleResponse<LearningInfoDto>> log = learningInfoClient.query(bookId);
                retrofit2.Response<SingleResponse<LearningInfoDto>> execute = log.execute();
                SingleResponse<LearningInfoDto> responseBody = execute.body();
                // A null body, for example on a non-2xx status, makes this throw, and the last
                // catch shows the generic toast.
                if (responseBody.getSuccess()) {
                    LearningInfoDto data = responseBody.getData();
                    // postValue hands the value to the main thread. If several posts arrive before
                    // it runs, observers see only the last one.
                    learningInfoDto.postValue(data);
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

        });
    }

    public void queryWithDelay(String bookId, long delay) {
        // new Handler() binds to the calling thread's looper, so this must be called from a thread
        // that has one. The delay is in milliseconds.
        new Handler().postDelayed(() -> {
            // After onCleared, execute() on a shut-down executor would throw
            // RejectedExecutionException, so a delayed query that fires late is dropped instead.
            if (!((ExecutorService) executor).isShutdown()) {
                query(bookId);
            }
        }, delay);
    }

    public void queryLearnRoad(String bookId) {
        executor.execute(() -> {
            try {
                Call<MultiResponse<LearnRoadDto>> log = learningInfoClient.queryLearnRoad(bookId);
                retrofit2.Response<MultiResponse<LearnRoadDto>> execute = log.execute();
                MultiResponse<LearnRoadDto> responseBody = execute.body();
                if (responseBody.getSuccess()) {
                    List<LearnRoadDto> data = responseBody.getData();
                    // Each success wraps the list in a new Event before posting it.
                    learnRoadDtos.postValue(new Event<>(data));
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
        });

    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }

    public MutableLiveData<Event<List<LearnRoadDto>>> getLearnRoadDtos() {
        return learnRoadDtos;
    }

    public MutableLiveData<LearningInfoDto> getLearningInfoDto() {
        return learningInfoDto;
    }
}
