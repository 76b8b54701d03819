/*
 * Identifies one thread by id and name, together with its formatted stack text.
 */
package com.galleza.common.apm.apmcore.baseplugins.crash

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class JavaThreadInfo(
    val index: Long,
    val name: String,
    val contents: String
)
