/*
 * Runs an anchor's Zego live room. After room login, the anchor's own session pushes the anchor
 * stream, and an atomic flag makes each push or cancel happen only once per state change. Remote
 * streams reported by AbsRoom are pulled as audio, as video, or not at all, as the
 * audiencePullProvider callback decides, and removed streams are stopped. The anchor can also move
 * an audience member's video to another view, or pull and stop streams owned neither by a room
 * member nor by the anchor. Stop and logout reset the push flag so that a later login can push
 * again.
 */
package com.galleza.common.xolmedia.xolproxy.zego.live

import android.view.TextureView

import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.RequestPullType
import com.galleza.common.xolmedia.xolproxy.RequestPushType
import com.galleza.common.xolmedia.xolproxy.zego.ZegoConfigProviderImpl
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.AbsRoom
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacade

import room.RoomUser as RoomUser

import chatroom.MediaUser as MediaUser

import java.util.concurrent.atomic.AtomicBoolean

private const val TAG = "AnchorRoom"

/**
 * #Description：主播房间
 */
internal class AnchorRoom(
    roomId: String,
    val anchorUser: RoomUser.LinkUser2,
    val livePartId: String?,
    config: ZegoConfigProviderImpl,
    private val audiencePullProvider: (String, String) -> MediaUser,
    private val requestPullType: RequestPullType,
    private val requestPushType: RequestPushType,
    zegoFacade: ZegoFacade
) : AbsRoom(roomId, zegoFacade, config) {

    val isPushingStream: Boolean
        get() = isPushingStreamFlag.get()

    fun pushStream() {
        // Nothing happens before room login, and the flag stays false then, so a later call can
        // still push. compareAndSet lets only one of several repeated or concurrent calls start
        // the push.
        if (hasLoginRoom() && isPushingStreamFlag.compareAndSet(false, true)) {
            XolLogPrinterManager.instance.debug(
                TAG, "主播开始推流: $userId, ${anchorUser.streamId}")
            zegoFacade.pushVideoStream(anchorUser.streamId, zegoPushStreamType)
            // The dummy capture image is set only after the push starts, and only when the anchor
            // has a path.
            anchorUser.dummyCaptureImagePath?.let {
                zegoFacade.setDummyCaptureImagePath(it)
            }
        }
    }

    fun cancelPushStream() {
        // Only a change from true to false stops the push, so cancelling twice, or without a push,
        // does nothing.
        if (isPushingStreamFlag.compareAndSet(true, false)) {
            XolLogPrinterManager.instance.debug(
                TAG, "主播停止推流")
            zegoFacade.stopPushStream()
        }
    }

    override fun stop(message: String?) {
        super.stop(message)
        // The flag is cleared after the base stop so that a later pushStream call can push again.
        isPushingStreamFlag.set(false)
    }

    // Streams are always pulled over RTC
    private val zegoPullStreamType: ZegoFacade.Companion.PullStreamType
        get() = ZegoFacade.Companion.PullStreamType.RTC

    private val zegoPushStreamType: ZegoFacade.Companion.PushStreamType
        get() = when (requestPushType) {
            RequestPushType.RTC -> ZegoFacade.Companion.PushStreamType.RTC
            RequestPushType.RTCAndCDN -> ZegoFacade.Companion.PushStreamType.RTCAndCDN
        }

    override fun onLoginRoom() {
        // Only a session logged in as the anchor pushes; any other identity in this room only
        // pulls.
        if (anchorUser.userId == userId) {
            pushStream()
        }
    }

    override fun onLogoutRoom() {
        // Only the flag is reset here, so the next onLoginRoom can call pushStream successfully.
        isPushingStreamFlag.set(false)
    }

    override fun onUserLoginRoom(users: List<AbsRoom.Companion.RoomUser>) = Unit

    override fun onUserLogoutRoom(users: List<AbsRoom.Companion.RoomUser>) = Unit

    override fun onRemoteStreamsAdded(streams: List<AbsRoom.Companion.RoomStream>) {
        streams.forEach {
            // The provider picks a pull mode for each user and stream. AudioPull and NoPull are
            // matched by equality, while VideoPull is type-checked because it carries the target
            // view.
            when (val mediaUser = audiencePullProvider.invoke(it.roomUser.userId, it.streamId)) {
                MediaUser.AudioPull -> {
                    XolLogPrinterManager.instance.debug(
                        TAG, "开始观众语音拉流: userId -> ${it.roomUser.userId}, streamId -> ${it.streamId}")
                    zegoFacade.pullAudioStream(it.streamId, zegoPullStreamType)
                }
                is MediaUser.VideoPull -> {
                    XolLogPrinterManager.instance.debug(
                        TAG, "开始观众视频拉流: userId -> ${it.roomUser.userId}, streamId -> ${it.streamId}")
                    zegoFacade.pullVideoStream(it.streamId, mediaUser.view, zegoPullStreamType)
                }
                MediaUser.NoPull -> Unit
            }
        }
    }

    override fun onRemoteStreamsRemoved(streams: List<AbsRoom.Companion.RoomStream>) {
        streams.forEach {
            XolLogPrinterManager.instance.debug(
                TAG, "停止拉流: userId -> ${it.roomUser.userId}, streamId -> ${it.streamId}")
            // Each removed stream is stopped whatever mode was chosen for it, including NoPull.
            zegoFacade.stopPullStream(it.streamId)
        }
    }

    fun switchAudiencePullView(audienceUserId: String, view: TextureView?) {
        // The anchor's own id is ignored. Pulling the active stream again with a new view moves
        // its output there, and a user with no active stream is skipped.
        if (audienceUserId != anchorUser.userId)
            getActiveRemoteStreamByUserId(audienceUserId)?.also {
                zegoFacade.pullVideoStream(it.streamId, view, zegoPullStreamType)
            }
    }

    fun startPullCustomStream(streamId: String, view: TextureView?) {
        // Custom streams must come from outside the room. For example, the stream of a logged-in
        // audience member is refused here, because onRemoteStreamsAdded handles it, and so is the
        // anchor's own stream.
        if (getActiveRemoteUserByStreamId(streamId) != null) {
            XolLogPrinterManager.instance.warn(
                TAG,
                "主播拉自定义流：$streamId 失败，该流为房间内其他用户流，需要拉房间外的流。"
            )
        } else if (anchorUser.streamId == streamId) {
            XolLogPrinterManager.instance.warn(
                TAG,
                "主播拉自定义流：$streamId 失败，该流为当前主播流"
            )
        } else {
            XolLogPrinterManager.instance.debug(
                TAG,
                "主播拉自定义流：$streamId"
            )
            zegoFacade.pullVideoStream(streamId, view, zegoPullStreamType)
        }
    }

    fun stopPullCustomStream(streamId: String) {
        // These are the same checks as in startPullCustomStream, so room-member streams and the
        // anchor stream are never stopped through this method.
        if (getActiveRemoteUserByStreamId(streamId) != null) {
            XolLogPrinterManager.instance.warn(
                TAG,
                "主播停止拉自定义流：$streamId 失败，该流为房间内其他用户流，需要拉房间外的流。"
            )
        } else if (anchorUser.streamId == streamId) {
            XolLogPrinterManager.instance.warn(
                TAG,
                "主播停止拉自定义流：$streamId 失败，该流为当前主播流"
            )
        } else {
            XolLogPrinterManager.instance.debug(
                TAG,
                "主播停止拉自定义流：$streamId"
            )
            zegoFacade.stopPullStream(streamId)
        }
    }

    /**
     * The flag starts false and is created on first access.
     */
    private val isPushingStreamFlag: AtomicBoolean by lazy { AtomicBoolean(false) }
}
