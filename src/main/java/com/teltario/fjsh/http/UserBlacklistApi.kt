package com.teltario.fjsh.http

import com.cynorex.network.BaseModel
import com.quavatro.ingkee.mechanism.user.UserManager
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

// 与黑名单相关的接口
interface UserBlacklistApi {


    /**
     * 获取用户黑名单列表
     */
    @GET(value = "/api/user/blacklist")
    suspend fun apiUserBlacklist(
        @Query(value = "start")
        start: Int,
        @Query(value = "uid")
        uid: Int = UserManager.getInstance().getUid(),
        @Query(value = "count")
        count: Int = 21,
    ): BaseModel<UserBlackListWrapperBean>

    /**
     * 查询用户黑名单状态
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST(value = "/api/user/blackstat")
    suspend fun getBlackStatus(@Body param: ApiUserBlackStatParam): BaseModel<UserBlackWrapperBean>

    /**
     * 查询用户隐身状态
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST(value = "/api/user/stealth/status")
    suspend fun getInvisibleStatus(@Body param: InvisibleQueryParam): BaseModel<List<InvisibleItem>>

    /**
     * 设置用户隐身状态
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST(value = "/api/user/stealth/set")
    suspend fun setInvisible(@Body param: InvisibleParam): BaseModel<*>

    /**
     * 取消用户隐身状态
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST(value = "/api/user/stealth/cancel")
    suspend fun cancelInvisible(@Body param: InvisibleParam): BaseModel<*>

    /**
     * 移出黑名单
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST(value = "/api/user/delblack")
    suspend fun removeFromBlacklist(@Body param: ApiUserBlackParam): BaseModel<*>

    /**
     * 加入黑名单
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST(value = "/api/user/black")
    suspend fun addToBlacklist(@Body param: ApiUserBlackParam): BaseModel<*>
}
