/*
 * Retrofit suspend endpoints for the video link feature: matching, calling, call replies,
 * heartbeats, pricing, gift effects, copywriting and interaction config. Every call except
 * fetchVideoAnimations wraps its result in BaseModel. JSON POSTs declare their Content-Type header
 * and send a typed body. Read calls pass their arguments as query parameters.
 */
package com.teltario.fjsh.link.model

import com.cynorex.network.BaseModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Used to interact with remote server for linking.
 */
interface LinkApi {

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path. Every
     * other path here starts with a slash and resolves from the host root.
     */
    @GET("api/user/videodyeffectconf")
    suspend fun fetchVideoAnimations(): ApiVideoAnimationBeanList

    @POST("/api/matching/do_match_call")
    @Headers("Content-Type: application/json")
    suspend fun doMatchCall(@Body body: ApiMatchCalling): BaseModel<ApiCallMsgBean>

    @POST("/api/room/link/keepalive_http")
    @Headers("Content-Type: application/json")
    suspend fun sendHeartBeat(@Body linkCalling: HeartBeatRequest): BaseModel<HeartBeatBean>

    @GET("/api/common/video_setting/get_my_video_price")
    suspend fun fetchVideoPrice(): BaseModel<Int>

    @POST("/api/calling/customer_call")
    @Headers("Content-Type: application/json")
    suspend fun startCustomerCall(@Body body: ApiCallingKFCall): BaseModel<ApiCallMsgBean>

    @GET("/api/common/finance/setting")
    suspend fun fetchFinanceSetting(
        @Query("pid") pid: Int,
        @Query("live_type") liveType: Int,
    ): BaseModel<FinanceInfoResult>

    @POST("/api/calling/resp_call")
    @Headers("Content-Type: application/json")
    suspend fun respondCall(@Body body: ApiCallingRespCall): BaseModel<BaseFailMsgBean>

    @POST("/api/matching/send_gift_effect")
    @Headers("Content-Type: application/json")
    suspend fun sendGiftEffect(@Body body: ApiNotifyGiftSent): BaseModel<*>

    @POST("/api/calling/call")
    @Headers("Content-Type: application/json")
    suspend fun startCall(@Body body: ApiCallingCall): BaseModel<ApiCallMsgBean>

    @GET("/api/matching/copywriting")
    suspend fun fetchCopywriting(): BaseModel<LinkCopyWriteResponse>

    @GET("/api/v3/common/finance/setting")
    suspend fun fetchPrice(
        @Query("scene") scene: String,
        @Query("pid") pid: Int,
    ): BaseModel<PriceResult>

    @GET("/api/calling/stop_call")
    suspend fun stopCall(
        @Query("uid") uid: Int,
        @Query("call_type") callType: Int,
    ): BaseModel<*>

    /**
     * This POST sends no body even though it declares a JSON Content-Type.
     */
    @POST("/api/calling/check_wait_status")
    @Headers("Content-Type: application/json")
    suspend fun checkWaitStatus(): BaseModel<CallingCheckWaitStatusBean>

    @GET("/api/message/send_gift/interaction_config")
    suspend fun fetchInteractConfig(@Query("live_id") liveId: String): BaseModel<List<InteractConfig>>
}
