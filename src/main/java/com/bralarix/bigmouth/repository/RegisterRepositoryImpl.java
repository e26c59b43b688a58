/*
 * Adapts the Retrofit RegisterClient to the callback-based RegisterRepository contract. Each
 * method asks the client for a Call, enqueues it, and maps Retrofit's two outcomes onto the app
 * Callback. Any HTTP response goes to onSuccess with its parsed body, and a transport or
 * conversion failure goes to onError. The injected client is the only state.
 */
package com.bralarix.bigmouth.repository;

import com.bralarix.bigmouth.client.bigmouth.webserver.RegisterClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserRegisterCo;
import com.bralarix.bigmouth.comm.Callback;
import com.bralarix.bigmouth.utils.ExceptionUtils;
import com.bralarix.bigmouth.utils.response.Response;
import com.bralarix.bigmouth.utils.response.SingleResponse;

import retrofit2.Call;

public class RegisterRepositoryImpl implements RegisterRepository {
    /**
     * Set by the constructor (see AppServices); every method delegates to it, so it must be
     * non-null before any call.
     */
    RegisterClient registerClient;

    public RegisterRepositoryImpl(RegisterClient registerClient) {
        this.registerClient = registerClient;
    }

    @Override
    public void sendAliPhoneRegisterCode(String phone, Callback<Response> callback) {
        Call<Response> call = registerClient.sendAliPhoneRegisterCode(phone);
        // enqueue returns at once, and the anonymous callback runs later, after the request
        // completes or fails.
        call.enqueue(new retrofit2.Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                // Retrofit calls onResponse for every HTTP status, including 4xx and 5xx, and
                // body() is null for those or for an empty body, so onSuccess can receive null and
                // the caller must check it.
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                // Network or parsing failures land here; the Throwable is replaced by a plain
                // Exception holding only the text from ExceptionUtils.convertMessage, so its type
                // and stack do not reach the caller.
                callback.onError(new Exception(ExceptionUtils.convertMessage(t)));
            }
        });
    }

    @Override
    public void aliPhoneRegister(UserRegisterCo userRegisterCo, Callback<SingleResponse<UserCo>> callback) {
        // Sends the registration object through the client's phone-registration call; onSuccess
        // gets the SingleResponse wrapping the new UserCo, or null as described for the code
        // request.
        Call<SingleResponse<UserCo>> call = registerClient.aliPhoneRegister(userRegisterCo);
        call.enqueue(new retrofit2.Callback<SingleResponse<UserCo>>() {
            @Override
            public void onResponse(Call<SingleResponse<UserCo>> call, retrofit2.Response<SingleResponse<UserCo>> response) {
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<SingleResponse<UserCo>> call, Throwable t) {
                callback.onError(new Exception(ExceptionUtils.convertMessage(t)));
            }
        });
    }

    @Override
    public void sendEmailRegisterCode(String email, Callback<Response> callback) {
        // Same flow as the phone code request, with the email address as the only argument.
        Call<Response> call = registerClient.sendEmailRegisterCode(email);
        call.enqueue(new retrofit2.Callback<Response>() {
            @Override
            public void onResponse(Call<Response> call, retrofit2.Response<Response> response) {
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<Response> call, Throwable t) {
                callback.onError(new Exception(ExceptionUtils.convertMessage(t)));
            }
        });
    }

    @Override
    public void emailRegister(UserRegisterCo userRegisterCo, Callback<SingleResponse<UserCo>> callback) {
        // Mirrors the phone registration, with the same request and result types; only the client
        // method differs.
        Call<SingleResponse<UserCo>> call = registerClient.emailRegister(userRegisterCo);
        call.enqueue(new retrofit2.Callback<SingleResponse<UserCo>>() {
            @Override
            public void onResponse(Call<SingleResponse<UserCo>> call, retrofit2.Response<SingleResponse<UserCo>> response) {
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<SingleResponse<UserCo>> call, Throwable t) {
                callback.onError(new Exception(ExceptionUtils.convertMessage(t)));
            }
        });
    }

    @Override
    public void refRegister(UserRegisterCo userRegisterCo, Callback<SingleResponse<UserCo>> callback) {
        // Referral registration reuses the UserRegisterCo request and SingleResponse<UserCo>
        // result shape of the other register calls.
        Call<SingleResponse<UserCo>> call = registerClient.refRegister(userRegisterCo);
        call.enqueue(new retrofit2.Callback<SingleResponse<UserCo>>() {
            @Override
            public void onResponse(Call<SingleResponse<UserCo>> call, retrofit2.Response<SingleResponse<UserCo>> response) {
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<SingleResponse<UserCo>> call, Throwable t) {
                callback.onError(new Exception(ExceptionUtils.convertMessage(t)));
            }
        });

    }

    @Override
    public void login(String account, String password, Callback<SingleResponse<RegisterClient.LoginSuccessRet>> callback) {
        // Account and password are passed straight to the client with no checks here.
        Call<SingleResponse<RegisterClient.LoginSuccessRet>> call = registerClient.login(account, password);
        call.enqueue(new retrofit2.Callback<SingleResponse<RegisterClient.LoginSuccessRet>>() {
            @Override
            public void onResponse(Call<SingleResponse<RegisterClient.LoginSuccessRet>> call, retrofit2.Response<SingleResponse<RegisterClient.LoginSuccessRet>> response) {
                // A rejected login that still gets an HTTP response arrives here, not in onError,
                // so the caller must tell it apart by the body's success flag or a null body.
                callback.onSuccess(response.body());
            }

            @Override
            public void onFailure(Call<SingleResponse<RegisterClient.LoginSuccessRet>> call, Throwable t) {
                callback.onError(new Exception(ExceptionUtils.convertMessage(t)));

            }
        });

    }
}
