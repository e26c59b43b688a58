/*
 * Retrofit service that takes a book id as a query parameter and fetches either one
 * LearningInfoDto or a list of LearnRoadDto entries. Both calls are GETs and wrap their results in
 * the shared response types.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearnRoadDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearningInfoDto;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.utils.response.SingleResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LearningInfoClient {

    @GET("learninginfocount/query")
    Call<SingleResponse<LearningInfoDto>> query(@Query("bookId") String bookId);

    @GET("learninginfocount/learnroad/query")
    Call<MultiResponse<LearnRoadDto>> queryLearnRoad(@Query("bookId") String bookId);

}
