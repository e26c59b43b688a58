/*
 * Retrofit calls for a word list. add POSTs a word as a query parameter with no body and returns a
 * plain Response. query takes no arguments and returns a MultiResponse of WordNewDto.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.wordnew.WordNewDto;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.utils.response.Response;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WordNewClient {
	/**
	 * 添加
	 *
	 * @param word
	 */
	@POST("wordnew/add")
	Call<Response> add(@Query("word") String word);

	/**
	 * 查询所有
	 */
	@GET("wordnew/query")
	Call<MultiResponse<WordNewDto>> query();
}
