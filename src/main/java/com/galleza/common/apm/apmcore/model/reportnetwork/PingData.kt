/*
 * Holds a non-null host string and an Int times count for JSON mapping.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PingData(
    val host: String,
    val times: Int
)
