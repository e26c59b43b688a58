/*
 * Downloads the file at a given URL through DownFileClient on a background thread and hands the
 * whole Retrofit Response, status and body included, to observers on the main thread. Observers
 * must check the status and read the ResponseBody themselves. Failures to complete the call are
 * shown as Toasts instead.
 */
package com.bralarix.bigmouth.viewmodel.web;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.DownFileClient;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class DownFileViewModel extends ViewModel {
    private final MutableLiveData<Response<ResponseBody>> responseBody = new MutableLiveData<>();
    private final Executor executor= Executors.newSingleThreadExecutor();
    DownFileClient downFileClient = BigmouthServerRetrofit.buildRetrofit().create(DownFileClient.class);

    public void downLoadFile(String url){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    // The full Response is kept, not just body(), so observers can tell an HTTP
                    // error from a success. Error statuses arrive here, not in the catch blocks.
                    Response<ResponseBody> execute = downFileClient.downLoadFile(url).execute();
                    new Handler(Looper.getMainLooper()).post(()->{
                        // The ResponseBody is neither read nor closed here; it is left to whoever
                        // observes responseBody.
                        responseBody.setValue(execute);
                    });
                }catch (SocketTimeoutException e){
                    new Handler(Looper.getMainLooper()).post(()->{
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(),
                                "网络情况不佳，请求超时:"+e.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    });
                } catch (IOException e) {
                    new Handler(Looper.getMainLooper()).post(()->{
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(),
                                "网络异常:"+e.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    });

                }catch (Exception e){
                    new Handler(Looper.getMainLooper()).post(()->{
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(),
                                "其他异常:"+e.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    });

                }
            }
        });
    }

    /**
     * Returns the mutable holder itself.
     */
    public MutableLiveData<Response<ResponseBody>> getResponseBody() {
        return responseBody;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }
}
