/*
 * Loads the full word list from the server and sends new words to it, using one background worker
 * thread for both. queryAllWords unwraps the reply on the worker and posts only the list, wrapped
 * in a new Event, to the main thread. add fires the request and ignores the reply. Both turn
 * failures into toasts, and onCleared stops the worker.
 */
package com.bralarix.bigmouth.viewmodel.web;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.WordNewClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.wordnew.WordNewDto;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.viewmodel.Event;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WordNewViewModel extends ViewModel {
    private final MutableLiveData<Event<List<WordNewDto>>> wordResponse = new MutableLiveData<>();
    /**
     * Single worker: an add queued before a queryAllWords is executed before it, so the two
     * requests never overlap.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    WordNewClient wordNewClient = BigmouthServerRetrofit.buildRetrofit().create(WordNewClient.class);

    public void queryAllWords(){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<WordNewDto> wordQueryResponse =
                            wordNewClient
                            .query()
                            .execute().body();
                    // Only the payload is posted. The success flag is not checked, so an
                    // unsuccessful reply posts whatever getData() returns, and a null body throws
                    // here and is reported by the last catch.
                    List<WordNewDto> words = wordQueryResponse.getData();
                    (new Handler(Looper.getMainLooper())).post(() -> {
                        // getData() is evaluated on the worker inside this try, before posting.
                        wordResponse.setValue(new Event<>(words));
                    });
                } catch (SocketTimeoutException stoe){
                    (new Handler(Looper.getMainLooper())).post(() -> {
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(),
                                "网络情况不佳，请求超时:"+stoe.getMessage(), Toast.LENGTH_SHORT).show();
                    });

                } catch (IOException ie){
                    (new Handler(Looper.getMainLooper())).post(() -> {
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(),
                                "网络异常:"+ ie.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                } catch (Exception e){
                    (new Handler(Looper.getMainLooper())).post(() -> {
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(),
                                "其他异常:"+ e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });
    }

    public void add(String word){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The reply body is never read, so a rejection reported in the body shows
                    // nothing, and only exceptions produce a toast.
                    wordNewClient.add(word)
                            .execute();
                } catch (SocketTimeoutException stoe){
                    (new Handler(Looper.getMainLooper())).post(() -> {
                        // SocketTimeoutException is an IOException, so it must be caught first to
                        // get the timeout toast.
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(),
                                "网络情况不佳，请求超时:"+stoe.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                } catch (IOException ie){
                    (new Handler(Looper.getMainLooper())).post(() -> {
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(),
                                "网络异常:"+ ie.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                } catch (Exception e){
                    (new Handler(Looper.getMainLooper())).post(() -> {
                        // Any remaining exception ends here as a toast instead of escaping the
                        // worker task.
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(),
                                "其他异常:"+ e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });
    }

    /**
     * After shutdown, queued tasks still run, but a new queryAllWords or add throws
     * RejectedExecutionException.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }

    /**
     * Each list arrives in a new Event object, even when its content is unchanged.
     */
    public MutableLiveData<Event<List<WordNewDto>>> getWordResponse() {
        return wordResponse;
    }
}
