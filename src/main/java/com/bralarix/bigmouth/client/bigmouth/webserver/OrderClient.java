/*
 * Retrofit service for orders: it creates or edits an order from an OrderDto body, marks an order
 * checked or failed by id, and queries orders by user, order id or status.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver;

import com.bralarix.bigmouth.client.bigmouth.webserver.clientobject.OrderDto;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.utils.response.Response;
import com.bralarix.bigmouth.utils.response.SingleResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface OrderClient {


    @POST("finance/order/edit/new")
    Call<Response> createNewOrder(@Body OrderDto orderDto);

    /**
     * Only the order id is sent, as a query parameter, and the POST has no body.
     */
    @POST("finance/order/edit/check")
    Call<Response> checkOrder(@Query("orderId") String orderId);

    @POST("finance/order/edit/fail")
    Call<Response> failOrder(@Query("orderId") String orderId);

    @POST("finance/order/edit/order")
    Call<Response> editOrder(@Body OrderDto orderDto);

    @GET("finance/order/query/userId")
    Call<MultiResponse<OrderDto>> queryByUser(@Query("userId") String userId);

    @GET("finance/order/query/orderId")
    Call<SingleResponse<OrderDto>> queryById(@Query("orderId") String orderId);

    /**
     * orderStatus is an int query value, sent as its decimal text.
     */
    @GET("finance/order/query/orderStatus")
    Call<MultiResponse<OrderDto>> queryByStatus(@Query("orderStatus") int orderStatus);
}
