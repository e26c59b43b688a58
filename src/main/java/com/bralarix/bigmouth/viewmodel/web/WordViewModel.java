/*
 * Looks up one word on the server in the background and publishes the reply paired with the word
 * that was asked for. queryWord queues a blocking call on a single worker thread and posts a
 * WordQueryResponse to the main thread, and failures become toasts with nothing posted. The
 * pairing lets observers tell which query a reply belongs to, because LiveData keeps only the
 * latest value.
 */
package com.bralarix.bigmouth.viewmodel.web;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.WordClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.word.WordDto;
import com.bralarix.bigmouth.utils.response.SingleResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WordViewModel extends ViewModel {
    private static final String TAG = "WordViewModel";
    private final MutableLiveData<WordQueryResponse> wordResponse = new MutableLiveData<>();
    /**
     * Queries run one at a time in call order, so replies are posted in the same order the words
     * were requested.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    WordClient wordClient = BigmouthServerRetrofit.buildRetrofit().create(WordClient.class);

    public void queryWord(String word){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SingleResponse<WordDto> wordQueryResponse =
                            wordClient.queryWord(word)
                            .execute().body();
                    (new Handler(Looper.getMainLooper())).post(() -> {
                        // word is the method argument captured by the task, not taken from the
                        // reply. A null body is posted inside the wrapper rather than throwing.
                        wordResponse.setValue(new WordQueryResponse(word, wordQueryResponse));
                    });
                } catch (SocketTimeoutException stoe){
                    (new Handler(Looper.getMainLooper())).post(() -> {
                        // Placed before the IOException catch, since SocketTimeoutException is its
                        // subclass.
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

    public MutableLiveData<WordQueryResponse> getWordResponse() {
        return wordResponse;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }

    /**
     * Mutable holder of a queried word and its raw reply. The reply may be null, and its success
     * flag is left for the observer to check.
     */
    public static class WordQueryResponse{
        private String word;
        private SingleResponse<WordDto> response;

        public WordQueryResponse(String word, SingleResponse<WordDto> response) {
            this.word = word;
            this.response = response;
        }

        public SingleResponse<WordDto> getResponse() {
            return response;
        }

        public String getWord() {
            return word;
        }

        public void setResponse(SingleResponse<WordDto> response) {
            this.response = response;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
