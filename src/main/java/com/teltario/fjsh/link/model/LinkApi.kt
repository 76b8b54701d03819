package com.teltario.fjsh.link.model

import com.cynorex.network.BaseModel
import retrofit2.http.Body as a_2
import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2

/**
 * Used to interact with remote server for linking.
 */
interface LinkApi {

    /**
     * Only this path lacks a leading slash, and its result has no BaseModel wrapper.
     */
    @f_2("api/user/videodyeffectconf")
    suspend fun fetchVideoAnimations(): ApiVideoAnimationBeanList

    @o_2("/api/matching/do_match_call")
    @k("Content-Type: application/json")
    suspend fun doMatchCall(@a_2 body: ApiMatchCalling): BaseModel<ApiCallMsgBean>

    @o_2("/api/room/link/keepalive_http")
    @k("Content-Type: application/json")
    suspend fun sendHeartBeat(@a_2 linkCalling: HeartBeatRequest): BaseModel<HeartBeatBean>

    /**
     * The price comes back as a bare Int in BaseModel, with no unit attached.
     */
    @f_2("/api/common/video_setting/get_my_video_price")
    suspend fun fetchVideoPrice(): BaseModel<Int>

    @o_2("/api/calling/customer_call")
    @k("Content-Type: application/json")
    suspend fun startCustomerCall(@a_2 body: ApiCallingKFCall): BaseModel<ApiCallMsgBean>

    /**
     * Finance setting keyed by pid and live type; fetchPrice reads the v3 path keyed by scene and
     * pid instead.
     */
    @f_2("/api/common/finance/setting")
    suspend fun fetchFinanceSetting(
        @t_2("pid") pid: Int,
        @t_2("live_type") liveType: Int,
    ): BaseModel<FinanceInfoResult>

    @o_2("/api/calling/resp_call")
    @k("Content-Type: application/json")
    suspend fun respondCall(@a_2 body: ApiCallingRespCall): BaseModel<BaseFailMsgBean>

    /**
     * The star projection leaves the payload type open, so callers get no typed result; stopCall
     * is the same.
     */
    @o_2("/api/matching/send_gift_effect")
    @k("Content-Type: application/json")
    suspend fun sendGiftEffect(@a_2 body: ApiNotifyGiftSent): BaseModel<*>

    @o_2("/api/calling/call")
    @k("Content-Type: application/json")
    suspend fun startCall(@a_2 body: ApiCallingCall): BaseModel<ApiCallMsgBean>

    @f_2("/api/matching/copywriting")
    suspend fun fetchCopywriting(): BaseModel<LinkCopyWriteResponse>

    @f_2("/api/v3/common/finance/setting")
    suspend fun fetchPrice(
        @t_2("scene") scene: String,
        @t_2("pid") pid: Int,
    ): BaseModel<PriceResult>

    @f_2("/api/calling/stop_call")
    suspend fun stopCall(
        @t_2("uid") uid: Int,
        @t_2("call_type") callType: Int,
    ): BaseModel<*>

    @o_2("/api/calling/check_wait_status")
    @k("Content-Type: application/json")
    suspend fun checkWaitStatus(): BaseModel<CallingCheckWaitStatusBean>

    @f_2("/api/message/send_gift/interaction_config")
    suspend fun fetchInteractConfig(@t_2("live_id") liveId: String): BaseModel<List<InteractConfig>>
}
