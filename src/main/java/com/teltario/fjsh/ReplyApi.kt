/*
 * Declares Retrofit suspend calls for quick replies: fetching a list or one user's replies for a
 * scene, and adding, updating, deleting or setting greet content. Add and update both post a
 * ReplyMessageBean as the JSON body.
 */
package com.teltario.fjsh

import com.cynorex.network.BaseModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ReplyApi {

    @GET("/api/v2/message/reply_list")
    suspend fun fetchReplyList(): BaseModel<ApiReplyContentListResponse>

    @GET("/api/accompany_reply/list_v2")
    suspend fun fetchReplies(
        @Query("uid") uid: Int,
        @Query("scene") scene: String
    ): BaseModel<ApiReplyContentListResponse>


    /**
     * Both values go as query parameters, with no body, and Retrofit leaves out a query parameter
     * whose value is null.
     */
    @POST("/api/accompany_reply/del")
    suspend fun deleteReply(
        @Query("id") id: String?,
        @Query("uid") uid: Int
    ): BaseModel<*>


    @Headers("Content-Type: application/json")
    @POST("/api/accompany_reply/greet_set")
    suspend fun setGreetContent(@Body param: ApiSetGreetContentParam)
            : BaseModel<*>


    @Headers("Content-Type: application/json")
    @POST("/api/accompany_reply/update")
    suspend fun updateReply(@Body param: ReplyMessageBean): BaseModel<*>


    @Headers("Content-Type: application/json")
    @POST("/api/accompany_reply/add")
    suspend fun addReply(@Body param: ReplyMessageBean): BaseModel<*>
}
