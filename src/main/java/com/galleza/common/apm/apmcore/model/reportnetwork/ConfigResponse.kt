/*
 * Holds the four config sections, apm, proxy, sla and diagnosis; any of them may be absent from
 * the JSON.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ConfigResponse(
    val apm: ApmConfig?,
    val proxy: ProxyConfig?,
    val sla: SlaConfig?,
    val diagnosis: DiagnosisConfig?
)
