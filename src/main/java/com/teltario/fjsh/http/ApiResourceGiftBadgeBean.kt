package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Body of /api/resource/gift_icon: the badge icons of every gift (an empty list asks for all).
 */
data class ApiResourceGiftBadgeBean(
    @SerializedName("icon_ids")
    val iconIds: List<Int> = emptyList()
) : ProguardKeep
