/*
 * One entry of the list in LiveRecResult, naming a room, its session and the room_owner id as an
 * Int.
 */
package com.teltario.fjsh.live

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

class LiveRecItem(
    @SerializedName("room_id")
    val roomId: String?,
    @SerializedName("session_id")
    val sessionId: String?,
    @SerializedName("room_owner")
    val roomOwner: Int
) : ProguardKeep
