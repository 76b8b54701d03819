package com.galleza.common.dynamicdomain.network

import retrofit2.http.Body as a_2
import retrofit2.http.Headers as k
import retrofit2.http.POST as o_2
import retrofit2.Call

/**
 * Bodies are serialized from the given models; responses come back unparsed as String.
 */
interface ReportService {

    @k("Content-Type:application/json")
    @o_2("/api/self/point/report")
    fun reportPoints(@a_2 params: RequestModel<TrackParams>): Call<String>

    @k("Content-Type:application/json")
    @o_2("/api/cfg/dy_alarm")
    fun reportAlarm(@a_2 params: ErrorParams): Call<String>
}
