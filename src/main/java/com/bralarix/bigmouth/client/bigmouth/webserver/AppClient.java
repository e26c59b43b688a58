/*
 * Retrofit service with one GET that returns the next worker id as a string inside a
 * SingleResponse.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver;

import com.bralarix.bigmouth.utils.response.SingleResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AppClient {

    @GET("application/worker/id")
    Call<SingleResponse<String>> getNextWorkerId();

}
