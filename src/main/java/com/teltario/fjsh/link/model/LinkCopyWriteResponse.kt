/*
 * Server text snippets; showFaceTips reads video_warning and content reads chat_msg, so the
 * property names differ from the JSON keys.
 */
package com.teltario.fjsh.link.model

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class LinkCopyWriteResponse(
    @SerializedName("chat_msg")
    val content: String,
    @SerializedName("video_match_msg")
    val videoMatchMsg: String,
    @SerializedName("video_warning")
    val showFaceTips: String
) : ProguardKeep
