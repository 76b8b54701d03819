/*
 * Groups lists of Ping, Http and Trace entries, and each list may be missing, null or empty.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DiagnosisConfig(
    val ping: List<Ping>?,
    val http: List<Http>?,
    val trace: List<Trace>?
)
