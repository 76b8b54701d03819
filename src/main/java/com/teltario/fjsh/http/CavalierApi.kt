package com.teltario.fjsh.http

import com.cynorex.network.BaseModel
import retrofit2.http.*

interface CavalierApi {

    /**
     * 设置骑士状态
     */
    @Headers("Content-Type: application/json")
    @POST("/api/user/guardians/setting")
    suspend fun setCavalierStatus(@Body params: ApiSetUserCavalierStatusParm): BaseModel<Any>

    /**
     * 获取骑士状态
     */
    @GET("/api/user/guardians/status")
    @Headers("Content-Type: application/json")
    suspend fun getCavalierStatus(): BaseModel<ApiUserCavalierStatusBean>
}
