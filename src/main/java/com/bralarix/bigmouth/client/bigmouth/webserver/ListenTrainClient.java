/*
 * Retrofit service for three listening-training exercise types, each fetched either singly by
 * sentenceId or as a list by sentenceIds. All six calls are GETs with query parameters, and each
 * returns a SingleResponse or MultiResponse of the matching Dto.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.listentrain.ListenOriginalRapidComprehensionDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.listentrain.ListenRapidResponseDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.listentrain.ListenSlowComprehensionDto;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.utils.response.SingleResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ListenTrainClient {

    /**
     * If sentenceId is null, Retrofit leaves the parameter out and the request goes out with no
     * id.
     */
    @GET("listentrain/query/ListenSlowComprehension")
    Call<SingleResponse<ListenSlowComprehensionDto>> getListenSlowComprehension(@Query("sentenceId") String sentenceId);

    @GET("listentrain/query/ListenRapidResponse")
    Call<SingleResponse<ListenRapidResponseDto>> getListenRapidResponse(@Query("sentenceId") String sentenceId);

    @GET("listentrain/query/ListenOriginalRapidComprehension")
    Call<SingleResponse<ListenOriginalRapidComprehensionDto>> getListenOriginalRapidComprehension(@Query("sentenceId") String sentenceId);



    /**
     * sentenceIds is one String sent as a single query value, which Retrofit encodes as given, so
     * joining several ids into it is the caller's job.
     */
    @GET("listentrain/query/ListenSlowComprehensionList")
    Call<MultiResponse<ListenSlowComprehensionDto>> queryListenSlowComprehensionList(@Query("sentenceIds") String sentenceIds);

    @GET("listentrain/query/ListenRapidResponseList")
    Call<MultiResponse<ListenRapidResponseDto>> queryListenRapidResponseList(@Query("sentenceIds") String sentenceIds);

    @GET("listentrain/query/ListenOriginalRapidComprehensionList")
    Call<MultiResponse<ListenOriginalRapidComprehensionDto>> queryListenOriginalRapidComprehensionList(@Query("sentenceIds") String sentenceIds);



}
