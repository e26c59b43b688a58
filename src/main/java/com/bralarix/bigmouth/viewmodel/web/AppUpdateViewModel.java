/*
 * Fetches app update info from the server through a Retrofit client and delivers it as an Event on
 * the main thread. queryAppUpdateInfoLimitTime throttles requests using lastCallUpdateTime, which
 * queryAppUpdateInfo stamps before queuing the blocking call on a single-thread executor. Network
 * and other failures become Toast messages posted to the main thread instead of LiveData updates.
 */
package com.bralarix.bigmouth.viewmodel.web;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.AppUpdateClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.AppUpdateCo;
import com.bralarix.bigmouth.utils.response.SingleResponse;
import com.bralarix.bigmouth.viewmodel.Event;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppUpdateViewModel extends ViewModel {
    private final MutableLiveData<Event<SingleResponse<AppUpdateCo>>> appUpdateInfo = new MutableLiveData<>();
    private final Executor executor= Executors.newSingleThreadExecutor();
    AppUpdateClient appUpdateClient = BigmouthServerRetrofit.buildRetrofit().create(AppUpdateClient.class);

    /**
     * Zero until the first request, then a wall-clock System.currentTimeMillis value in
     * milliseconds.
     */
    private long lastCallUpdateTime ;

    /**
     * 十分钟内不许重复请求
     */
    public void queryAppUpdateInfoLimitTime(){
        // 600000 ms is ten minutes. Example: a request stamped at T makes a call at T+300000
        // return early, while a call at T+600000 goes through. The >0 test lets the very first
        // call pass.
        if(lastCallUpdateTime>0 && System.currentTimeMillis() - lastCallUpdateTime < 600000)
            return;
        queryAppUpdateInfo();
    }

    public void queryAppUpdateInfo(){
        // Stamped when the request is queued, not when it succeeds, so a failed request still
        // holds off throttled calls for ten minutes.
        lastCallUpdateTime = System.currentTimeMillis();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // body() is published as-is. Retrofit gives null here for a non-2xx status,
                    // and that null still reaches observers inside the Event.
                    SingleResponse<AppUpdateCo> response = appUpdateClient.queryAppUpdateInfo().execute().body();
                    //任务放入到主线程执行
                    new Handler(Looper.getMainLooper()).post(()->{
                        appUpdateInfo.setValue(new Event<>(response));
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


    public MutableLiveData<Event<SingleResponse<AppUpdateCo>>> getAppUpdateInfo(){
        return appUpdateInfo;
    }

    /**
     * Lets callers read when a request was last started, in epoch milliseconds.
     */
    public long getLastCallUpdateTime() {
        return lastCallUpdateTime;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }
}
