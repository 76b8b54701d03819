/*
 * Describes a message body whose type defaults to text, serialized as msgtype, plus its text
 * content.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DingdingRequest(
  @Json(name = "msgtype") val msgType: String = "text",
  val `text`: TextContent,
)
