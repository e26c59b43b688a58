/*
 * Asks the server for the next worker id on one background thread and publishes the id string with
 * postValue. Failures show a short Toast on the main thread and leave id unchanged.
 */
package com.bralarix.bigmouth.viewmodel.web;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.AppClient;
import com.bralarix.bigmouth.utils.response.SingleResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppViewModel extends ViewModel {
    private final MutableLiveData<String> id = new MutableLiveData<>();
    private final Executor executor= Executors.newSingleThreadExecutor();
    private AppClient appClient = BigmouthServerRetrofit.buildRetrofit().create(AppClient.class);

    public void queryNextId() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    // execute() blocks, which is why this runs on the executor. A null body makes
                    // getData throw, and that lands in the generic Exception catch below.
                    SingleResponse<String> stringSingleResponse = appClient.getNextWorkerId().execute().body();
                    String data = stringSingleResponse.getData();
                    // postValue hands the value to the main thread itself, so no Handler is needed
                    // here, unlike the Toast paths.
                    id.postValue(data);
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
     * Returns the mutable holder itself, so callers can observe it and could also set it.
     */
    public MutableLiveData<String> getNextId(){
        return id;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }
}
