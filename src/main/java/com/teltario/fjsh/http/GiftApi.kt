/*
 * Retrofit calls for gift resources and for sending gifts in a live room or a private message,
 * along with gift requests and per-user gift statistics. Resource, send and tab calls return their
 * beans directly, while the others wrap them in BaseModel, so callers read results differently per
 * method. Default arguments let apiResourceGift (scale 3) and apiResourceTabGifts (from 1) be
 * called without arguments.
 */
package com.teltario.fjsh.http

import com.cynorex.network.BaseModel
import retrofit2.http.*

interface GiftApi {
    /**
     * 获取礼物资源
     */
    @GET("/api/resource/gift")
    suspend fun apiResourceGift(
        @Query("scale") scale: Int = 3,
    ): ApiResourceGiftBean

    // POSTs a body even when called with no argument, because the default
    // ApiResourceGiftBadgeBean() instance is serialized as the request body. The reply is read
    // directly as GiftBadgeResources, not through BaseModel.
    @POST("/api/resource/gift_icon")
    suspend fun apiResourceGiftBadge(
        @Body param: ApiResourceGiftBadgeBean = ApiResourceGiftBadgeBean(),
    ): GiftBadgeResources

    /**
     * 发送直播间礼物
     */
    @Headers("Content-Type: application/json")
    @POST("/api/live/send_gift")
    suspend fun sendLiveGift(@Body param: ApiLiveSendGiftParam): GiftSendBean

    /**
     * 发送消息的礼物
     */
    @Headers("Content-Type: application/json")
    @POST("/api/message/send_gift")
    suspend fun sendMessageGift(@Body param: ApiMessageSendGiftParam): GiftSendBean

    /**
     * 发送礼物消息（cmsg）
     */
    @Headers("Content-Type: application/json")
    @POST("/api/message/send_gift_cmsg")
    suspend fun sendGiftCmsg(@Body param: ApiMessageSendGiftCMSGParam): BaseModel<Any>

    /**
     * 发送单条礼物消息（cmsg）
     */
    @Headers("Content-Type: application/json")
    @POST("/api/message/send_gift_cmsg_one")
    suspend fun sendGiftCmsgOne(@Body param: ApiMessageSendGiftCMSGParam): GiftSendBean

    /**
     * 索要礼物
     */
    @POST("/api/gift/ask_for")
    suspend fun askForGift(@Body param: ApiRequireGiftParam): BaseModel<Any>

    /**
     * 获取用户收到礼物的统计
     */
    @GET("/api/gift/user_statistic")
    suspend fun getGiftUserStatistic(@Query("other_uid") otherUid: Int): BaseModel<ApiGiftUserStatisticBean>

    /**
     * 获取tab礼物
     */
    @GET("/api/resource/tab_gifts")
    suspend fun apiResourceTabGifts(@Query("from") from: Int = 1): ApiResourceTabGiftsBean

    /**
     * 获取私信礼物统计
     */
    @GET("/api/user/message_gifts_statistics")
    suspend fun getMessageGiftsStatistics(@Query("other_uid") otherUid: Int): BaseModel<ApiGiftUserStatisticBean>

}
