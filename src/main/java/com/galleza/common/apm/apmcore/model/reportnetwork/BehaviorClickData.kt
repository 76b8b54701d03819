/*
 * Holds two nullable strings, idName and textInfo, which BehaviorClickDataJsonAdapter serializes.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class BehaviorClickData(
  val idName: String?,
  val textInfo: String?
)
