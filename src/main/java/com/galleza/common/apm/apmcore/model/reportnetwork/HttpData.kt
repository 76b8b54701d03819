/*
 * Holds an HTTP method, url, body text and a map of string headers; none of them may be null.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class HttpData(
    val body: String,
    val headers: Map<String, String>,
    val method: String,
    val url: String
)
