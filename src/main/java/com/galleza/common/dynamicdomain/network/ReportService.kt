/*
 * Retrofit calls that POST JSON reports, batches of tracking points wrapped in RequestModel and
 * single error alarms, each answered with a raw string body.
 */
package com.galleza.common.dynamicdomain.network

import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.Call

interface ReportService {

    @Headers("Content-Type:application/json")
    @POST("/api/self/point/report")
    fun reportPoints(@Body params: RequestModel<TrackParams>): Call<String>

    @Headers("Content-Type:application/json")
    @POST("/api/cfg/dy_alarm")
    fun reportAlarm(@Body params: ErrorParams): Call<String>
}
