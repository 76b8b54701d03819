package com.teltario.fjsh.http

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * Body of /api/send/confession: a confession to peer pid with its text and style type.
 */
data class ApiSendConfessionParam(
    @SerializedName("peer_id")
    val pid: Int,
    @SerializedName("content")
    val content: String,
    @SerializedName("type")
    val type: Int,
    @SerializedName("yidun_token")
    val yidunToken: String?,
) : ProguardKeep
