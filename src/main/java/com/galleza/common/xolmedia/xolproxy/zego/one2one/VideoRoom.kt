/*
 * Runs the one-to-one video call room. After login it pushes the local user's video, and it pulls
 * each remote video stream into that user's stored preview view. switchPlayPreview lets callers
 * retarget a remote user's view: the view is stored for the next pull, and the stream is pulled
 * again at once if it is already active. start also passes the local dummy capture image to the
 * facade after the base start.
 */
package com.galleza.common.xolmedia.xolproxy.zego.one2one

import android.view.TextureView
import room.RoomData
import room.RoomUser as RoomMember
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.zego.ZegoConfigProviderImpl
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.AbsRoom.Companion.RoomStream
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.AbsRoom.Companion.RoomUser
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacade
import java.lang.ref.SoftReference

private const val TAG = "VideoRoom"

internal class VideoRoom(
    roomData: RoomData,
    config: ZegoConfigProviderImpl,
    zegoFacade: ZegoFacade
) : One2oneAbsRoom(roomData, config, zegoFacade) {

    override fun onUserLoginRoom(users: List<RoomUser>) {

    }

    override fun onUserLogoutRoom(users: List<RoomUser>) {

    }

    override fun onLoginRoom() {
        val user = findMe()
        if (user is RoomMember.LinkUser2) {
            XolLogPrinterManager.debug(TAG, "开始推流")
            zegoFacade.pushVideoStream(user.streamId)
        } else {
            XolLogPrinterManager.warn(TAG, "严重错误，未找到当前用户，无法推流")
        }
    }

    override fun onLogoutRoom() {

    }

    override fun onRemoteStreamsAdded(streams: List<RoomStream>) {
        streams.forEach { stream ->
            val user = findUser(stream.roomUser.userId) ?: findUserByStreamId(stream.streamId)
            if (user is RoomMember.LinkUser2) {
                XolLogPrinterManager.debug(TAG, "开始拉流: ${stream.streamId}")
                zegoFacade.pullVideoStream(
                    stream.streamId,
                    user.preview.get()?.get(),
                    ZegoFacade.Companion.PullStreamType.RTC
                )
            } else {
                XolLogPrinterManager.warn(TAG, "严重错误，未找到对应的用户的流id: $streams")
            }
        }
    }

    override fun onRemoteStreamsRemoved(streams: List<RoomStream>) {
        streams.forEach { stream ->
            XolLogPrinterManager.debug(TAG, "停止拉流: ${stream.streamId}")
            zegoFacade.stopPullStream(stream.streamId)
        }
    }

    /**
     * The dummy image path is applied after super.start(), which in One2oneAbsRoom has already set
     * the audio device mode. A null path or a non-LinkUser2 local user leaves the facade
     * untouched.
     */
    override fun start() {
        super.start()
        findMe()?.let { user ->
            if (user is RoomMember.LinkUser2) {
                user.dummyCaptureImagePath?.let {
                    zegoFacade.setDummyCaptureImagePath(it)
                }
            }
        }
    }

    /**
     * The view is saved even when the stream is not yet active, so onRemoteStreamsAdded renders
     * into it later. Passing null stores an empty reference, and unknown users or other subtypes
     * are ignored.
     */
    fun switchPlayPreview(targetUserId: String, view: TextureView?) {
        findUser(targetUserId)?.let { user ->
            if (user is RoomMember.LinkUser2) {
                user.preview.set(SoftReference(view))
                if (getActiveRemoteUserByStreamId(user.streamId) != null) {
                    zegoFacade.pullVideoStream(user.streamId, view, ZegoFacade.Companion.PullStreamType.RTC)
                }
            }
        }
    }
}
