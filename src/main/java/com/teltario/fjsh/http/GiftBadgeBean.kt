/*
 * Holds one badge: its integer icon id and picture string, mapped from snake_case JSON keys.
 */
package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class GiftBadgeBean(
    @SerializedName("icon_id")
    val iconId: Int,
    @SerializedName("icon_pic")
    val iconPic: String,
) : ProguardKeep
