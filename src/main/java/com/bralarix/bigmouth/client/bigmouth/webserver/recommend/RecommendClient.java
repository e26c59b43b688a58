/*
 * Retrofit calls for sentence recommendation within one book: an init POST, a GET that fetches a
 * recommendation of a given type, a POST that reports a learning result and gets back a grade, and
 * a GET that counts sentence learning grouped by grade. Each method only builds a Call, and
 * nothing is sent until that Call is executed or enqueued.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.recommend;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.GroupCountDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceLearningRecommendResultDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.recommend.dto.RecommendAnswerDto;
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
     * bookId goes in the URL query even though this is a POST, so no request body is sent, and the
     * reply is a plain Response with no typed payload.
     */
    @POST("recommend/sentence/query/recommend/init")
    Call<Response> recommendSentenceInit(@Query("bookId") String bookId);

    /**
     * The result DTO becomes the request body through the Retrofit instance's converter.
     */
    @POST("recommend/sentence/answer")
    Call<SingleResponse<RecommendAnswerDto> > recommendAnswer(@Body SentenceLearningRecommendResultDto recommendResult);

    /**
     * recommendType goes out as an int query parameter, and its allowed values are not checked
     * here.
     */
    @GET("recommend/sentence/query")
    Call<SingleResponse<SentenceLearningRecommendDto>> recommendSentence(@Query("bookId") String bookId,
                                                                         @Query("recommendType") int recommendType);
    @GET("recommend/sentence/count/group/grade")
    Call<MultiResponse<GroupCountDto>> countSentenceLearningGroupByGrade(@Query("bookId") String bookId);
}
