/*
 * Declares Retrofit calls for talk sessions and rooms; each method only builds a Call, which is
 * sent when executed or enqueued.
 */
package com.bralarix.bigmouth.client.bigmouth.webserver;

import com.bralarix.bigmouth.client.bigmouth.protocol.App;
import com.bralarix.bigmouth.utils.response.MultiResponse;
import com.bralarix.bigmouth.utils.response.SingleResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Paths resolve against the base URL of the Retrofit instance that creates this interface.
 */
public interface TalkClient {
	
	/**
	 * getsessionid
	 */
	@GET("talk/app/getsessionid") 
	Call<SingleResponse<Long>> getSessionId();

	/**
	 * queryById
	 *
	 * @param id
	 */
	@GET("talk/app/querybyid")
	Call<SingleResponse<App>> queryById(@Query("id") long id);

	/**
	 * queryUsersByTalkRoom
	 * 
	 * 按用户规则进入房间后，只对自动分配呈现给用户的用户列表
	 * 
	 * @param roomId
	 */
	@GET("talk/queryusersbytalkroom/")
	Call<MultiResponse<App>> queryUsersByTalkRoom(@Query("roomId") int roomId);
}
