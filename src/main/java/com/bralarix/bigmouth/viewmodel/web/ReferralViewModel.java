/*
 * Requests a new referral code from the server on a background thread and hands the whole response
 * envelope to observers wrapped in an Event. No success check is made here, so observers receive
 * the reply whether or not it reports success and must read its flag themselves. Exceptions become
 * toasts on the main thread instead.
 */
package com.bralarix.bigmouth.viewmodel.web;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.ReferralClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.ReferralCo;
import com.bralarix.bigmouth.utils.response.SingleResponse;
import com.bralarix.bigmouth.viewmodel.Event;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Response;

public class ReferralViewModel extends ViewModel {

    ReferralClient referralClient = BigmouthServerRetrofit.buildRetrofit().create(ReferralClient.class);
    private final MutableLiveData<Event<SingleResponse<ReferralCo>>> referralResponse = new MutableLiveData<>();

    /**
     * A single worker thread, so repeated requests for a code run one after another.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();

    public void newReferralCode() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Call<SingleResponse<ReferralCo>> tasks = referralClient.newReferralCode();

                    // Blocking call, made on the worker thread.
                    Response<SingleResponse<ReferralCo>> response = tasks.execute();
                    // Retrofit gives a null body for a non-2xx HTTP reply, in which case the Event
                    // wraps null.
                    Event<SingleResponse<ReferralCo>> eventResponse = new Event<>(response.body());
                    // The value is handed to the main looper, where postValue then schedules
                    // delivery on the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> referralResponse.postValue(eventResponse));
                } catch (SocketTimeoutException e) {
                    // Catch order matters: SocketTimeoutException extends IOException, so it must
                    // be caught first.
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络情况不佳，请求超时:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                } catch (IOException e) {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "网络异常:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                } catch (Exception e) {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(), "其他异常:" + e.getMessage(), Toast.LENGTH_SHORT).show());
                }
            }
        });

    }

    public MutableLiveData<Event<SingleResponse<ReferralCo>>> getReferralResponse() {
        return referralResponse;
    }

    @Override
    protected void onCleared() {
        // Queued requests still finish after shutdown; new calls to newReferralCode are rejected
        // with RejectedExecutionException.
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }
}
