/*
 * Carries one native thread's index, name and text contents for JSON serialization through Moshi.
 */
package com.galleza.common.apm.apmcore.baseplugins.crash

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class NativeThreadInfo(
    val index: Long,
    val name: String,
    val contents: String
)
