/*
 * Pairs a table name with a Long, lastSentId, serialized by Moshi; that Long defaults to -1.
 */
package com.github.jalravia.internal.database

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class EntityIndex(
  @Json(name = "tableName")
  val tableName: String,

  @Json(name = "lastSentId")
  val lastSentId: Long = -1,
)
