/*
 * Runs the audience side of a live link room: when remote streams appear, it pulls the anchor's
 * stream into the anchor's preview view and asks audiencePullProvider how to pull every other
 * user's stream, as audio, as video into a given view, or not at all. Each pulled stream id is
 * remembered in pullingStreams with a soft reference to its view, where a null referent marks
 * audio only, so the whole set can later be pulled again over RTC or CDN. pushStream and
 * cancelPushStream flip pushingStream and, when CDN pulling was requested, move every remembered
 * stream to RTC while pushing and back to CDN afterwards. Logging out clears both pieces of state.
 */
package com.galleza.common.xolmedia.xolproxy.zego.live

import android.view.TextureView
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.RequestPullType
import com.galleza.common.xolmedia.xolproxy.RequestPushType
import com.galleza.common.xolmedia.xolproxy.zego.ZegoConfigProviderImpl
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.AbsRoom
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.AbsRoom.Companion.RoomStream
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacade
import room.RoomUser
import chatroom.MediaUser as MediaUser
import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

private const val TAG = "AudienceRoom"

class AudienceRoom constructor(
    roomId: String,
    val anchorUser: RoomUser.LinkUser2,
    val livePartId: String?,
    config: ZegoConfigProviderImpl,
    private val audiencePullProvider: (String,
            String) ->
            MediaUser,
    private val requestPullType: RequestPullType,
    private val requestPushType: RequestPushType,
    zegoFacade: ZegoFacade
) : AbsRoom(roomId, zegoFacade, config) {

    /**
     * Maps a stream id to the view it renders into. A SoftReference holding null means the stream
     * was pulled as audio only, and pullCdn and pullRtc rely on that to choose pullAudioStream.
     */
    private val pullingStreams by lazy { ConcurrentHashMap<String, SoftReference<TextureView?>>() }
    /**
     * True only between a successful pushStream and the matching cancelPushStream or logout.
     * compareAndSet on it keeps repeated push or cancel calls from reaching the facade twice.
     */
    private val pushingStream by lazy { AtomicBoolean(false) }
    val isPushingStream: Boolean get() = pushingStream.get()

    /**
     * RTC is used when RTC pulling was requested or while this audience is pushing, and CDN
     * otherwise. Example: requestPullType CDN with pushingStream true gives RTC; with
     * pushingStream false it gives CDN.
     */
    private val zegoPullStreamType: ZegoFacade.Companion.PullStreamType
        get() {
            if (requestPullType == RequestPullType.RTC || isPushingStream) {
                return ZegoFacade.Companion.PullStreamType.RTC
            }
            return ZegoFacade.Companion.PullStreamType.CDN
        }

    private val zegoPushStreamType: ZegoFacade.Companion.PushStreamType
        get() {
            // Maps the requested push type one to one; the when is used as an expression with no
            // else, so it must cover every RequestPushType value.
            return when (requestPushType) {
                RequestPushType.RTC -> ZegoFacade.Companion.PushStreamType.RTC
                RequestPushType.RTCAndCDN -> ZegoFacade.Companion.PushStreamType.RTCAndCDN
            }
        }


    override fun onLoginRoom() {}

    /**
     * Only local bookkeeping is reset here, so a later login starts with no push flag and no
     * remembered pulls.
     */
    override fun onLogoutRoom() {
        pushingStream.set(false)
        pullingStreams.clear()
    }

    override fun onUserLoginRoom(users: List<AbsRoom.Companion.RoomUser>) {

    }

    override fun onUserLogoutRoom(users: List<AbsRoom.Companion.RoomUser>) {

    }

    override fun onRemoteStreamsAdded(streams: List<RoomStream>) {
        streams.forEach {
            // The anchor's stream renders into the view held in anchorUser.preview; if that
            // reference is absent or already cleared, a null view is passed.
            if (anchorUser.userId == it.roomUser.userId) {
                XolLogPrinterManager.debug(TAG, "观众开始拉流主播: ${it.streamId}")
                zegoFacade.pullVideoStream(
                    it.streamId,
                    anchorUser.preview.get()?.get(),
                    zegoPullStreamType
                )
                // The preview reference is stored as it is. switchAnchorPullView replaces both
                // anchorUser.preview and this entry, which keeps the two in step.
                pullingStreams[it.streamId] = anchorUser.preview.get() ?: SoftReference(null)
            } else {
                // Every non-anchor stream is classified by the provider from its user id and
                // stream id. NoPull streams are not recorded, so later RTC or CDN switches skip
                // them.
                val pullClient = audiencePullProvider.invoke(it.roomUser.userId, it.streamId)
                when (pullClient) {
                    MediaUser.AudioPull -> {
                        XolLogPrinterManager.debug(
                            TAG,
                            "开始观众语音拉流: userId -> ${it.roomUser.userId}, streamId -> ${it.streamId}"
                        )
                        zegoFacade.pullAudioStream(
                            it.streamId,
                            zegoPullStreamType
                        )
                        // A null referent marks this entry as audio for pullCdn and pullRtc.
                        pullingStreams[it.streamId] = SoftReference(null)
                    }

                    is MediaUser.VideoPull -> {
                        XolLogPrinterManager.debug(
                            TAG,
                            "开始观众视频拉流: userId -> ${it.roomUser.userId}, streamId -> ${it.streamId}"
                        )
                        zegoFacade.pullVideoStream(
                            it.streamId,
                            pullClient.view,
                            zegoPullStreamType
                        )
                        pullingStreams[it.streamId] = SoftReference(pullClient.view)
                    }

                    MediaUser.NoPull -> {}
                }
            }
        }
    }

    override fun onRemoteStreamsRemoved(streams: List<RoomStream>) {
        streams.forEach {
            XolLogPrinterManager.debug(TAG, "停止拉流: userId -> ${it.roomUser.userId}, streamId -> ${it.streamId}")
            // The stream is dropped from the map as well as stopped, so a later transport switch
            // does not pull it again.
            pullingStreams.remove(it.streamId)
            zegoFacade.stopPullStream(it.streamId)
        }
    }


    /**
     * 观众推流
     * @param streamId 观众推流的 streamId
     * */
    fun pushStream(streamId: String) {
        // Ignored before login. The flag flips only once, so a second call while already pushing
        // does nothing.
        if (hasLoginRoom().not()) return
        if (pushingStream.compareAndSet(false, true)) {
            XolLogPrinterManager.debug(TAG, "观众推流: $userId, $streamId")
            zegoFacade.pushVideoStream(
                streamId,
                zegoPushStreamType
            )
            if (requestPullType == RequestPullType.CDN) pullRtc() // 推流时如果是用 CDN 拉流，需要拉 RTC 流
        }
    }

    /** 观众取消推流 */
    fun cancelPushStream() {
        if (pushingStream.compareAndSet(true, false)) {
            XolLogPrinterManager.debug(TAG, "观众停止推流")
            zegoFacade.stopPushStream()
            if (requestPullType == RequestPullType.CDN) pullCdn() // 取消推流后，如果是用 CDN 拉流，需要拉 CDN 流。
        }
    }

    /** 自定义流拉流
     * @param streamId 要开始拉流的 streamId
     * @param textureView 自定义流所要使用的 textureView
    */
    fun startPullCustomStream(streamId: String, textureView: TextureView?) {
        // A custom stream must come from outside the room. A stream owned by an active remote user
        // or by the anchor is managed by onRemoteStreamsAdded and switchAnchorPullView, so it is
        // rejected here with a warning.
        if (getActiveRemoteUserByStreamId(streamId) != null) {
            XolLogPrinterManager.warn(TAG, "观众拉自定义流：$streamId 失败，该流为房间内其他用户流，需要拉房间外的流。")
            return
        }
        if (anchorUser.streamId == streamId) {
            XolLogPrinterManager.warn(TAG, "观众拉自定义流：$streamId 失败，该流为当前主播流")
            return
        }

        XolLogPrinterManager.debug(TAG, "观众拉自定义流：$streamId")
        // Recorded with its view so that starting or stopping a push pulls it again over the
        // matching transport.
        pullingStreams[streamId] = SoftReference(textureView)
        zegoFacade.pullVideoStream(
            streamId,
            textureView,
            zegoPullStreamType
        )
    }

    /** 停止自定义流拉流 */
    fun stopPullCustomStream(streamId: String) {
        // Uses the same ownership checks as startPullCustomStream, so room-managed streams are
        // never stopped through this path.
        if (getActiveRemoteUserByStreamId(streamId) != null) {
            XolLogPrinterManager.warn(TAG, "观众停止拉自定义流：$streamId 失败，该流为房间内其他用户流，需要拉房间外的流。")
            return
        }
        if (anchorUser.streamId == streamId) {
            XolLogPrinterManager.warn(TAG, "观众停止拉自定义流：$streamId 失败，该流为当前主播流")
            return
        }

        XolLogPrinterManager.debug(TAG, "观众停止拉自定义流：$streamId")
        pullingStreams.remove(streamId)
        zegoFacade.stopPullStream(streamId)
    }

    fun switchAnchorPullView(textureView: TextureView?) {
        // 切换主播拉流画面
        anchorUser.preview.set(SoftReference(textureView))
        // Updated even while the anchor stream is absent, so transport switches and the next
        // onRemoteStreamsAdded both use this view.
        pullingStreams[anchorUser.streamId] = SoftReference(textureView)

        getActiveRemoteUserByStreamId(anchorUser.streamId)?.let {
            // 主播正在推流再切换 view, 否则只取缓存
            zegoFacade.pullVideoStream(
                anchorUser.streamId,
                textureView,
                zegoPullStreamType
            )
        }
    }

    /**
     * 观众切换链接流拉流画面
     * @param audienceUserId 要拉流的观众的 userId
     * @param textureView 拉流画面
     * */
    fun switchAudiencePullView(audienceUserId: String, textureView: TextureView?) {
        // Neither the anchor nor this user is handled here; the anchor goes through
        // switchAnchorPullView. A user without an active stream is ignored.
        if (audienceUserId == anchorUser.userId || audienceUserId == userId) return
        getActiveRemoteStreamByUserId(audienceUserId)?.let {
            pullingStreams[it.streamId] = SoftReference(textureView)
            zegoFacade.pullVideoStream(
                it.streamId,
                textureView,
                zegoPullStreamType
            )
        }
    }


    // 所有已拉的流停止后改用 CDN 重新拉流
    private fun pullCdn() {
        // Each remembered stream is stopped and then pulled again over CDN: as video while its
        // view is still reachable, and as audio otherwise. A view that the collector has cleared
        // therefore leads to an audio pull for that stream.
        pullingStreams.forEach { (streamId, ref) ->
            // 取消推流后，如果是用 CDN 拉流，需要拉 CDN 流。
            val pullClient = ref.get()
            zegoFacade.stopPullStream(streamId)
            if (pullClient != null) {
                zegoFacade.pullVideoStream(
                    streamId,
                    pullClient,
                    ZegoFacade.Companion.PullStreamType.CDN
                )
            } else {
                zegoFacade.pullAudioStream(
                    streamId,
                    ZegoFacade.Companion.PullStreamType.CDN
                )
            }

        }
    }

    // 所有已拉的流改用 RTC 拉流
    private fun pullRtc() {
        // Unlike pullCdn, streams are pulled again over RTC without a prior stopPullStream. Video
        // versus audio is chosen the same way, from the soft reference.
        pullingStreams.forEach { (streamId, ref) ->
            val client = ref.get()
            if (client != null) {
                zegoFacade.pullVideoStream(
                    streamId,
                    client,
                    ZegoFacade.Companion.PullStreamType.RTC
                )
            } else {
                zegoFacade.pullAudioStream(
                    streamId,
                    ZegoFacade.Companion.PullStreamType.RTC
                )
            }

        }
    }

}
