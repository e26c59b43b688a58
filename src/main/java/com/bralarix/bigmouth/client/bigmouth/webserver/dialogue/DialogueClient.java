/*
 * Retrofit interface that reads dialogue and narrative content by sentence id; each method returns
 * an unexecuted Call whose body wraps one DTO in a SingleResponse.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver.dialogue;

import com.bralarix.bigmouth.client.bigmouth.webserver.dialogue.dto.DialogueDto;
import com.bralarix.bigmouth.client.bigmouth.webserver.dialogue.dto.NarrativeDto;
import com.bralarix.bigmouth.utils.response.SingleResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DialogueClient {

    /**
     * Retrofit sends sentenceId and posNum as URL query parameters on a GET request, with the path
     * resolved against the Retrofit base URL.
     */
    @GET("dialogue/query/dialogue")
    Call<SingleResponse<DialogueDto>> queryDialogue(@Query("sentenceId") String sentenceId, @Query("posNum") int posNum);
    @GET("dialogue/query/narrative")
    Call<SingleResponse<NarrativeDto>> queryNarrative(@Query("sentenceId") String sentenceId);
}
