/*
 * Retrofit service that downloads from a full URL passed on each call. With @Streaming the body is
 * not buffered, and the caller reads and closes it.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownFileClient {


    @Streaming
    @GET
    Call<ResponseBody> downLoadFile(@Url String fileUrl);

}
