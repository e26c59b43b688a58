/*
 * Fetches a book's learning statistics from the server and exposes them as LiveData for the UI to
 * observe. Each public request method queues one blocking Retrofit call on a single background
 * thread, so calls run one at a time in the order they were made. On a successful reply the result
 * is handed to the main thread and written with setValue. A failure turns into a short toast
 * instead. The no-argument overloads take the book id from the application's current book, and
 * resetLevel chains into splitLevelGroup, which chains into levelCount, so a reset ends with fresh
 * level counts.
 */
package com.bralarix.bigmouth.viewmodel.web;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.SentenceLearningClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearningBookCountVo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LevelCountCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.ListenTimeCountDto;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.utils.response.Response;
import com.bralarix.bigmouth.utils.response.SingleResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import retrofit2.Call;

public class LearningCountViewModel extends ViewModel {
    private static final String TAG = "LevelCountViewModel";
    /**
     * Written by levelCount. It stays null until the first successful reply, and a failed or
     * unsuccessful request leaves the previous list in place.
     */
    private final MutableLiveData<List<LevelCountCo>> levelCountCos = new MutableLiveData<>();
    /**
     * Written by getLearningCountByBook under the same rules as the level list.
     */
    private final MutableLiveData<List<LearningBookCountVo>> bookLearningCountVos = new MutableLiveData<>();
    private final MutableLiveData<ListenTimeCountDto> listenTimeCount = new MutableLiveData<>();
    /**
     * Uses the same DTO type as the listen-time counts but is written only by the speak-time
     * query.
     */
    private final MutableLiveData<ListenTimeCountDto> speakTimeCount = new MutableLiveData<>();
    /**
     * One worker thread runs the tasks strictly in order. A request queued from inside a running
     * task therefore waits until that task and anything queued earlier have finished.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Created once per ViewModel instance. Each request method builds a new Call from it, because
     * a Retrofit Call can be executed only once.
     */
    SentenceLearningClient sentenceLearningClient = BigmouthServerRetrofit.buildRetrofit().create(SentenceLearningClient.class);

    public LearningCountViewModel() {
    }


    /**
     * Needs the application to have a current book. If getCurrBookCo() returned null, the
     * NullPointerException would be thrown here on the caller's thread, before any task is queued.
     */
    public void levelCount() {
        levelCount(BigmouthApplication.getInstance().getCurrBookCo().getBookId());
    }

    /**
     * The bookId is captured by the queued task and sent unchanged. The result reaches observers
     * of getLevelCounts().
     */
    public void levelCount(final String bookId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Call<MultiResponse<LevelCountCo>> levelCall = sentenceLearningClient.getLevelCount(bookId);
                    // execute() blocks until the reply arrives or a timeout occurs, which is why
                    // the call runs on the executor rather than on the caller's thread.
                    retrofit2.Response<MultiResponse<LevelCountCo>> response = levelCall.execute();
                    MultiResponse<LevelCountCo> body = response.body();
                    // Retrofit's body() is null for a non-2xx status, and getSuccess() then
                    // throws; that exception lands in the last catch. A reply whose success flag
                    // is false is dropped with no toast and no LiveData change.
                    if (body.getSuccess()) {
                        // setValue must run on the main thread, so the write is posted to the main
                        // looper. The effectively final body is captured by the lambda.
                        new Handler(Looper.getMainLooper()).post(() -> {
                            List<LevelCountCo> levelCountCos = body.getData();
                            LearningCountViewModel.this.levelCountCos.setValue(levelCountCos);
                        });
                    }
                } catch (SocketTimeoutException e) {
                    // SocketTimeoutException extends IOException, so it has to be caught before
                    // the IOException branch to get its own timeout message. Toasts are posted to
                    // the main looper because they need a looper thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络情况不佳，请求超时:" +
                                e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                } catch (IOException e) {
                    // Handles any other I/O failure, such as a refused connection, and appends the
                    // exception message to the network-error text.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络异常:" +
                                e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                } catch (Exception e) {
                    // Catches everything else thrown inside the task, including a null body, so no
                    // exception escapes onto the executor thread.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "其他异常:" +
                                e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });
    }

    public void resetLevel() {
        // Like levelCount(), this reads the current book on the caller's thread.
        resetLevel(BigmouthApplication.getInstance().getCurrBookCo().getBookId());
    }

    /**
     * Resets levels on the server. On success it continues with splitLevelGroup(bookId) for the
     * same book, which in turn reloads level counts.
     */
    public void resetLevel(String bookId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Call<Response> resetLevel = sentenceLearningClient.resetLevel(bookId);
                    retrofit2.Response<Response> response = resetLevel.execute();
                    Response body = response.body();
                    // Nothing is written to LiveData at this step. The UI sees the reset only
                    // through the level counts reloaded at the end of the chain.
                    if (body.getSuccess()) {
                        // splitLevelGroup only queues another task, so this run finishes first and
                        // the split starts afterwards on the same thread. If the reset fails or is
                        // unsuccessful, both the split and the reload are skipped.
                        LearningCountViewModel.this.splitLevelGroup(bookId);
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

    public void getLearningCountByBook() {
        getLearningCountByBook(BigmouthApplication.getInstance().getCurrBookCo().getBookId());
    }

    /**
     * Follows the same pattern as levelCount but publishes the book's learning counts to
     * bookLearningCountVos.
     */
    public void getLearningCountByBook(String bookId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Call<MultiResponse<LearningBookCountVo>> count = sentenceLearningClient.getLearningCount(bookId);
                    retrofit2.Response<MultiResponse<LearningBookCountVo>> response = count.execute();
                    MultiResponse<LearningBookCountVo> body = response.body();
                    if (body.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            List<LearningBookCountVo> data = body.getData();
                            LearningCountViewModel.this.bookLearningCountVos.setValue(data);
                        });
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

    public void splitLevelGroup() {
        splitLevelGroup(BigmouthApplication.getInstance().getCurrBookCo().getBookId());
    }

    /**
     * Asks the server to regroup the book's levels by order. On success it queues a level reload
     * for the same book, so observers of getLevelCounts() see the new grouping.
     */
    public void splitLevelGroup(String bookId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Call<Response> responseCall = sentenceLearningClient.splitLevelGroupByOrder(bookId);
                    retrofit2.Response<Response> response = responseCall.execute();
                    Response body = response.body();
                    if (body.getSuccess()) {
                        // This is also the last step of the resetLevel chain: reset, then split,
                        // then count, each as its own task on the one worker thread.
                        LearningCountViewModel.this.levelCount(bookId);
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
     * This method has no no-argument overload, so callers must supply the book id themselves.
     */
    public void getSentenceLearningCountGroupByListenTime(String bookId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Call<SingleResponse<ListenTimeCountDto>> countGroupByListenTime = sentenceLearningClient.getSentenceLearningCountGroupByListenTime(bookId);
                    retrofit2.Response<SingleResponse<ListenTimeCountDto>> response = countGroupByListenTime.execute();
                    SingleResponse<ListenTimeCountDto> body = response.body();
                    // A single DTO is posted rather than a list. A success flag of false leaves
                    // listenTimeCount unchanged.
                    if (body.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            ListenTimeCountDto data = body.getData();
                            LearningCountViewModel.this.listenTimeCount.setValue(data);
                        });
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
     * Requests the speak-time grouping. The reply has the same shape as the listen-time one but is
     * stored in speakTimeCount.
     */
    public void getSentenceLearningCountGroupBySpeakTime(String bookId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Call<SingleResponse<ListenTimeCountDto>> countGroupByListenTime = sentenceLearningClient.getSentenceLearningCountGroupBySpeakTime(bookId);
                    retrofit2.Response<SingleResponse<ListenTimeCountDto>> response = countGroupByListenTime.execute();
                    SingleResponse<ListenTimeCountDto> body = response.body();
                    if (body.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> {
                            ListenTimeCountDto data = body.getData();
                            LearningCountViewModel.this.speakTimeCount.setValue(data);
                        });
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
     * Returns the MutableLiveData itself, so any caller can also set values on it directly.
     */
    public MutableLiveData<List<LearningBookCountVo>> getBookLearningCounts() {
        return bookLearningCountVos;
    }

    public MutableLiveData<List<LevelCountCo>> getLevelCounts() {
        return levelCountCos;
    }

    public MutableLiveData<ListenTimeCountDto> getListenTimeCountMutableLiveData() {
        return listenTimeCount;
    }

    public MutableLiveData<ListenTimeCountDto> getSpeakTimeCountMutableLiveData() {
        return speakTimeCount;
    }
}
