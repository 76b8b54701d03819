/*
 * Maps four values to snake_case JSON keys; msg_id is a Long, and the other three are Int.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiGuardGuardTaParam(
    @SerializedName("guard_type") val guardType: Int,
    @SerializedName("is_guard") val isGuard: Int,
    @SerializedName("pid") val pid: Int,
    @SerializedName("msg_id") val msgId: Long

) : ProguardKeep
