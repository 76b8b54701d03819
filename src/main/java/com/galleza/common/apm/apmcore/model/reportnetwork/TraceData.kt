/*
 * Holds a trace's required host, port, protocol and numeric settings; every property is non-null.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TraceData(
    val host: String,
    val maxTtl: Int,
    val port: Int,
    val proto: String,
    val verbose: Int,
    val waittime: Int
)
