/*
 * Holds a match payload whose snake_case JSON keys Gson maps onto the fields, with
 * "c.match.dispatch" passed to LinkMessage.
 */
package com.teltario.fjsh

import com.teltario.fjsh.link.model.LinkMessage
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * desc has no SerializedName, so Gson binds it by its field name.
 */
data class MatchReceiveMessage(
        @SerializedName("media_type")
        var matchType: Int = 0, //0语音 1视频
        @SerializedName("uuid")
        var uuid: String = "",
        @SerializedName("target_uid")
        val targetUid: Int = 0,
        @SerializedName("target_nick")
        val nick: String = "",
        @SerializedName("portrait")
        val portrait: String = "",
        @SerializedName("time_limit")
        val limitTime: Int = 0,
        val desc: String = "") : LinkMessage("c.match.dispatch"), Serializable
