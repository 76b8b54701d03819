package app.audio

import app.link.LinkBase
import app.link.RoomUser

/**
 * Audio-only 1v1 link control on top of LinkBase.
 */
interface AudioLinkListener : LinkBase {
    fun start1v1AudioLink(
        roomId: String,
        linkUserInfo: MutableList<RoomUser.LinkUser>
    )

    /**
     * Both arguments default to null.
     */
    fun stop1v1AudioLink(
        entranceId: String? = null,
        uid: String? = null
    )

}
