/*
 * Loads talk-room members, a single app record and a session id from the server, publishing each
 * reply through its own LiveData. The three async methods queue blocking Retrofit calls on one
 * shared worker thread, so their requests run one after another. Each posts the whole response
 * wrapper, success flag included, to the main thread for observers to check. Failures become
 * toasts and leave the LiveData unchanged. getClientApp and newSessionId instead block the calling
 * thread and return the payload or throw.
 */
package com.bralarix.bigmouth.viewmodel.web;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.protocol.App;
import com.bralarix.bigmouth.client.bigmouth.webserver.TalkClient;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.utils.response.SingleResponse;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TalkViewModel extends ViewModel {
    /**
     * Each of these fields keeps only the most recent reply of its query, and a later call
     * overwrites it.
     */
    private final MutableLiveData<MultiResponse<App>> apps = new MutableLiveData<>();
    private final MutableLiveData<SingleResponse<App>> app = new MutableLiveData<>();
    private final MutableLiveData<SingleResponse<Long>> session = new MutableLiveData<>();
    /**
     * Shared by all async methods, so a slow request delays every request queued after it.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    TalkClient talkClient = BigmouthServerRetrofit.buildRetrofit().create(TalkClient.class);

    public void queryUsersByTalkRoom(int roomId){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MultiResponse<App> multiResponse =
                            talkClient.queryUsersByTalkRoom(roomId)
                            .execute().body();

                    (new Handler(Looper.getMainLooper())).post(() -> {
                        // setValue must run on the main thread, hence the Handler post. A null
                        // body (non-2xx HTTP reply) is posted as is, so observers must handle
                        // null.
                        apps.setValue(multiResponse);
                    });

                } catch (SocketTimeoutException stoe){
                    (new Handler(Looper.getMainLooper())).post(() -> {
                        // Must precede the IOException catch because SocketTimeoutException
                        // extends IOException, and the reversed order would not compile.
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
                        // Catches everything else, such as runtime exceptions from the client, so
                        // a failing request ends with a toast rather than an uncaught exception on
                        // the worker.
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(),
                                "其他异常:"+ e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });
    }

    /**
     * Returns nothing directly, unlike getClientApp. The reply arrives later through getApp(),
     * unsuccessful ones included.
     */
    public void queryById(long appId){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SingleResponse<App> one =
                            talkClient.queryById(appId)
                                    .execute().body();

                    (new Handler(Looper.getMainLooper())).post(() -> {
                        app.setValue(one);
                    });

                } catch (SocketTimeoutException stoe){
                    (new Handler(Looper.getMainLooper())).post(() -> {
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

    /**
     * 在调用线程中同步查询应用，查询失败时抛出RuntimeException
     */
    public App getClientApp(long appId) throws IOException{
        // Builds a fresh Retrofit client on every call rather than using talkClient, and executes
        // on the calling thread. Android forbids network access on the main thread, so callers
        // must be on a background thread. A null body makes the next line throw
        // NullPointerException.
        SingleResponse<App> one = BigmouthServerRetrofit.buildRetrofit()
                .create(TalkClient.class)
                .queryById(appId).execute().body();
        if(one.getSuccess()){
            return one.getData();
        }else {
            throw new RuntimeException("查找应用出错!");
        }
    }

    /**
     * Posts the reply to session; newSessionId is the variant that returns the id synchronously.
     */
    public void getSessionId(){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SingleResponse<Long> id =
                            talkClient.getSessionId()
                                    .execute().body();

                    (new Handler(Looper.getMainLooper())).post(() -> {
                        session.setValue(id);
                    });

                } catch (SocketTimeoutException stoe){
                    (new Handler(Looper.getMainLooper())).post(() -> {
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

    /**
     * Blocking counterpart of getSessionId: it runs on the calling thread, throws IOException on
     * network failure and throws RuntimeException when the server reports failure.
     */
    public long newSessionId() throws IOException {
        SingleResponse<Long> id = BigmouthServerRetrofit.buildRetrofit()
                .create(TalkClient.class)
                .getSessionId()
                .execute().body();
        if(id.getSuccess()){
            // getData() is unboxed from Long to long, so a successful reply with no id throws
            // NullPointerException.
            return id.getData();
        } else {
            throw new RuntimeException("获取newSessionId失败!");
        }
    }


    public MutableLiveData<SingleResponse<App>> getApp() {
        return app;
    }

    public MutableLiveData<SingleResponse<Long>> getSession() {
        return session;
    }

    public MutableLiveData<MultiResponse<App>> getTalkRoomApps() {
        return apps;
    }

    /**
     * Stops the shared worker. Pending requests still finish and post, but any later async call
     * throws RejectedExecutionException, while the synchronous methods are unaffected.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }
}
