/*
 * Gson model grouping a list of gifts under the name read from the tab_name key.
 */
package com.teltario.fjsh.http

import com.teltario.fjsh.bean.GiftBean
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class DifferentTypeGifts(
    @SerializedName("tab_name")
    val tabName: String,
    @SerializedName("gifts")
    val gifts: List<GiftBean>
) : ProguardKeep
