package com.teltario.fjsh.confessionwall

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Not every parameter has a default, so there is no no-arg constructor. Gson without a custom
 * creator then skips the constructor, leaving defaults such as showTime 6000 unset for absent
 * keys.
 */
data class ConfessionMsg(
    @SerializedName("send_uid") val sendUid: Int = 0,
    @SerializedName("send_name") val sendName: String,
    @SerializedName("send_portrait") val sendPortrait: String,
    @SerializedName("peer_uid")  val peerUid: Int = 0,
    @SerializedName("peer_name") val peerName: String,
    @SerializedName("peer_portrait") val peerPortrait: String,
    @SerializedName("content") val content: String,
    @SerializedName("background_img") val background: String = "",
    @SerializedName("ext") val extInfo: String,
    @SerializedName("show_time") var showTime: Long = 6000,
    @SerializedName("svga_url") val svgaUrl: String?,
    @SerializedName("gift_id") val giftId: Int,
    @SerializedName("gift_amount") val giftAmount: Int,
    @SerializedName("gift_name") val giftName: String,
    @SerializedName("gift_icon") val giftIcon: String,
    @SerializedName("gift_type") val giftType: Int,
    @SerializedName("show_duration") val showDuration: Int,
    @SerializedName("show_floating_screen") val showFloatingScreen: Boolean,
): ProguardKeep {
}
