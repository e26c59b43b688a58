/*
 * Retrofit lookup of one word: the word goes in the query string, and the result comes back as a
 * single WordDto wrapped in SingleResponse.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.word.WordDto;
import com.bralarix.bigmouth.utils.response.SingleResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WordClient {

	/**
	 * queryWord
	 *
	 * @param word
	 *            word
	 */
	@GET("word/query/word")
	Call<SingleResponse<WordDto>> queryWord(@Query("word") String word);
}
