/*
 * Fetches the speak-train record for a sentence id from the server on a background thread and
 * publishes it to observers on the main thread, wrapped in an Event. Network and other failures
 * are shown as short toasts instead. Callers observe getSpeakTrain and start loads with
 * querySpeakTrain, and onCleared stops the worker thread.
 */
package com.bralarix.bigmouth.viewmodel.web.speaktrain;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.SpeakTrainClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.speaktrain.SpeakTrainDto;
import com.bralarix.bigmouth.utils.response.SingleResponse;
import com.bralarix.bigmouth.viewmodel.Event;
import com.bralarix.bigmouth.viewmodel.web.BigmouthServerRetrofit;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SpeakTrainViewModel extends ViewModel {

    private final MutableLiveData<Event<SpeakTrainDto>> dtos = new MutableLiveData<>();
    /**
     * A single worker thread runs queries one at a time, in the order they were submitted.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    SpeakTrainClient speakTrainClient;

    {
        speakTrainClient = BigmouthServerRetrofit.buildRetrofit().create(SpeakTrainClient.class);
    }

    public void querySpeakTrain(final String sentenceId) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // execute() blocks until the response arrives, so it must stay on the worker
                    // thread. If the server reports no success, nothing is posted and observers
                    // keep the previous value.
                    SingleResponse<SpeakTrainDto> dtoSingleResponse = speakTrainClient.getSpeakTrain(sentenceId).execute().body();
                    if (dtoSingleResponse.getSuccess()) {
                        // setValue must run on the main thread, so the update is posted through a
                        // Handler on the main looper.
                        new Handler(Looper.getMainLooper()).post(() -> dtos.setValue(new Event<>(dtoSingleResponse.getData())));
                    }
                } catch (SocketTimeoutException ste) {
                    // SocketTimeoutException is a subclass of IOException, so this catch must come
                    // before the IOException one.
                    new Handler(Looper.getMainLooper()).post(() ->
                            Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络情况不佳，请求超时:" + ste.getMessage(), Toast.LENGTH_SHORT).show()
                    );
                } catch (IOException ioe) {
                    new Handler(Looper.getMainLooper()).post(() ->
                            Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络异常:" + ioe.getMessage(), Toast.LENGTH_SHORT).show()
                    );
                } catch (Exception e) {
                    new Handler(Looper.getMainLooper()).post(() ->
                            Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "其他异常:" + e.getMessage(), Toast.LENGTH_SHORT).show()
                    );
                }

            }
        });
    }

    /**
     * Returns the same instance on every call, so an observer registered once sees every later
     * result.
     */
    public MutableLiveData<Event<SpeakTrainDto>> getSpeakTrain() {
        return dtos;
    }

    /**
     * After shutdown, a query already running may finish, but a later querySpeakTrain call is
     * rejected by the executor.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }
}
