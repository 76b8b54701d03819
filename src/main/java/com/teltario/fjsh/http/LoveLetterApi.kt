package com.teltario.fjsh.http

import com.cynorex.network.BaseModel
import retrofit2.http.*

interface LoveLetterApi {


    /**
     * 发送定制礼物
     */
    @Headers("Content-Type: application/json")
    @POST("/api/confession/v2/send")
    suspend fun sendCustomerGift(@Body params: ApiSendCustomerGiftParam): BaseModel<SendCustomerGiftBean>

    /**
     * 定制礼物配置
     */
    @GET("/api/confession/v2/config")
    suspend fun getConfessionConfig(@Query("from") from: String): BaseModel<CustomerGiftConfig>

    /**
     * 定制礼物配置列表
     */
    @Headers("Content-Type: application/json")
    @POST("/api/confession/v2/style_list")
    suspend fun getStyleList(@Body param: ApiGetStyleListParam): BaseModel<LoveLetterData>

    /**
     * 更新情书状态接口
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v2/message/update_letter_status")
    suspend fun updateLetterStatus(@Body params: ApiMessageStatusChangeParam): BaseModel<Any>
}
