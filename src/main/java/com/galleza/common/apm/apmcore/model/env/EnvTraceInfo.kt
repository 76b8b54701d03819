/*
 * Holds page names, memory, disk and fd as strings, and a root flag.
 */
package com.galleza.common.apm.apmcore.model.env

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class EnvTraceInfo(
    val page: List<String>,
    val memory: String,
    val disk: String,
    val root: Boolean,
    val fd: String,
)
