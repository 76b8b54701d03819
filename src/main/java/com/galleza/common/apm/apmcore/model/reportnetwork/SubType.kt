/*
 * Holds a type name with its period and quantity, all three non-null.
 */
package com.galleza.common.apm.apmcore.model.reportnetwork

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SubType(
  val type: String,
  val period: Long,
  val quantity: Int
)
