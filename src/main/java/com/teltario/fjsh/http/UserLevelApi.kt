package com.teltario.fjsh.http

import com.teltario.fjsh.bean.UserLevelBean
import com.cynorex.network.BaseModel
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 用户等级API实现接口
 */
interface UserLevelApi {
    
    /**
     * 获取用户魅力值信息
     */
    @GET("api/charm/info")
    suspend fun fetchCharmInfo(
        @Query("target_id") userId: Int
    ): BaseModel<UserLevelBean>
    
    /**
     * 获取用户财富值信息
     */
    @GET("api/local_tycoon/info")
    suspend fun fetchLocalTycoonInfo(
        @Query("target_id") userId: Int
    ): BaseModel<UserLevelBean>
}
