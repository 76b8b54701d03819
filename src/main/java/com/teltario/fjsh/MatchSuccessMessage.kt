/*
 * Pairs sender and receiver MatchUser records under "c.match.succ" and names their media type.
 */
package com.teltario.fjsh

import com.teltario.fjsh.link.model.LinkMessage
import com.google.gson.annotations.SerializedName

data class MatchSuccessMessage(
        @SerializedName("media_type")
        var matchType: Int = 0, //0语音 1视频
        @SerializedName("sendUser")
        var sendUser: MatchUser? = null,
        @SerializedName("receiveUser")
        val receiveUser: MatchUser? = null) : LinkMessage("c.match.succ") {

    /**
     * Any code other than 0 or 1 yields the unknown label.
     */
    fun matchTypeName() = when (matchType) {
        0 -> "语音"
        1 -> "视频"
        else -> "未知"
    }
}
