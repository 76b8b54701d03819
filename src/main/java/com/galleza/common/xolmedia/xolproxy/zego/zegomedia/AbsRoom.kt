/*
 * Keeps one room's client-side state in step with facade events and hands changes to subclass
 * hooks. Room state updates for this room set a logged-in flag and fire the login or logout hook.
 * Publisher and player updates record the stream id being pushed and the ids being pulled. Stream
 * and user updates for this room fill maps keyed by stream id and user id before the matching hook
 * runs. start registers this object and the messenger with the facade, subscribes to broadcast
 * messages, then starts the facade, and stop undoes this. Broadcast video-violation messages mute
 * or unmute playback of the named stream.
 */
package com.galleza.common.xolmedia.xolproxy.zego.zegomedia

import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.zego.ZegoConfigProviderImpl
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacade
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacadeEvent
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacadeEventObserver
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger.ZegoMessenger
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger.model.VideoIllegalModel
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoUpdateType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

abstract class AbsRoom(
    val roomId: String,
    val zegoFacade: ZegoFacade,
    config: ZegoConfigProviderImpl,
) : ZegoFacadeEventObserver, ZegoMessenger.Companion.MessageObserver {

    companion object {
        private const val TAG = "AbsRoom"

        data class RoomStream(
            val roomUser: RoomUser,
            val streamId: String,
        )

        data class RoomUser(
            val userId: String,
            val userName: String,
        )
    }

    val userId: String = config.userId
    /**
     * Built on first access, normally from start(), bound to this room and user.
     */
    val messenger: ZegoMessenger by lazy {
        ZegoMessenger(
            userId,
            roomId
        )
    }
    /**
     * Set when a stream reaches PUBLISH_REQUESTING and cleared only when that same id reports
     * NO_PUBLISH, so a late NO_PUBLISH from an older stream leaves a newer id in place.
     */
    private val pushingStreamId = AtomicReference<String>()
    /**
     * Ids of streams being played, in request order, kept free of duplicates by the checks in
     * onZegoEvent.
     */
    private val pullingStreamIds = LinkedBlockingDeque<String>()
    /**
     * Keyed by stream id; one user may own several entries.
     */
    val activeRemoteStreams = ConcurrentHashMap<String, RoomStream>()
    /**
     * Keyed by user id.
     */
    val activeRemoteUsers = ConcurrentHashMap<String, RoomUser>()
    private val loggedIn = AtomicBoolean(false)

    abstract fun onRemoteStreamsAdded(streams: List<RoomStream>)
    abstract fun onRemoteStreamsRemoved(streams: List<RoomStream>)
    abstract fun onUserLoginRoom(users: List<RoomUser>)
    abstract fun onUserLogoutRoom(users: List<RoomUser>)
    abstract fun onLoginRoom()
    abstract fun onLogoutRoom()

    fun activeRemoteStreamList(): List<RoomStream> {
        return activeRemoteStreams.values.toList()
    }

    /**
     * Scans a snapshot of the stream map, so if the user has several streams the one returned
     * depends on map iteration order.
     */
    fun getActiveRemoteStreamByUserId(userId: String): RoomStream? {
        return activeRemoteStreamList().firstOrNull { it.roomUser.userId == userId }
    }

    fun activeRemoteUserList(): List<RoomUser> {
        return activeRemoteUsers.values.toList()
    }

    fun getActiveRemoteUserByStreamId(streamId: String): RoomUser? {
        return activeRemoteStreams[streamId]?.roomUser
    }

    fun pullingStreamIdList(): List<String> {
        return pullingStreamIds.toList()
    }

    fun pushingStreamIdValue(): String? {
        return pushingStreamId.get()
    }

    fun hasLoginRoom(): Boolean {
        return loggedIn.get()
    }

    // 监听主播是否违规消息
    override val observeTpTypes: List<String> = listOf(VideoIllegalModel.tp)

    // 接收到监听的消息
    override fun onNewBroadcastMessage(
        tp: String,
        userId: String,
        model: Any?,
        trace: Map<String, Any?>?,
        rawMessage: String?
    ) {
        // A status of 1 mutes the stream's video and any other status unmutes it; a null streamId
        // is passed on as an empty string.
        if (model is VideoIllegalModel) {
            // 停止/恢复播放视频流
            zegoFacade.mutePlayStreamVideo(model.streamId ?: "", model.status == 1)
        }
    }

    open fun onStartFail(message: String) {
        XolLogPrinterManager.instance.debug(TAG, "~onStartFail~$message")
    }

    override fun onZegoEvent(event: ZegoFacadeEvent) {
        if (event is ZegoFacadeEvent.RoomStateUpdate) {
            val roomId = event.roomId
            val state = event.state
            // Events for other rooms or with no state are ignored.
            if (roomId != this.roomId || state == null) {
                return
            }
            when (state) {
                ZegoRoomState.CONNECTED -> {
                    // The flag is set before the hook so onLoginRoom already sees hasLoginRoom()
                    // as true.
                    loggedIn.set(true)
                    onLoginRoom()
                }
                ZegoRoomState.DISCONNECTED -> {
                    // The hook runs while the flag is still true, and the flag is cleared only
                    // afterwards.
                    onLogoutRoom()
                    loggedIn.set(false)
                }
                else -> {
                }
            }
        } else if (event is ZegoFacadeEvent.PublisherStateUpdate) {
            val state = event.state
            // Publisher events carry no room check here, so any stream reported by the facade is
            // recorded.
            if (state == ZegoPublisherState.PUBLISH_REQUESTING) {
                pushingStreamId.set(event.streamId)
            }
            if (state == ZegoPublisherState.NO_PUBLISH
                && pushingStreamId.get() == event.streamId
            ) {
                pushingStreamId.set(null)
            }
        } else if (event is ZegoFacadeEvent.PlayerStateUpdate) {
            val streamId = event.streamId
            val state = event.state
            if (state == ZegoPlayerState.PLAY_REQUESTING && streamId != null) {
                // A repeated PLAY_REQUESTING for the same id does not add a second entry.
                if (!pullingStreamIds.contains(streamId)) {
                    pullingStreamIds.add(streamId)
                }
            }
            if (state == ZegoPlayerState.NO_PLAY && streamId != null) {
                if (pullingStreamIds.contains(streamId)) {
                    pullingStreamIds.remove(streamId)
                }
            }
        } else if (event is ZegoFacadeEvent.RoomStreamUpdate) {
            val roomId = event.roomId
            val streamList = event.streamList
            val updateType = event.updateType
            if (roomId != this.roomId || streamList == null || updateType == null) {
                return
            }
            // Each Zego stream is reduced to its user id, user name and stream id.
            val streams = streamList.map {
                RoomStream(RoomUser(it.user.userID, it.user.userName), it.streamID)
            }
            when (updateType) {
                ZegoUpdateType.ADD -> {
                    // A stream id already present is overwritten with the newer entry.
                    streams.forEach { stream ->
                        activeRemoteStreams[stream.streamId] = stream
                    }
                    onRemoteStreamsAdded(streams)
                }
                ZegoUpdateType.DELETE -> {
                    streams.forEach {
                        // Removal is by stream id, and the hook still receives the full list even
                        // for ids that were never tracked.
                        activeRemoteStreams.remove(it.streamId)
                    }
                    onRemoteStreamsRemoved(streams)
                }
                else -> {
                }
            }
        } else if (event is ZegoFacadeEvent.RoomUserUpdate) {
            if (this.roomId != event.roomId) {
                return
            }
            val updateType = event.updateType
            val userList = event.userList?.map {
                RoomUser(it.userID, it.userName)
            }.orEmpty()
            // A missing update type or an empty user list ends handling without touching the map
            // or calling a hook.
            if (updateType == null || userList.isEmpty()) {
                return
            }
            when (updateType) {
                ZegoUpdateType.ADD -> {
                    userList.forEach {
                        activeRemoteUsers[it.userId] = it
                    }
                    onUserLoginRoom(userList)
                }
                ZegoUpdateType.DELETE -> {
                    userList.forEach {
                        activeRemoteUsers.remove(it.userId)
                    }
                    onUserLogoutRoom(userList)
                }
                else -> {
                }
            }
        } else if (event is ZegoFacadeEvent.StartFail) {
            onStartFail(event.message)
        }
    }

    open fun start() {
        // The room is registered before the messenger, and both are registered before start so
        // they see the events start produces.
        zegoFacade.addEventObserver(this, 0)
        zegoFacade.addEventObserver(messenger)
        messenger.addMessageObserver(this)
        zegoFacade.start(roomId, userId)
    }

    open fun stop(reason: String?) {
        // The facade is stopped while the observers are still registered, and they are removed
        // afterwards.
        zegoFacade.stop(reason)
        zegoFacade.removeEventObserver(this)
        zegoFacade.removeEventObserver(messenger)
        messenger.removeMessageObserver(this)
        // The flag is cleared directly, and onLogoutRoom is not called here.
        loggedIn.set(false)
    }
}
