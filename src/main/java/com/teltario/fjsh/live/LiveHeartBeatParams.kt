/*
 * Gson request body carrying the room_id and session_id of a live session.
 */
package com.teltario.fjsh.live

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class LiveHeartBeatParams(
    @SerializedName("room_id") val roomId: String,
    @SerializedName("session_id") val sessionId: String,
) : ProguardKeep
