package com.teltario.fjsh.http

import com.cynorex.network.BaseModel
import retrofit2.http.*

interface ConfessionApi {
    /**
     * 发送表白
     */
    @Headers("Content-Type: application/json")
    @POST("/api/send/confession")
    suspend fun sendConfession(@Body param: ApiSendConfessionParam): BaseModel<ApiSendConfessionBean>

    /**
     * 获取节日皮肤对话框
     */
    @GET("/api/act/skin/get")
    suspend fun getFestivalDialogStyle(): BaseModel<FestivalDialogStyle>
}
