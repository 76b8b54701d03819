/*
 * Request body that Gson serializes into a single integer is_hidden flag.
 */
package com.teltario.fjsh.confessionwall.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ConfessionHiddenParam(
    @SerializedName("is_hidden") val isHidden: Int
) : ProguardKeep
