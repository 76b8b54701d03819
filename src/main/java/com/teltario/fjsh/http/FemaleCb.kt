/*
 * Gson model holding from and token strings plus an Int target id, which Gson maps to the
 * target_uid key.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class FemaleCb(
    @SerializedName("from")
    val from: String,
    @SerializedName("token")
    val token: String,
    @SerializedName("target_uid")
    val tid: Int
) : ProguardKeep
