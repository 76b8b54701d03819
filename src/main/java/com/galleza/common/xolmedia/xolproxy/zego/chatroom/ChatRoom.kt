/*
 * Drives one multi-user link-mic room on top of AbsRoom, whose login, logout, user and stream
 * callbacks trigger pushing and pulling here. The local stream is pushed either on login or while
 * remote users are active, depending on chatroomPushStreamStrategy. The hasPushStream flag changes
 * only through compareAndSet, so duplicate push or cancel requests only log a warning. Each remote
 * stream is pulled as audio, video or not at all, as mediaUserProvider decides. Pulled streams are
 * kept in pullingStreams so they can all be re-pulled over another transport. The pull transport
 * is RTC while pushing or when RTC is requested, and CDN otherwise, so with CDN pulls a push start
 * moves every pull to RTC and a cancel moves them back.
 */
package com.galleza.common.xolmedia.xolproxy.zego.chatroom

import android.view.TextureView
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.RequestPullType
import com.galleza.common.xolmedia.xolproxy.RequestPushType
import com.galleza.common.xolmedia.xolproxy.chatroom.ChatroomPushStreamStrategy
import com.galleza.common.xolmedia.xolproxy.zego.ZegoConfigProviderImpl
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.AbsRoom
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.AbsRoom.Companion.RoomStream
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.AbsRoom.Companion.RoomUser
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacade
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacade.Companion.PullStreamType
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacade.Companion.PushStreamType
import room.RoomUser as LocalUser
import chatroom.MediaUser
import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Chatroom: 1对多连麦 包含业务、状态回调和实际的操作流
 * 房间管理
 * 业务API定义
 */
private const val TAG = "ChatRoom"

class ChatRoom(
    val roomOwnerId: String,
    val me: LocalUser,
    roomId: String,
    private val mediaUserProvider: (userId: String, streamId: String) -> MediaUser,
    config: ZegoConfigProviderImpl,
    val chatroomPushStreamStrategy: ChatroomPushStreamStrategy,
    private val requestPullType: RequestPullType,
    private val requestPushType: RequestPushType,
    zegoFacade: ZegoFacade,
) : AbsRoom(roomId, zegoFacade, config) {

    /**
     * Computed once at construction from roomOwnerId and me.userId.
     */
    val isRoomOwner = roomOwnerId == me.userId

    /**
     * True from a successful pushStream until cancelPushStream or stop clears it.
     */
    private val hasPushStream by lazy { AtomicBoolean(false) }

    /**
     * Maps stream id to its render view. A null referent marks an audio pull, and a view reclaimed
     * by the garbage collector is likewise re-pulled as audio only by pullCdn or pullRtc.
     */
    private val pullingStreams by lazy { ConcurrentHashMap<String, SoftReference<TextureView>>() }

    /**
     * Re-evaluated on each read. Example: with requestPullType CDN, it gives CDN before pushing
     * and RTC once hasPushStream is true.
     */
    private val zegoPullStreamType: PullStreamType
        get() {
            return if (requestPullType == RequestPullType.RTC || isPushingStream()) {
                PullStreamType.RTC
            } else {
                PullStreamType.CDN
            }
        }

    /**
     * Fixed by requestPushType. The exhaustive when needs a new branch for any new RequestPushType
     * value.
     */
    private val zegoPushStreamType: PushStreamType
        get() {
            return when (requestPushType) {
                RequestPushType.RTC -> PushStreamType.RTC
                RequestPushType.RTCAndCDN -> PushStreamType.RTCAndCDN
            }
        }

    /**
     * Stops and restarts every recorded pull over CDN, as video when the view is still held and as
     * audio otherwise.
     */
    private fun pullCdn() {
        pullingStreams.entries.forEach {
            val streamId = it.key
            val textureViewRef = it.value
            val textureView = textureViewRef.get()
            zegoFacade.stopPullStream(streamId)
            if (textureView != null) {
                zegoFacade.pullVideoStream(streamId, textureView, PullStreamType.CDN)
            } else {
                zegoFacade.pullAudioStream(streamId, PullStreamType.CDN)
            }
        }
    }

    /**
     * Mirror of pullCdn, restarting every recorded pull over RTC.
     */
    private fun pullRtc() {
        pullingStreams.entries.forEach {
            val streamId = it.key
            val textureViewRef = it.value
            val textureView = textureViewRef.get()
            zegoFacade.stopPullStream(streamId)
            if (textureView != null) {
                zegoFacade.pullVideoStream(streamId, textureView, PullStreamType.RTC)
            } else {
                zegoFacade.pullAudioStream(streamId, PullStreamType.RTC)
            }
        }
    }

    /**
     * Only a true-to-false transition stops the push. With CDN pulls, the streams are then moved
     * back to CDN to match what zegoPullStreamType now reports; with RTC pulls there is nothing to
     * switch.
     */
    fun cancelPushStream() {
        val isCancel = hasPushStream.compareAndSet(true, false)
        if (isCancel) {
            XolLogPrinterManager.debug(TAG, "多人连麦，请求取消推流。")
            zegoFacade.stopPushStream()
            when (requestPullType) {
                RequestPullType.RTC -> Unit
                RequestPullType.CDN -> {
                    pullCdn()
                }
            }
        } else {
            XolLogPrinterManager.warn(TAG, "多人连麦取消推流失败, 已经取消。")
        }
    }

    /**
     * Ignored unless the stream is in activeRemoteStreams. Otherwise it replaces the stored view
     * and re-pulls with the current transport; a null view stored here makes later transport
     * switches re-pull audio only.
     */
    fun changePullRenderByStreamId(streamId: String, textureView: TextureView?) {
        val roomStream = activeRemoteStreams[streamId]
        if (roomStream != null) {
            pullingStreams[streamId] = SoftReference(textureView)
            zegoFacade.pullVideoStream(streamId, textureView, zegoPullStreamType)
        }
    }

    /**
     * Does nothing when the user has no active remote stream.
     */
    fun changePullRenderByUserId(userId: String, textureView: TextureView?) {
        val roomStream = getActiveRemoteStreamByUserId(userId)
        if (roomStream != null) {
            changePullRenderByStreamId(roomStream.streamId, textureView)
        }
    }

    fun isPushingStream(): Boolean {
        return hasPushStream.get()
    }

    /**
     * Under WhenRoomUserActive, pushing waits for onUserLoginRoom instead.
     */
    override fun onLoginRoom() {
        if (chatroomPushStreamStrategy == ChatroomPushStreamStrategy.WhenLogin) {
            pushStream()
        }
    }

    /**
     * The cancel comes first, so with CDN pulls the recorded streams are re-pulled over CDN before
     * the map is emptied.
     */
    override fun onLogoutRoom() {
        cancelPushStream()
        pullingStreams.clear()
    }

    /**
     * Streams answered with NoPull are never recorded, so transport switches leave them alone.
     */
    override fun onRemoteStreamsAdded(streams: List<RoomStream>) {
        streams.forEach { stream ->
            val mediaUser = mediaUserProvider(stream.roomUser.userId, stream.streamId)
            when (mediaUser) {
                is MediaUser.AudioPull -> {
                    XolLogPrinterManager.debug(
                        TAG,
                        "多人连麦确认拉流音频: targetUid=${stream.roomUser.userId}, targetStreamId=${stream.streamId}"
                    )
                    pullingStreams[stream.streamId] = SoftReference<TextureView>(null)
                    zegoFacade.pullAudioStream(stream.streamId, zegoPullStreamType)
                }
                is MediaUser.VideoPull -> {
                    val textureView = mediaUser.view
                    XolLogPrinterManager.debug(
                        TAG,
                        "多人连麦确认拉流视频: targetUid=${stream.roomUser.userId}, targetStreamId=${stream.streamId}, textureView=${textureView?.hashCode()}, isAvailable=${textureView?.isAvailable}"
                    )
                    pullingStreams[stream.streamId] = SoftReference(mediaUser.view)
                    zegoFacade.pullVideoStream(stream.streamId, mediaUser.view, zegoPullStreamType)
                }
                is MediaUser.NoPull -> {
                    XolLogPrinterManager.debug(
                        TAG,
                        "多人连麦不拉流: targetUid=${stream.roomUser.userId}, targetStreamId=${stream.streamId}"
                    )
                }
            }
        }
    }

    /**
     * Removing the entry keeps later pullCdn or pullRtc calls from restarting this stream.
     */
    override fun onRemoteStreamsRemoved(streams: List<RoomStream>) {
        streams.forEach {
            pullingStreams.remove(it.streamId)
            zegoFacade.stopPullStream(it.streamId)
        }
    }

    /**
     * Pushes whenever any remote user is active. If a push is already running, pushStream only
     * logs a warning.
     */
    override fun onUserLoginRoom(users: List<RoomUser>) {
        if (chatroomPushStreamStrategy == ChatroomPushStreamStrategy.WhenRoomUserActive) {
            if (activeRemoteUsers.isNotEmpty()) {
                pushStream()
            }
        }
    }

    /**
     * Cancels only once the last active remote user has left.
     */
    override fun onUserLogoutRoom(users: List<RoomUser>) {
        if (chatroomPushStreamStrategy == ChatroomPushStreamStrategy.WhenRoomUserActive) {
            if (activeRemoteUsers.isEmpty()) {
                cancelPushStream()
            }
        }
    }

    /**
     * Pushes under the local user's own stream id.
     */
    fun pushStream() {
        pushStream(me.streamId)
    }

    /**
     * Clearing the flag lets a later pushStream succeed again. Unlike cancelPushStream, this does
     * not re-pull streams over CDN.
     */
    override fun stop(reason: String?) {
        super.stop(reason)
        hasPushStream.set(false)
    }

    /**
     * The blank id and login checks return before the flag is touched, so a rejected call can be
     * retried. Only a false-to-true transition starts the push.
     */
    fun pushStream(streamId: String) {
        if (streamId.isBlank()) {
            XolLogPrinterManager.warn(TAG, "推流失败，流Id为空")
            return
        }
        if (!hasLoginRoom()) {
            XolLogPrinterManager.warn(TAG, "推流失败，没有登录房间成功")
            return
        }
        val isPush = hasPushStream.compareAndSet(false, true)
        if (isPush) {
            XolLogPrinterManager.debug(TAG, "多人连麦请求推流: $me")
            when (me) {
                is LocalUser.LinkUser -> {
                    zegoFacade.pushAudioStream(streamId, zegoPushStreamType)
                }
                is LocalUser.LinkUser2 -> {
                    zegoFacade.pushVideoStream(streamId, zegoPushStreamType)
                    // The dummy capture image is set only for video users with a non-null path,
                    // and only after the push has started.
                    me.dummyCaptureImagePath?.let {
                        zegoFacade.setDummyCaptureImagePath(it)
                    }
                }
            }
            // With CDN pulls, streams pulled before the push move to RTC. Streams added later also
            // use RTC, because isPushingStream is now true.
            when (requestPullType) {
                RequestPullType.RTC -> Unit
                RequestPullType.CDN -> {
                    pullRtc()
                }
            }

        } else {
            XolLogPrinterManager.warn(TAG, "多人连麦请求推流失败, 已经在推流。。")
        }
    }
}
