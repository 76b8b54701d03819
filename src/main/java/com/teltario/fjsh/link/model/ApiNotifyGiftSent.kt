/*
 * Gift-sent notice with Gson field names; interGiftId maps to scene_interaction_id, defaults to 0
 * and stays mutable.
 */
package com.teltario.fjsh.link.model

import com.teltario.fjsh.bean.IMGiftContent
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiNotifyGiftSent(
    val uid: Int,
    val tid: Int,
    @SerializedName("gift_info")
    val giftInfo: IMGiftContent,
    @SerializedName("scene_interaction_id")
    var interGiftId: Int = 0
) : ProguardKeep
