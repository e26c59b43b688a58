/*
 * Requests slow-comprehension listening data by sentence id, either one sentence at a time or as a
 * list, and feeds the answers to the UI via LiveData. A single-thread executor runs each blocking
 * Retrofit call in turn, off the main thread. Results are wrapped in new Event objects and set on
 * the main looper, while timeouts, I/O errors and any other exceptions each produce a different
 * Toast. The executor is shut down when the view model is cleared.
 */
package com.bralarix.bigmouth.viewmodel.web.listentrain;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.ListenTrainClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.listentrain.ListenSlowComprehensionDto;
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

public class ListenSlowComprehensionViewModel extends ViewModel {

    private final MutableLiveData<Event<ListenSlowComprehensionDto>> dto;
    private final MutableLiveData<Event<List<ListenSlowComprehensionDto>>> dtos;
    /**
     * The only worker for both queries; queued tasks do not overlap.
     */
    private final Executor executor;
    ListenTrainClient listenTrainClient;

    public ListenSlowComprehensionViewModel() {
        dto = new MutableLiveData<>();
        dtos = new MutableLiveData<>();
        executor = Executors.newSingleThreadExecutor();
        // Builds the Retrofit client in the constructor, so each view model instance has its own
        // client proxy.
        listenTrainClient = BigmouthServerRetrofit.buildRetrofit().create(ListenTrainClient.class);
    }

    public void queryListenSlowComprehension(String sentenceId) {
        executor.execute(() -> {
            try {
                // Blocking call; it completes or throws before the body is read.
                Response<SingleResponse<ListenSlowComprehensionDto>> response = listenTrainClient.getListenSlowComprehension(sentenceId).execute();
                if (!response.isSuccessful()) {
                    // Converts an unsuccessful status, for example a 500, into an IOException
                    // carrying "HTTP 500" for the network-error toast.
                    throw new IOException("HTTP " + response.code());
                }
                SingleResponse<ListenSlowComprehensionDto> servResp = response.body();
                if (servResp.getSuccess()) {
                    ListenSlowComprehensionDto data = servResp.getData();
                    // Posted rather than set directly, because setValue throws when it is called
                    // off the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> dto.setValue(new Event<>(data)));
                }
            } catch (SocketTimeoutException ex) {
                // This catch must precede the IOException catch, because a timeout is itself an
                // IOException.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络情况不佳，请求超时:" + ex.getMessage(), Toast.LENGTH_SHORT).show());
            } catch (IOException ex) {
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络异常:" + ex.getMessage(), Toast.LENGTH_SHORT).show());
            } catch (Exception ex) {
                // Catches everything else, including a NullPointerException if getSuccess() or the
                // body is null.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "其他异常:" + ex.getMessage(), Toast.LENGTH_SHORT).show());
            }
        });
    }

    /**
     * sentenceIds is passed through unchanged as one string; its format is whatever
     * queryListenSlowComprehensionList expects.
     */
    public void queryListenSlowComprehensions(String sentenceIds) {
        executor.execute(() -> {
            try {
                Response<MultiResponse<ListenSlowComprehensionDto>> response = listenTrainClient.queryListenSlowComprehensionList(sentenceIds).execute();
                // body() is read without a status check; for a failed HTTP reply it is null, and
                // the call falls to the last catch.
                MultiResponse<ListenSlowComprehensionDto> servResp = response.body();

                if (servResp.getSuccess()) {
                    List<ListenSlowComprehensionDto> data = servResp.getData();
                    // Delivers the whole list at once as one Event on the main thread.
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
     * Here the executor is shut down before the base cleanup, and tasks already queued still run
     * to completion.
     */
    @Override
    protected void onCleared() {
        ((ExecutorService) executor).shutdown();
        super.onCleared();
    }

    public MutableLiveData<Event<ListenSlowComprehensionDto>> getListenSlowComprehension() {
        return dto;
    }

    /**
     * Observers of the list query subscribe here; it is the instance that
     * queryListenSlowComprehensions sets.
     */
    public MutableLiveData<Event<List<ListenSlowComprehensionDto>>> getListenSlowComprehensions() {
        return dtos;
    }

}
