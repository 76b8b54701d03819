package com.teltario.fjsh.http

import com.cynorex.network.BaseModel
import com.teltario.fjsh.confessionwall.http.ConfessionHiddenParam
import com.teltario.fjsh.confessionwall.http.ConfessionWallListResponse
import com.teltario.fjsh.confessionwall.http.ConfessionWallMineListResponse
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

    /**
     * 表白墙列表, last_id 为上一页最后一条的 id (0 从头开始)
     */
    @GET("/api/confession/wall/list")
    suspend fun confessionList(@Query("uid") uid: Int, @Query("last_id") lastId: Int): BaseModel<ConfessionWallListResponse>

    /**
     * 我的表白列表
     */
    @GET("/api/confession/wall/mine")
    suspend fun confessionMineList(@Query("uid") uid: Int, @Query("last_id") lastId: Int): BaseModel<ConfessionWallMineListResponse>

    /**
     * 在表白墙上隐藏/显示自己
     */
    @Headers("Content-Type: application/json")
    @POST("/api/confession/wall/hidden")
    suspend fun confessionHidden(@Query("uid") uid: Int, @Body param: ConfessionHiddenParam): BaseModel<Any>
}
