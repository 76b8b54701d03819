/*
 * Request body for sending an IM message, serialized by Gson with snake_case JSON keys for the
 * annotated fields.
 */
package com.teltario.fjsh.http

import com.teltario.fjsh.bean.IMMessageContent
import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * seqId defaults to the construction time in milliseconds.
 */
data class ApiV2MessageSendParam(
    val type: Int,
    @SerializedName("peer_id")
    val peer_id: Int,
    val content: IMMessageContent,
    @SerializedName("seq_id")
    val seqId: Long = System.currentTimeMillis(),
    val from: Int,
    @SerializedName("yidun_token")
    val yiDunToken: String = ""
) : ProguardKeep
