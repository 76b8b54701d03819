/*
 * Builds one Moshi-serializable behavior report for a scene visit or click. Callers pass the
 * session, time and scene fields. Defaults add app, device, user and SDK details from IKApm's init
 * data and Build. A CommonEnvExtraData snapshot is embedded as a JSON string.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import android.os.Build
import androidx.annotation.Keep
import com.galleza.common.apm.apmcore.IKApm
import com.galleza.common.apm.apmcore.log.ApmLog
import com.galleza.common.apm.apmcore.model.CommonEnvExtraData
import com.galleza.common.apm.apmcore.utils.defaultMoshi
import com.galleza.common.apm.apmcore.utils.formatDateTime
import com.squareup.moshi.JsonClass

/**
 * Defaults are evaluated anew for each instance at construction, so time and user fields reflect
 * the moment of creation. Absent init data gives empty strings and a userId of 0.
 */
@Keep
@JsonClass(generateAdapter = true)
data class BehaviorReportData(
    val sessionId: String,
    val createTime: String,

    val sceneId: String,
    val sceneName: String,
    val sceneType: String?,
    val sceneActionType: String?,
    val parentSceneId: String?,
    val parentSceneName: String?,
    val visibleDuration: String?,
    val clickInfo: BehaviorClickData?,
    val reportType: String = "USERINFO",

    val appName: String = IKApm.instance.initData?.appName.orEmpty(),
    val appVersion: String = IKApm.instance.initData?.appVersion.orEmpty(),
    val system: String = Build.VERSION.SDK_INT.toString(),
    val platform: Int = 2,// 安卓 = 2
    val machine: String = Build.BRAND + " " + Build.MODEL,
    val appFirstStartTime: String = IKApm.instance.initData?.startupTimeFormatString.orEmpty(),
    val time: String = formatDateTime(System.currentTimeMillis()),
    val userId: Long = IKApm.instance.initData?.dataAccessor?.getUserId() ?: 0,
    val area: String = IKApm.instance.initData?.dataAccessor?.getArea().orEmpty(),
    val sdkVersion: String = "3.0.9",
    val data: String = CommonEnvExtraData()
        .run {
            try {
                defaultMoshi.adapter(CommonEnvExtraData::class.java).toJson(this)
            } catch (e: Throwable) {
                // A failure while building the adapter or serializing is logged, not rethrown. The
                // null that follows becomes an empty string through orEmpty.
                ApmLog.instance.error("APM_JSON", "$this, Json parse fail: ${e.message}")
                null
            }
        }.orEmpty()
)
