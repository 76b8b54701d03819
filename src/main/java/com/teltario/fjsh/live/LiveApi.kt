/*
 * Declares the Retrofit endpoints for live rooms: creation config, creation and closing,
 * recommendations, room info, chat fetch and send, heartbeat, settlement, charm, gift interaction
 * config, online users and top ranks. Every call is a suspend function that returns a BaseModel
 * wrapper. Rooms are identified by a room_id and session_id pair in query strings, or by body
 * objects.
 */
package com.teltario.fjsh.live

import com.teltario.fjsh.bean.UserLevelBean
import com.cynorex.network.BaseModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface LiveApi {
    @Headers("Content-Type: application/json")
    @GET("/api/room/stream/create_config")
    suspend fun getCreateConfig(@Query("uid") uid: Int): BaseModel<LiveCreateConfigResult>

    @Headers("Content-Type: application/json")
    @POST("/api/room/stream/create")
    suspend fun createLive(@Body inner: LiveCreateParams): BaseModel<LiveCreateResult>


    @Headers("Content-Type: application/json")
    @GET("/api/room/stream/recommend")
    suspend fun getRecommend(@Query("page") page: Int): BaseModel<List<LiveRecommendResult>>

    @Headers("Content-Type: application/json")
    @POST("/api/room/stream/v2/slide")
    suspend fun slideRecommend(@Body inner: LiveRecInner): BaseModel<LiveRecResult>

    @Headers("Content-Type: application/json")
    @POST("/api/room/stream/info")
    suspend fun getLiveInfo(@Body inner: LiveInfoParams): BaseModel<LiveInfoResult>

    /**
     * The caller passes the last message id it holds as last_msg_id, together with the room,
     * session and a type string.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/room/stream/chat/fetch")
    suspend fun fetchChatMessages(
        @Query("room_id") roomId: String,
        @Query("session_id") sessionId: String,
        @Query("type") type: String,
        @Query("last_msg_id") lastId: Long
    ): BaseModel<CommentListResult>

    /**
     * The result is BaseModel<*>, so no payload type is read from the response.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/room/stream/heartbeat")
    suspend fun sendHeartbeat(@Body inner: LiveHeartBeatParams): BaseModel<*>

    /**
     * Unlike most endpoints, this one, online_users and get_top_n declare no Content-Type header.
     */
    @GET("/api/room/stream/settlement")
    suspend fun getSettlement(
        @Query("room_id") roomId: String,
        @Query("session_id") sessionId: String
    ): BaseModel<LiveSettlementResult>

    @Headers("Content-Type: application/json")
    @POST("/api/room/stream/close")
    suspend fun closeLive(@Body inner: LiveCreateResult): BaseModel<*>

    @Headers("Content-Type: application/json")
    @GET("/api/room/stream/user/charm")
    suspend fun getUserCharm(@Query("tid") tid: Int): BaseModel<UserLevelBean>

    @Headers("Content-Type: application/json")
    @GET("/api/message/send_gift/live_interaction_config")
    suspend fun getInteractionConfig(): BaseModel<LiveGiftConfig>

    @Headers("Content-Type: application/json")
    @POST("/api/room/stream/chat/send")
    suspend fun sendComment(@Body inner: SendCommentParams): BaseModel<CommentResult>

    /**
     * Pages are selected by start_id and size.
     */
    @GET("/api/room/stream/online_users")
    suspend fun getOnlineUsers(
        @Query("room_id") roomId: String,
        @Query("session_id") sessionId: String,
        @Query("start_id") startId: Int,
        @Query("size") size: Int
    ): BaseModel<LiveOnlineUserResult>

    @GET("/api/room/stream/rank/get_top_n")
    suspend fun getTopRank(
        @Query("rank_type") rankType: Int,
        @Query("room_id") roomId: String,
        @Query("top_n") topN: Int,
        @Query("session_id") sessionId: String
    ): BaseModel<LiveRankResult>

}
