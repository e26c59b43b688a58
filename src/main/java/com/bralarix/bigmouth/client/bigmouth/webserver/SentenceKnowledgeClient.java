/*
 * Retrofit service with one GET that looks up the SentenceKnowledgeCo for a sentence id, passed as
 * a query parameter, and returns it in a SingleResponse.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.SentenceKnowledgeCo;
import com.bralarix.bigmouth.utils.response.SingleResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SentenceKnowledgeClient {

    @GET("sentenceKnowledge/select/id")
    Call<SingleResponse<SentenceKnowledgeCo>> selectById(@Query("sentenceId") String sentenceId);

}
