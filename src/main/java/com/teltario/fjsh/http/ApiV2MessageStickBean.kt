/*
 * Gson model holding a single sort_key value, read into sortKey as a Long.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiV2MessageStickBean(
    @SerializedName("sort_key")
    val sortKey: Long
): ProguardKeep
