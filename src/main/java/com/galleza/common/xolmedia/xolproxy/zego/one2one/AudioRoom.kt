/*
 * Runs the one-to-one audio call room. After login it pushes the local user's audio. As remote
 * streams appear or vanish, it starts or stops pulling their audio over RTC. Users are looked up
 * in the roster kept by One2oneAbsRoom. The user join and leave callbacks do nothing, so only
 * stream events drive playback.
 */
package com.galleza.common.xolmedia.xolproxy.zego.one2one

import room.RoomData
import room.RoomUser as RoomMember
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.zego.ZegoConfigProviderImpl
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.AbsRoom.Companion.RoomStream
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.AbsRoom.Companion.RoomUser
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacade

private const val TAG = "AudioRoom"

internal class AudioRoom(
    roomData: RoomData,
    config: ZegoConfigProviderImpl,
    zegoFacade: ZegoFacade
) : One2oneAbsRoom(roomData, config, zegoFacade) {

    override fun onUserLoginRoom(users: List<RoomUser>) {

    }

    override fun onUserLogoutRoom(users: List<RoomUser>) {

    }

    /**
     * Pushing needs the local entry to be a LinkUser, because that subtype carries the stream id
     * to publish. A missing user or another subtype only logs a warning, and nothing is pushed.
     */
    override fun onLoginRoom() {
        val user = findMe()
        if (user is RoomMember.LinkUser) {
            XolLogPrinterManager.debug(TAG, "开始推流")
            zegoFacade.pushAudioStream(user.streamId)
        } else {
            XolLogPrinterManager.warn(TAG, "严重错误，未找到当前用户，无法推流")
        }
    }

    override fun onLogoutRoom() {

    }

    /**
     * Each stream is matched by its user id first, then by its stream id. A match of any subtype
     * is enough to pull the stream, while an unmatched stream is skipped with a warning.
     */
    override fun onRemoteStreamsAdded(streams: List<RoomStream>) {
        streams.forEach { stream ->
            val user = findUser(stream.roomUser.userId) ?: findUserByStreamId(stream.streamId)
            if (user != null) {
                XolLogPrinterManager.debug(TAG, "开始拉流: ${stream.streamId}")
                zegoFacade.pullAudioStream(stream.streamId, ZegoFacade.Companion.PullStreamType.RTC)
            } else {
                XolLogPrinterManager.warn(TAG, "严重错误，未找到对应的用户的流id: $streams")
            }
        }
    }

    /**
     * Every listed stream is stopped without checking the roster, so streams that were never
     * pulled also reach the facade.
     */
    override fun onRemoteStreamsRemoved(streams: List<RoomStream>) {
        streams.forEach { stream ->
            XolLogPrinterManager.debug(TAG, "停止拉流: ${stream.streamId}")
            zegoFacade.stopPullStream(stream.streamId)
        }
    }

}
