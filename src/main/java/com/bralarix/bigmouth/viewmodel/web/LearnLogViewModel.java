/*
 * Reads learning logs through queryLimitOneMonth and uploads new log entries through
 * LearnLogClient, both on one single-thread executor. Because uploads and queries share that
 * executor, a query queued after insert runs only once the upload request has returned. The log
 * list is published with postValue, and failures in either method become Toasts posted to the main
 * thread.
 */
package com.bralarix.bigmouth.viewmodel.web;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.LearnLogClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearnLogCo;
import com.bralarix.bigmouth.utils.response.MultiResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LearnLogViewModel extends ViewModel {

    /**
     * Holds the list from the last query that got a body. insert never updates it, so callers must
     * query again to see new entries.
     */
    private final MutableLiveData<List<LearnLogCo>> mLearnLogCos = new MutableLiveData<>();
    private final Executor executor= Executors.newSingleThreadExecutor();
    private LearnLogClient learnLogClient = BigmouthServerRetrofit.buildRetrofit().create(LearnLogClient.class);

    public void queryLimitOneMonth(){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    MultiResponse<LearnLogCo> response = learnLogClient.queryLimitOneMonth().execute().body();
                    // postValue may be called from this worker thread. A null body makes getData
                    // throw, and the generic catch turns that into a Toast.
                    mLearnLogCos.postValue(response.getData());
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
     * The Response from log() is discarded, so a non-2xx reply produces no message; only
     * exceptions raise a Toast.
     */
    public void insert(LearnLogCo learnLogCo){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try{
                    // execute() blocks until the server answers, which holds any later task on
                    // this executor until then.
                    learnLogClient.log(learnLogCo).execute();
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
    public MutableLiveData<List<LearnLogCo>> getLearnLogCos() {
        return mLearnLogCos;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }
}
