/*
 * Retrofit calls for user accounts. generateRegistCodeManage POSTs with an empty body, putting
 * phone and code in the URL query. aboutMe takes no arguments and returns one UserCo wrapped in
 * SingleResponse.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserCo;
import com.bralarix.bigmouth.utils.response.Response;
import com.bralarix.bigmouth.utils.response.SingleResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserClient {

    /**
     * 生成注册码
     * 
     * @param phone
     * @param code
     */
    @POST("user/getregistecode/manage")
    Call<Response> generateRegistCodeManage(@Query("phone") String phone,
 @Query("code") String code);

    /**
     * 获取用户自己的个人信息
     */
    @GET("user/about/me")
    Call<SingleResponse<UserCo>> aboutMe();

}
