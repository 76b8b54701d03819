/*
 * Describes one APM report for Moshi serialization: only reportType is required, and the app,
 * device, user and time fields default at construction from Build, the clock and IKApm.initData,
 * falling back to empty strings or zero when that data is missing.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import android.os.Build
import androidx.annotation.Keep
import com.galleza.common.apm.apmcore.IKApm
import com.galleza.common.apm.apmcore.log.ApmLog
import com.galleza.common.apm.apmcore.model.CommonEnvExtraData
import com.galleza.common.apm.apmcore.utils.defaultMoshi
import com.galleza.common.apm.apmcore.utils.formatDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ApmReportData(
    val reportType: String, // 场景
    @Json(name = "event_desc") val title: String? = null,
    @Json(name = "event_diagnosis") val diagnosis: String? = null,
    val duration: Long? = null,
    @Json(name = "statck_hash") val abnormalHash: String? = null,
    @Json(name = "statck_file") val extraFileUrl: String? = null,

    val appName: String = IKApm.initData?.appName ?: "",
    val appVersion: String = IKApm.initData?.appVersion ?: "",
    /** android sdk int version */
    val system: String = Build.VERSION.SDK_INT.toString(),
    val platform: Int = 2,
    val machine: String = "${Build.BRAND} ${Build.MODEL}",
    val appFirstStartTime: String = IKApm.initData?.startupTimeFormatString ?: "",
    val time: String = formatDateTime(System.currentTimeMillis()),
    val userId: Long = IKApm.initData?.dataAccessor?.getUserId() ?: 0L,
    val area: String = IKApm.initData?.dataAccessor?.getArea() ?: "",
    val sdkVersion: String = "3.0.9",

    val data: String = CommonEnvExtraData().let { env ->
        try {
            // Environment data is stored as a nested JSON string, built from a fresh
            // CommonEnvExtraData for each report.
            defaultMoshi.adapter<CommonEnvExtraData>(CommonEnvExtraData::class.java).toJson(env)
        } catch (e: Throwable) {
            // Failures are logged, not thrown, so construction continues.
            ApmLog.error("APM_JSON", "$env, Json parse fail: ${e.message}")
            // Null here falls through to the run block, leaving data empty.
            null
        } ?: kotlin.run {
            ""
        }
    }
)
