package com.teltario.fjsh.http

import com.cynorex.network.BaseModel
import retrofit2.http.*

interface ChatBackgroundApi {

    /**
     * 获取聊天背景列表
     */
    @Headers("Content-Type: application/json")
    @POST("api/v2/message/bg_list")
    suspend fun getChatBackgroundList(@Body param: ApiChatBgListParams): BaseModel<ApiChatBgListBean>

    /**
     * 设置聊天背景
     */
    @Headers("Content-Type: application/json")
    @POST("api/v2/message/bg_list/set")
    suspend fun setChatBackground(@Body params: ApiSetChatBgParams): BaseModel<Any>

}
