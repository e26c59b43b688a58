package com.bralarix.bigmouth.client.bigmouth.webserver;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.speaktrain.SpeakTrainDto;
import com.bralarix.bigmouth.utils.response.SingleResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * <strong>Description : 训练说的接口 </strong> <br>
 */
public interface SpeakTrainClient {
    /**
     * queryByAll
     *
     * @param sentenceId
     * @return SingleResponse<SpeakTrainDto>
     */
    @GET("speaktrain/query/all")
    Call<SingleResponse<SpeakTrainDto>> getSpeakTrain(@Query("sentenceId") String sentenceId);
}
