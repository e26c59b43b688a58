package com.bralarix.bigmouth.client.bigmouth.webserver;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.StoryCo;
import com.bralarix.bigmouth.utils.response.MultiResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * <strong>Description : 故事的接口 </strong> <br>
 */
public interface StoryClient {
    /**
     * queryByBookID
     *
     * @param bookId
     * @return Response<List<Story>>
     */
    @GET("story/query/bookid")
    Call<MultiResponse<StoryCo>> queryByBookID(@Query("bookId") String bookId);
}
