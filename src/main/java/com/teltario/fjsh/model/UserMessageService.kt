/*
 * Declares the Retrofit suspend endpoints for quick greetings, the mission-completion check, free
 * chat times and the post-jiabai call, along with the Gson bodies and payloads they exchange.
 * Every response is wrapped in BaseModel. Where a caller omits a uid, the default reads
 * UserManager's current uid at call time. The same goes for AfterJiaBaiParam's first_login, which
 * reads LoginManager's state when the object is built. The checkMissionFinish path starts with a
 * slash, so Retrofit resolves it against the host root rather than the base URL's path.
 */
package com.teltario.fjsh.model

import com.teltario.fjsh.ReplyMessageBean
import com.teltario.fjsh.bean.SimpleUserInfo
import com.google.gson.annotations.SerializedName
import com.cynorex.network.BaseModel
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.user.LoginManager
import com.quavatro.ingkee.mechanism.user.UserManager
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 消息相关接口
 */
interface UserMessageService {

    /**
     * 一键招呼信息
     */
    @GET("api/quick_greet/info")
    suspend fun getQuickGreetInfo(): BaseModel<QuickGreetInfo>

    /**
     * 分组消息配置
     */
    @GET("api/quick_greet/batch/info")
    suspend fun getQuickGreetBatchInfo(@Query("filter_type") filterType: Int): BaseModel<QuickGreetInfo>

    /**
     * 分组消息一键招呼
     */
    @Headers("Content-Type: application/json")
    @POST("api/quick_greet/batch/send")
    suspend fun sendQuickGreetBatch(@Body param: SendQuickGreetParam): BaseModel<*>

    /**
     * 一键招呼
     */
    @Headers("Content-Type: application/json")
    @POST("api/quick_greet/send")
    suspend fun sendQuickGreet(@Body param: SendQuickGreetParam): BaseModel<*>

    /**
     * 检查任务是否完成
     */
    @Headers("Content-Type: application/json")
    @POST("/api/user/mission/check_finish")
    suspend fun checkMissionFinish(@Body param: SecurityConfigParam): BaseModel<SecurityConfigResp>

    /**
     * 免费次数配置
     */
    @GET("api/v2/message/free_times_config")
    suspend fun apiGetFreeTimesV2(@Query("uid") uid: Int = UserManager.getInstance().getUid()): BaseModel<FreeChatTimes>

    /**
     * Returns the same FreeChatTimes shape as the v2 config endpoint, but from a different path.
     * When uid is left out, it resolves to the logged-in user at each call.
     */
    @GET("api/v2/message/free_times")
    suspend fun apiGetFreeTimes(@Query("uid") uid: Int = UserManager.getInstance().getUid()): BaseModel<FreeChatTimes>

    /**
     * Sends the token object as the JSON body and the uid as a query parameter. The reply's
     * payload type is left open as BaseModel<*>.
     */
    @POST("api/user/after_jiabai")
    @Headers("Content-Type: application/json")
    suspend fun apiAfterJiaBai(@Body yidunToken: AfterJiaBaiParam, @Query("uid") uid: Int = UserManager.getInstance().getUid()): BaseModel<*>

    /**
     * 招呼词配置接口
     */
    data class QuickGreetInfo(
        val title: String?,
        val desc: String?,
        val copy: String?,
        val users: List<SimpleUserInfo>?,
        val uuid: String?,
        @SerializedName("back_greet_list")
        val wordsList: List<ReplyMessageBean>?,
        @SerializedName("free_msg_times")
        val freeMsgTimes: Int
    ) : ProguardKeep

    /**
     * 一键招呼参数
     */
    data class SendQuickGreetParam(
        val uuid: String,
        val id: Int,
        val yidun_token: String,
        val target_uids: List<Int>? = null
    ) : ProguardKeep

    /**
     * The property names are already snake_case, so Gson writes them out as they stand.
     * first_login is captured when the object is constructed, not when the request is sent.
     */
    data class AfterJiaBaiParam(
        val yidun_token: String,
        val first_login: Boolean = LoginManager.isFirstLogin()
    ) : ProguardKeep

    /**
     * Body of the mission check: the user whose missions are checked.
     */
    data class SecurityConfigParam(
        val uid: Int = UserManager.getInstance().getUid()
    ) : ProguardKeep

    /**
     * Result of the mission check: whether the user's security task is finished (home's security popup shows
     * only while it isn't).
     */
    class SecurityConfigResp(val finish: Boolean? = null) : ProguardKeep

    /**
     * Kotlin gives this class a no-arg constructor because every parameter has a default. Gson
     * uses that constructor, so a key missing from the reply stays 0 instead of failing.
     */
    data class FreeChatTimes(
        val video_times: Int = 0, // 免费视频次数
        val msg_times: Int = 0, // 免费消息次数
    ) : ProguardKeep
}
