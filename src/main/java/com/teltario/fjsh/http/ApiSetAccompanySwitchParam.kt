/*
 * Switch-toggle request body; type is sent as switch_type, and both values default to 0.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiSetAccompanySwitchParam(
    @SerializedName("switch_type") val type: Int = 0, val switch: Int = 0
) : ProguardKeep
