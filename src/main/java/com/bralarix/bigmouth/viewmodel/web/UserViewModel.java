/*
 * Drives the account flows (requesting a registration code, registering, fetching the current user
 * and logging in) by queueing blocking Retrofit calls on one worker thread. Each reply is posted
 * to a LiveData on the main thread. Replies are posted whole, so observers check the success flag
 * themselves, and network and other failures become toasts and post nothing. The code-request
 * result is wrapped in a new Event per reply, while the others are stored as plain values.
 * registResponse is written by both registration and getMe, so its observers see whichever reply
 * arrived last.
 */
package com.bralarix.bigmouth.viewmodel.web;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.bralarix.bigmouth.application.BigmouthApplication;
import com.bralarix.bigmouth.client.bigmouth.webserver.RegisterClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.UserClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserRegisterCo;
import com.bralarix.bigmouth.utils.response.Response;
import com.bralarix.bigmouth.utils.response.SingleResponse;
import com.bralarix.bigmouth.viewmodel.Event;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UserViewModel extends ViewModel {
    private final MutableLiveData<Response> sendCodeResponse = new MutableLiveData<>();
    /**
     * Receives each code-request reply wrapped in a fresh Event, so two identical replies are
     * still distinct objects.
     */
    private final MutableLiveData<Event<Response>> sendCodeResponseEvent = new MutableLiveData<>();
    /**
     * Written by both refRegister and getMe, since both carry a SingleResponse<UserCo>.
     */
    private final MutableLiveData<SingleResponse<UserCo>> registResponse = new MutableLiveData<>();

    private final MutableLiveData<SingleResponse<RegisterClient.LoginSuccessRet>> loginResponse = new MutableLiveData<>();
    /**
     * One worker is shared by all four requests, so a login queued behind a slow code request, for
     * example, waits for it to finish.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    UserClient userClient = BigmouthServerRetrofit.buildRetrofit().create(UserClient.class);
    RegisterClient registerClient = BigmouthServerRetrofit.buildRetrofit().create(RegisterClient.class);

    /**
     * Sends both arguments to generateRegistCodeManage unchanged, with no check here for null or
     * empty values.
     */
    public void getRegistCodeManage(String phoneNumber, String mailTo){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Response response =
                            userClient.generateRegistCodeManage(phoneNumber, mailTo)
                            .execute().body();

                    (new Handler(Looper.getMainLooper())).post(() -> {
                        // setValue must run on the main thread. The Event is created there around
                        // the reply, which may be null if the HTTP call was not successful.
                        sendCodeResponseEvent.setValue(new Event<>(response));
                    });

                } catch (SocketTimeoutException stoe){
                    (new Handler(Looper.getMainLooper())).post(() -> {
                        // SocketTimeoutException extends IOException, so this catch has to come
                        // before the IOException one to be reachable.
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
                        // Catch-all for anything else thrown while building or executing the call,
                        // turned into a toast so the exception does not escape the worker task.
                        Toast.makeText(BigmouthApplication.getInstance().getApplicationContext(),
                                "其他异常:"+ e.getMessage(), Toast.LENGTH_SHORT).show();
                    });
                }
            }
        });
    }

    /**
     * Sends the registration object as built by the caller, and the reply, success or not, goes to
     * registResponse.
     */
    public void refRegister(UserRegisterCo dto){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SingleResponse<UserCo> response =
                            registerClient.refRegister(dto)
                                    .execute().body();

                    (new Handler(Looper.getMainLooper())).post(() -> {
                        registResponse.setValue(response);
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
     * Takes no argument. The reply lands in registResponse, so an observer set up for registration
     * also sees this reply.
     */
    public void getMe(){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SingleResponse<UserCo> response =
                            userClient.aboutMe()
                                    .execute().body();

                    (new Handler(Looper.getMainLooper())).post(() -> {
                        // Same LiveData as refRegister. A registration reply and this reply
                        // overwrite each other in the order their requests finish, which on the
                        // single worker is queue order.
                        registResponse.setValue(response);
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
     * Sends the credentials as given, and the reply, including a failed login, is delivered
     * through loginResponse.
     */
    public void login(String usernameOrMail, String password){
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SingleResponse<RegisterClient.LoginSuccessRet> response =
                            registerClient.login(usernameOrMail, password)
                                    .execute().body();

                    (new Handler(Looper.getMainLooper())).post(() -> {
                        loginResponse.setValue(response);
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
     * Shuts the worker down: queued requests still complete and post their replies, but any method
     * called afterwards throws RejectedExecutionException from execute.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        ((ExecutorService) executor).shutdown();
    }

    /**
     * Observers get the raw wrapper, and a null value means the HTTP reply had no body.
     */
    public MutableLiveData<SingleResponse<RegisterClient.LoginSuccessRet>> getLoginResponse() {
        return loginResponse;
    }

    public MutableLiveData<SingleResponse<UserCo>> getRegistResponse() {
        return registResponse;
    }

    public MutableLiveData<Response> getSendCodeResponse() {
        return sendCodeResponse;
    }

    public MutableLiveData<Event<Response>> getSendCodeResponseEvent() {
        return sendCodeResponseEvent;
    }
}
