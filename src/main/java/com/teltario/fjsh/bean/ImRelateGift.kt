/*
 * One related gift with an id, a count and a res_id resource id, all required and without
 * defaults.
 */
package com.teltario.fjsh.bean

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ImRelateGift(
    @SerializedName("id")
    val id: Int,
    @SerializedName("count")
    val count: Int,
    @SerializedName("res_id")
    val resId: Int
) : ProguardKeep
