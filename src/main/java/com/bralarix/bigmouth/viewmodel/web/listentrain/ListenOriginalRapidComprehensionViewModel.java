/*
 * Fetches original-speed rapid-comprehension data for listening practice without blocking the main
 * thread, and delivers it through LiveData. Both query methods submit a blocking Retrofit call to
 * one shared single-thread executor, so requests run one at a time in the order they were made. A
 * payload the server marks as successful is wrapped in a new Event and posted on the main looper
 * to the matching LiveData. Any exception becomes a short Toast instead, and onCleared shuts the
 * executor down.
 */
package com.bralarix.bigmouth.viewmodel.web.listentrain;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.ListenTrainClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.listentrain.ListenOriginalRapidComprehensionDto;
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

public class ListenOriginalRapidComprehensionViewModel extends ViewModel {

    /**
     * Holds the result of the single-item query; each success sets a new Event object.
     */
    private final MutableLiveData<Event<ListenOriginalRapidComprehensionDto>> dto;
    private final MutableLiveData<Event<List<ListenOriginalRapidComprehensionDto>>> dtos;
    private final Executor executor;
    ListenTrainClient listenTrainClient;

    public ListenOriginalRapidComprehensionViewModel() {
        dto = new MutableLiveData<>();
        dtos = new MutableLiveData<>();
        // With one worker thread, a second query waits until the first call has returned, and
        // results arrive in submission order.
        executor = Executors.newSingleThreadExecutor();
        listenTrainClient = BigmouthServerRetrofit.buildRetrofit().create(ListenTrainClient.class);
    }

    public void queryOriginalRapidComprehension(String sentenceId) {
        executor.execute(() -> {
            try {
                // execute() blocks this worker until the reply arrives or the call fails; a
                // timeout surfaces as SocketTimeoutException.
                Response<SingleResponse<ListenOriginalRapidComprehensionDto>> response = listenTrainClient.getListenOriginalRapidComprehension(sentenceId).execute();
                if (!response.isSuccessful()) {
                    // A non-2xx status is turned into an IOException so that it reaches the
                    // network-error toast; for example, a 404 shows the message "HTTP 404".
                    throw new IOException("HTTP " + response.code());
                }
                SingleResponse<ListenOriginalRapidComprehensionDto> servResp = response.body();
                // When the server reports failure, nothing is posted and no toast is shown, so
                // observers see no change.
                if (servResp.getSuccess()) {
                    ListenOriginalRapidComprehensionDto data = servResp.getData();
                    // LiveData.setValue must run on the main thread, so the value is posted to the
                    // main looper instead of being set from the worker.
                    new Handler(Looper.getMainLooper()).post(() -> dto.setValue(new Event<>(data)));
                }
            } catch (SocketTimeoutException ex) {
                // SocketTimeoutException is a subclass of IOException, so this catch has to come
                // before the IOException one; otherwise it would be unreachable and fail to
                // compile.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络情况不佳，请求超时:" + ex.getMessage(), Toast.LENGTH_SHORT).show());
            } catch (IOException ex) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络异常:" + ex.getMessage(), Toast.LENGTH_SHORT).show());
            } catch (Exception ex) {
                // Catches every remaining exception, such as a NullPointerException from a null
                // body, and reports it as a toast on the main thread.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "其他异常:" + ex.getMessage(), Toast.LENGTH_SHORT).show());
            }
        });
    }

    public void queryOriginalRapidComprehensions(String sentenceIds) {
        executor.execute(() -> {
            try {
                Response<MultiResponse<ListenOriginalRapidComprehensionDto>> response = listenTrainClient.queryListenOriginalRapidComprehensionList(sentenceIds).execute();
                // The HTTP status is not checked before body() here. For a non-2xx reply Retrofit
                // returns a null body, and the resulting NullPointerException lands in the last
                // catch.
                MultiResponse<ListenOriginalRapidComprehensionDto> servResp = response.body();

                if (servResp.getSuccess()) {
                    List<ListenOriginalRapidComprehensionDto> data = servResp.getData();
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
     * Returns the same instance that the single query feeds, so observers registered here receive
     * each later result.
     */
    public MutableLiveData<Event<ListenOriginalRapidComprehensionDto>> getOriginalRapidComprehension() {
        return dto;
    }

    public MutableLiveData<Event<List<ListenOriginalRapidComprehensionDto>>> getOriginalRapidComprehensions() {
        return dtos;
    }

    @Override
    protected void onCleared() {
        // After the base cleanup, shutdown() refuses new tasks but lets queued or running calls
        // finish, and these may still post to the LiveData.
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }

}
