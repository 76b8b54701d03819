/*
 * Retrofit service for push registration, log reporting and the offline check. Each call is a
 * suspend function, so it must run inside a coroutine. Register and unregister post JSON to the
 * same path and differ only in the body type.
 */
package com.teltario.fjsh.push

import com.cynorex.network.BaseModel

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST

interface PushApi {
    @Headers("Content-Type: application/json")
    @POST("/api/push/register")
    suspend fun registerPush(@Body body: RegisterPushParams?): BaseModel<*>

    @Headers("Content-Type: application/json")
    @POST("/api/push/register")
    suspend fun unregisterPush(@Body body: UnRegisterPushParams?): BaseModel<*>

    @Headers("Content-Type: application/json")
    @POST("/api/log/report")
    suspend fun reportLog(@Body body: LogReportParams?): BaseModel<*>

    /**
     * Unlike the other calls, this one decodes into CheckOfflineResult rather than the generic
     * BaseModel, and it may yield null.
     */
    @GET("/api/super/check")
    suspend fun checkOffline(): CheckOfflineResult?
}
