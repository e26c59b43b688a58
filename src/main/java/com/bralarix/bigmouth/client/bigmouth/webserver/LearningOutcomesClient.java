/*
 * Retrofit service that reads current learning outcomes and their history, and posts two
 * configuration changes. Reads return SingleResponse or MultiResponse of the matching Dto, and
 * writes return a plain Response.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearningHistoryDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.LearningOutcomesDto;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.utils.response.Response;
import com.bralarix.bigmouth.utils.response.SingleResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LearningOutcomesClient {

    @GET("learningoutcomes/query/info")
    Call<SingleResponse<LearningOutcomesDto>> getOutcomesInfo();

    @GET("learningoutcomes/query/history/info")
    Call<MultiResponse<LearningHistoryDto>> getOutcomesHistoryInfo();

    /**
     * userConfig goes in the query string, not a body, so it is URL-encoded, and Retrofit leaves
     * the parameter out when the value is null.
     */
    @POST("learningoutcomes/update/setUserConfig")
    Call<Response> updateUserConfig(@Query("userConfig") String userConfig);

    /**
     * Sends a POST with no body and no parameters.
     */
    @POST("learningoutcomes/update/openImportNewSentenceExConfig")
    Call<Response> openImportNewSentenceExConfig();

}
