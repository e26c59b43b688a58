/*
 * Retrofit service for login and registration. It logs in by username and password, sends register
 * codes by email or phone, and registers by email, phone or the plain route with a UserRegisterCo
 * body, each returning the created UserCo.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserCo;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserRegisterCo;
import com.bralarix.bigmouth.utils.response.Response;
import com.bralarix.bigmouth.utils.response.SingleResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RegisterClient {

    /**
     * Username and password go as query parameters in the POST URL, not in a body, and the reply
     * wraps a LoginSuccessRet.
     */
    @POST("login")
    Call<SingleResponse<LoginSuccessRet>> login(@Query("username") String username, @Query("password") String password);

    @POST("userregister/email/generate/registercode")
    Call<Response> sendEmailRegisterCode(@Query("email") String email);

    @POST("userregister/email/register")
    Call<SingleResponse<UserCo>> emailRegister(@Body UserRegisterCo userRegisterCo);

    @POST("userregister/ali/phone/generate/registercode")
    Call<Response> sendAliPhoneRegisterCode(@Query("phone") String phone);

    @POST("userregister/ali/phone/register")
    Call<SingleResponse<UserCo>> aliPhoneRegister(@Body UserRegisterCo userRegisterCo);

    @POST("userregister/regist")
    Call<SingleResponse<UserCo>> refRegister(@Body UserRegisterCo userRegisterCo);


    /**
     * Holds the jwt string from a login reply, with only a getter and a setter.
     */
    class LoginSuccessRet {
        private String jwt;

        public String getJwt() {
            return jwt;
        }

        public void setJwt(String jwt) {
            this.jwt = jwt;
        }
    }

}
