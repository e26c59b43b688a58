/*
 * Retrofit service with one body-less POST that asks for a new referral code, returned as a
 * ReferralCo in a SingleResponse.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.ReferralCo;
import com.bralarix.bigmouth.utils.response.SingleResponse;

import retrofit2.Call;
import retrofit2.http.POST;

public interface ReferralClient {

    @POST("referral/new/code")
    Call<SingleResponse<ReferralCo>> newReferralCode();
}
