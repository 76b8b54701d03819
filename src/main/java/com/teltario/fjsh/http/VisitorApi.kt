package com.teltario.fjsh.http

import com.cynorex.network.BaseModel
import retrofit2.http.*

interface VisitorApi {

    /**
     * 获取最近访问人数
     */
    @POST("/api/user/visitor/num")
    suspend fun getSeenMeNum(): BaseModel<ApiGetSeenMeNumBean>

    /**
     * 获取最近访问列表
     */
    @GET("/api/user/visitor/list")
    suspend fun getSeenMeUsers(@Query("page") page: Int, @Query("count") count: Int): BaseModel<ApiGetSeenMeUsersBean>

}
