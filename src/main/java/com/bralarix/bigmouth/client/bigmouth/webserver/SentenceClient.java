/*
 * Retrofit service for the sentences of a book. It lists sentences by book and story id, fetches
 * them by a list of ids, updates one, lists function and scene type names, and gets a download
 * URL.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceCo;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.utils.response.Response;
import com.bralarix.bigmouth.utils.response.SingleResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SentenceClient {

    @GET("sentence/query/story/id")
    Call<MultiResponse<SentenceCo>> queryByStoryId(@Query("bookId") String bookId, @Query("storyId") String storyId);

    /**
     * The id list is sent as the serialized body of a POST, not as query parameters.
     */
    @POST("sentence/query/sentences/id")
    Call<MultiResponse<SentenceCo>> queryBySentencesId(@Body List<String> sentenceIds);

    @POST("sentence/update")
    Call<Response> update(@Body SentenceCo sentenceCo);

    @GET("sentence/query/function")
    Call<MultiResponse<String>> queryFunctionType(@Query("bookId") String bookId);

    @GET("sentence/query/scene")
    Call<MultiResponse<String>> querySceneType(@Query("bookId") String bookId);

    /**
     * Sends the whole SentenceCo as the body and gets back the URL as a string.
     */
    @POST("sentence/get/url")
    Call<SingleResponse<String>> getDownUrl(@Body SentenceCo sentenceCo);
}
