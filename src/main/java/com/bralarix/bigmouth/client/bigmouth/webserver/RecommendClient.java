/*
 * Declares the sentence-recommendation HTTP calls as a Retrofit interface. Each method returns an
 * unexecuted Call that the caller must execute or enqueue. Every method except the answer post
 * sends the book id as a query parameter, and the answer result travels in the request body.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.GroupCountDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendResultDto;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.utils.response.Response;
import com.bralarix.bigmouth.utils.response.SingleResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RecommendClient {
    /**
     * Although this is a POST, the book id goes in the query string and no request body is sent.
     */
    @POST("recommend/sentence/query/recommend/init")
    Call<Response> recommendSentenceInit(
            @Query("bookId") String bookId
    );

    /**
     * recommendType is sent as a plain integer query parameter next to the book id.
     */
    @GET("recommend/sentence/query")
    Call<SingleResponse<SentenceLearningRecommendDto>> recommendSentence(
            @Query("bookId") String bookId,
            @Query("recommendType") int recommendType
    );

    @GET("recommend/sentence/count/group/grade")
    Call<MultiResponse<GroupCountDto>> countSentenceLearningGroupByGrade(
            @Query("bookId") String bookId
    );

    /**
     * The result DTO is serialized into the body by whatever converter the Retrofit instance was
     * built with.
     */
    @POST("recommend/sentence/answer")
    Call<Response> recommendAnswer(
            @Body SentenceLearningRecommendResultDto sentenceLearningRecommendResultDto
    );

}
