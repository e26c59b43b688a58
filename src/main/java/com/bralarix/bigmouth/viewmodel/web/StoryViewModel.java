/*
 * Fetches the stories of one book from the server off the main thread and publishes the list
 * through LiveData for the UI to observe. queryByBookID queues a blocking Retrofit call on a
 * single worker thread. On success the list is handed to the main thread via a Handler, and any
 * failure is shown as a toast instead of being delivered.
 */
package com.bralarix.bigmouth.viewmodel.web;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.StoryClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.StoryCo;
import com.bralarix.bigmouth.utils.response.MultiResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class StoryViewModel extends ViewModel {
    private final MutableLiveData<List<StoryCo>> storyCos = new MutableLiveData<>();
    /**
     * A single worker thread runs queued requests one at a time, in the order they were submitted.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private StoryClient storyClient = BigmouthServerRetrofit.buildRetrofit().create(StoryClient.class);

    public void queryByBookID(String bookID){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<StoryCo> dto =
                            storyClient.queryByBookID(bookID)
                                    .execute().body();
                    // Only a successful reply updates storyCos, and an unsuccessful one is dropped
                    // without a toast. A null body (Retrofit returns null for non-2xx HTTP
                    // replies) throws here and falls into the last catch.
                    if(dto.getSuccess()){
                        (new Handler(Looper.getMainLooper())).post(() -> {
                            storyCos.setValue(dto.getData());
                        });

                    }
                } catch (SocketTimeoutException stoe){
                    (new Handler(Looper.getMainLooper())).post(() -> {
                        // SocketTimeoutException is a subclass of IOException, so its catch must
                        // come first to get its own message.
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

    public MutableLiveData<List<StoryCo>> getStoryCos() {
        return storyCos;
    }

    /**
     * shutdown lets requests already queued finish but rejects new ones, so calling queryByBookID
     * afterwards throws RejectedExecutionException.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }
}
