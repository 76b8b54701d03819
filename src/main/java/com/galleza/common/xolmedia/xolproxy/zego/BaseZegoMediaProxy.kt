/*
 * Abstract base for Zego media proxies. It holds one active room and turns raw Zego facade events
 * and messenger messages into XoLEvent callbacks. It also timestamps connection and streaming
 * milestones and reports a heartbeat on the main thread. startLink registers this object as an
 * observer on the room's messenger and facade, starts the room, stores it, resets timers and
 * starts the heartbeat. onZegoEvent then translates each event and records the first time each
 * milestone is reached. stopLink undoes all of this and clears both listeners. The room reference
 * is the shared state: isInRoom, the heartbeat loop and every stream-to-user lookup read it.
 * Subclasses supply zegoFacade, heartbeatExtraInfo and doBeautyInitResultTrack.
 */
package com.galleza.common.xolmedia.xolproxy.zego

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import app.beauty.BeautyInitListener
import com.galleza.common.xolmedia.heartbeat.XoLLinkHeartbeat
import com.galleza.common.xolmedia.illegal.XoLLinkIllegal
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.tracker.XoLTracker
import com.galleza.common.xolmedia.xolproxy.XoLEvent
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.AbsRoom
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacade
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacadeEvent
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacadeEventObserver
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.config.interceptor.CloudControlInterceptor
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger.ZegoMessenger
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger.model.CloudConfigUpdateModel
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger.model.LogTaskUpdateModel
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger.model.PlayNetworkModel
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger.model.VideoIllegalModel
import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRemoteDeviceState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoStreamQualityLevel
import im.zego.zegoexpress.constants.ZegoUpdateType
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max
import mediacontrol.ZegoVideoMediaControl

private const val TAG = "BaseZegoMediaProxy"

/**
 * 推拉流代理基础实现器
 */
abstract class BaseZegoMediaProxy(
    val configProvider: ZegoConfigProviderImpl
) : ZegoVideoMediaControl,
    ZegoMessenger.Companion.MessageObserver,
    ZegoFacadeEventObserver,
    BeautyInitListener {

    companion object {

        private const val HEART_BEAT_MSG = 0

        /**
         * Delay in milliseconds between heartbeat reports, so a linked room reports roughly every
         * 6 seconds.
         */
        private const val HEART_BEAT_INTERVAL: Long = 6000

        /**
         * Maps each Zego quality level one to one; a null level or any level not listed becomes
         * UNKNOWN.
         */
        fun matchQualityLevel(level: ZegoStreamQualityLevel?) = when (level) {
            ZegoStreamQualityLevel.EXCELLENT -> XoLEvent.Companion.NetworkQuality.EXCELLENT
            ZegoStreamQualityLevel.GOOD -> XoLEvent.Companion.NetworkQuality.GOOD
            ZegoStreamQualityLevel.MEDIUM -> XoLEvent.Companion.NetworkQuality.MEDIUM
            ZegoStreamQualityLevel.BAD -> XoLEvent.Companion.NetworkQuality.BAD
            ZegoStreamQualityLevel.DIE -> XoLEvent.Companion.NetworkQuality.DIE
            else -> XoLEvent.Companion.NetworkQuality.UNKNOWN
        }

    }

    /**
     * Message types this proxy subscribes to. They match the four payload classes handled by
     * onNewBroadcastMessage and onNewCustomMessage.
     */
    override val observeTpTypes = listOf(
        VideoIllegalModel.tp,
        PlayNetworkModel.tp,
        CloudConfigUpdateModel.tp,
        LogTaskUpdateModel.tp,
    )

    /**
     * Holds the active room, and null means not in a room. startLink sets it after the room has
     * started, and stopLink clears it.
     */
    val room: AtomicReference<AbsRoom> by lazy { AtomicReference(null) }

    /**
     * Self-rescheduling heartbeat loop on the main looper. Each tick reports only while a room is
     * set; once the room is null, the tick removes any pending message, which ends the loop.
     */
    private val heartbeatSendHandler: Handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == HEART_BEAT_MSG) {
                    if (isInRoom()) {
                        onHeartbeatNotify()
                        // Queues the next tick. For example, a link started at t=0 reports at
                        // about 0, 6000 and 12000 ms, until the room is cleared.
                        heartbeatSendHandler.sendEmptyMessageDelayed(HEART_BEAT_MSG, HEART_BEAT_INTERVAL)
                    } else {
                        heartbeatSendHandler.removeMessages(HEART_BEAT_MSG)
                    }
                }
            }
        }
    }

    /**
     * Set by startLink and zeroed by stopLink. resetTime does not touch it, so it survives the
     * reset that startLink performs right after setting it. It is the base for the login cost and
     * for getTimeDurationFromStart.
     */
    private val startBaseTimeMillis by lazy { AtomicLong(0) }
    /**
     * Milestone stamps from SystemClock.uptimeMillis. Zero means the milestone has not been
     * reached yet. Each is written only while it is zero, so the first occurrence in a link wins.
     */
    private val loginRoomSuccessTimeMillis by lazy { AtomicLong(0) }
    private val pushRequestTimeMillis by lazy { AtomicLong(0) }
    private val pushSuccessTimeMillis by lazy { AtomicLong(0) }
    private val pushFirstVideoFrameTimeMillis by lazy { AtomicLong(0) }
    private val pushFirstAudioFrameTimeMillis by lazy { AtomicLong(0) }

    /**
     * Per-stream milestone stamps keyed by stream id. Only the first occurrence for each stream is
     * stored, and a missing key counts as 0 when costs are computed.
     */
    private val pullRequestTimeMillis by lazy { ConcurrentHashMap<String, Long>() }
    private val pullSuccessTimeMillis by lazy { ConcurrentHashMap<String, Long>() }
    private val pullFirstAudioFrameTimeMillis by lazy { ConcurrentHashMap<String, Long>() }
    private val pullFirstVideoFrameTimeMillis by lazy { ConcurrentHashMap<String, Long>() }

    /**
     * The single XoLEvent listener that dispatchEvent calls. Setting it replaces any previous
     * listener, and stopLink clears it, so it must be set again for each link.
     */
    val xolEventCallback by lazy { AtomicReference<((XoLEvent) -> Unit)?>() }
    /**
     * Optional observer that receives every facade event untranslated, before onZegoEvent does its
     * own handling.
     */
    private val customRawZegoEventCallback by lazy { AtomicReference<ZegoFacadeEventObserver?>() }

    /**
     * Returns 0 when either stamp is unset and clamps negative spans to 0. For example, 1000→1450
     * gives 450, 1000→0 gives 0, and 2000→1500 gives 0.
     */
    private fun computeTimeInterval(startMills: Long, endMillis: Long): Long {
        if (startMills <= 0 || endMillis <= 0) return 0
        return max(0L, endMillis - startMills)
    }

    /**
     * Clears every milestone except startBaseTimeMillis, so costs from a previous link cannot leak
     * into the next one.
     */
    private fun resetTime() {
        loginRoomSuccessTimeMillis.set(0)
        pushRequestTimeMillis.set(0)
        pushSuccessTimeMillis.set(0)
        pushFirstVideoFrameTimeMillis.set(0)
        pushFirstAudioFrameTimeMillis.set(0)
        pullRequestTimeMillis.clear()
        pullSuccessTimeMillis.clear()
        pullFirstAudioFrameTimeMillis.clear()
        pullFirstVideoFrameTimeMillis.clear()
    }

    /**
     * The engine wrapper that the device controls and volume getters use. The room carries its own
     * zegoFacade, and that is the one startLink observes.
     */
    abstract val zegoFacade: ZegoFacade

    val currentRoom: AbsRoom? get() = room.get()

    override fun isInRoom(): Boolean {
        return room.get() != null
    }

    /**
     * Precondition for starting a link: check throws IllegalStateException if a room is still set.
     */
    fun assertNotInRoom() {
        check(room.get() == null) { "New in the room, start stream media fail." }
    }

    /**
     * Handles only VideoIllegalModel and PlayNetworkModel payloads; other payloads are ignored. A
     * null roomId or payload field is passed on as an empty string.
     */
    override fun onNewBroadcastMessage(tp: String, userId: String, payload: Any?, map: Map<String, Any?>?, extra: String?) {
        if (payload is VideoIllegalModel) {
            XolLogPrinterManager.debug(TAG, "收到广播违规消息: $payload")
            val roomId = room.get()?.roomId ?: ""
            val uid = payload.uid ?: ""
            val requestId = payload.requestId ?: ""
            val callbackUrl = payload.callbackUrl ?: ""
            // The last argument is true for any non-zero status. The event below uses the same
            // split: status 0 means RemoveBan and anything else means Ban.
            XoLLinkIllegal.reportIllegal(roomId, uid, requestId, callbackUrl, payload.status != 0)
            dispatchEvent(
                XoLEvent.RemoteUserIllegalEvent(
                    payload.uid ?: "",
                    if (payload.status == 0) XoLEvent.Companion.IllegalState.RemoveBan else XoLEvent.Companion.IllegalState.Ban
                )
            )
        } else if (payload is PlayNetworkModel) {
            XolLogPrinterManager.debug(TAG, "收到拉流质量广播消息: $payload")
            // The stream id is empty and only two levels are produced. isInstability 0 gives
            // EXCELLENT, and any other value gives BAD.
            dispatchEvent(
                XoLEvent.StreamPullNetworkQualityEvent(
                    "",
                    if (payload.isInstability == 0) XoLEvent.Companion.NetworkQuality.EXCELLENT else XoLEvent.Companion.NetworkQuality.BAD
                )
            )
        }
    }

    /**
     * Both payload types carry a comma-separated uidList and act only when the current user is in
     * it. For example, "a, b ,c" splits and trims to [a, b, c], so user "b" matches. A null list
     * matches nobody.
     */
    override fun onNewCustomMessage(tp: String, userId: String, payload: Any?, map: Map<String, Any?>?, extra: String?) {
        super.onNewCustomMessage(tp, userId, payload, map, extra)
        if (payload is CloudConfigUpdateModel) {
            val users = payload.uidList?.split(",")?.map { it.trim() } ?: emptyList()
            XolLogPrinterManager.debug(TAG, "收到云配置更新广播消息: $payload")
            if (users.contains(configProvider.userId)) {
                XolLogPrinterManager.debug(TAG, "执行云配置更新.")
                // Refreshes the cloud configuration cache asynchronously, without blocking message
                // delivery.
                CloudControlInterceptor.updateCouldConfigCacheAsync()
            }
        } else if (payload is LogTaskUpdateModel) {
            val users = payload.uidList?.split(",")?.map { it.trim() } ?: emptyList()
            XolLogPrinterManager.debug(TAG, "收到日志上报任务更新广播消息: $payload")
            if (users.contains(configProvider.userId)) {
                XolLogPrinterManager.debug(TAG, "执行日志上报任务检查.")
                // For a log task update, the action is to flush pending logs.
                XolLogPrinterManager.flush()
            }
        }
    }

    override fun onNewPlayerReceiveSEI(tp: String, streamId: String, payload: Any?, map: Map<String, Any?>?, extra: String?) {
        super.onNewPlayerReceiveSEI(tp, streamId, payload, map, extra)
    }

    override fun onNewStreamExtraMessage(tp: String, streamId: String, userId: String, payload: Any?, map: Map<String, Any?>?, extra: String?) {
        super.onNewStreamExtraMessage(tp, streamId, userId, payload, map, extra)
    }

    /**
     * Extra key/value pairs attached to every heartbeat report; it is called once per tick.
     */
    abstract fun heartbeatExtraInfo(): Map<String, String>

    /**
     * Reports with an empty room id when no room is set. The loop itself only calls this while in
     * a room.
     */
    fun onHeartbeatNotify() {
        val roomId = room.get()?.roomId ?: ""
        XoLLinkHeartbeat.reportHeartbeat(roomId, configProvider.userId, heartbeatExtraInfo())
    }

    /**
     * All cost getters go through computeTimeInterval, so they return 0 until both ends are
     * stamped. The chain runs from link start to login, then to the push request, push success and
     * first sent frames.
     */
    fun getLoginRoomCost(): Long {
        return computeTimeInterval(startBaseTimeMillis.get(), loginRoomSuccessTimeMillis.get())
    }

    fun getLoginToPushStartCost(): Long {
        return computeTimeInterval(loginRoomSuccessTimeMillis.get(), pushRequestTimeMillis.get())
    }

    /**
     * Per-stream pull costs use the shared login stamp and that stream's own entries. An unknown
     * stream id yields 0.
     */
    fun getLoginToPullStartCost(streamId: String): Long {
        return computeTimeInterval(loginRoomSuccessTimeMillis.get(), pullRequestTimeMillis[streamId] ?: 0L)
    }

    fun getPushStreamCost(): Long {
        return computeTimeInterval(pushRequestTimeMillis.get(), pushSuccessTimeMillis.get())
    }

    fun getPushFirstVideoFrameCost(): Long {
        return computeTimeInterval(pushSuccessTimeMillis.get(), pushFirstVideoFrameTimeMillis.get())
    }

    fun getPushFirstAudioFrameCost(): Long {
        return computeTimeInterval(pushSuccessTimeMillis.get(), pushFirstAudioFrameTimeMillis.get())
    }

    fun getPullStreamCost(streamId: String): Long {
        return computeTimeInterval(pullRequestTimeMillis[streamId] ?: 0L, pullSuccessTimeMillis[streamId] ?: 0L)
    }

    fun getPullFirstVideoFrameCost(streamId: String): Long {
        return computeTimeInterval(pullSuccessTimeMillis[streamId] ?: 0L, pullFirstVideoFrameTimeMillis[streamId] ?: 0L)
    }

    fun getPullFirstAudioFrameCost(streamId: String): Long {
        return computeTimeInterval(pullSuccessTimeMillis[streamId] ?: 0L, pullFirstAudioFrameTimeMillis[streamId] ?: 0L)
    }

    /**
     * Does nothing when no listener is set. The listener runs on whatever thread delivered the
     * event.
     */
    fun dispatchEvent(event: XoLEvent) {
        xolEventCallback.get()?.invoke(event)
    }

    /**
     * The raw observer sees the event first. Then the event is translated; cases with no handling
     * only log or fall through to the empty else.
     */
    override fun onZegoEvent(event: ZegoFacadeEvent) {
        customRawZegoEventCallback.get()?.onZegoEvent(event)
        // 处理资源事件通知
        when (event) {
            is ZegoFacadeEvent.RoomStateUpdate -> {
                XolLogPrinterManager.debug(TAG, "Zego进房事件: $event")
                // 房间连接状态变更
                if (event.state == ZegoRoomState.CONNECTED) {
                    // Only the first CONNECTED stamps the login time, so reconnects do not move
                    // it. EngineStartedEvent is still dispatched on every CONNECTED.
                    if (loginRoomSuccessTimeMillis.get() == 0L) {
                        loginRoomSuccessTimeMillis.set(SystemClock.uptimeMillis())
                    }
                    XolLogPrinterManager.debug(TAG, "进房成功，耗时: ${getLoginRoomCost()}")
                    dispatchEvent(XoLEvent.EngineStartedEvent)
                }
                // Only DISCONNECTED maps to EngineStoppedEvent; any other room state is just
                // logged.
                if (event.state == ZegoRoomState.DISCONNECTED) {
                    dispatchEvent(XoLEvent.EngineStoppedEvent)
                }
            }

            is ZegoFacadeEvent.PublisherStateUpdate -> {
                XolLogPrinterManager.debug(TAG, "Zego推流事件: $event")
                // 推流状态变更
                if (event.state == ZegoPublisherState.PUBLISHING) {
                    // The push cost is the success stamp minus the request stamp from
                    // PUBLISH_REQUESTING below. Both keep their first value for the whole link.
                    if (pushSuccessTimeMillis.get() == 0L) {
                        pushSuccessTimeMillis.set(SystemClock.uptimeMillis())
                    }
                    XolLogPrinterManager.debug(TAG, "推流成功，耗时: ${getPushStreamCost()}")
                }
                if (event.state == ZegoPublisherState.PUBLISH_REQUESTING) {
                    if (pushRequestTimeMillis.get() == 0L) {
                        pushRequestTimeMillis.set(SystemClock.uptimeMillis())
                    }
                }
            }

            is ZegoFacadeEvent.PublisherQualityUpdate -> {
                // 推流网络质量更新
                val streamId = event.streamId
                // A missing quality object or level becomes UNKNOWN through matchQualityLevel.
                val quality = matchQualityLevel(event.quality?.level)
                dispatchEvent(XoLEvent.StreamPushNetworkQualityEvent(streamId, quality))
            }

            is ZegoFacadeEvent.PlayerStateUpdate -> {
                XolLogPrinterManager.debug(TAG, "Zego拉流事件: $event")
                // 拉流状态变更
                val streamId = event.streamId
                // Player updates without a stream id are logged but not timed.
                if (streamId != null) {
                    if (event.state == ZegoPlayerState.PLAY_REQUESTING) {
                        // Keeping the first request time means a repeated request for the same
                        // stream does not shorten its measured pull cost.
                        if (!pullRequestTimeMillis.containsKey(streamId)) {
                            pullRequestTimeMillis[streamId] = SystemClock.uptimeMillis()
                        }
                    }
                    if (event.state == ZegoPlayerState.PLAYING) {
                        if (!pullSuccessTimeMillis.containsKey(streamId)) {
                            pullSuccessTimeMillis[streamId] = SystemClock.uptimeMillis()
                        }
                        XolLogPrinterManager.debug(TAG, "拉流 $streamId 成功, 耗时: ${getPullStreamCost(streamId)}")
                    }
                }
            }

            is ZegoFacadeEvent.PlayerQualityUpdate -> {
                val streamId = event.streamId
                val quality = matchQualityLevel(event.quality?.level)
                dispatchEvent(XoLEvent.StreamPullNetworkQualityEvent(streamId, quality))
            }

            is ZegoFacadeEvent.RoomUserUpdate -> {
                val userList = event.userList
                XolLogPrinterManager.debug(
                    TAG, "Zego房间用户更新事件: ${event.updateType}, ${userList?.map { it.userID }?.joinToString()}"
                )
                // 观察者用户信息变更
                val updateType = event.updateType
                // Emits one event per user. Any update type other than ADD, including null, is
                // reported as DELETE.
                userList?.forEach {
                    dispatchEvent(
                        XoLEvent.RoomUserUpdateEvent(
                            it.userID ?: "",
                            if (updateType == ZegoUpdateType.ADD) XoLEvent.Companion.RoomUserState.ADD else XoLEvent.Companion.RoomUserState.DELETE
                        )
                    )
                }
            }

            is ZegoFacadeEvent.RoomStreamUpdate -> {
                val streamList = event.streamList
                XolLogPrinterManager.debug(
                    TAG, "Zego房间流更新事件: ${event.updateType}, ${streamList?.map { "${it.user?.userID}=${it.streamID}" }?.joinToString()}"
                )

                // Local extension that maps a null update type to DELETE. The when is exhaustive
                // over both enum values plus null.
                fun ZegoUpdateType?.map(): XoLEvent.Companion.RoomStreamState {
                    return when (this) {
                        ZegoUpdateType.ADD -> XoLEvent.Companion.RoomStreamState.ADD
                        ZegoUpdateType.DELETE -> XoLEvent.Companion.RoomStreamState.DELETE
                        null -> XoLEvent.Companion.RoomStreamState.DELETE
                    }
                }

                // 流信息变更
                val updateType = event.updateType
                streamList?.forEach {
                    // userID and streamID are read as non-null Strings straight from the stream
                    // entry.
                    val userId: String = it.user.userID
                    val streamId: String = it.streamID
                    dispatchEvent(XoLEvent.RoomUserStreamUpdateEvent(userId, streamId, updateType.map()))
                }
            }

            is ZegoFacadeEvent.MySoundLevelInfo -> {
                // 本端音量声波
                val soundLevel = event.mySoundLevelInfo?.soundLevel ?: return
                // When the local sound level is missing, the branch returns before dispatching
                // anything.
                dispatchEvent(XoLEvent.MySoundLevelUpdateEvent(soundLevel))
            }

            is ZegoFacadeEvent.RemoteSoundLevelInfo -> {
                // 远端音量声波
                event.remoteSoundLevelInfo?.forEach { (streamId, info) ->
                    val user = room.get()?.getActiveRemoteUserByStreamId(streamId)
                    // Remote levels are sent only for streams that the current room maps to an
                    // active remote user; all other streams are dropped.
                    if (user != null) {
                        dispatchEvent(XoLEvent.RemoteSoundLevelUpdateEvent(user.userId, info.soundLevel))
                    }
                }
            }

            is ZegoFacadeEvent.RemoteCameraState -> {
                XolLogPrinterManager.debug(TAG, "Zego 远端用户相机状态更新事件: $event")
                // 远端相机状态
                val user = room.get()?.getActiveRemoteUserByStreamId(event.streamId ?: "")
                // A null stream id is looked up as "". The camera counts as on only when the state
                // is exactly OPEN.
                if (user != null) {
                    dispatchEvent(
                        XoLEvent.RemoteCameraUpdateEvent(user.userId, event.state == ZegoRemoteDeviceState.OPEN)
                    )
                }
            }

            is ZegoFacadeEvent.RemoteMicState -> {
                XolLogPrinterManager.debug(TAG, "Zego 远端用户麦克风状态更新事件: $event")
                // 远端麦克风状态
                val user = room.get()?.getActiveRemoteUserByStreamId(event.streamId ?: "")
                // Unlike the camera, the microphone counts as on for every state except MUTE.
                if (user != null) {
                    dispatchEvent(
                        XoLEvent.RemoteMicUpdateEvent(user.userId, event.state != ZegoRemoteDeviceState.MUTE)
                    )
                }
            }

            is ZegoFacadeEvent.RemoteSpeakerState -> {
                // 远端扬声器状态
                XolLogPrinterManager.debug(TAG, "Zego 远端用户扬声器状态更新事件: $event")
                val user = room.get()?.getActiveRemoteUserByStreamId(event.streamId ?: "")
                if (user != null) {
                    dispatchEvent(
                        XoLEvent.RemoteSpeakerUpdateEvent(user.userId, event.state != ZegoRemoteDeviceState.MUTE)
                    )
                }
            }

            is ZegoFacadeEvent.PlayerStreamEvent -> {
                // 拉流事件
                XolLogPrinterManager.debug(TAG, "拉流事件: $event")
            }

            is ZegoFacadeEvent.PublisherStreamEvent -> {
                // 推流事件
                XolLogPrinterManager.debug(TAG, "推流事件: $event")
            }


            is ZegoFacadeEvent.PushCdnResult -> {
                // 转推CDN结果
                XolLogPrinterManager.debug(TAG, "Cdn 转推结果: $event")
            }

            is ZegoFacadeEvent.PlayerRecvAudioFirstFrame -> {
                // A null stream id stops the branch. If no active user owns the stream, the event
                // is still dispatched with an empty user id.
                val streamId = event.streamId ?: return
                if (!pullFirstAudioFrameTimeMillis.containsKey(streamId)) {
                    pullFirstAudioFrameTimeMillis[streamId] = SystemClock.uptimeMillis()
                }
                XolLogPrinterManager.debug(
                    TAG,
                    "收到拉流第一帧音频: stream_id=$streamId, time_cost=${getPullFirstAudioFrameCost(streamId)} ms"
                )
                val userId = room.get()?.getActiveRemoteUserByStreamId(streamId)?.userId ?: ""
                dispatchEvent(XoLEvent.ReceiveFirstAudioFrameEvent(userId, streamId))
            }

            is ZegoFacadeEvent.PlayerRecvVideoFirstFrame -> {
                val streamId = event.streamId ?: return
                if (!pullFirstVideoFrameTimeMillis.containsKey(streamId)) {
                    pullFirstVideoFrameTimeMillis[streamId] = SystemClock.uptimeMillis()
                }
                XolLogPrinterManager.debug(
                    TAG,
                    "收到拉流第一帧视频: stream_id=$streamId, time_cost=${getPullFirstVideoFrameCost(streamId)} ms"
                )
                val userId = room.get()?.getActiveRemoteUserByStreamId(streamId)?.userId ?: ""
                dispatchEvent(XoLEvent.ReceiveFirstVideoFrameEvent(userId, streamId))
            }

            is ZegoFacadeEvent.PublisherSendAudioFirstFrame -> {
                // The first audio frame and the first video frame sent each dispatch
                // RoomJoinedEvent, so one link can deliver that event more than once.
                if (pushFirstAudioFrameTimeMillis.get() == 0L) {
                    pushFirstAudioFrameTimeMillis.set(SystemClock.uptimeMillis())
                }
                XolLogPrinterManager.debug(TAG, "推流第一帧音频: time_cost=${getPushFirstAudioFrameCost()}ms")
                dispatchEvent(XoLEvent.RoomJoinedEvent)
            }

            is ZegoFacadeEvent.PublisherSendVideoFirstFrame -> {
                if (pushFirstVideoFrameTimeMillis.get() == 0L) {
                    pushFirstVideoFrameTimeMillis.set(SystemClock.uptimeMillis())
                }
                XolLogPrinterManager.debug(TAG, "推流第一帧视频: time_cost=${getPushFirstVideoFrameCost()}ms")
                dispatchEvent(XoLEvent.RoomJoinedEvent)
            }

            is ZegoFacadeEvent.RefreshTokenFail -> {
                XolLogPrinterManager.warn(TAG, "刷新 Token 失败: ${event.msg}")
                // A token refresh failure is reported as EngineStoppedEvent, but the room stays
                // set until stopLink runs.
                dispatchEvent(XoLEvent.EngineStoppedEvent)
            }

            is ZegoFacadeEvent.RefreshTokenSuccess -> {
                XolLogPrinterManager.debug(TAG, "刷新 Token 成功")
            }

            else -> {
            }
        }
    }

    /**
     * Both beauty callbacks forward the result to the listener first and then to the subclass
     * tracker.
     */
    override fun onBeautyInitSuccess(code: Int, msg: String, libName: String) {
        XolLogPrinterManager.debug(TAG, "美颜初始化成功: $code, $msg, $libName")
        dispatchEvent(XoLEvent.BeautyInitSuccessInitEvent(code, msg, libName))
        doBeautyInitResultTrack(code, msg, libName)
    }

    override fun onBeautyInitFail(code: Int, msg: String, libName: String) {
        XolLogPrinterManager.warn(TAG, "美颜初始化失败: $code, $msg, $libName")
        dispatchEvent(XoLEvent.BeautyInitSuccessFailEvent(code, msg, libName))
        doBeautyInitResultTrack(code, msg, libName)
    }

    abstract fun doBeautyInitResultTrack(code: Int, msg: String, libName: String)

    override fun setXoLEventListener(listener: ((XoLEvent) -> Unit)?) {
        xolEventCallback.set(listener)
        XolLogPrinterManager.debug(TAG, "设置 XoEventListener: ${listener?.hashCode()}")
    }

    /**
     * Returns null when no room is set.
     */
    fun getZegoMessenger(): ZegoMessenger? {
        return room.get()?.messenger
    }

    fun setCustomRawZegoEventCallback(observer: ZegoFacadeEventObserver?) {
        customRawZegoEventCallback.set(observer)
        XolLogPrinterManager.debug(TAG, "setCustomRawZegoEventCallback: ${observer?.hashCode()}")
    }

    /**
     * Setters go through ZegoFacade.exeZegoOption, while the matching getters read zegoFacade
     * directly.
     */
    override fun setPullVolume(volume: Int) {
        ZegoFacade.exeZegoOption {
            XolLogPrinterManager.debug(TAG, "设置PullVolume: $volume")
            this@BaseZegoMediaProxy.zegoFacade.setPullVolume(volume)
        }
    }

    open fun getPullVolume(): Int {
        return zegoFacade.pullVolume
    }

    override fun setCaptureVolume(volume: Int) {
        ZegoFacade.exeZegoOption {
            XolLogPrinterManager.debug(TAG, "设置CaptureVolume: $volume")
            zegoFacade.setCaptureVolume(volume)
        }
    }

    open fun getCaptureVolume(): Int {
        return zegoFacade.captureVolume
    }

    /**
     * Milliseconds since startLink, or 0 when no link is running. For example, a base of 5000 with
     * uptime 8200 gives 3200.
     */
    fun getTimeDurationFromStart(): Long {
        val base = startBaseTimeMillis.get()
        return if (base > 0) max(0L, SystemClock.uptimeMillis() - base) else 0
    }

    /**
     * Observers are registered before room.start(), so events raised while the room starts reach
     * this proxy. The room reference is stored only after start returns.
     */
    fun startLink(room: AbsRoom) {
        XoLTracker.flushFilter()
        XolLogPrinterManager.debug(TAG, "开始连麦: ${room.roomId}")
        room.messenger.addMessageObserver(this)
        room.zegoFacade.addEventObserver(this, 100)
        room.start()
        this.room.set(room)
        startBaseTimeMillis.set(SystemClock.uptimeMillis())
        // Runs after the base stamp is set. resetTime leaves that stamp alone and zeroes the
        // milestones left over from any earlier link.
        resetTime()
        XolLogPrinterManager.flush()
        CloudControlInterceptor.updateCouldConfigCacheAsync()
        // Removing pending ticks first keeps a single heartbeat chain, even if a chain is still
        // queued. The immediate tick runs after this method returns, when the room is already set.
        heartbeatSendHandler.removeMessages(HEART_BEAT_MSG)
        heartbeatSendHandler.sendEmptyMessage(HEART_BEAT_MSG)
        // 监听美颜初始化结果
        zegoFacade.beautyProxy?.setInitListener(this)
    }

    /**
     * Stops the room and unregisters both observers before clearing the reference, then drops both
     * listeners, zeroes all timing state and ends the heartbeat. It is a no-op on the room side
     * when no room is set.
     */
    fun stopLink(reason: String?) {
        val logRoom = room.get()
        XolLogPrinterManager.debug(TAG, "停止连麦: ${logRoom?.roomId}, $reason, ${getTimeDurationFromStart()} ms")
        room.get()?.stop(reason)
        room.get()?.messenger?.removeMessageObserver(this)
        room.get()?.zegoFacade?.removeEventObserver(this)
        room.set(null)
        // Once this runs, events reach no listener until setXoLEventListener is called again.
        xolEventCallback.set(null)
        customRawZegoEventCallback.set(null)
        startBaseTimeMillis.set(0)
        resetTime()
        heartbeatSendHandler.removeMessages(HEART_BEAT_MSG)
        // Detaches this proxy as the beauty init listener that startLink attached.
        zegoFacade.beautyProxy?.setInitListener(null)
    }

    /**
     * 麦克风静音调节
     * @param mute: 是否静音
     */
    override fun muteMicrophone(mute: Boolean) {
        // Device toggles use the same pattern: the change runs inside exeZegoOption, and the
        // is-getter reads the facade's current value.
        ZegoFacade.exeZegoOption {
            XolLogPrinterManager.debug(TAG, "是否禁用麦克风: $mute")
            zegoFacade.muteMicrophone(mute)
        }
    }

    /**
     * 获取是否麦克风静音状态
     */
    override fun isMuteMicrophone(): Boolean {
        return zegoFacade.isMuteMicrophone
    }

    /**
     * 使用扬声器还是听筒
     * @param enable: true:是 false:否
     */
    override fun useEarpiece(enable: Boolean) {
        ZegoFacade.exeZegoOption {
            XolLogPrinterManager.debug(TAG, "是否使用听筒: $enable")
            zegoFacade.useEarpiece(enable)
        }
    }

    /**
     * 获取是否使用听筒
     */
    override fun isUseEarpiece(): Boolean {
        return zegoFacade.isUseEarpiece
    }

    /**
     * 是否启用耳返
     * @param enable: true:使用 false:不使用
     */
    open fun enableHeadphoneMonitor(enable: Boolean) {
        ZegoFacade.exeZegoOption {
            XolLogPrinterManager.debug(TAG, "是否使用耳返: $enable")
            zegoFacade.enableHeadphoneMonitor(enable)
        }
    }

    /**
     * 获取是否开启耳返
     */
    open fun isEnableHeadphoneMonitor(): Boolean {
        return zegoFacade.isEnableHeadphoneMonitor
    }

    /**
     * 扬声器静音
     * @param mute: true:静音 false:不静音
     */
    open fun muteSpeaker(mute: Boolean) {
        ZegoFacade.exeZegoOption {
            XolLogPrinterManager.debug(TAG, "是否静音扬声器: $mute")
            zegoFacade.muteSpeaker(mute)
        }
    }

    /**
     * 获取扬声器是否静音
     */
    open fun isMuteSpeaker(): Boolean {
        return zegoFacade.isMuteSpeaker
    }

    /**
     * Returns the facade's network time value unchanged.
     */
    fun getNetworkTimeInfo(): Long {
        return zegoFacade.getNetworkTimeInfo()
    }
}
