/*
 * Retrofit service for book endpoints: it imports a book by id, lists all books or those allowed
 * for use, checks out a book, and reads the checked-out one. Each id goes as a query parameter, so
 * the checkout POST carries no body.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.BookCo;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.utils.response.Response;
import com.bralarix.bigmouth.utils.response.SingleResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface BookClient {

    @GET("book/import/IMPORT_KEY_PLACEHOLDER/IMPORT_SECRET_PLACEHOLDER")
    Call<Response> importBook(@Query("bookId") String bookId);

    @GET("book/query/all")
    Call<MultiResponse<BookCo>> queryAll();

    @GET("book/query/allowUse")
    Call<MultiResponse<BookCo>> queryAllowUse();

    @POST("book/checkoutbook")
    Call<Response> checkOutBook(@Query("bookId") String bookId);

    @GET("book/getcheckbook")
    Call<SingleResponse<BookCo>> getCheckBook();
}
