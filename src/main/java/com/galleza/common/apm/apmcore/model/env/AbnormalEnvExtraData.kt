/*
 * Holds one record's custom string map, optional common info, log lines, trace info and an untyped
 * extra value.
 */
package com.galleza.common.apm.apmcore.model.env

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AbnormalEnvExtraData(
    val customInfo: Map<String, String>,
    val commonInfo: EnvCommonInfo?,
    val logs: List<String>,
    val trackInfo: EnvTraceInfo,
    val abnormalInfo: Any?,
)
