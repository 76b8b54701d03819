/*
 * Holds a user time as a Long and a CPU architecture string.
 */
package com.galleza.common.apm.apmcore.model.env

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class EnvCommonInfo(
    val userTime: Long,
    val cpuArch: String,
)
