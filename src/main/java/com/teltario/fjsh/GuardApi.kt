/*
 * Declares a Retrofit endpoint that posts a JSON params object and returns the guard list wrapped
 * in BaseModel.
 */
package com.teltario.fjsh

import com.cynorex.network.BaseModel
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface GuardApi {
    @Headers("Content-Type: application/json")
    @POST("api/guard/guard_list")
    suspend fun fetchGuardList(@Body param: ApiGuardListParams): BaseModel<ApiGuardListBean>
}
