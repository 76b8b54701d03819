/*
 * Declares Retrofit endpoints that report events, H5 shares and location. Others fetch app config,
 * device active info, a monitor check and free-send counts. Every method is a suspend function
 * that returns a BaseModel envelope, so it has to be called from a coroutine.
 */
package com.teltario.fjsh.networkretrofit

import com.teltario.fjsh.AppConfigBean
import com.cynorex.network.BaseModel
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface ReportService {
    @Headers("Content-Type: application/json")
    @POST("/api/event/report")
    suspend fun reportEvent(@Body event: ReportEventParam): BaseModel<*>


    /**
     * last_uid is nullable, and Retrofit leaves a null query parameter out of the URL.
     */
    @GET("/api/app/config")
    suspend fun getAppConfig(@Query("lati") latitude:String, @Query("longi") longitude:String, @Query("last_uid") lastUid:Int?): BaseModel<AppConfigBean>

    /**
     * A POST with no body parameter that still declares a JSON content type.
     */
    @Headers("Content-Type: application/json")
    @POST("/api/v1/launch/adPlan/device/activeInfo")
    suspend fun getDeviceActiveInfo(): BaseModel<BdCheckResult>

    @Headers("Content-Type: application/json")
    @POST("/api/voice_card/share_h5_report")
    suspend fun reportShareH5(@Body event: ReportLinkMeParams): BaseModel<*>

    @Headers("Content-Type: application/json")
    @POST("/api/user/location")
    suspend fun reportLocation(@Body event: ReportLocationParam): BaseModel<*>

    /**
     * A GET with a JSON Content-Type header; its only input is the api_path query.
     */
    @Headers("Content-Type: application/json")
    @GET("/api/common/smid_monitor")
    suspend fun checkSmidMonitor(@Query("api_path") apiPath: String): BaseModel<*>

    @GET("/api/v2/message/can_send_free_times")
    suspend fun getCanSendFreeTimes(@Query("peer_id") peerId: Int): BaseModel<CanSendFreeTimesResp>
}
