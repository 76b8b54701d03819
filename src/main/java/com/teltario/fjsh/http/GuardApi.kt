package com.teltario.fjsh.http

import com.cynorex.network.BaseModel
import retrofit2.http.*

interface GuardApi {

    /**
     * 守护TA
     */
    @Headers("Content-Type: application/json")
    @POST("/api/guard/guard_ta")
    suspend fun guardTa(@Body params: ApiGuardGuardTaParam): BaseModel<GuardGuardTaBean>

    /**
     * 获取守护信息
     */
    @GET("/api/guard/info")
    suspend fun getGuardInfo(@Query("pid") pid: Int): BaseModel<ApiGuardInfoBean>

    /**
     * 发送守护邀约
     */
    @Headers("Content-Type: application/json")
    @POST("/api/guard/send_invite")
    suspend fun sendGuardInvite(@Body param: ApiGuardInviteParam): BaseModel<GuardGuardTaBean>

    /**
     * 检查是否可以发送消息
     */
    @POST("/api/v2/message/can_send_msg")
    suspend fun canSendMessage(@Body params: ApiUserCanSendMsgParam): BaseModel<ApiCanSendMsgBean>

    /**
     * 发送撩一撩礼物消息
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v2/message/send")
    suspend fun sendTeaseGiftMessage(@Body params: SendTeaseGiftMessageParam): ApiTeaseGiftMessageSendBean

    /**
     * 批量查询用户亲密度
     */
    @Headers("Content-Type: application/json")
    @POST("/api/user/intimacy_batch")
    suspend fun getIntimacyBatch(@Body params: ApiUserIntimacyBatchParam): ApiUserIntimacyBatchBean


    /**
     * 获取用户注销信息
     */
    @GET("/api/user/unregister")
    suspend fun unregister(@Query("tid") otherUid: Int): BaseModel<UnregisterBean>

    /**
     * 打招呼检查
     */
    @GET("/api/v2/message/greet_check")
    suspend fun checkGreet(
        @Query("peer_id") otherUid: Int,
        @Query("from") from: String
    ): BaseModel<TeaseGiftCheckBean>

    /**
     * 获取单聊打招呼时，触发实名认证的数据
     */
    @GET("/api/common/invite_peer_realauth")
    suspend fun getInvitePeerRealAuth(@Query("peer_uid") otherId: Int): BaseModel<ApiCommonInvitePeerRealAuthBean?>

    /**
     * 召回上报
     */
    @POST("/api/user/callback/report")
    suspend fun reportFemaleCallback(@Body params: FemaleCb): BaseModel<Any>

    /**
     * 好友召回确认
     */
    @GET("/api/chairman/friend_callback_confirm")
    suspend fun confirmFriendCallback(@Query("callback_id") callbackId: Int): BaseModel<String>

    /**
     * 修改索要礼物消息的状态
     */
    @POST("/api/v2/message/update_send_ask_for_gift_status")
    suspend fun updateAskForGiftStatus(@Body request: ApiUpdateRequireMessageStateParam): BaseModel<Any>

    /**
     * 获取私信送礼互动配置
     */
    @GET("/api/message/send_gift/im_interaction_config")
    suspend fun getImGiftTipConfig(): BaseModel<ImGiftTipBean>
}
