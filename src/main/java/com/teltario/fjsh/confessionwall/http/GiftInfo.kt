/*
 * Gift details nested in each ConfessionWallModel, read by Gson from the gift_id, gift_amount,
 * gift_name, gift_icon and gift_type keys of the gift_info object.
 */
package com.teltario.fjsh.confessionwall.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class GiftInfo(
    @SerializedName("gift_id") val giftId: Int,
    @SerializedName("gift_amount") val giftAmount: Int,
    @SerializedName("gift_name") val giftName: String,
    @SerializedName("gift_icon") val giftIcon: String,
    @SerializedName("gift_type") val giftType: Int
) : ProguardKeep
