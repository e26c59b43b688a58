/*
 * Loads rapid-response listening exercises from the server and publishes them to observers. The
 * single-item and list queries share one single-thread executor, which runs their blocking
 * Retrofit calls in the order they were submitted. Each successful payload is wrapped in a new
 * Event and posted on the main looper to its own LiveData, and each failure is shown as a Toast.
 * Observers read results through the two getters, and onCleared stops the executor.
 */
package com.bralarix.bigmouth.viewmodel.web.listentrain;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.ListenTrainClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.listentrain.ListenRapidResponseDto;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.utils.response.SingleResponse;
import com.bralarix.bigmouth.viewmodel.Event;
import com.bralarix.bigmouth.viewmodel.web.BigmouthServerRetrofit;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Response;

public class ListenRapidResponseViewModel extends ViewModel {

    private final MutableLiveData<Event<ListenRapidResponseDto>> dto;
    /**
     * Holds the list result, which is kept separate from the single-item result so that observers
     * of one are not triggered by the other.
     */
    private final MutableLiveData<Event<List<ListenRapidResponseDto>>> dtos;
    private final Executor executor;
    /**
     * Package-visible and non-final. It is created once per view model from the Retrofit instance
     * that BigmouthServerRetrofit builds.
     */
    ListenTrainClient listenTrainClient;

    public ListenRapidResponseViewModel() {
        dto = new MutableLiveData<>();
        dtos = new MutableLiveData<>();
        executor = Executors.newSingleThreadExecutor();
        listenTrainClient = BigmouthServerRetrofit.buildRetrofit().create(ListenTrainClient.class);
    }

    public void queryListenRapidResponse(String sentenceId) {
        executor.execute(() -> {
            try {
                // Runs the call synchronously on the executor thread; Android forbids network
                // access on the main thread.
                Response<SingleResponse<ListenRapidResponseDto>> response = listenTrainClient.getListenRapidResponse(sentenceId).execute();
                if (!response.isSuccessful()) {
                    // Throwing here routes bad HTTP statuses into the IOException handler, so the
                    // user sees the status code in the toast.
                    throw new IOException("HTTP " + response.code());
                }
                SingleResponse<ListenRapidResponseDto> servResp = response.body();
                if (servResp.getSuccess()) {
                    ListenRapidResponseDto data = servResp.getData();
                    // data is captured by the posted lambda, and setValue then runs on the main
                    // thread as LiveData requires.
                    new Handler(Looper.getMainLooper()).post(() -> dto.setValue(new Event<>(data)));
                }
            } catch (SocketTimeoutException ex) {
                // Toast needs a looper thread, and the executor thread has none, so every message
                // is posted to the main looper as well.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络情况不佳，请求超时:" + ex.getMessage(), Toast.LENGTH_SHORT).show());
            } catch (IOException ex) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络异常:" + ex.getMessage(), Toast.LENGTH_SHORT).show());
            } catch (Exception ex) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "其他异常:" + ex.getMessage(), Toast.LENGTH_SHORT).show());
            }
        });
    }

    public void queryListenRapidResponses(String sentenceIds) {
        executor.execute(() -> {
            try {
                Response<MultiResponse<ListenRapidResponseDto>> response = listenTrainClient.queryListenRapidResponseList(sentenceIds).execute();
                // There is no isSuccessful() check here, so an error reply gives a null body, and
                // the failure is reported by the generic catch rather than the network catch.
                MultiResponse<ListenRapidResponseDto> servResp = response.body();

                // A false success flag drops the reply silently: no value and no toast.
                if (servResp.getSuccess()) {
                    List<ListenRapidResponseDto> data = servResp.getData();
                    new Handler(Looper.getMainLooper()).post(() -> dtos.setValue(new Event<>(data)));
                }
            } catch (SocketTimeoutException ex) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络情况不佳，请求超时:" + ex.getMessage(), Toast.LENGTH_SHORT).show());
            } catch (IOException ex) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络异常:" + ex.getMessage(), Toast.LENGTH_SHORT).show());
            } catch (Exception ex) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "其他异常:" + ex.getMessage(), Toast.LENGTH_SHORT).show());
            }
        });
    }

    /**
     * Exposes the mutable holder itself, so callers can observe results and can also set values.
     */
    public MutableLiveData<Event<ListenRapidResponseDto>> getListenRapidResponse() {
        return dto;
    }

    public MutableLiveData<Event<List<ListenRapidResponseDto>>> getListenRapidResponses() {
        return dtos;
    }

    @Override
    protected void onCleared() {
        // Shutting down lets calls already queued complete, so results can still be posted after
        // the view model is cleared.
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }

}
