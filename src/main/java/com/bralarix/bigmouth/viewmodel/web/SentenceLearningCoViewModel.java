/*
 * Fetches sentence-learning records from a remote service and sends level, collect and
 * learning-count updates back to it, exposing the fetched lists to the UI through two LiveData
 * holders. Every public request method hands a Runnable to one background executor, which makes a
 * blocking Retrofit call. On success, the data is posted to the main looper and written into
 * either the plain list holder or the Event-wrapped holder, depending on the method. Update
 * methods publish nothing and only show a toast when the server reports failure. Timeouts, other
 * I/O errors and any other exception are each turned into a short toast on the main thread rather
 * than rethrown.
 */
package com.bralarix.bigmouth.viewmodel.web;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.SentenceLearningClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearningCountDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningUpdateLevelCo;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.utils.response.Response;
import com.bralarix.bigmouth.viewmodel.Event;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import retrofit2.http.Body;

/**
 * Offers two output channels. Methods whose names start with getSentenceLearningBy (apart from
 * getSentenceLearningByTodayImprove, getSentenceLearningByLevelScene,
 * getSentenceLearningByLevelSceneFunction, getSentenceLearningByListenTime and
 * getSentenceLearningBySpeakTime) write to the plain list. The remaining fetch methods write an
 * Event into the event channel. Observers must pick the getter that matches the method they call,
 * or they will never see the result.
 */
public class SentenceLearningCoViewModel extends ViewModel {

    /**
     * Holds the latest list from the plain fetch methods, starting with no value until the first
     * successful response. Each later success replaces the whole list, so observers always see the
     * most recent response rather than a merged set.
     */
    private final MutableLiveData<List<SentenceLearningCo>> sentenceLearningCos = new MutableLiveData<>();
    /**
     * Receives a new Event wrapping each list from the event-style fetch methods. A fresh wrapper
     * is built for every response, so two identical lists still arrive as two distinct values.
     */
    private final MutableLiveData<Event<List<SentenceLearningCo>>> sentenceLearningCoEvents = new MutableLiveData<>();

    /**
     * Uses a single worker thread, so all fetches and updates queue up and run one at a time in
     * the order they were submitted. A slow request therefore delays every request behind it.
     * Because results are also posted in completion order, the last submitted fetch for a given
     * holder is the one whose data remains.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    /**
     * Builds the Retrofit-backed client once, when the ViewModel is constructed. All requests on
     * the executor thread share this one instance.
     */
    SentenceLearningClient sentenceLearningClient = BigmouthServerRetrofit.buildRetrofit().create(SentenceLearningClient.class);

    /**
     * Requests every record for a book and publishes it to the plain list. The method returns at
     * once; the caller learns of the result only by observing getSentences. Every fetch below
     * follows this same submit, call, check success, then post shape.
     */
    public void getSentenceLearningByBook(final String bookId) {
        // Queues the work instead of running it here, because execute() blocks on the network. On
        // Android, a blocking call like that is refused on the main thread.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Calls execute() synchronously on the worker thread and unwraps the parsed
                    // body. If the HTTP response has no body, for example on a non-2xx status,
                    // body() yields null. The next line then throws a NullPointerException, which
                    // the last catch block reports as a generic error toast.
                    MultiResponse<SentenceLearningCo> response = sentenceLearningClient.getSentenceLearningByBook(bookId).execute().body();
                    // A body that reports success=false is dropped silently here. No value is
                    // posted and no toast is shown, so observers simply keep their previous list.
                    if (response.getSuccess()) {
                        // LiveData.setValue may only be called on the main thread, so the
                        // assignment is posted to the main looper rather than made here. Calling
                        // setValue directly from the executor thread would throw.
                        new Handler(Looper.getMainLooper()).post(() -> sentenceLearningCos.setValue(response.getData()));
                    }
                } catch (SocketTimeoutException e) {
                    // This catch must stay above the IOException one. SocketTimeoutException is a
                    // subclass of IOException, and Java rejects a subclass catch placed after its
                    // superclass as unreachable. The message shown is the timeout text followed by
                    // the exception's own message.
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络情况不佳，请求超时:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                } catch (IOException e) {
                    // Covers connection and read failures other than timeouts, such as an
                    // unreachable host. Toast.show is also posted to the main looper, because a
                    // toast needs a thread with a Looper and the executor thread has none.
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络异常:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                } catch (Exception e) {
                    // Catches everything else, including a NullPointerException from a missing
                    // body or missing data and any conversion error thrown while parsing. Without
                    // this catch, the exception would end the Runnable on the executor thread, and
                    // the UI would get no feedback at all.
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "其他异常:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                }
            }
        });
    }

    /**
     * Filters one book's records by a single word and publishes them to the plain list, replacing
     * any earlier list from a by-book or other plain fetch.
     */
    public void getSentenceLearningByWord(final String bookId, final String word) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Both arguments are passed straight through in order (bookId first, then
                    // word). Null or empty values are not checked here, so how they are handled
                    // depends entirely on the client and the server.
                    MultiResponse<SentenceLearningCo> response = sentenceLearningClient.getSentenceLearningByWord(bookId, word).execute().body();
                    if (response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> sentenceLearningCos.setValue(response.getData()));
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

    /**
     * Fetches the records belonging to one story within a book and writes them to the plain list.
     * Like the other plain fetches, a later call overwrites the value set by this one.
     */
    public void getSentenceLearningByStory(final String bookId, final String storyId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<SentenceLearningCo> response = sentenceLearningClient.getSentenceLearningByStory(bookId, storyId).execute().body();
                    if (response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> sentenceLearningCos.setValue(response.getData()));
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

    /**
     * Takes the level as an int, unlike getSentenceLearningByLevelScene, which passes level as a
     * String. Callers must keep the two forms consistent. The result goes to the plain list.
     */
    public void getSentenceLearningByLevel(final String bookId, final int level) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<SentenceLearningCo> response = sentenceLearningClient.getSentenceLearningByLevel(bookId, level).execute().body();
                    if (response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> sentenceLearningCos.setValue(response.getData()));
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

    /**
     * Narrows a level query further by a numeric levelGroup. Both ints are forwarded unchanged,
     * and no range check is made, so zero or negative values reach the server as given.
     */
    public void getSentenceLearningByLevelGroup(final String bookId, final int level, final int levelGroup) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<SentenceLearningCo> response = sentenceLearningClient.getSentenceLearningByLevelGroup(bookId, level, levelGroup).execute().body();
                    if (response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> sentenceLearningCos.setValue(response.getData()));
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

    /**
     * Looks up records by bookId and sentenceLearningId, but still expects a list (MultiResponse)
     * rather than a single item. Observers of getSentences therefore receive a list even when one
     * record matches.
     */
    public void getSentenceLearningBySentenceLearningId(final String bookId, final String sentenceLearningId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<SentenceLearningCo> response = sentenceLearningClient.getSentenceLearningBySentenceLearningId(bookId, sentenceLearningId).execute().body();
                    if (response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> sentenceLearningCos.setValue(response.getData()));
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

    /**
     * Uses the same collect endpoint as getSentenceLearningEventByCollect. The only difference is
     * that this version writes to the plain list, while the other wraps the result in an Event.
     */
    public void getSentenceLearningByCollect(final String bookId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<SentenceLearningCo> response = sentenceLearningClient.getSentenceLearningByCollect(bookId).execute().body();
                    if (response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> sentenceLearningCos.setValue(response.getData()));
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

    /**
     * First of the event-channel fetches. The response is identical in shape to the plain fetches,
     * but it is delivered through getSentenceLearnEvents, so screens observing getSentences will
     * not see it.
     */
    public void getSentenceLearningEventByAllImport(final String bookId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<SentenceLearningCo> response = sentenceLearningClient.getSentenceLearningByAllImport(bookId).execute().body();
                    if (response.getSuccess()) {
                        // Wraps the data in a new Event built on the main thread just before
                        // setValue. If the response holds null data, the Event wraps null and
                        // observers must handle that case.
                        new Handler(Looper.getMainLooper()).post(() -> sentenceLearningCoEvents.setValue(new Event<List<SentenceLearningCo>>(response.getData())));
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

    /**
     * Fetches the book's learned records and emits them as an Event. It follows the same success
     * and failure handling as the other fetches.
     */
    public void getSentenceLearningEventByAllLearned(final String bookId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<SentenceLearningCo> response = sentenceLearningClient.getSentenceLearningByAllLearned(bookId).execute().body();
                    if (response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> sentenceLearningCoEvents.setValue(new Event<List<SentenceLearningCo>>(response.getData())));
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

    /**
     * Fetches the book's master records as an Event. A failed or unsuccessful call leaves the
     * event channel unchanged.
     */
    public void getSentenceLearningEventByAllMaster(final String bookId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<SentenceLearningCo> response = sentenceLearningClient.getSentenceLearningByAllMaster(bookId).execute().body();
                    if (response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> sentenceLearningCoEvents.setValue(new Event<List<SentenceLearningCo>>(response.getData())));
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

    /**
     * Despite the By-style name, this method publishes to the event channel, not the plain list.
     * Observers must watch getSentenceLearnEvents to receive its result.
     */
    public void getSentenceLearningByTodayImprove(final String bookId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<SentenceLearningCo> response = sentenceLearningClient.getSentenceLearningByTodayImprove(bookId).execute().body();
                    if (response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> sentenceLearningCoEvents.setValue(new Event<List<SentenceLearningCo>>(response.getData())));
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

    /**
     * Requests the listen-back set for a book and emits it as an Event. It shares the event holder
     * with every other event fetch, so whichever call completes last determines the value present.
     */
    public void getSentenceLearningListenBack(final String bookId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<SentenceLearningCo> response = sentenceLearningClient.getSentenceLearningListenBack(bookId).execute().body();
                    if (response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> sentenceLearningCoEvents.setValue(new Event<List<SentenceLearningCo>>(response.getData())));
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

    /**
     * Requests the speak-back set and emits it as an Event. It shares queueing and overwrite
     * behavior with the listen-back fetch above.
     */
    public void getSentenceLearningSpeakBack(final String bookId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<SentenceLearningCo> response = sentenceLearningClient.getSentenceLearningSpeakBack(bookId).execute().body();
                    if (response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> sentenceLearningCoEvents.setValue(new Event<List<SentenceLearningCo>>(response.getData())));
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

    /**
     * Requests the listen-slow set for a book and emits it on the event channel.
     */
    public void getSentenceLearningListenSlow(final String bookId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<SentenceLearningCo> response = sentenceLearningClient.getSentenceLearningListenSlow(bookId).execute().body();
                    if (response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> sentenceLearningCoEvents.setValue(new Event<List<SentenceLearningCo>>(response.getData())));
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

    /**
     * Requests the speak-slow set for a book and emits it on the event channel.
     */
    public void getSentenceLearningSpeakSlow(final String bookId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<SentenceLearningCo> response = sentenceLearningClient.getSentenceLearningSpeakSlow(bookId).execute().body();
                    if (response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> sentenceLearningCoEvents.setValue(new Event<List<SentenceLearningCo>>(response.getData())));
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

    /**
     * Requests the master-push set for a book and emits it as an Event. On success=false, nothing
     * is emitted and no toast appears.
     */
    public void getSentenceLearningMasterPush(final String bookId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<SentenceLearningCo> response = sentenceLearningClient.getSentenceLearningMasterPush(bookId).execute().body();
                    if (response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> sentenceLearningCoEvents.setValue(new Event<List<SentenceLearningCo>>(response.getData())));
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

    /**
     * Requests the listen-train-ex set for a book and emits it on the event channel.
     */
    public void getSentenceLearningListenTrainEx(final String bookId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<SentenceLearningCo> response = sentenceLearningClient.getSentenceLearningListenTrainEx(bookId).execute().body();
                    if (response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> sentenceLearningCoEvents.setValue(new Event<List<SentenceLearningCo>>(response.getData())));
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

    /**
     * Requests the speak-train-ex set for a book and emits it on the event channel.
     */
    public void getSentenceLearningSpeakTrainEx(final String bookId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<SentenceLearningCo> response = sentenceLearningClient.getSentenceLearningSpeakTrainEx(bookId).execute().body();
                    if (response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> sentenceLearningCoEvents.setValue(new Event<List<SentenceLearningCo>>(response.getData())));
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

    /**
     * Calls the same getSentenceLearningByCollect endpoint as the plain version, but wraps the
     * list in an Event. Use this version when the screen observes getSentenceLearnEvents.
     */
    public void getSentenceLearningEventByCollect(final String bookId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<SentenceLearningCo> response = sentenceLearningClient.getSentenceLearningByCollect(bookId).execute().body();
                    if (response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> sentenceLearningCoEvents.setValue(new Event<List<SentenceLearningCo>>(response.getData())));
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

    /**
     * Publishes to the plain list, unlike most of the neighboring bookId-only fetches, which
     * publish Events.
     */
    public void getSentenceLearningByDifficulty(final String bookId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<SentenceLearningCo> response = sentenceLearningClient.getSentenceLearningByDifficulty(bookId).execute().body();
                    if (response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> sentenceLearningCos.setValue(response.getData()));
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

    /**
     * Here level and scene are both Strings, so a numeric level must be converted by the caller.
     * The result is emitted as an Event.
     */
    public void getSentenceLearningByLevelScene(final String bookId, final String level, final String scene) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<SentenceLearningCo> response = sentenceLearningClient.getSentenceLearningByLevelScene(bookId, level, scene).execute().body();
                    if (response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> sentenceLearningCoEvents.setValue(new Event<List<SentenceLearningCo>>(response.getData())));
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

    /**
     * Adds a function filter on top of level and scene. All four Strings go through unchanged, in
     * the same order as the parameters.
     */
    public void getSentenceLearningByLevelSceneFunction(final String bookId, final String level, final String scene, final String function) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<SentenceLearningCo> response = sentenceLearningClient.getSentenceLearningByLevelSceneFunction(bookId, level, scene, function).execute().body();
                    if (response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> sentenceLearningCoEvents.setValue(new Event<List<SentenceLearningCo>>(response.getData())));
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

    /**
     * Passes listenTime as an opaque String. No parsing or formatting happens here, so the caller
     * is responsible for the format the server accepts.
     */
    public void getSentenceLearningByListenTime(final String bookId, final String listenTime) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<SentenceLearningCo> response = sentenceLearningClient.getSentenceLearningByListenTime(bookId, listenTime).execute().body();
                    if (response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> sentenceLearningCoEvents.setValue(new Event<List<SentenceLearningCo>>(response.getData())));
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

    /**
     * Mirrors the listen-time query for speakTime. It forwards the String unchanged and emits the
     * result on the event channel.
     */
    public void getSentenceLearningBySpeakTime(final String bookId, final String speakTime) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<SentenceLearningCo> response = sentenceLearningClient.getSentenceLearningBySpeakTime(bookId, speakTime).execute().body();
                    if (response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> sentenceLearningCoEvents.setValue(new Event<List<SentenceLearningCo>>(response.getData())));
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

    /**
     * Sends only the record's id and current level to the server; other fields of the passed
     * object are not included. Nothing is published on success, so any local list the UI shows
     * must already reflect the new level.
     */
    public void updateLevel(final SentenceLearningCo sentence) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Builds a separate request object so that the body carries just the id and
                    // level, not the full record.
                    SentenceLearningUpdateLevelCo sentenceLearningUpdateLevelCo = new SentenceLearningUpdateLevelCo();
                    sentenceLearningUpdateLevelCo.setSentenceLearningId(sentence.getSentenceLearningId());
                    // Reads the sentence on the executor thread, after the method has already
                    // returned. If the caller changes the level again before this runs, the newer
                    // value is the one sent.
                    sentenceLearningUpdateLevelCo.setLevel(sentence.getLevel());
                    // Uses the plain Response type, because only the success flag matters for
                    // updates. A null body here throws, and the generic catch below reports it.
                    Response response = sentenceLearningClient.updateLevel(sentenceLearningUpdateLevelCo).execute().body();
                    // The logic is inverted compared with the fetches: success is silent, and only
                    // success=false produces the update-failed toast.
                    if (!response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "更新失败", Toast.LENGTH_SHORT).show());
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

    /**
     * Sends the whole record object as the request body, unlike updateLevel, which sends a trimmed
     * object. Whatever collect state the caller set on it beforehand is what reaches the server.
     */
    public void updateCollect(final SentenceLearningCo sentence) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The sentence is serialized when the call executes on the worker thread, not
                    // when updateCollect was called. Edits made to the same object in the meantime
                    // are therefore included.
                    Response response = sentenceLearningClient.updateCollect(sentence).execute().body();
                    if (!response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "更新失败", Toast.LENGTH_SHORT).show());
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

    /**
     * Submits a batch of learning-count entries in a single request. The list is read on the
     * worker thread, so the caller should not modify it until the request has run.
     */
    public void updateLearningCount(@Body final List<LearningCountDto> learningCountDtoList) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // An empty list is still sent as a request. The outcome then depends on the
                    // server's reply, with a failure toast shown only if it returns success=false.
                    Response response = sentenceLearningClient.updateLearningCount(learningCountDtoList).execute().body();
                    if (!response.getSuccess()) {
                        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "更新失败", Toast.LENGTH_SHORT).show());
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

    /**
     * Returns the mutable event holder itself, so observers get the same instance every time. Code
     * holding this reference could also set values on it directly.
     */
    public MutableLiveData<Event<List<SentenceLearningCo>>> getSentenceLearnEvents() {
        return sentenceLearningCoEvents;
    }

    /**
     * Returns the holder written by the plain fetch methods. It has no value until the first
     * successful plain fetch has been posted to the main thread.
     */
    public MutableLiveData<List<SentenceLearningCo>> getSentences() {
        return sentenceLearningCos;
    }
}
