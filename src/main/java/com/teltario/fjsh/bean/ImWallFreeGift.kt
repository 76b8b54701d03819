/*
 * Holds one Gson-mapped flag saying whether a gift is free, false by default.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ImWallFreeGift(
        @SerializedName("is_free_gift")
        val isFreeGift: Boolean = false
) : ProguardKeep
