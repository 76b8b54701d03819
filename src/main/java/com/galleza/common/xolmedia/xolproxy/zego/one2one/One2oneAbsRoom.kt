/*
 * Base for one-to-one rooms. It resolves members against the roster held in RoomData, and it sets
 * the audio device mode before the generic room start runs.
 */
package com.galleza.common.xolmedia.xolproxy.zego.one2one

import room.RoomData
import room.RoomUser as RoomMember
import com.galleza.common.xolmedia.xolproxy.zego.ZegoConfigProviderImpl
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.AbsRoom
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacade
import im.zego.zegoexpress.constants.ZegoAudioDeviceMode

abstract class One2oneAbsRoom(
    val roomData: RoomData,
    val config: ZegoConfigProviderImpl,
    zegoFacade: ZegoFacade
): AbsRoom(roomData.roomId, zegoFacade, config) {

    fun findMe(): RoomMember? = findUser(userId)

    /**
     * findLast makes the later entry win when the roster holds duplicate ids. The result is null
     * when no entry matches.
     */
    fun findUser(userId: String): RoomMember? {
        return roomData.users.findLast { user -> user.userId == userId  }
    }

    fun findUserByStreamId(streamId: String): RoomMember? {
        return roomData.users.findLast { user -> user.streamId == streamId }
    }

    /**
     * The device mode is set before super.start(), so it is already in place when the base start
     * logic runs.
     */
    override fun start() {
        zegoFacade.setAudioDeviceMode(ZegoAudioDeviceMode.GENERAL3)
        super.start()
    }
}
