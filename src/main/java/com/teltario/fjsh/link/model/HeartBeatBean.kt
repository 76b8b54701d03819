/*
 * Heartbeat reply with the peer's network and send states.
 */
package com.teltario.fjsh.link.model

import com.google.gson.annotations.SerializedName
import com.quavatro.ingkee.base.utils.ProguardKeep

data class HeartBeatBean(
    @SerializedName("peer_net")
    val peerNet: Int,
    @SerializedName("peer_send")
    val peerSend: Int
) : ProguardKeep {
    /**
     * Only peerNet == 1 counts; peerSend is ignored.
     */
    fun isUnStability(): Boolean{
        return peerNet == 1
    }
}
