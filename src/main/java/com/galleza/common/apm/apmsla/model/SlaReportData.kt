/*
 * Holds one SLA record for a network call, serialized through a Moshi adapter generated for the
 * class. Callers pass the per-request measurements, and the defaulted fields fill in app, device
 * and user context from IKApm's init data and Build when the object is built. If initData is null,
 * those fields become empty strings or 0.
 */
package com.galleza.common.apm.apmsla.model

import android.os.Build

import androidx.annotation.Keep

import com.galleza.common.apm.apmcore.IKApm
import com.galleza.common.apm.apmcore.log.ApmLog
import com.galleza.common.apm.apmcore.model.CommonEnvExtraData
import com.galleza.common.apm.apmcore.utils.defaultMoshi
import com.galleza.common.apm.apmcore.utils.formatDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defaults are evaluated per instance, so time records construction rather than sending; sendTime
 * is the only mutable field and stays 0 until assigned.
 */
@JsonClass(generateAdapter = true)
@Keep
data class SlaReportData(
    val callPath: String,
    @Json(name = "callTime") val timeCost: Long,
    val errorCode: Int,
    val timestamp: Long,
    val netType: String,
    val requestType: Int,
    val type: String,
    val errorMsg: String,
    val apmTraceId: Long,
    val remoteHost: String?,
    val httpCode: Int,
    val traceId: String?,
    val socketCode: Long,
    val reportType: String = "SLA",
    val appName: String = IKApm.instance.initData?.appName.orEmpty(),
    val appVersion: String = IKApm.instance.initData?.appVersion.orEmpty(),
    val system: String = Build.VERSION.SDK_INT.toString(),
    val platform: Int = 2,
    val machine: String = "${Build.BRAND} ${Build.MODEL}",
    val appFirstStartTime: String = IKApm.instance.initData?.startupTimeFormatString.orEmpty(),
    val time: String = formatDateTime(System.currentTimeMillis()),
    val userId: Long = IKApm.instance.initData?.dataAccessor?.getUserId() ?: 0L,
    val area: String = IKApm.instance.initData?.dataAccessor?.getArea().orEmpty(),
    val sdkVersion: String = "3.0.9",
    // Serialized environment info; empty when serialization fails
    val data: String = CommonEnvExtraData().let { extra ->
        try {
            // The environment extras are embedded as a JSON string inside this record, not as a
            // nested object.
            defaultMoshi.adapter(CommonEnvExtraData::class.java).toJson(extra)
        } catch (e: Throwable) {
            // Catching Throwable means any adapter failure is logged instead of aborting
            // construction.
            ApmLog.error("APM_JSON", "$extra, Json parse fail: ${e.message}")
            ""
        }
    }.orEmpty(),
    var sendTime: Long = 0L,
)
