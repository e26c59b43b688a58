package com.bralarix.bigmouth.viewmodel.web;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.bralarix.bigmouth.BuildConfig;
import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.UserCo;
import com.bralarix.bigmouth.infrastructure.file.UserUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;

/**
 * The one place that builds the HTTP client for the app's own server. Every call carries the
 * stored user's token as the raw Authorization header, when a user is stored.
 */
public class BigmouthServerRetrofit {

    private static final String HEADER_AUTH = "Authorization";

    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(chain -> {
                Request request = chain.request();
                UserCo userCo = UserUtils.load();
                if (userCo != null && userCo.getUserToken() != null) {
                    request = request.newBuilder().header(HEADER_AUTH, userCo.getUserToken()).build();
                }
                return chain.proceed(request);
            })
            .build();

    public static String buildUrl() {
        return "https://" + BuildConfig.SERVER_IP + ":" + BuildConfig.HTTP_PORT + "/";
    }

    public static Retrofit buildRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(buildUrl())
                .client(client)
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .build();
    }
}
