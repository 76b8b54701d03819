/*
 * Response model with a total count and a rank list of CavalierBean entries.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * rank is nullable, so callers must handle a missing list.
 */
data class ApiUserCavalierBean(
        @SerializedName("total")
		val total: Int,
        @SerializedName("rank")
        val rank: List<CavalierBean>?
) : ProguardKeep
