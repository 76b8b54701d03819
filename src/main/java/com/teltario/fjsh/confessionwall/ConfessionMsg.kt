package com.teltario.fjsh.confessionwall

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Every parameter has a default, so there is a no-arg constructor. Gson builds through it, so
 * absent keys keep their defaults, such as showTime 6000 and "" for the strings.
 */
data class ConfessionMsg(
    @SerializedName("send_uid") val sendUid: Int = 0,
    @SerializedName("send_name") val sendName: String = "",
    @SerializedName("send_portrait") val sendPortrait: String = "",
    @SerializedName("peer_uid")  val peerUid: Int = 0,
    @SerializedName("peer_name") val peerName: String = "",
    @SerializedName("peer_portrait") val peerPortrait: String = "",
    @SerializedName("content") val content: String = "",
    @SerializedName("background_img") val background: String = "",
    @SerializedName("ext") val extInfo: String = "",
    @SerializedName("show_time") var showTime: Long = 6000,
    @SerializedName("svga_url") val svgaUrl: String? = null,
    @SerializedName("gift_id") val giftId: Int = 0,
    @SerializedName("gift_amount") val giftAmount: Int = 0,
    @SerializedName("gift_name") val giftName: String = "",
    @SerializedName("gift_icon") val giftIcon: String = "",
    @SerializedName("gift_type") val giftType: Int = 0,
    @SerializedName("show_duration") val showDuration: Int = 0,
    @SerializedName("show_floating_screen") val showFloatingScreen: Boolean = false,
): ProguardKeep {
}
