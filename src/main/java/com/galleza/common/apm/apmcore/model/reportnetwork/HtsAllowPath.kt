/*
 * Pairs a path string with a Long timeout; both keys are required in JSON.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class HtsAllowPath(
    val path: String,
    val timeout: Long
)
