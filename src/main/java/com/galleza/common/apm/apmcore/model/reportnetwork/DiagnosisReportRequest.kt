/*
 * Holds one diagnosis report payload for Moshi; every field after the first four fills itself from
 * app init data or the device when omitted.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import android.os.Build
import androidx.annotation.Keep
import com.galleza.common.apm.apmcore.IKApm
import com.galleza.common.apm.apmcore.utils.formatDateTime
import com.squareup.moshi.JsonClass

/**
 * Defaults are evaluated at each construction, so time is the creation moment, and absent init
 * data leaves appName and appVersion empty and userId 0.
 */
@Keep
@JsonClass(generateAdapter = true)
data class DiagnosisReportRequest(
  val diagnosisId: String,
  val tp: String,
  val act: String,
  val data: String,
  val mod: String = "1",
  val appName: String = IKApm.instance.getInitData()?.getAppName().orEmpty(),
  val appVersion: String = IKApm.instance.getInitData()?.getAppVersion().orEmpty(),
  val system: String = Build.VERSION.SDK_INT.toString(),
  val platform: Int = 2,
  val machine: String = Build.BRAND + " " + Build.MODEL,
  val time: String = formatDateTime(System.currentTimeMillis()),
  val userId: Long = IKApm.instance.getInitData()?.getDataAccessor()?.getUserId() ?: 0L,
  val sdkVersion: String = "3.0.9",
)
