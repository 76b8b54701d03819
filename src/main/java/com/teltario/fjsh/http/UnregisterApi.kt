/*
 * Declares Retrofit suspend endpoints for account unregistration: checking a uid's status,
 * cancelling the request, loading the unregister and evaluation content, and committing an
 * evaluation.
 */
package com.teltario.fjsh.http

import com.cynorex.network.BaseModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface UnregisterApi {
    @GET("/api/user/unregister/cancel")
    suspend fun cancelUnregister(): BaseModel<*>

    @GET("/api/user/unregister/check")
    @Headers("Content-Type: application/json")
    suspend fun checkUnregister(@Query("uid") uid: Int): BaseModel<ApiUserUnregisterCheckBean>

    @Headers("Content-Type: application/json")
    @POST("/api/unregister/evaluation/commit")
    suspend fun commitUnregisterEvaluation(@Body params: ReportUnregisterParams): BaseModel<*>

    @GET("/api/unregister/evaluation/content")
    suspend fun getUnregisterEvaluationContent(): BaseModel<UnregisterEvaModel>

    /**
     * This path has no leading slash, so unlike the others here it resolves against the base URL's
     * path rather than the host root.
     */
    @Headers("Content-Type: application/json")
    @GET("api/user/unregister/content")
    suspend fun getUnregisterContent(): BaseModel<ApiUserUnregisterContentBean>
}
