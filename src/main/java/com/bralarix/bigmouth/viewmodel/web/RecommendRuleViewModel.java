/*
 * Loads, for one book id, the scene types, the function types and the recommend rules from the web
 * server, and saves a single recommend rule. Each public action queues one blocking Retrofit call
 * on a worker thread owned by this view model, and results reach observers through LiveData fields
 * updated with postValue. A caller therefore triggers an action and then watches the matching
 * getter. Because there is a single worker thread, calls run one after another in the order they
 * are issued, so a save queued after a query waits for the query to finish. Exceptions are shown
 * as short toasts on the main thread and never reach observers.
 */
package com.bralarix.bigmouth.viewmodel.web;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.SentenceClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.recommend.RecommendRuleClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.recommend.dto.RecommendRuleDto;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.utils.response.Response;
import com.bralarix.bigmouth.viewmodel.Event;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;

public class RecommendRuleViewModel extends ViewModel {

    /**
     * Scene and function type lookups go through the sentence service; rule queries and saves go
     * through the recommend-rule service.
     */
    RecommendRuleClient recommendRuleClient = BigmouthServerRetrofit.buildRetrofit().create(RecommendRuleClient.class);
    SentenceClient sentenceClient = BigmouthServerRetrofit.buildRetrofit().create(SentenceClient.class);
    /**
     * Scene and function types are posted as plain lists, while rules and save results are wrapped
     * in a new Event for every reply.
     */
    private final MutableLiveData<List<String>> sceneTypes = new MutableLiveData<>();
    private final MutableLiveData<List<String>> functionTypes = new MutableLiveData<>();
    private final MutableLiveData<Event<List<RecommendRuleDto>>> recommendRules = new MutableLiveData<>();
    private final MutableLiveData<Event<Boolean>> saveEndEvent = new MutableLiveData<>();


    /**
     * One worker thread: tasks are queued and run strictly in submission order, so a slow request
     * delays every later request of this view model.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    public void querySceneType(String bookId) {
        executor.execute(() -> {
                    try {
                        // execute() blocks until the reply arrives, which is acceptable because
                        // this runs on the worker thread rather than the main thread.
                        Call<MultiResponse<String>> tasks = sentenceClient.querySceneType(bookId);
                        retrofit2.Response<MultiResponse<String>> response = tasks.execute();
                        // Only a reply flagged successful updates sceneTypes; an unsuccessful one
                        // is dropped with no toast. A null body throws NullPointerException, which
                        // lands in the last catch.
                        if (response.body().getSuccess()) {
                            // postValue is needed because this is a background thread; if several
                            // posts happen before the main thread runs, observers see only the
                            // last value.
                            sceneTypes.postValue(response.body().getData());
                        }
                    } catch (SocketTimeoutException e) {
                        // SocketTimeoutException is a subclass of IOException, so its catch must
                        // come first or it would be unreachable. Toasts have to be shown on the
                        // main looper, hence the Handler post.
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络情况不佳，请求超时:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                    } catch (IOException e) {
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络异常:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                    } catch (Exception ex) {
                        // Any other exception, including runtime ones raised while reading the
                        // body or its data, ends here and is shown with its message.
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "其他异常:" + ex.getMessage(), Toast.LENGTH_SHORT).show());
                    }
                }
        );
    }

    public void queryFunctionType(String bookId) {
        executor.execute(() -> {
                    try {
                        // Same flow as querySceneType, but the result goes to functionTypes.
                        Call<MultiResponse<String>> tasks = sentenceClient.queryFunctionType(bookId);
                        retrofit2.Response<MultiResponse<String>> response = tasks.execute();
                        if (response.body().getSuccess()) {
                            functionTypes.postValue(response.body().getData());
                        }
                    } catch (SocketTimeoutException e) {
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络情况不佳，请求超时:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                    } catch (IOException e) {
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络异常:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                    } catch (Exception ex) {
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "其他异常:" + ex.getMessage(), Toast.LENGTH_SHORT).show());
                    }
                }
        );
    }

    public void queryRecommendRule(String bookId) {
        executor.execute(() -> {
                    try {
                        Call<MultiResponse<RecommendRuleDto>> tasks = recommendRuleClient.queryRecommendRule(bookId);
                        retrofit2.Response<MultiResponse<RecommendRuleDto>> response = tasks.execute();
                        if (response.body().getSuccess()) {
                            // The list is wrapped in a fresh Event before posting, so each
                            // successful reply becomes a separate value even when the data is
                            // identical.
                            List<RecommendRuleDto> data = response.body().getData();
                            Event<List<RecommendRuleDto>> listEvent = new Event<>(data);
                            recommendRules.postValue(listEvent);
                        }
                    } catch (SocketTimeoutException e) {
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络情况不佳，请求超时:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                    } catch (IOException e) {
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络异常:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                    } catch (Exception ex) {
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "其他异常:" + ex.getMessage(), Toast.LENGTH_SHORT).show());
                    }
                }
        );
    }

    public void setRecommendRule(RecommendRuleDto recommendRuleDto) {
        executor.execute(() -> {
                    try {
                        Call<Response> tasks = recommendRuleClient.setRecommendRule(recommendRuleDto);
                        retrofit2.Response<Response> response = tasks.execute();
                        // Unlike the queries, a reply that reports failure still posts an Event,
                        // carrying false, so the UI can react to a rejected save. Exceptions post
                        // nothing and only show a toast.
                        if (response.body().getSuccess()) {
                            saveEndEvent.postValue(new Event<Boolean>(true));
                        } else {
                            saveEndEvent.postValue(new Event<Boolean>(false));
                        }
                    } catch (SocketTimeoutException e) {
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络情况不佳，请求超时:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                    } catch (IOException e) {
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络异常:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                    } catch (Exception ex) {
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "其他异常:" + ex.getMessage(), Toast.LENGTH_SHORT).show());
                    }
                }
        );
    }

    /**
     * The getters return the MutableLiveData itself, so holders can observe it and could also set
     * values on it.
     */
    public MutableLiveData<List<String>> getFunctionTypes() {
        return functionTypes;
    }

    public MutableLiveData<Event<List<RecommendRuleDto>>> getRecommendRules() {
        return recommendRules;
    }


    public MutableLiveData<Event<Boolean>> getSaveEndEvent() {
        return saveEndEvent;
    }


    public MutableLiveData<List<String>> getSceneTypes() {
        return sceneTypes;
    }

    @Override
    protected void onCleared() {
        // shutdown stops new tasks from being accepted but lets requests already queued finish.
        // Any action called after this is rejected with RejectedExecutionException. The cast holds
        // because newSingleThreadExecutor returns an ExecutorService.
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }
}
