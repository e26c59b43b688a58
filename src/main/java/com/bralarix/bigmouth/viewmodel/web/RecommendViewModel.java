/*
 * Drives sentence-learning recommendation against the web server: it initializes recommendation
 * for a book, fetches the next recommended sentence, reports an answer, and counts learned
 * sentences by grade. Each public action queues one blocking Retrofit call on a single worker
 * thread. When the reply is successful, the action posts its result to a LiveData that observers
 * watch. Calls complete in the order they are made, so a recommend query issued right after
 * recommendSentenceInit runs only after the init reply has been handled. Exceptions are reported
 * as main-thread toasts and leave the LiveData untouched.
 */
package com.bralarix.bigmouth.viewmodel.web;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.GroupCountDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendResultDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.recommend.RecommendClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.recommend.dto.RecommendAnswerDto;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.utils.response.Response;
import com.bralarix.bigmouth.utils.response.SingleResponse;
import com.bralarix.bigmouth.viewmodel.Event;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;

public class RecommendViewModel extends ViewModel {

    /**
     * A single Retrofit proxy serves every action of this view model.
     */
    private RecommendClient recommendClient = BigmouthServerRetrofit.buildRetrofit().create(RecommendClient.class);
    private final MutableLiveData<Event<SentenceLearningRecommendDto>> eventSentenceLearningRecommendDto = new MutableLiveData<>();
    private final MutableLiveData<Event<Integer>> recommendInitResult = new MutableLiveData<>();
    private final MutableLiveData<List<GroupCountDto>> gradeCount = new MutableLiveData<>();
    /**
     * Holds RecommendAnswer objects built locally from the server's next grade plus values the
     * caller passed in.
     */
    private final MutableLiveData<Event<RecommendAnswer>> recommendAnswer = new MutableLiveData<>();

    private final Executor executor = Executors.newSingleThreadExecutor();


    /**
     * Convenience overload: it passes recommendType 0 through unchanged to the server call.
     */
    public void querySentenceLearningRecommend(String bookId) {
        querySentenceLearningRecommend(bookId, 0);
    }

    public void querySentenceLearningRecommend(String bookId, int recommendType) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // bookId and recommendType are captured by the anonymous Runnable, which Java
                    // allows because they are effectively final.
                    Call<SingleResponse<SentenceLearningRecommendDto>> tasks = recommendClient.recommendSentence(bookId, recommendType);
                    retrofit2.Response<SingleResponse<SentenceLearningRecommendDto>> response = tasks.execute();
                    // An unsuccessful reply posts nothing and shows no toast, so observers simply
                    // receive no new recommendation.
                    if (response.body().getSuccess()) {
                        Event<SentenceLearningRecommendDto> recommendDtoEvent = new Event<SentenceLearningRecommendDto>(response.body().getData());
                        eventSentenceLearningRecommendDto.postValue(recommendDtoEvent);
                    }
                } catch (SocketTimeoutException e) {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络情况不佳，请求超时:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                } catch (IOException e) {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络异常:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                } catch (Exception e) {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "其他异常:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                }
            }
        });

    }

    public void recommendSentenceInit(String bookId) {

        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Call<Response> tasks = recommendClient.recommendSentenceInit(bookId);
                    retrofit2.Response<Response> response = tasks.execute();
                    if (response.body().getSuccess()) {
                        // The reply has no payload to forward, so an Event holding 0 only signals
                        // that init succeeded.
                        Event<Integer> integerEvent = new Event<Integer>(0);
                        recommendInitResult.postValue(integerEvent);
                    }
                } catch (SocketTimeoutException e) {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络情况不佳，请求超时:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                } catch (IOException e) {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络异常:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                } catch (Exception ex) {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "其他异常:" + ex.getMessage(), Toast.LENGTH_SHORT).show());
                }
            }

        });
    }

    /**
     * answerResult and times are not sent to the server. They are only copied into the posted
     * RecommendAnswer so the observer gets them together with the grade. For example, a wrong
     * answer on the second attempt posts answerResult false and times 2 alongside the grade the
     * server returns.
     */
    public void recommendAnswer(SentenceLearningRecommendResultDto sentenceLearningRecommendResultDto, boolean answerResult, int times) {
        executor.execute(new Runnable() {
            public void run() {
                try {
                    Call<SingleResponse<RecommendAnswerDto>> tasks = recommendClient.recommendAnswer(sentenceLearningRecommendResultDto);
                    retrofit2.Response<SingleResponse<RecommendAnswerDto>> response = tasks.execute();
                    if (response.body().getSuccess()) {
                        RecommendAnswer recommendAnswer1 = new RecommendAnswer();
                        // If getData() is null, a NullPointerException is raised here and caught
                        // by the last catch, so nothing is posted and an error toast appears.
                        recommendAnswer1.setNextGrade(response.body().getData().getGrade());
                        recommendAnswer1.setAnswerResult(answerResult);
                        recommendAnswer1.setTimes(times);
                        recommendAnswer.postValue(new Event<RecommendAnswer>(recommendAnswer1));
                    }
                } catch (SocketTimeoutException e) {
                    // The timeout catch precedes the IOException catch because
                    // SocketTimeoutException extends IOException; in the reverse order it would
                    // not compile.
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络情况不佳，请求超时:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                } catch (IOException e) {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络异常:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                } catch (Exception ex) {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "其他异常:" + ex.getMessage(), Toast.LENGTH_SHORT).show());
                }
            }
        });
    }

    public void countSentenceLearningGroupByGrade(String bookId) {
        executor.execute(new Runnable() {
            public void run() {
                try {
                    // Grade counts are posted as a plain list rather than an Event.
                    Call<MultiResponse<GroupCountDto>> tasks = recommendClient.countSentenceLearningGroupByGrade(bookId);
                    retrofit2.Response<MultiResponse<GroupCountDto>> response = tasks.execute();
                    if (response.body().getSuccess()) {
                        // postValue from the worker thread: if two counts arrive before the main
                        // thread runs, only the later one is delivered.
                        gradeCount.postValue(response.body().getData());
                    }
                } catch (SocketTimeoutException e) {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络情况不佳，请求超时:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                } catch (IOException e) {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络异常:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                } catch (Exception ex) {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "其他异常:" + ex.getMessage(), Toast.LENGTH_SHORT).show());
                }
            }
        });
    }


    @Override
    protected void onCleared() {
        // shutdown lets queued requests finish and rejects later ones with
        // RejectedExecutionException; the cast works because newSingleThreadExecutor returns an
        // ExecutorService.
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }

    public MutableLiveData<Event<SentenceLearningRecommendDto>> getSentenceLearningRecommendDto() {
        return eventSentenceLearningRecommendDto;
    }

    public MutableLiveData<Event<Integer>> getRecommendInitResult() {
        return recommendInitResult;
    }

    public MutableLiveData<List<GroupCountDto>> getGradeCount() {
        return gradeCount;
    }

    public MutableLiveData<Event<RecommendAnswer>> getRecommendAnswer() {
        return recommendAnswer;
    }
}
