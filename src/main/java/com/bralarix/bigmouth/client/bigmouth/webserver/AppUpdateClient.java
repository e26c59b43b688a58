/*
 * Retrofit service with one GET that fetches update version info as an AppUpdateCo inside a
 * SingleResponse. Calling it only builds a Call, which runs on execute or enqueue.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.AppUpdateCo;
import com.bralarix.bigmouth.utils.response.SingleResponse;

import retrofit2.Call;
import retrofit2.http.GET;

public interface AppUpdateClient {

    @GET("app/update/version/info")
    Call<SingleResponse<AppUpdateCo>> queryAppUpdateInfo();

}
