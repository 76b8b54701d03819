package com.teltario.fjsh

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * One quick reply (accompany_reply api): type 0 text, 1 voice. addReply/updateReply send it whole.
 */
data class ReplyMessageBean(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("uid")
    val uid: Int = 0,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("content")
    val content: ReplyMessageContent = ReplyMessageContent(),
    @SerializedName("yidun_token")
    val yidunData: String? = null,
    @SerializedName("is_quick")
    val isQuickReply: Boolean = false,
) : ProguardKeep, java.io.Serializable {
    // Set once the item's show event is tracked; not sent.
    @Transient
    var trackShow: Boolean = false
}

/**
 * A reply's text (title) or voice (url, duration in seconds); status 1 means approved, greet 1 marks a
 * greeting reply.
 */
data class ReplyMessageContent(
    @SerializedName("title")
    var title: String = "",
    @SerializedName("url")
    val audioUrl: String = "",
    @SerializedName("duration")
    val duration: Float = 0f,
    @SerializedName("status")
    val status: Int = 1,
    @SerializedName("greet")
    val greet: Int = 0,
) : ProguardKeep, java.io.Serializable {
    val url: String get() = audioUrl
}
