/*
 * Gift-effect link message pairing an optional gift payload with a scene interaction id that
 * defaults to zero.
 */
package com.teltario.fjsh.link.model

import com.teltario.fjsh.bean.IMGiftContent
import com.google.gson.annotations.SerializedName

data class CallReceiveGiftMessage(
    @SerializedName("gift")
    val gift: IMGiftContent? = null,
    @SerializedName("scene_interaction_id")
    val interGiftId: Int = 0
): LinkMessage("c.match.gift.effect")
