/*
 * Retrofit calls that store one recommendation rule, sent as the request body, and list the rules
 * for a book as a MultiResponse of RecommendRuleDto.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.recommend;

import com.bralarix.bigmouth.client.bigmouth.webserver.recommend.dto.RecommendRuleDto;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.utils.response.Response;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RecommendRuleClient {

    @POST("recommend/rule/set")
    Call<Response> setRecommendRule(@Body RecommendRuleDto recommendRuleDto);

    @GET("recommend/rule/query")
    Call<MultiResponse<RecommendRuleDto>> queryRecommendRule(@Query("bookId") String bookId);

}
