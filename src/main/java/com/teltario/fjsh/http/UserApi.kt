package com.teltario.fjsh.http

import com.teltario.fjsh.bean.UserVerifyParam
import com.cynorex.network.BaseModel
import com.quavatro.ingkee.entity.UserDataBean
import com.quavatro.ingkee.mechanism.user.UserManager
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 与用户基本信息及画像相关的接口
 */
interface UserApi {

    /**
     * 获取其他人的用户资料
     *
     * @param id 用户id
     */
    @GET(value = "/api/user/info")
    suspend fun getUserInfo(
        @Query(value = "id")
        id: Int,
    ): UserDataBean

    /**
     * 获取公会公会和备用女神
     */
    @GET(value = "/api/matching/guide_female")
    @Headers(value = ["Content-Type: application/json"])
    suspend fun getGuideFemale(): BaseModel<VideoMatchPersonResponse>

    /**
     * 根据用户id查询在线状态
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST(value = "/api/user/onlines")
    suspend fun getOnlineUsers(@Body param: OnlineListParams): BaseModel<OnlineListResponse>

    /**
     * 查询默认画像
     */
    @GET(value = "/api/user/default_profile")
    @Headers(value = ["Content-Type: application/json"])
    suspend fun getDefaultProfile(): BaseModel<ApiUserDefaultProfileBean>

    /**
     * 批量查询用户信息
     */
    @POST(value = "/api/user/infos")
    suspend fun getUserInfos(@Body param: ApiUserInfoBatchParam): ApiUserListResponse

    /**
     * 实名认证
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST(value = "/api/user/authentication")
    suspend fun submitAuthentication(@Body param: UserVerifyParam): BaseModel<*>

    /**
     * 获取默认成年出生日期
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST(value = "/api/user/default_adult_birth")
    suspend fun getDefaultAdultBirth(): BaseModel<ApiUserDefaultAdultBirthBean>

    /**
     * 获取用户聚合信息
     * 查看自己时不请求距离
     */
    @GET(value = "/api/user/info/aggregation")
    suspend fun apiUserAggregation(
        @Query(value = "peer_uid")
        uid: Int,
        @Query(value = "type")
        type: String = if (uid == UserManager.getInstance().getUid()) "like,voice_signature,share" else "like,voice_signature,distance,share",
    ): BaseModel<ApiUserAggregationBean>

    /**
     * 检查当前人的认证状态
     */
    @GET(value = "/api/cert/notify")
    @Headers(value = ["Content-Type: application/json"])
    suspend fun getCertStatus(): BaseModel<ApiUserCertStatusBean>

    /**
     * 获取当前人的实名认证状态
     */
    @GET(value = "/api/user/authentication/status")
    suspend fun getAuthenticationStatus(
        @Query("id")
        id: Int,
    ): BaseModel<UserAuthenticationStatus>

    /**
     * 获取用户配置信息
     */
    @GET(value = "/api/user/config")
    suspend fun getUserConfig(): BaseModel<UserConfig>

    /**
     * 资料是否已填完整 (data true when complete)
     */
    @GET(value = "/api/user/info/complete")
    suspend fun checkInfoComplete(): BaseModel<Boolean>

    /**
     * 用户回归检查
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST(value = "/api/user/return/check")
    suspend fun checkUserReturn(@Body param: UserReturnParam): BaseModel<UserReturnResponse>

    /**
     * 设置备注名
     */
    @POST(value = "/api/user/alias/set")
    suspend fun setRemarkName(@Body param: ApiUserRemarkNameParam): BaseModel<*>

    /**
     * 亲密度--删除亲密榜数据
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST(value = "/api/user/intimacy/delete")
    suspend fun deleteIntimacy(@Body param: ApiUserIntimacyDeleteParam): BaseModel<*>

    /**
     * 获取用户信息填写进度
     */
    @GET(value = "/api/user/info/status")
    suspend fun getInfoStatus(): BaseModel<ApiUserInfoStatusBean>

    /**
     * 用户昵称检查
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST(value = "/api/user/nick_check")
    suspend fun checkNickname(@Body param: ApiUserNickCheckParam): BaseModel<*>

    /**
     * 更新用户个人信息
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST(value = "/api/user/update_info")
    suspend fun updateInfo(@Body param: ApiUserUpdateInfoParam): UserDataBean

    /**
     * 查询用户状态
     */
    @GET("/api/user/status")
    suspend fun getUserStatus(): BaseModel<UserStatusModel>


    /**
     * 点赞接口
     */
    @GET(value = "/api/user/like")
    suspend fun likeUser(@Query("peer_uid") uid: Int): BaseModel<*>

    /**
     * 获取别人的骑士列表
     */
    @GET(value = "/api/user/guardians")
    suspend fun apiUserCavaliers(
        @Query(value = "peer_uid")
        uid: Int,
        @Query(value = "page")
        page: Int = 1,
        @Query(value = "count")
        count: Int = 20,
    ): BaseModel<ApiUserCavalierBean>

    /**
     * 聊天亲密等级骑士榜
     */
    @GET(value = "/api/user/intimacies")
    suspend fun getIntimacies(
        @Query(value = "peer_uid") uid: Int,//查看的人的uid
        @Query(value = "page") page: Int,
        @Query(value = "count") count: Int,
        @Query(value = "order") order: Int,
        @Query(value = "online") online: Int,
        @Query(value = "from") from: String,
    ): BaseModel<ApiUserCavalierBean>

    /**
     * 查询他人详细信息
     */
    @GET(value = "/api/user/info")
    suspend fun getUserInfoDetail(@Query(value = "id") id: Int): ApiUserInfoResponse

    /**
     * 更新用户资料
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST(value = "/api/user/update_profile")
    suspend fun updateProfileMap(@Body paramMap: Map<String, String>): UserDataBean

    /**
     * 更新用户资料
     */
    @Headers(value = ["Content-Type: application/json"])
    @POST(value = "/api/user/update_profile")
    suspend fun updateProfile(@Body param: ApiProfileUpdateParam): UserDataBean
}
