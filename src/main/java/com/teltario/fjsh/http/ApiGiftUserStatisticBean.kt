/*
 * Maps the JSON key gift to a mutable list of GiftBean.
 */
package com.teltario.fjsh.http

import com.teltario.fjsh.bean.GiftBean
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiGiftUserStatisticBean(
    @SerializedName("gift") val gift: MutableList<GiftBean>
) : ProguardKeep
