/*
 * Retrofit service that posts one LearnLogCo as a serialized request body and fetches a list of
 * LearnLogCo entries from the one-month query endpoint.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearnLogCo;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.utils.response.Response;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface LearnLogClient {

    @POST("learnLog/log")
    Call<Response> log(@Body LearnLogCo learnLogCo);

    @GET("learnLog/queryLimitOneMonth")
    Call<MultiResponse<LearnLogCo>> queryLimitOneMonth();

}
