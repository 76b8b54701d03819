/*
 * The other party in a call; the adapter passes id, portrait, both head-frame URLs and gender to
 * the head view and shows nick and id as text.
 */
package com.teltario.fjsh.callhistory.module

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class CallHistoryPeerUserModel(
    @SerializedName("gender")
    val gender: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("portrait")
    val portrait: String,
    @SerializedName("headframe_url")
    val headFrameUrl: String,
    @SerializedName("headframe_dyurl")
    val headFrameDyUrl: String,
    @SerializedName("nick")
    val nick: String
) : ProguardKeep
