/*
 * Holds one optional path string and asks Moshi to generate its JSON adapter.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PathConfig(
    val path: String?
)
