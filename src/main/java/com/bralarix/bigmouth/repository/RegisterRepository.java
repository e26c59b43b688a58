/*
 * Declares the account operations the app uses: sending phone or email registration codes,
 * registering by phone, email or referral, and logging in. Every method returns nothing and
 * reports its outcome only through the Callback it is given.
 */
package com.bralarix.bigmouth.repository;

import com.bralarix.bigmouth.client.bigmouth.webserver.RegisterClient;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserRegisterCo;
import com.bralarix.bigmouth.comm.Callback;
import com.bralarix.bigmouth.utils.response.Response;
import com.bralarix.bigmouth.utils.response.SingleResponse;

public interface RegisterRepository {
    void sendAliPhoneRegisterCode(String phone, Callback<Response> callback);
    void aliPhoneRegister(UserRegisterCo userRegisterCo, Callback<SingleResponse<UserCo>> callback);
    void sendEmailRegisterCode(String email, Callback<Response> callback);
    void emailRegister(UserRegisterCo userRegisterCo, Callback<SingleResponse<UserCo>> callback);
    void refRegister(UserRegisterCo userRegisterCo, Callback<SingleResponse<UserCo>> callback);
    /**
     * Login is the one operation whose success payload is a RegisterClient.LoginSuccessRet rather
     * than a UserCo.
     */
    void login(String account, String password, Callback<SingleResponse<RegisterClient.LoginSuccessRet>> callback);
}
