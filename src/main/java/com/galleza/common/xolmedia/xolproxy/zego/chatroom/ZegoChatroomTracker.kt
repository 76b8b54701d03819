/*
 * Reports chat-room media events to XoLTracker through extension functions on
 * ZegoChatroomProxyImpl. Each function flattens its inputs into a string map and sends it with
 * track type Multi, at Debug level except the two stream-quality reports, which use Info. Most
 * maps go through baseTraceData, which puts the current ChatRoom's room id, own stream id and user
 * id first; startLinkTrack builds its own map instead. Timing and cost fields are read from the
 * proxy's getters at the moment of the call. Playback-quality reports are rate-limited by one
 * file-level timestamp that all proxy instances and all streams share.
 */
package com.galleza.common.xolmedia.xolproxy.zego.chatroom

import android.Manifest
import android.os.SystemClock
import com.galleza.common.xolmedia.tracker.XoLTracker
import com.galleza.common.xolmedia.utils.NetworkUtils as NetworkUtils2
import com.galleza.common.xolmedia.utils.PermissionUtils
import com.galleza.common.xolmedia.xolproxy.XoLEvent
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacadeEvent
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.config.ZegoConfigManager
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoRoomState
import im.zego.zegoexpress.constants.ZegoVideoCodecID

/**
 * Uptime in milliseconds of the last playback-quality report that was sent. It is top-level, so
 * every proxy instance and every stream shares it. Starting at 0 means the first report goes out
 * once device uptime exceeds the interval below.
 */
private var lastSendPlayQualityTime = 0L
/**
 * Minimum gap between playback-quality reports: 5 * 1000 = 5000 ms.
 */
private const val minSendPlayQualityDuration = 5 * 1000L

/**
 * Returns a map that starts with room_id, stream_id and user_id, then the caller's pairs. If the
 * room reference is not a ChatRoom, or is empty, those three values are null. Kotlin's toMap keeps
 * the last value for a repeated key, so a caller passing "room_id" would override the base value.
 * Insertion order is kept.
 */
private fun ZegoChatroomProxyImpl.baseTraceData(vararg otherParams: Pair<String, String?>): Map<String, String?> {
    val chatRoom = room.get() as? ChatRoom
    val baseParams: MutableList<Pair<String, String?>> = mutableListOf(
        Pair("room_id", chatRoom?.roomId),
        Pair("stream_id", chatRoom?.me?.streamId),
        Pair("user_id", chatRoom?.userId)
    )
    baseParams.addAll(otherParams)
    return baseParams.toMap()
}

fun ZegoChatroomProxyImpl.beautyConfigTrack() {
    // Sends nothing unless both beautyProxy and its config are present.
    beautyProxy?.config?.let { config ->
        val params = config.settings
        // filter_type is the name of the first filter whose number equals settings.filterIndex, or
        // null if none matches. Every other setting is sent as its toString text.
        XoLTracker.instance.track(
            eid = "xol_multi_beauty_config",
            body = baseTraceData(
                "filter_type" to config.filterList.find { it.number == params.filterIndex }?.name,
                "filter_level" to params.filterLevel.toString(),
                "face_index" to params.faceConfigIndex.toString(),
                "blur_level" to params.blurLevel.toString(),
                "color_level" to params.colorLevel.toString(),
                "eye_enlarging" to params.eyeEnlarging.toString(),
                "cheek_thinning" to params.cheekThinning.toString()
            ),
            trackType = XoLTracker.TrackType.Multi,
            trackLevel = XoLTracker.TrackLevel.Debug
        )
    }
}

fun ZegoChatroomProxyImpl.beautyInitTrack(
    status: Int,
    msg: String,
    libName: String
) {
    // status and lib_name are passed through as given, with status turned into text.
    XoLTracker.instance.track(
        eid = "xol_multi_beauty_init",
        body = baseTraceData(
            "status" to status.toString(),
            "msg" to msg,
            "lib_name" to libName
        ),
        trackType = XoLTracker.TrackType.Multi,
        trackLevel = XoLTracker.TrackLevel.Debug
    )
}

/**
 * target_stream_id is the stream named in the CDN result event, which may differ from the own
 * stream_id in the base data.
 */
fun ZegoChatroomProxyImpl.cdnPushResultTrack(e: ZegoFacadeEvent.PushCdnResult) {
    XoLTracker.instance.track(
        eid = "xol_multi_publish_cdn_result",
        body = baseTraceData(
            "cdn_url" to e.cdnUrl,
            "code" to e.code.toString(),
            "target_stream_id" to e.streamId
        ),
        trackType = XoLTracker.TrackType.Multi,
        trackLevel = XoLTracker.TrackLevel.Debug
    )
}

fun ZegoChatroomProxyImpl.enableCameraTrack(enabled: Boolean) {
    // status is "1" when enabled is true and "0" otherwise.
    XoLTracker.instance.track(
        eid = "xol_multi_enable_camera",
        body = baseTraceData(
            "status" to if (enabled) "1" else "0"
        ),
        trackType = XoLTracker.TrackType.Multi,
        trackLevel = XoLTracker.TrackLevel.Debug
    )
}

fun ZegoChatroomProxyImpl.enableMicTrack(enabled: Boolean) {
    // Same encoding as the camera event: "1" means the enabled argument was true, even though the
    // event id refers to muting.
    XoLTracker.instance.track(
        eid = "xol_multi_mute_microphone",
        body = baseTraceData(
            "status" to if (enabled) "1" else "0"
        ),
        trackType = XoLTracker.TrackType.Multi,
        trackLevel = XoLTracker.TrackLevel.Debug
    )
}

/**
 * A null state is sent as the text "null". getLoginRoomCost() is read at call time.
 */
fun ZegoChatroomProxyImpl.enterRoomTrack(
    state: ZegoRoomState?,
    status: Int
) {
    // status is sent as its decimal text; the base fields describe the room as it stands when this
    // runs.
    XoLTracker.instance.track(
        eid = "xol_multi_enter_room",
        body = baseTraceData(
            "type" to state.toString(),
            "status" to status.toString(),
            "login_room_cost" to getLoginRoomCost().toString()
        ),
        trackType = XoLTracker.TrackType.Multi,
        trackLevel = XoLTracker.TrackLevel.Debug
    )
}

/**
 * A null exception type, device type or device id is sent as an empty string, not as null.
 */
fun ZegoChatroomProxyImpl.localDeviceExceptionTrack(e: ZegoFacadeEvent.LocalDeviceExceptionOccurred) {
    XoLTracker.instance.track(
        eid = "xol_multi_local_device_exception",
        body = baseTraceData(
            "exception_type" to e.exceptionType?.name.orEmpty(),
            "device_type" to e.deviceType?.name.orEmpty(),
            "device_id" to e.deviceID.orEmpty()
        ),
        trackType = XoLTracker.TrackType.Multi,
        trackLevel = XoLTracker.TrackLevel.Debug
    )
}

fun ZegoChatroomProxyImpl.networkTrack() {
    // The network type is looked up from the application context each time, so it reflects the
    // moment of the call.
    XoLTracker.instance.track(
        eid = "xol_multi_device_network",
        body = baseTraceData(
            "network_type" to NetworkUtils2.getNetworkType(configProvider.application).type
        ),
        trackType = XoLTracker.TrackType.Multi,
        trackLevel = XoLTracker.TrackLevel.Debug
    )
}

fun ZegoChatroomProxyImpl.otherUserEnterRoomTrack(userId: String) {
    // target_user_id carries the remote user's id, while user_id in the base data stays the local
    // user.
    XoLTracker.instance.track(
        eid = "xol_multi_user_enter_room",
        body = baseTraceData(
            "target_user_id" to userId
        ),
        trackType = XoLTracker.TrackType.Multi,
        trackLevel = XoLTracker.TrackLevel.Debug
    )
}

fun ZegoChatroomProxyImpl.otherUserLeaveRoomTrack(userId: String) {
    // Same layout as the enter event, so both can be paired by target_user_id.
    XoLTracker.instance.track(
        eid = "xol_multi_user_leave_room",
        body = baseTraceData(
            "target_user_id" to userId
        ),
        trackType = XoLTracker.TrackType.Multi,
        trackLevel = XoLTracker.TrackLevel.Debug
    )
}

/**
 * Each permission is checked against the application context at call time. The result is sent as
 * "1" for granted and "0" otherwise.
 */
fun ZegoChatroomProxyImpl.permissionsTrack() {
    val application = configProvider.application
    val hasCameraPermission = PermissionUtils.hasPermission(application, Manifest.permission.CAMERA)
    val hasAudioPermission = PermissionUtils.hasPermission(application, Manifest.permission.RECORD_AUDIO)
    val hasStoragePermission =
        PermissionUtils.hasPermission(application, Manifest.permission.WRITE_EXTERNAL_STORAGE)
    val hasNetworkPermission = PermissionUtils.hasPermission(application, Manifest.permission.INTERNET)

    // The four checks are done before the track call, so one event carries a single snapshot of
    // all of them.
    XoLTracker.instance.track(
        eid = "xol_multi_device_permission",
        body = baseTraceData(
            "camera_permission" to if (hasCameraPermission) "1" else "0",
            "audio_permission" to if (hasAudioPermission) "1" else "0",
            "storage_permission" to if (hasStoragePermission) "1" else "0",
            "network_permission" to if (hasNetworkPermission) "1" else "0"
        ),
        trackType = XoLTracker.TrackType.Multi,
        trackLevel = XoLTracker.TrackLevel.Debug
    )
}

/**
 * Events inside the throttle window are dropped, not queued.
 */
fun ZegoChatroomProxyImpl.playStreamQualityTrack(event: ZegoFacadeEvent.PlayerQualityUpdate) {
    // uptimeMillis does not move backwards, so the subtraction below stays non-negative for one
    // boot.
    val now = SystemClock.uptimeMillis()
    // Strict comparison. For example, with the last send at 10000 ms, an event at 14000 ms is
    // dropped (4000 ≤ 5000), and an event at 15001 ms is sent (5001 > 5000). Because the timestamp
    // is shared, a report for one stream suppresses reports for every other stream until the gap
    // passes.
    if (now - lastSendPlayQualityTime > minSendPlayQualityDuration) {
        val quality = event.quality
        // When quality is null, the numeric counters fall back to "0", the decoder flag to
        // "false", and the mos and peer-to-peer fields to empty strings. video_codec stays null.
        // The device fields come from zegoFacade as they are now, not as they were when the
        // quality was sampled. microphone_enable is the negation of isMuteMicrophone.
        // target_user_id is looked up by the event's stream id, using an empty id when that is
        // null, and becomes "" when no active remote user matches.
        XoLTracker.instance.track(
            eid = "xol_multi_play_stream_quality",
            body = baseTraceData(
                "rtt" to (quality?.rtt?.toString() ?: "0"), // 延迟
                "plr" to (quality?.packetLostRate?.toString() ?: "0"), // 丢包率
                "level" to (quality?.level?.value()?.toString() ?: "0"), // 质量评分
                "vkbps" to (quality?.videoKBPS?.toString() ?: "0"), // 视频码率
                "vfps" to (quality?.videoRecvFPS?.toString() ?: "0"), // 视频帧率
                "vbr" to (quality?.videoBreakRate?.toString() ?: "0"), // 视频卡顿率
                "akbps" to (quality?.audioKBPS?.toString() ?: "0"), // 音频码率
                "afps" to (quality?.audioRecvFPS?.toString() ?: "0"), // 音频帧率
                "abr" to (quality?.audioBreakRate?.toString() ?: "0"), // 音频卡顿率
                "ihe" to (quality?.isHardwareDecode?.toString() ?: "false"), // 是否硬件解码
                "mos" to (quality?.mos?.toString() ?: ""), //通话质量
                "p2p_delay" to (quality?.peerToPeerDelay?.toString() ?: ""), // 点对点延时
                "p2p_plr" to (quality?.peerToPeerPacketLostRate?.toString() ?: ""), // 点对点丢包率

                "camera_enable" to zegoFacade.isEnableCamera.toString(),
                "microphone_enable" to zegoFacade.isMuteMicrophone.not().toString(),
                "use_front_camera" to zegoFacade.isUseFrontCamera.toString(),
                "capture_volume" to zegoFacade.captureVolume.toString(),
                "pull_volume" to zegoFacade.pullVolume.toString(),

                "target_stream_id" to event.streamId,
                "target_user_id" to (room.get()?.getActiveRemoteUserByStreamId(event.streamId.orEmpty())?.userId ?: ""),
                "video_codec" to quality?.videoCodecID?.toString()
            ),
            trackType = XoLTracker.TrackType.Multi,
            trackLevel = XoLTracker.TrackLevel.Info
        )
        // The window restarts only when a report is actually sent.
        lastSendPlayQualityTime = now
    }
}

fun ZegoChatroomProxyImpl.pullStreamStateTrack(event: ZegoFacadeEvent.PlayerStreamEvent) {
    // state is the event id's enum name, or null when there is no event id.
    XoLTracker.instance.track(
        eid = "xol_multi_play_stream_state",
        body = baseTraceData(
            "state" to event.eventId?.name,
            "target_stream_id" to event.streamId,
            "extra_info" to event.extraInfo
        ),
        trackType = XoLTracker.TrackType.Multi,
        trackLevel = XoLTracker.TrackLevel.Debug
    )
}

fun ZegoChatroomProxyImpl.pullStreamTrack(event: ZegoFacadeEvent.PlayerStateUpdate) {
    // If state is null, "type" becomes the text "null" because toString is applied after the safe
    // call. Unlike the quality report, an unmatched target_user_id stays null here, not "". The
    // pull cost is read for the event's stream id, with an empty id when that is null.
    XoLTracker.instance.track(
        eid = "xol_multi_start_play_stream",
        body = baseTraceData(
            "type" to event.state?.name.toString(),
            "status" to event.errorCode.toString(),
            "target_stream_id" to event.streamId,
            "target_user_id" to room.get()?.getActiveRemoteUserByStreamId(event.streamId.orEmpty())?.userId,
            "play_stream_cost" to getPullStreamCost(event.streamId.orEmpty()).toString(),
        ),
        trackType = XoLTracker.TrackType.Multi,
        trackLevel = XoLTracker.TrackLevel.Debug
    )
}

/**
 * Not throttled, unlike playStreamQualityTrack: every publisher quality update produces an event.
 */
fun ZegoChatroomProxyImpl.pushStreamQualityTrack(event: ZegoFacadeEvent.PublisherQualityUpdate) {
    val quality = event.quality
    // Null defaults follow the playback report: counters "0", encoder flag "false", codec null.
    // The send-side fps fields are used here, not the receive-side ones.
    XoLTracker.instance.track(
        eid = "xol_multi_publish_stream_quality",
        body = baseTraceData(
            "rtt" to (quality?.rtt?.toString() ?: "0"), // 延迟
            "plr" to (quality?.packetLostRate?.toString() ?: "0"), // 丢包率
            "level" to (quality?.level?.value()?.toString() ?: "0"), // 质量评分
            "vkbps" to (quality?.videoKBPS?.toString() ?: "0"), // 视频码率
            "vfps" to (quality?.videoSendFPS?.toString() ?: "0"), // 视频帧率
            "akbps" to (quality?.audioKBPS?.toString() ?: "0"), // 音频码率
            "afps" to (quality?.audioSendFPS?.toString() ?: "0"), // 音频帧率
            "ihe" to (quality?.isHardwareEncode?.toString() ?: "false"), // 是否硬件编码

            "camera_enable" to zegoFacade.isEnableCamera.toString(),
            "microphone_enable" to zegoFacade.isMuteMicrophone.not().toString(),
            "use_front_camera" to zegoFacade.isUseFrontCamera.toString(),
            "capture_volume" to zegoFacade.captureVolume.toString(),
            "pull_volume" to zegoFacade.pullVolume.toString(),

            "video_codec" to quality?.videoCodecID?.toString()
        ),
        trackType = XoLTracker.TrackType.Multi,
        trackLevel = XoLTracker.TrackLevel.Info
    )
}

fun ZegoChatroomProxyImpl.pushStreamStateTrack(event: ZegoFacadeEvent.PublisherStreamEvent) {
    // Mirrors pullStreamStateTrack for the publishing side, with the same null handling of the
    // event id.
    XoLTracker.instance.track(
        eid = "xol_multi_publish_stream_state",
        body = baseTraceData(
            "state" to event.eventId?.name,
            "target_stream_id" to event.streamId,
            "extra_info" to event.extraInfo
        ),
        trackType = XoLTracker.TrackType.Multi,
        trackLevel = XoLTracker.TrackLevel.Debug
    )
}

fun ZegoChatroomProxyImpl.pushStreamTrack(event: ZegoFacadeEvent.PublisherStateUpdate) {
    // "type" becomes "null" for a null state. publish_stream_cost takes no stream id, so it
    // describes the proxy's single push.
    XoLTracker.instance.track(
        eid = "xol_multi_start_publish_stream",
        body = baseTraceData(
            "type" to event.state?.name.toString(),
            "status" to event.errorCode.toString(),
            "publish_stream_id" to event.streamId,
            "publish_stream_cost" to getPushStreamCost().toString()
        ),
        trackType = XoLTracker.TrackType.Multi,
        trackLevel = XoLTracker.TrackLevel.Debug
    )
}

fun ZegoChatroomProxyImpl.receiveFirstAudioFrameTrack(event: ZegoFacadeEvent.PlayerRecvAudioFirstFrame) {
    // All four costs are read when the first audio frame arrives. The last three are keyed by the
    // event's stream id, using an empty id when that is null.
    XoLTracker.instance.track(
        eid = "xol_multi_receive_first_audio_frame",
        body = baseTraceData(
            "target_stream_id" to event.streamId,
            "login_room_cost" to getLoginRoomCost().toString(),
            "login_to_play_cost" to getLoginToPullStartCost(event.streamId.orEmpty()).toString(),
            "play_stream_cost" to getPullStreamCost(event.streamId.orEmpty()).toString(),
            "first_audio_frame_show_cost" to (getPullFirstAudioFrameCost(event.streamId.orEmpty()).toString())
        ),
        trackType = XoLTracker.TrackType.Multi,
        trackLevel = XoLTracker.TrackLevel.Debug
    )
}

fun ZegoChatroomProxyImpl.receiveFirstVideoFrameTrack(event: ZegoFacadeEvent.PlayerRecvVideoFirstFrame) {
    // Same cost set as the audio variant, with the first-video-frame cost in the last field.
    XoLTracker.instance.track(
        eid = "xol_multi_receive_first_video_frame",
        body = baseTraceData(
            "target_stream_id" to event.streamId,
            "login_room_cost" to getLoginRoomCost().toString(),
            "login_to_play_cost" to getLoginToPullStartCost(event.streamId.orEmpty()).toString(),
            "play_stream_cost" to getPullStreamCost(event.streamId.orEmpty()).toString(),
            "first_video_frame_show_cost" to getPullFirstVideoFrameCost(event.streamId.orEmpty()).toString()
        ),
        trackType = XoLTracker.TrackType.Multi,
        trackLevel = XoLTracker.TrackLevel.Debug
    )
}

fun ZegoChatroomProxyImpl.sendFirstAudioFrameTrack() {
    // Push-side costs take no stream id, so they describe the local publish as a whole.
    XoLTracker.instance.track(
        eid = "xol_multi_send_first_audio_frame",
        body = baseTraceData(
            "login_room_cost" to getLoginRoomCost().toString(),
            "login_to_publish_cost" to getLoginToPushStartCost().toString(),
            "publish_stream_cost" to getPushStreamCost().toString(),
            "first_audio_frame_send_cost" to getPushFirstAudioFrameCost().toString()
        ),
        trackType = XoLTracker.TrackType.Multi,
        trackLevel = XoLTracker.TrackLevel.Debug
    )
}

fun ZegoChatroomProxyImpl.sendFirstVideoFrameTrack() {
    // Same as the audio send event, but the final field is the first-video-frame send cost.
    XoLTracker.instance.track(
        eid = "xol_multi_send_first_video_frame",
        body = baseTraceData(
            "login_room_cost" to getLoginRoomCost().toString(),
            "login_to_publish_cost" to getLoginToPushStartCost().toString(),
            "publish_stream_cost" to getPushStreamCost().toString(),
            "first_video_frame_send_cost" to getPushFirstVideoFrameCost().toString()
        ),
        trackType = XoLTracker.TrackType.Multi,
        trackLevel = XoLTracker.TrackLevel.Debug
    )
}

/**
 * Builds its map directly, not through baseTraceData. Only room_id is included from the base
 * fields; stream_id and user_id are absent.
 */
fun ZegoChatroomProxyImpl.startLinkTrack() {
    val chatRoom = room.get() as? ChatRoom
    // getEngine is declared nullable. When there is no engine, both H.265 support fields are sent
    // as empty strings.
    val engine: ZegoExpressEngine? = ZegoExpressEngine.getEngine()
    // The output fields come from the most recent config kept by ZegoConfigManager and are null
    // when none has been recorded.
    val lastOutputConfig = ZegoConfigManager.lastOutputConfig
    // status is always "0", and sdk_version is a fixed string. is_room_owner becomes the text
    // "null" when there is no ChatRoom.
    XoLTracker.instance.track(
        eid = "xol_multi_link_mic_start",
        body = mapOf(
            "room_id" to chatRoom?.roomId,
            "status" to "0",
            "sdk_version" to "INKE=1.1.2, ZEGO=3.14.0.39829",
            "is_room_owner" to chatRoom?.isRoomOwner.toString(),
            "h265_encode_support" to engine?.isVideoEncoderSupported(ZegoVideoCodecID.H265)?.toString().orEmpty(),
            "h265_decode_support" to engine?.isVideoDecoderSupported(ZegoVideoCodecID.H265)?.toString().orEmpty(),
            "width" to lastOutputConfig?.videoWidth?.toString(),
            "height" to lastOutputConfig?.videoHeight?.toString(),
            "c_width" to lastOutputConfig?.captureVideoWidth?.toString(),
            "c_height" to lastOutputConfig?.captureVideoHeight?.toString(),
            "video_bitrate" to lastOutputConfig?.videoBitrate?.toString(),
            "fps" to lastOutputConfig?.videoFps?.toString(),
            "audio_bitrate" to lastOutputConfig?.audioBitrate?.toString(),
            "audio_codec_id" to lastOutputConfig?.audioCodecID?.toString()
        ),
        trackType = XoLTracker.TrackType.Multi,
        trackLevel = XoLTracker.TrackLevel.Debug
    )
}

/**
 * link_duration is getTimeDurationFromStart() as read at call time.
 */
fun ZegoChatroomProxyImpl.stopLinkTrack() {
    // Only the duration is added to the base fields.
    XoLTracker.instance.track(
        eid = "xol_multi_link_mic_end",
        body = baseTraceData(
            "link_duration" to getTimeDurationFromStart().toString()
        ),
        trackType = XoLTracker.TrackType.Multi,
        trackLevel = XoLTracker.TrackLevel.Debug
    )
}

fun ZegoChatroomProxyImpl.stopPlayStreamTrack(streamId: String?) {
    // streamId may be null and is then sent as a null value.
    XoLTracker.instance.track(
        eid = "xol_multi_stop_play_stream",
        body = baseTraceData(
            "target_stream_id" to streamId
        ),
        trackType = XoLTracker.TrackType.Multi,
        trackLevel = XoLTracker.TrackLevel.Debug
    )
}

fun ZegoChatroomProxyImpl.stopPushStreamTrack() {
    // Carries only the three base fields.
    XoLTracker.instance.track(
        eid = "xol_multi_stop_publish_stream",
        body = baseTraceData(),
        trackType = XoLTracker.TrackType.Multi,
        trackLevel = XoLTracker.TrackLevel.Debug
    )
}

fun ZegoChatroomProxyImpl.userIllegalTrack(illegalUserId: String, illegalStreamId: String, illegalState: XoLEvent.Companion.IllegalState) {
    // status is "1" only for IllegalState.Ban; every other state is sent as "0".
    XoLTracker.instance.track(
        eid = "xol_multi_user_illegal",
        body = baseTraceData(
            "target_user_id" to illegalUserId,
            "target_stream_id" to illegalStreamId,
            "status" to if (illegalState == XoLEvent.Companion.IllegalState.Ban) "1" else "0"
        ),
        trackType = XoLTracker.TrackType.Multi,
        trackLevel = XoLTracker.TrackLevel.Debug
    )
}
