/*
 * A single Retrofit call that opens a manual red packet.
 */
package com.teltario.fjsh.http

import com.cynorex.network.BaseModel
import com.teltario.fjsh.http.ApiCommonOpenManualRedPackParam as OpenRedPackParam
import retrofit2.http.*

interface RedPackApi {

    // OpenRedPackParam is the import alias for ApiCommonOpenManualRedPackParam.
    @Headers("Content-Type: application/json")
    @POST("api/common/open_manual_redpack")
    suspend fun openRedPack(@Body params: OpenRedPackParam): BaseModel<Any>
}
