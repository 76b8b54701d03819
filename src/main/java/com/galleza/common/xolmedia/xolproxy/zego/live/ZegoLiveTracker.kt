/*
 * Sends live-streaming telemetry events to XoLTracker through extension functions on
 * ZegoLiveProxyImpl. Each public function builds its own event name and key/value pairs and passes
 * them to baseTraceData. When room.get() holds an anchor or audience room, baseTraceData adds that
 * room's context to the pairs; otherwise only the given pairs are sent. Every event goes out as
 * TrackType.Live. The quality reports use Info level and all other events use Debug. Cost fields
 * come from timing getters on the proxy, so they reflect whatever login, push, pull and
 * first-frame times the proxy has recorded when the event fires.
 */
package com.galleza.common.xolmedia.xolproxy.zego.live

import com.galleza.common.xolmedia.tracker.XoLTracker
import com.galleza.common.xolmedia.tracker.XoLTracker.TrackLevel
import com.galleza.common.xolmedia.tracker.XoLTracker.TrackType
import com.galleza.common.xolmedia.utils.NetworkUtils as NetworkUtils2
import com.galleza.common.xolmedia.utils.hasPermission
import com.galleza.common.xolmedia.xolproxy.XoLEvent.Companion.IllegalState
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacadeEvent
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.config.ZegoConfigManager
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoVideoCodecID

/**
 * Builds the event map by putting the room fields first and spreading otherParams after them.
 * mapOf keeps the last value for a repeated key, so a caller that passes a key such as "user_id"
 * overrides the room value. For an anchor, room_owner_id and user_id are both the local userId.
 * For an audience member, room_owner_id is the anchor's userId and user_id is the local one. With
 * no recognised room, the map holds only otherParams.
 */
private fun ZegoLiveProxyImpl.baseTraceData(
    vararg otherParams: Pair<String, String?>
): Map<String, String?> {

    val roomUserCount = getRoomUserCount()
    // The room is read once into localRoom so that the is-checks can smart-cast it, and so that
    // all fields come from one room object even if room is replaced during the call.
    return when (val localRoom = room.get()) {
        is AnchorRoom -> mapOf(
            "room_id" to localRoom.roomId,
            "room_owner_id" to localRoom.userId,
            "user_id" to localRoom.userId,
            "role" to "Anchor",
            "room_user_count" to "${getRoomUserCount()}",
            "live_part_id" to localRoom.livePartId,
            "anchor_stream_id" to localRoom.anchorUser.streamId,
            *otherParams
        )
        is AudienceRoom -> mapOf(
            "room_id" to localRoom.roomId,
            "room_owner_id" to localRoom.anchorUser.userId,
            "user_id" to localRoom.userId,
            "role" to "Audience",
            "room_user_count" to "${getRoomUserCount()}",
            "live_part_id" to localRoom.livePartId,
            "anchor_stream_id" to localRoom.anchorUser.streamId,
            *otherParams
        )
        else -> mapOf(*otherParams)
    }
}

/**
 * 美颜配置
 */
fun ZegoLiveProxyImpl.beautyConfigTrack() {
    // When beautyProxy or its config is null, the function returns without sending any event.
    val beautyConfig = beautyProxy?.config ?: return
    // filter_type matches settings.filterIndex against each filter's number, not its list
    // position. With filters numbered 1 to 5 and filterIndex 3, it sends the name of the filter
    // numbered 3. If no filter matches, the value is null.
    XoLTracker.instance.track(
        "xol_live_beauty_config",
        baseTraceData(
            "filter_type" to beautyConfig.filterList.find { it.number == beautyConfig.settings.filterIndex }?.name,
            "filter_level" to "${beautyConfig.settings.filterLevel}",
            "face_index" to "${beautyConfig.settings.faceConfigIndex}",
            "blur_level" to "${beautyConfig.settings.blurLevel}",
            "color_level" to "${beautyConfig.settings.colorLevel}",
            "eye_enlarging" to "${beautyConfig.settings.eyeEnlarging}",
            "cheek_thinning" to "${beautyConfig.settings.cheekThinning}"
        ),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Debug
    )
}

/**
 * 美颜初始化
 */
fun ZegoLiveProxyImpl.beautyInitTrack(status:Int, msg:String, libName:String) {
    // status is turned into text and msg and libName are sent as given, so the event records the
    // outcome that the beauty setup reported.
    XoLTracker.instance.track(
        "xol_live_beauty_init",
        baseTraceData(
            "status" to "${status}",
            "msg" to "$msg",
            "lib_name" to libName
        ),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Debug
    )
}

/**
 * 旁路直播推流结果
 */
fun ZegoLiveProxyImpl.cdnPushResultTrack(e: ZegoFacadeEvent.PushCdnResult) {
    // Only the result code is converted to text; the CDN URL and stream id are passed through as
    // they are and may be null if the event carries null.
    XoLTracker.instance.track(
        "xol_live_publish_cdn_result",
        baseTraceData(
            "cdn_url" to e.cdnUrl,
            "code" to "${e.code}",
            "target_stream_id" to e.streamId
        ),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Debug
    )
}

/**
 * 开启摄像头
 */
fun ZegoLiveProxyImpl.enableCameraTrack(enabled: Boolean) {
    // The camera flag is encoded as "1" for enabled and "0" for disabled.
    XoLTracker.instance.track(
        "xol_live_enable_camera",
        baseTraceData("status" to if (enabled) "1" else "0"),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Debug
    )
}

/**
 * status encodes the enabled argument directly: true sends "1" and false sends "0".
 */
fun ZegoLiveProxyImpl.enableMicTrack(enabled: Boolean) {
    XoLTracker.instance.track(
        "xol_live_mute_microphone",
        baseTraceData("status" to if (enabled) "1" else "0"),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Debug
    )
}

/**
 * When state is null, the string template turns it into the text "null" rather than an empty
 * value. login_room_cost is read at the moment this event is built.
 */
fun ZegoLiveProxyImpl.enterRoomTrack(state: ZegoRoomState?, status: Int) {
    XoLTracker.instance.track(
        "xol_live_enter_room",
        baseTraceData(
            "type" to "$state",
            "status" to "$status",
            "login_room_cost" to "${getLoginRoomCost()}"
        ),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Debug
    )
}

/**
 * 本地出现设备异常
 */
fun ZegoLiveProxyImpl.localDeviceExceptionTrack(e: ZegoFacadeEvent.LocalDeviceExceptionOccurred) {
    // Missing enum or id fields are replaced with empty strings, so all three keys always carry
    // non-null values.
    XoLTracker.instance.track(
        "xol_live_local_device_exception",
        baseTraceData(
            "exception_type" to (e.exceptionType?.name ?: ""),
            "device_type" to (e.deviceType?.name ?: ""),
            "device_id" to (e.deviceID ?: "")
        ),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Debug
    )
}

/**
 * 设备网络情况
 */
fun ZegoLiveProxyImpl.networkTrack() {
    // The network type is read from the application context each time the function is called, so
    // it reflects the connection at that moment.
    val networkType = NetworkUtils2.getNetworkType(configProvider.application)
    XoLTracker.instance.track(
        "xol_live_device_network",
        baseTraceData(
            "network_type" to networkType.type
        ),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Debug
    )
}

/**
 * 用户进入房间
 */
fun ZegoLiveProxyImpl.otherUserEnterRoomTrack(userId: String) {
    // target_user_id is the remote user who joined, while the user_id added by baseTraceData stays
    // the local user.
    XoLTracker.instance.track(
        "xol_live_user_enter_room",
        baseTraceData(
            "target_user_id" to userId
        ),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Debug
    )
}

/**
 * 用户离开房间
 */
fun ZegoLiveProxyImpl.otherUserLeaveRoomTrack(userId: String) {
    // This is the leave counterpart of the enter event and uses the same key for the departing
    // remote user.
    XoLTracker.instance.track(
        "xol_live_user_leave_room",
        baseTraceData(
            "target_user_id" to userId
        ),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Debug
    )
}

/**
 * 许可
 */
fun ZegoLiveProxyImpl.permissionsTrack() {
    // run makes the application the receiver, so each hasPermission call checks the grant state on
    // it at the time this event is built.
    configProvider.application.run {
        val permissionCamera = hasPermission(android.Manifest.permission.CAMERA)
        val permissionAudio = hasPermission(android.Manifest.permission.RECORD_AUDIO)
        val permissionStorage = hasPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val permissionNetwork = hasPermission(android.Manifest.permission.INTERNET)

        // Each permission flag is sent as "1" when granted and "0" when not granted.
        XoLTracker.instance.track(
            "xol_live_device_permission",
            baseTraceData(
                "camera_permission" to if (permissionCamera) "1" else "0",
                "audio_permission" to if (permissionAudio) "1" else "0",
                "storage_permission" to if (permissionStorage) "1" else "0",
                "network_permission" to if (permissionNetwork) "1" else "0"
            ),
            trackType = TrackType.Live,
            trackLevel = TrackLevel.Debug
        )
    }
}

/**
 * Reports incoming-stream quality at Info level. When quality or one of its numeric fields is
 * null, the value defaults to "0". Hardware decode defaults to "false", and mos and the
 * peer-to-peer fields default to "". video_codec can still be null.
 */
fun ZegoLiveProxyImpl.playStreamQualityTrack(e: ZegoFacadeEvent.PlayerQualityUpdate) {
    val quality = e.quality

    // 获取streamId 对应的userId
    val streamId = e.streamId
    // A null stream id is looked up as "". The user id becomes "" when no active remote user
    // matches, so target_user_id is never null.
    val userId = room.get()?.getActiveRemoteUserByStreamId(streamId ?: "")?.userId ?: ""

    // microphone_enable inverts isMuteMicrophone, so "true" means the microphone is open. The
    // camera, volume and front-camera values are read from zegoFacade when the event is built, not
    // from the event itself.
    XoLTracker.instance.track(
        "xol_live_play_stream_quality",
        baseTraceData(
            "rtt" to (quality?.rtt?.toString() ?: "0"),
            "plr" to (quality?.packetLostRate?.toString() ?: "0"),
            "level" to (quality?.level?.value()?.toString() ?: "0"),
            "vkbps" to (quality?.videoKBPS?.toString() ?: "0"),
            "vfps" to (quality?.videoRecvFPS?.toString() ?: "0"),
            "vbr" to (quality?.videoBreakRate?.toString() ?: "0"),
            "akbps" to (quality?.audioKBPS?.toString() ?: "0"),
            "afps" to (quality?.audioRecvFPS?.toString() ?: "0"),
            "abr" to (quality?.audioBreakRate?.toString() ?: "0"),
            "ihe" to (quality?.isHardwareDecode?.toString() ?: "false"),
            "mos" to (quality?.mos?.toString() ?: ""), // mos
            "p2p_delay" to (quality?.peerToPeerDelay?.toString() ?: ""), // delay
            "p2p_plr" to (quality?.peerToPeerPacketLostRate?.toString() ?: ""), // loss rate
            "camera_enable" to "${zegoFacade.isEnableCamera}",
            "microphone_enable" to "${!zegoFacade.isMuteMicrophone}",
            "use_front_camera" to "${zegoFacade.isUseFrontCamera}",
            "capture_volume" to "${zegoFacade.captureVolume}",
            "pull_volume" to "${zegoFacade.pullVolume}",
            "video_codec" to quality?.videoCodecID?.toString(),
            "target_stream_id" to streamId,
            "target_user_id" to userId
        ),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Info
    )
}

fun ZegoLiveProxyImpl.pullStreamTrack(e: ZegoFacadeEvent.PlayerStateUpdate) {
    // 获取streamId 对应的userId
    val streamId = e.streamId
    // This is the same stream-to-user lookup as the quality event: an unknown or null stream id
    // gives an empty target_user_id.
    val userId = room.get()?.getActiveRemoteUserByStreamId(streamId ?: "")?.userId ?: ""

    // A null state is sent as the text "null". play_stream_cost is looked up under "" when the
    // stream id is null.
    XoLTracker.instance.track(
        "xol_live_start_play_stream",
        baseTraceData(
            "type" to "${e.state?.name}",
            "status" to "${e.errorCode}",
            "target_stream_id" to streamId,
            "target_user_id" to "${userId}",
            "play_stream_cost" to "${getPullStreamCost(streamId ?: "")}"
        ),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Debug
    )
}

/**
 * eventId name, stream id and extraInfo are passed as they are, so any of them may reach the
 * tracker as null.
 */
fun ZegoLiveProxyImpl.pullStreamStateTrack(e: ZegoFacadeEvent.PlayerStreamEvent) {
    val streamId = e.streamId
    XoLTracker.instance.track(
        "xol_live_play_stream_state",
        baseTraceData(
            "state" to e.eventId?.name,
            "target_stream_id" to streamId,
            "extra_info" to e.extraInfo
        ),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Debug
    )
}

/**
 * Reports outgoing-stream quality at Info level with the same default rules as the play report. It
 * uses send frame rates and the hardware-encode flag, and it has no break-rate or peer-to-peer
 * fields.
 */
fun ZegoLiveProxyImpl.pushStreamQualityTrack(e: ZegoFacadeEvent.PublisherQualityUpdate) {
    val quality = e.quality
    // push_stream_id becomes "" when the event has no stream id. video_codec is still sent as null
    // when quality or its codec is missing.
    XoLTracker.instance.track(
        "xol_live_publish_stream_quality",
        baseTraceData(
            "rtt" to (quality?.rtt?.toString() ?: "0"),
            "plr" to (quality?.packetLostRate?.toString() ?: "0"),
            "level" to (quality?.level?.value()?.toString() ?: "0"),
            "vkbps" to (quality?.videoKBPS?.toString() ?: "0"),
            "vfps" to (quality?.videoSendFPS?.toString() ?: "0"),
            "akbps" to (quality?.audioKBPS?.toString() ?: "0"),
            "afps" to (quality?.audioSendFPS?.toString() ?: "0"),
            "ihe" to (quality?.isHardwareEncode?.toString() ?: "false"),
            "camera_enable" to "${zegoFacade.isEnableCamera}",
            "microphone_enable" to "${!zegoFacade.isMuteMicrophone}",
            "use_front_camera" to "${zegoFacade.isUseFrontCamera}",
            "capture_volume" to "${zegoFacade.captureVolume}",
            "pull_volume" to "${zegoFacade.pullVolume}",
            "video_codec" to quality?.videoCodecID?.toString(),
            "push_stream_id" to "${e.streamId ?: ""}"
        ),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Info
    )
}

/**
 * state can be null, in which case type is sent as "null". publish_stream_cost is read from the
 * proxy at call time.
 */
fun ZegoLiveProxyImpl.pushStreamTrack(
    state: ZegoPublisherState?,
    status: Int
) {
    XoLTracker.instance.track(
        "xol_live_start_publish_stream",
        baseTraceData(
            "type" to "${state?.name}",
            "status" to "$status",
            "publish_stream_cost" to "${getPushStreamCost()}"
        ),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Debug
    )
}

/**
 * This mirrors the play-side state event but for the local published stream, passing eventId name
 * and extraInfo through unchanged.
 */
fun ZegoLiveProxyImpl.pushStreamStateTrack(e: ZegoFacadeEvent.PublisherStreamEvent) {
    val streamId = e.streamId
    XoLTracker.instance.track(
        "xol_live_publish_stream_state",
        baseTraceData(
            "state" to e.eventId?.name,
            "target_stream_id" to streamId,
            "extra_info" to e.extraInfo
        ),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Debug
    )
}


/**
 * Sends four timing figures for one incoming stream: room login, login until play started, play
 * setup and first video frame. A null stream id is looked up as "" for each per-stream getter.
 */
fun ZegoLiveProxyImpl.receiveFirstVideoFrameTrack(e: ZegoFacadeEvent.PlayerRecvVideoFirstFrame) {
    val streamId = e.streamId
    XoLTracker.instance.track(
        "xol_live_receive_first_video_frame",
        baseTraceData(
            "target_stream_id" to streamId,
            "login_room_cost" to "${getLoginRoomCost()}",
            "login_to_play_cost" to "${getLoginToPullStartCost(streamId ?: "")}",
            "play_stream_cost" to "${getPullStreamCost(streamId ?: "")}",
            "first_video_frame_show_cost" to "${getPullFirstVideoFrameCost(streamId ?: "")}"
        ),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Debug
    )
}

/**
 * This is the audio counterpart of the first-video-frame event; only the last cost differs and
 * uses the first audio frame getter.
 */
fun ZegoLiveProxyImpl.receiveFirstAudioFrameTrack(e: ZegoFacadeEvent.PlayerRecvAudioFirstFrame) {
    val streamId = e.streamId
    XoLTracker.instance.track(
        "xol_live_receive_first_audio_frame",
        baseTraceData(
            "target_stream_id" to streamId,
            "login_room_cost" to "${getLoginRoomCost()}",
            "login_to_play_cost" to "${getLoginToPullStartCost(streamId ?: "")}",
            "play_stream_cost" to "${getPullStreamCost(streamId ?: "")}",
            "first_audio_frame_show_cost" to "${getPullFirstAudioFrameCost(streamId ?: "")}"
        ),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Debug
    )
}

/**
 * Takes no arguments because all figures come from the proxy's own push-side timings. This suits
 * the single outgoing stream, which needs no stream id.
 */
fun ZegoLiveProxyImpl.sendFirstAudioFrameTrack() {
    XoLTracker.instance.track(
        "xol_live_send_first_audio_frame",
        baseTraceData(
            "login_room_cost" to "${getLoginRoomCost()}",
            "login_to_publish_cost" to "${getLoginToPushStartCost()}",
            "publish_stream_cost" to "${getPushStreamCost()}",
            "first_audio_frame_send_cost" to "${getPushFirstAudioFrameCost()}"
        ),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Debug
    )
}

/**
 * This is the video counterpart of the first-audio-frame send event, sharing the first three cost
 * fields.
 */
fun ZegoLiveProxyImpl.sendFirstVideoFrameTrack() {
    XoLTracker.instance.track(
        "xol_live_send_first_video_frame",
        baseTraceData(
            "login_room_cost" to "${getLoginRoomCost()}",
            "login_to_publish_cost" to "${getLoginToPushStartCost()}",
            "publish_stream_cost" to "${getPushStreamCost()}",
            "first_video_frame_send_cost" to "${getPushFirstVideoFrameCost()}"
        ),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Debug
    )
}

/**
 * Records the engine's H.265 support and the last output configuration when mic linking starts.
 * status is always sent as "0".
 */
fun ZegoLiveProxyImpl.startLinkTrack() {
    // When getEngine returns null, both codec-support fields are sent as empty strings.
    val engine = ZegoExpressEngine.getEngine()
    // When no output configuration is stored, every size, bitrate, fps and audio codec field is
    // sent as null.
    val lastConfig = ZegoConfigManager.lastOutputConfig
    XoLTracker.instance.track(
        "xol_live_link_mic_start",
        baseTraceData(
            "status" to "0",
            "sdk_version" to "ACME=1.1.2, ZEGO=3.14.0.39829",
            "h265_encode_support" to (engine?.isVideoEncoderSupported(ZegoVideoCodecID.H265)?.toString() ?: ""),
            "h265_decode_support" to (engine?.isVideoDecoderSupported(ZegoVideoCodecID.H265)?.toString() ?: ""),
            "width" to lastConfig?.videoWidth?.toString(),
            "height" to lastConfig?.videoHeight?.toString(),
            "c_width" to lastConfig?.captureVideoWidth?.toString(),
            "c_height" to lastConfig?.captureVideoHeight?.toString(),
            "video_bitrate" to lastConfig?.videoBitrate?.toString(),
            "fps" to lastConfig?.videoFps?.toString(),
            "audio_bitrate" to lastConfig?.audioBitrate?.toString(),
            "audio_codec_id" to lastConfig?.audioCodecID?.toString()
        ),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Debug
    )
}

fun ZegoLiveProxyImpl.stopLinkTrack() {
    // link_duration is whatever getTimeDurationFromStart() holds when the link ends.
    XoLTracker.instance.track(
        "xol_live_link_mic_end",
        baseTraceData(
            "link_duration" to "${getTimeDurationFromStart()}"
        ),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Debug
    )
}

/**
 * The stream id goes under stream_id rather than the target_stream_id key used by the other play
 * events.
 */
fun ZegoLiveProxyImpl.stopPlayStreamTrack(targetStreamId: String) {
    XoLTracker.instance.track(
        "xol_live_stop_play_stream",
        baseTraceData(
            "stream_id" to "${targetStreamId}"
        ),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Debug
    )
}

/**
 * This is the publish-side stop event and likewise uses the stream_id key.
 */
fun ZegoLiveProxyImpl.stopPushStreamTrack(streamId: String) {
    XoLTracker.instance.track(
        "xol_live_stop_publish_stream",
        baseTraceData(
            "stream_id" to "${streamId}"
        ),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Debug
    )
}

/**
 * 违规用户
 */
fun ZegoLiveProxyImpl.userIllegalTrack(
    illegalUserId: String,
    illegalStreamId: String,
    illegalState: IllegalState
) {
    // status is "1" only for IllegalState.Ban; any other state sends "0".
    XoLTracker.instance.track(
        "xol_live_user_illegal",
        baseTraceData(
            "target_user_id" to illegalUserId,
            "target_stream_id" to illegalStreamId,
            "status" to if (illegalState == IllegalState.Ban) "1" else "0"
        ),
        trackType = TrackType.Live,
        trackLevel = TrackLevel.Debug
    )
}
