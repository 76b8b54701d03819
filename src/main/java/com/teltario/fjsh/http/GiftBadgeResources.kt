/*
 * Wraps a badge response, with an error code, an error message and a list of badges. The badge
 * list is read from the icon_info key and may be null.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class GiftBadgeResources(
    @SerializedName("dm_error")
    val dmError: Int,
    @SerializedName("error_msg")
    val errorMsg: String,
    @SerializedName("icon_info")
    val giftBadges: List<GiftBadgeBean>? = null
): ProguardKeep
