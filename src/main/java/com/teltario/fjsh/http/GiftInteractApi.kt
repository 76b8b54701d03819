package com.teltario.fjsh.http

import com.cynorex.network.BaseModel
import retrofit2.http.*

interface GiftInteractApi {

    /**
     * 检查匹配互动类型
     */
    @Headers("Content-type: application/json")
    @POST("/api/gift_interactive/check")
    suspend fun checkMatchInteract(
        @Body body: CheckMatchInteractParam
    ): BaseModel<CheckMatchInteractResponse>
}
