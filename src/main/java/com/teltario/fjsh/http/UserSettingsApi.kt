package com.teltario.fjsh.http

import com.cynorex.network.BaseModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 与用户配置项目相关的一些接口
 */
interface UserSettingsApi {

    /**
     * 设置用户开关状态
     *
     * @param param 请求参数
     */
    @POST(value = "/api/user/switch/set")
    suspend fun setUserSwitch(@Body param: ApiSetUserOptionsSwitchParam): BaseModel<*>

    /**
     * 设置我的的陪玩状态
     * @param param 请求参数
     */
    @POST(value = "/api/user_accompany/set_setting")
    suspend fun setAccompanySwitch(@Body param: ApiSetAccompanySwitchParam): BaseModel<*>

    /**
     * 检查用户开关状态
     *
     * @param type 用户开关状态类型
     */
    @GET(value = "/api/user/switch/status")
    suspend fun getSwitchStatus(@Query(value = "switch_key") type: String): BaseModel<UserSwitchStatus>

    /**
     * 获取用户个人设置
     */
    @GET(value = "/api/v3/common/get/finance/setting")
    suspend fun getFinanceSetting(@Query(value = "scene") scene: String): BaseModel<PriceResult>

    /**
     * 保存个人设置
     */
    @POST(value = "/api/v3/common/set/finance/setting")
    suspend fun setFinanceSetting(@Body params: PriceParams): BaseModel<*>

    /**
     * 获取任务引导
     */
    @GET(value = "/api/user/mission/guide")
    suspend fun getMissionGuide(@Query(value = "guide_from") from: String): BaseModel<TaskItem>

    /**
     * 获取任务列表
     */
    @GET(value = "/api/user/mission/list")
    suspend fun getMissionList(): BaseModel<MissionResult>

    /**
     * 任务完成通知
     */
    @POST(value = "/api/user/mission/achieve_notify")
    suspend fun notifyMissionAchieved(@Body param: MissionId): BaseModel<*>
}
