/*
 * Extends LinkBase with a start call taking a room id and users, and a stop call whose ids are
 * nullable and default to null.
 */
package app.audio

import mediacontrol.ZegoVideoMediaControl as LinkBase
import room.RoomUser as RoomUser

interface AudioLinkListener : LinkBase {
    fun start1v1AudioLink(
        roomId: String,
        users: List<RoomUser.LinkUser>
    )

    fun stop1v1AudioLink(
        roomId: String? = null,
        userId: String? = null
    )

}
