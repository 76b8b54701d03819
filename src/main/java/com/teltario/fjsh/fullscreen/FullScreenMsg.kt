/*
 * Holds one full-screen message parsed from JSON, mapping each property to its snake_case key
 * through SerializedName and marking the class with ProguardKeep.
 */
package com.teltario.fjsh.fullscreen

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * svgaUrl is the only nullable property and showTime the only var, so it can be changed after
 * construction; when built from Kotlin, the uids default to 0, background to an empty string and
 * showTime to 6000L.
 */
data class FullScreenMsg(
    @SerializedName("send_uid")
    val sendUid: Int = 0,
    @SerializedName("send_name")
    val sendName: String,
    @SerializedName("send_portrait")
    val sendPortrait: String,
    @SerializedName("peer_uid")
    val peerUid: Int = 0,
    @SerializedName("peer_name")
    val peerName: String,
    @SerializedName("peer_portrait")
    val peerPortrait: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("background_img")
    val background: String = "",
    @SerializedName("ext")
    val extInfo: String,
    @SerializedName("show_time")
    var showTime: Long = 6000L,
    @SerializedName("svga_url")
    val svgaUrl: String?
) : ProguardKeep
