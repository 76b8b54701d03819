package com.teltario.fjsh.http

import com.cynorex.network.BaseModel
import retrofit2.http.*

interface SignApi {

    /**
     * 获取签名信息
     */
    @GET("/api/common/sign_v2")
    suspend fun getSignV2(@Query("sign_scene") signScene: String, @Query("yidun_token") yidunToken: String): BaseModel<ApiCommonSignBean>

    /**
     * 获取签名状态
     */
    @GET("/api/common/sign_v2/status")
    suspend fun getSignStatus(@Query("sign_scene") signScene: String): BaseModel<ApiCommonSignStatusBean>
}
