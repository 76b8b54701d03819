/*
 * Retrofit calls for the v2 messaging service: listing, fetching and sending messages, pinning
 * sessions, marking messages read, clearing and deleting messages and sessions, keepalive reports,
 * user labels and pay-gold prompts. getMessageList, fetchMessages, getStickSessionList,
 * sendMessage and getInitConversationList return their beans directly, and the rest wrap results
 * in BaseModel. deleteSession and cleanUnread share ConversationParam, so the same peer id and
 * contact type address a conversation in both. Paths without a leading slash resolve against the
 * base URL's path, while those starting with a slash replace that path. keepAlive sends longitude
 * and latitude as string query values.
 */
package com.teltario.fjsh.http

import com.cynorex.network.BaseModel
import retrofit2.http.*

interface MessageApi {
    /**
     * 获取列表 v2
     */
    @Headers("Content-Type: application/json")
    @POST("api/v2/message/list")
    suspend fun getMessageList(@Body param: ApiV2MessageListParam): ApiV2MessageListBean

    /**
     * 获取新消息内容 v2
     */
    @Headers("Content-Type: application/json")
    @POST("api/v2/message/fetch")
    suspend fun fetchMessages(@Body param: ApiV2MessageFetchParam): ApiV2MessageFetchBean

    /**
     * 获取置顶会话列表
     */
    @Headers("Content-Type: application/json")
    @POST("api/v2/message/session/stick_list")
    suspend fun getStickSessionList(@Body param: ApiStickSendParam): ApiV2MessageListBean

    /**
     * 顶部置顶
     */
    @Headers("Content-Type: application/json")
    @POST("api/v2/message/session/stick")
    suspend fun stickSession(@Body param: ApiV2MessageStickParam): BaseModel<ApiV2MessageStickBean>

    /**
     * 保活上报
     */
    @GET("/api/daily/keepalive")
    suspend fun keepAlive(
        @Query("l_long") lon: String,
        @Query("l_lati") lat: String,
    ): BaseModel<Any>

    /**
     * 清除用户所有未读消息
     */
    @Headers("Content-Type: application/json")
    @POST("api/v2/message/unread/clean_all_list")
    suspend fun cleanAllUnreadList(): BaseModel<Any>

    // Sends id as a string query parameter over GET, unlike the JSON-body POSTs around it. The
    // payload is typed Any, so callers get only the BaseModel envelope to inspect.
    @GET("/api/v2/message/recv_strangers")
    suspend fun getStrangerMessages(@Query("id") id: String): BaseModel<Any>

    /**
     * 批量已读消息
     */
    @POST("/api/v2/message/batch_read")
    suspend fun batchReadMessages(@Body param: MsgReadParams): BaseModel<Any>

    /**
     * 发送消息
     */
    @Headers("Content-Type: application/json")
    @POST("api/v2/message/send")
    suspend fun sendMessage(@Body param: ApiV2MessageSendParam): ApiV2MessageSendBean

    /**
     * 消除未回复私信
     */
    @Headers("Content-Type: application/json")
    @POST("api/v2/message/del_not_reply")
    suspend fun deleteNotReplyConversation(@Body param: ApiClearConversationAndMsg): BaseModel<Any>

    /**
     * 删除会话列表
     */
    @Headers("Content-Type: application/json")
    @POST("api/v2/message/session/del")
    suspend fun deleteSession(@Body param: ConversationParam): BaseModel<Any>

    /**
     * 批量删除会话列表
     */
    @Headers("Content-Type: application/json")
    @POST("api/v2/message/session/batch_del")
    suspend fun batchDeleteSessions(@Body param: ApiV2MessageBatchCleanMsgsParam): BaseModel<Any>

    /**
     * 删除全部会话列表
     */
    @Headers("Content-Type: application/json")
    @POST("api/v2/message/session/del_all_list")
    suspend fun deleteAllSessions(): BaseModel<Any>

    /**
     * 清除消息
     */
    @Headers("Content-Type: application/json")
    @POST("api/v2/message/clean_msgs")
    suspend fun cleanMessages(@Body param: ApiV2MessageCleanMsgsParam): BaseModel<Any>

    /**
     * 清除未读消息
     */
    @Headers("Content-Type: application/json")
    @POST("api/v2/message/unread/clean")
    suspend fun cleanUnread(@Body param: ConversationParam): BaseModel<Any>

    /**
     * 删除消息
     */
    @Headers("Content-Type: application/json")
    @POST("api/v2/message/del")
    suspend fun deleteMessages(@Body param: MessageDelParam): BaseModel<Any>

    /**
     * 获取用户 Label
     */
    @GET("/api/v2/message/user_label")
    suspend fun getUserLabels(): BaseModel<List<UserLabelBean>>


    /**
     * 首次打开附近 | 消息 打招呼
     */
    @Headers("Content-Type: application/json")
    @POST("api/v2/message/init/list")
    suspend fun getInitConversationList(@Body param: ApiFirstConversationParam): ApiV2MessageListBean


    /**
     * 设置付费金币标记
     */
    @Headers("Content-Type: application/json")
    @POST("/api/user/finance/pay_mark/set")
    suspend fun setPayGoldMark(@Body param: ApiSetPayGoldMarkParam): BaseModel<Any>

    /**
     * 判断是否满足弹出充值金币弹窗
     */
    @Headers("Content-Type: application/json")
    @POST("/api/user/finance/pay_mark/dialog")
    suspend fun checkNeedPayGoldDialog(@Body param: ApiCheckNeedPayGoldParam): BaseModel<ApiCheckNeedPayGoldBean>

}
