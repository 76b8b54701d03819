/*
 * Request body for posting a comment in a live room, keyed by user, room, session, message type
 * and content.
 */
package com.teltario.fjsh.live

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

/**
 * yidunToken is the only nullable field, and with default Gson settings a null value is left out
 * of the JSON.
 */
class SendCommentParams(
    @SerializedName("uid")
    val uid: Int,
    @SerializedName("room_id")
    val roomId: String,
    @SerializedName("session_id")
    val sessionId: String,
    @SerializedName("msg_type")
    val msgType: Int,
    @SerializedName("content")
    val content: String,
    @SerializedName("yidun_token")
    val yidunToken:String?
) : ProguardKeep
