/*
 * Turns one-to-one call activity into XoLTracker events, each a named event with a map of string
 * fields. Zego facade events reach it through onZegoEvent, and broadcast messages through
 * onNewBroadcastMessage; startLink and stopLink are called directly to report the start and end of
 * a session. Most events carry the base fields from baseTraceData, with timing figures read from
 * the cost getters on xolProxy and device state read from xolProxy.zegoFacade. Publish and play
 * quality snapshots are compared with the last one sent, kept in two AtomicReferences, so an
 * unchanged snapshot is not reported twice.
 */
package com.galleza.common.xolmedia.xolproxy.zego.one2one

import android.Manifest
import app.beauty.BeautyConfig
import room.RoomUser as RoomUser
import com.galleza.common.xolmedia.tracker.XoLTracker
import com.galleza.common.xolmedia.utils.NetworkUtils
import com.galleza.common.xolmedia.utils.PermissionUtils
import com.galleza.common.xolmedia.xolproxy.zego.BaseZegoMediaProxy
import com.galleza.common.xolmedia.xolproxy.zego.ZegoConfigProviderImpl
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacadeEvent
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacadeEventObserver
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.config.ZegoConfigManager
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger.ZegoMessenger
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger.model.VideoIllegalModel
import im.zego.zegoexpress.ZegoExpressEngine
import im.zego.zegoexpress.constants.ZegoVideoCodecID
import java.util.concurrent.atomic.AtomicReference

/**
 * Holds the room id, the users in the call and the local identity from config, which together give
 * every event its keys. The users list must contain the local user for stream_id to be filled.
 * mediaType decides whether the camera and beauty events are sent at all. beautyConfigGetter is
 * optional; when it is null, stopLink reports no beauty settings.
 */
class ZegoMediaTracker(
    val roomId: String,
    val users: List<RoomUser>,
    val config: ZegoConfigProviderImpl,
    val mediaType: MediaType,
    val xolProxy: BaseZegoMediaProxy,
    val beautyConfigGetter: (() -> BeautyConfig?)? = null
) : ZegoFacadeEventObserver, ZegoMessenger.Companion.MessageObserver {

    /**
     * Builds the shared field map. It finds the local stream id by matching each user's userId
     * against config.userId, and stream_id is null when no user matches. The extra pairs are
     * spread after the three base keys, and mapOf keeps the last value for a repeated key, so an
     * extra "room_id" would replace the base one. For example, baseTraceData("status" to "0")
     * gives four entries: room_id, stream_id, user_id and status.
     */
    private fun baseTraceData(vararg otherParams: Pair<String, String?>): Map<String, String?> {
        val selfStreamId =
            users.firstOrNull { it.userId == config.userId }?.streamId
        return mapOf(
            "room_id" to roomId,
            "stream_id" to selfStreamId,
            "user_id" to config.userId,
            *otherParams,
        )
    }

    /**
     * Sends two Debug events, one with the permission flags and one with the network type. Both
     * startLink and the StartFail branch call it first, so each start attempt, whether it succeeds
     * or fails, is preceded by a snapshot of device state.
     */
    private fun permissionAndNetworkTrack() {
        // 设备的权限检测
        val context = config.application
        // Each check becomes "1" when granted and "0" otherwise, so the four permission fields
        // always hold one of these two strings.
        val isCameraPermissionOpened =
            PermissionUtils.hasPermission(context, Manifest.permission.CAMERA)
        val isAudioPermissionOpened =
            PermissionUtils.hasPermission(context, Manifest.permission.RECORD_AUDIO)
        val isStoragePermissionOpened =
            PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val isNetworkPermissionOpened =
            PermissionUtils.hasPermission(context, Manifest.permission.INTERNET)

        // The network event holds only the type field of NetworkUtils.getNetworkType on top of the
        // base fields.
        XoLTracker.track(
            "xol_device_permission",
            baseTraceData(
                "camera_permission" to (if (isCameraPermissionOpened) "1" else "0"),
                "audio_permission" to (if (isAudioPermissionOpened) "1" else "0"),
                "storage_permission" to (if (isStoragePermissionOpened) "1" else "0"),
                "network_permission" to (if (isNetworkPermissionOpened) "1" else "0"),
            ),
            XoLTracker.TrackType.One2One,
            XoLTracker.TrackLevel.Debug
        )

        // 网络连接类型检测
        XoLTracker.track(
            "xol_device_network",
            baseTraceData(
                "network_type" to NetworkUtils.getNetworkType(context).type
            ),
            XoLTracker.TrackType.One2One,
            XoLTracker.TrackLevel.Debug
        )
    }

    /** 美颜初始化回调 */
    fun beautyInitFinished(code: Int, msg: String, libName: String) {
        // Forwards the beauty initialisation result unchanged, with the numeric code turned into
        // the status string and the library name added as lib_name.
        XoLTracker.track(
            "xol_beauty_init",
            baseTraceData(
                "status" to code.toString(),
                "msg" to msg,
                "lib_name" to libName,
            ),
            XoLTracker.TrackType.One2One,
            XoLTracker.TrackLevel.Debug
        )
    }

    /**
     * Lists VideoIllegalModel.tp as the only message type this observer declares.
     */
    override val observeTpTypes: List<String> = listOf(
        VideoIllegalModel.tp
    )

    override fun onNewBroadcastMessage(
        tp: String,
        userId: String,
        message: Any?,
        extendedData: Map<String, Any?>?,
        cid: String?
    ) {
        // Only VideoIllegalModel payloads are reported. Any other message object, or a null
        // message, falls through the when and is ignored.
        when (message) {
            // 用户违规
            is VideoIllegalModel -> {
                // The status of the illegal-content model is sent as a string under the base
                // fields.
                XoLTracker.track(
                    "xol_user_illegal",
                    baseTraceData(
                        "status" to message.status.toString(),
                    ),
                    XoLTracker.TrackType.One2One,
                    XoLTracker.TrackLevel.Debug
                )
            }
        }
    }

    /**
     * Maps each facade event type to one tracker event. StartLink and Stop are left empty because
     * startLink() and stopLink() do that reporting, and unlisted event types end in the empty else
     * branch.
     */
    override fun onZegoEvent(event: ZegoFacadeEvent) {
        when (event) {
            // 开播失败
            is ZegoFacadeEvent.StartFail -> {
                // 设备权限检测
                permissionAndNetworkTrack()

                // This local config shadows the constructor's config and refers to the last output
                // encoding config, which may be null; every encoding field is then null. Status
                // "-1" marks the failed start, against "0" in startLink, and unlike startLink no
                // H.265 support fields are sent here.
                val config = ZegoConfigManager.lastOutputConfig
                // 推流开播
                XoLTracker.track(
                    "xol_link_mic_start",
                    mapOf(
                        "room_id" to roomId,
                        "stream_id_list" to users.joinToString { it.streamId },
                        "user_id_list" to users.joinToString { it.userId },
                        "link_type" to mediaType.index.toString(),
                        "status" to "-1",

                        "sdk_version" to SDK_VERSION,

                        "width" to config?.videoWidth?.toString(),
                        "height" to config?.videoHeight?.toString(),
                        "c_width" to config?.captureVideoWidth?.toString(),
                        "c_height" to config?.captureVideoHeight?.toString(),
                        "video_bitrate" to config?.videoBitrate?.toString(),
                        "fps" to config?.videoFps?.toString(),
                        "audio_bitrate" to config?.audioBitrate?.toString(),
                        "audio_codec_id" to config?.audioCodecID?.toString(),
                    ),
                    XoLTracker.TrackType.One2One,
                    XoLTracker.TrackLevel.Debug
                )
            }
            // 开播，由 startLink() 上报
            is ZegoFacadeEvent.StartLink -> {
            }
            // 停播，由 stopLink() 上报
            is ZegoFacadeEvent.Stop -> {
            }
            // 登录房间状态变化
            is ZegoFacadeEvent.RoomStateUpdate -> {
                // Reports the room login state with its error code and the login cost measured by
                // xolProxy at the time the event arrives.
                XoLTracker.track(
                    "xol_enter_room",
                    baseTraceData(
                        "status" to event.errorCode.toString(),
                        "type" to event.state.toString(),
                        "login_room_cost" to xolProxy.getLoginRoomCost().toString()
                    ),
                    XoLTracker.TrackType.One2One,
                    XoLTracker.TrackLevel.Debug
                )
            }
            // 推流状态更新
            is ZegoFacadeEvent.PublisherStateUpdate -> {
                // The type field is null when the event has no state, because of the safe call on
                // state.
                XoLTracker.track(
                    "xol_start_publish_stream",
                    baseTraceData(
                        "status" to event.errorCode.toString(),
                        "type" to event.state?.name,
                        "publish_stream_cost" to xolProxy.getPushStreamCost().toString()
                    ),
                    XoLTracker.TrackType.One2One,
                    XoLTracker.TrackLevel.Debug
                )
            }
            // 推流首帧回调
            is ZegoFacadeEvent.PublisherSendVideoFirstFrame -> {
                // Sends every cumulative stage known at the first sent video frame: login,
                // login-to-publish, publish and first-frame cost, so the gaps between stages can
                // be worked out from one event.
                XoLTracker.track(
                    "xol_send_first_video_frame",
                    baseTraceData(
                        "login_room_cost" to xolProxy.getLoginRoomCost().toString(),
                        "login_to_publish_cost" to xolProxy.getLoginToPushStartCost().toString(),
                        "publish_stream_cost" to xolProxy.getPushStreamCost().toString(),
                        "first_video_frame_send_cost" to xolProxy.getPushFirstVideoFrameCost().toString(),
                    ),
                    XoLTracker.TrackType.One2One,
                    XoLTracker.TrackLevel.Debug
                )
            }
            // 推流首帧回调
            is ZegoFacadeEvent.PublisherSendAudioFirstFrame -> {
                // The audio counterpart of the first-video-frame event, with the same stage costs
                // and the audio first-frame cost in place of the video one.
                XoLTracker.track(
                    "xol_send_first_audio_frame",
                    baseTraceData(
                        "login_room_cost" to xolProxy.getLoginRoomCost().toString(),
                        "login_to_publish_cost" to xolProxy.getLoginToPushStartCost().toString(),
                        "publish_stream_cost" to xolProxy.getPushStreamCost().toString(),
                        "first_audio_frame_send_cost" to xolProxy.getPushFirstAudioFrameCost().toString(),
                    ),
                    XoLTracker.TrackType.One2One,
                    XoLTracker.TrackLevel.Debug
                )
            }
            // 拉流状态更新
            is ZegoFacadeEvent.PlayerStateUpdate -> {
                // A null stream id becomes the empty string, so the per-stream cost lookup is
                // still called with a non-null key.
                val streamId = event.streamId.orEmpty()
                XoLTracker.track(
                    "xol_start_play_stream",
                    baseTraceData(
                        "status" to event.errorCode.toString(),
                        "type" to event.state?.name,
                        "play_stream_cost" to xolProxy.getPullStreamCost(streamId).toString(),
                    ),
                    XoLTracker.TrackType.One2One,
                    XoLTracker.TrackLevel.Debug
                )
            }
            // 拉流首帧收到
            is ZegoFacadeEvent.PlayerRecvVideoFirstFrame -> {
                // The target stream id is reported alongside the per-stream login-to-play, play
                // and first-video-frame costs for that same stream.
                val streamId = event.streamId.orEmpty()
                XoLTracker.track(
                    "xol_receive_first_video_frame",
                    baseTraceData(
                        "target_stream_id" to streamId,
                        "login_room_cost" to xolProxy.getLoginRoomCost().toString(),
                        "login_to_play_cost" to xolProxy.getLoginToPullStartCost(streamId).toString(),
                        "play_stream_cost" to xolProxy.getPullStreamCost(
                            streamId
                        ).toString(),
                        "first_video_frame_show_cost" to xolProxy.getPullFirstVideoFrameCost(streamId).toString(),
                    ),
                    XoLTracker.TrackType.One2One,
                    XoLTracker.TrackLevel.Debug
                )
            }
            // 拉流首帧收到
            is ZegoFacadeEvent.PlayerRecvAudioFirstFrame -> {
                // Same as the video branch, with the first-audio-frame cost looked up for the same
                // stream id.
                val streamId = event.streamId.orEmpty()
                XoLTracker.track(
                    "xol_receive_first_audio_frame",
                    baseTraceData(
                        "target_stream_id" to streamId,
                        "login_room_cost" to xolProxy.getLoginRoomCost().toString(),
                        "login_to_play_cost" to xolProxy.getLoginToPullStartCost(streamId)
                            .toString(),
                        "play_stream_cost" to xolProxy.getPullStreamCost(
                            streamId
                        ).toString(),
                        "first_audio_frame_show_cost" to xolProxy.getPullFirstAudioFrameCost(
                            streamId
                        ).toString(),
                    ),
                    XoLTracker.TrackType.One2One,
                    XoLTracker.TrackLevel.Debug
                )
            }
            // 打开关闭相机回调
            is ZegoFacadeEvent.EnableCamera -> {
                // Camera toggles are reported only for video calls and dropped for any other media
                // type.
                if (mediaType == MediaType.Video) {
                    XoLTracker.track(
                        "xol_enable_camera",
                        baseTraceData(
                            "status" to if (event.enableCamera) "1" else "0",
                        ),
                        XoLTracker.TrackType.One2One,
                        XoLTracker.TrackLevel.Debug
                    )
                }
            }
            // 本地是否静音麦克风事件回调
            is ZegoFacadeEvent.MuteMicrophone -> {
                // The status is inverted: mute true gives "0" and mute false gives "1", so "1"
                // means the microphone is on, matching microphone_enable in the quality events.
                XoLTracker.track(
                    "xol_mute_microphone",
                    baseTraceData(
                        "status" to if (event.mute) "0" else "1",
                    ),
                    XoLTracker.TrackType.One2One,
                    XoLTracker.TrackLevel.Debug
                )
            }
            // 推流质量更新
            is ZegoFacadeEvent.PublisherQualityUpdate -> {
                // Each quality metric goes through toString, orEmpty and a blank check, so a null
                // quality or field becomes "0" ("false" for ihe). With quality null, rtt is "0"
                // and ihe is "false", while video_codec has no default and stays null. The switch
                // and volume fields are read live from the facade at this moment.
                val newData = baseTraceData(
                    // 属性取值
                    "rtt" to (event.quality?.rtt?.toString().orEmpty().takeIf { it.isNotBlank() } ?: "0"),
                    "plr" to (event.quality?.packetLostRate?.toString().orEmpty().takeIf { it.isNotBlank() } ?: "0"),
                    "level" to (event.quality?.level?.value()?.toString().orEmpty().takeIf { it.isNotBlank() } ?: "0"),
                    "vkbps" to (event.quality?.videoKBPS?.toString().orEmpty().takeIf { it.isNotBlank() } ?: "0"),
                    "vfps" to (event.quality?.videoSendFPS?.toString().orEmpty().takeIf { it.isNotBlank() } ?: "0"),
                    "akbps" to (event.quality?.audioKBPS?.toString().orEmpty().takeIf { it.isNotBlank() } ?: "0"),
                    "afps" to (event.quality?.audioSendFPS?.toString().orEmpty().takeIf { it.isNotBlank() } ?: "0"),
                    "ihe" to (event.quality?.isHardwareEncode?.toString().orEmpty().takeIf { it.isNotBlank() } ?: "false"),

                    "camera_enable" to xolProxy.zegoFacade.isEnableCamera.toString(),
                    "microphone_enable" to (!xolProxy.zegoFacade.isMuteMicrophone).toString(),
                    "use_front_camera" to xolProxy.zegoFacade.isUseFrontCamera.toString(),
                    "capture_volume" to xolProxy.zegoFacade.captureVolume.toString(),
                    "pull_volume" to xolProxy.zegoFacade.pullVolume.toString(),

                    "video_codec" to event.quality?.videoCodecID?.toString(),
                )
                // Map equality compares every entry, so a snapshot equal to the last one sent is
                // skipped. A change in any one field, such as rtt going from 40 to 41 or the
                // camera being switched, sends the whole map at Info level and makes it the new
                // reference.
                if (lastPublisherQuality.get() != newData) {
                    XoLTracker.track(
                        "xol_publish_stream_quality",
                        newData,
                        XoLTracker.TrackType.One2One,
                        XoLTracker.TrackLevel.Info
                    )
                    // Stored only after tracking, so the comparison always runs against the last
                    // snapshot that was sent, not the last one received.
                    lastPublisherQuality.set(newData)
                }
            }
            // 拉流质量更新
            is ZegoFacadeEvent.PlayerQualityUpdate -> {
                // Same scheme as the publisher snapshot, with receive fps and break rates added.
                // mos and the two peer-to-peer fields default to the empty string instead of "0",
                // so a missing value is not reported as zero.
                val newData = baseTraceData(
                    // 属性取值
                    "rtt" to (event.quality?.rtt?.toString().orEmpty().takeIf { it.isNotBlank() } ?: "0"),
                    "plr" to (event.quality?.packetLostRate?.toString().orEmpty().takeIf { it.isNotBlank() } ?: "0"),
                    "level" to (event.quality?.level?.value()?.toString().orEmpty().takeIf { it.isNotBlank() } ?: "0"),
                    "vkbps" to (event.quality?.videoKBPS?.toString().orEmpty().takeIf { it.isNotBlank() } ?: "0"),
                    "vfps" to (event.quality?.videoRecvFPS?.toString().orEmpty().takeIf { it.isNotBlank() } ?: "0"),
                    "vbr" to (event.quality?.videoBreakRate?.toString().orEmpty().takeIf { it.isNotBlank() } ?: "0"),
                    "akbps" to (event.quality?.audioKBPS?.toString().orEmpty().takeIf { it.isNotBlank() } ?: "0"),
                    "afps" to (event.quality?.audioRecvFPS?.toString().orEmpty().takeIf { it.isNotBlank() } ?: "0"),
                    "abr" to (event.quality?.audioBreakRate?.toString().orEmpty().takeIf { it.isNotBlank() } ?: "0"),
                    "ihe" to (event.quality?.isHardwareDecode?.toString().orEmpty().takeIf { it.isNotBlank() } ?: "false"),
                    "mos" to (event.quality?.mos?.toString().orEmpty().takeIf { it.isNotBlank() } ?: ""),
                    "p2p_delay" to (event.quality?.peerToPeerDelay?.toString().orEmpty().takeIf { it.isNotBlank() } ?: ""),
                    "p2p_plr" to (event.quality?.peerToPeerPacketLostRate?.toString().orEmpty().takeIf { it.isNotBlank() } ?: ""),

                    "camera_enable" to xolProxy.zegoFacade.isEnableCamera.toString(),
                    "microphone_enable" to (!xolProxy.zegoFacade.isMuteMicrophone).toString(),
                    "use_front_camera" to xolProxy.zegoFacade.isUseFrontCamera.toString(),
                    "capture_volume" to xolProxy.zegoFacade.captureVolume.toString(),
                    "pull_volume" to xolProxy.zegoFacade.pullVolume.toString(),

                    "video_codec" to event.quality?.videoCodecID?.toString(),
                )
                // Uses its own reference, so publisher and player snapshots never suppress each
                // other even when their maps are equal.
                if (lastPlayerQuality.get() != newData) {
                    XoLTracker.track(
                        "xol_play_stream_quality",
                        newData,
                        XoLTracker.TrackType.One2One,
                        XoLTracker.TrackLevel.Info
                    )
                    lastPlayerQuality.set(newData)
                }
            }
            // 推流状态改变事件回调
            is ZegoFacadeEvent.PublisherStreamEvent -> {
                // Reports the publish stream event id by name, null when the id is absent, with
                // its extra info passed through as given.
                XoLTracker.track(
                    "xol_publish_stream_state",
                    baseTraceData(
                        "state" to event.eventId?.name,
                        "extra_info" to event.extraInfo
                    ),
                    XoLTracker.TrackType.One2One,
                    XoLTracker.TrackLevel.Debug
                )
            }
            // 拉流状态改变事件回调
            is ZegoFacadeEvent.PlayerStreamEvent -> {
                // The play-side counterpart, with the same two fields.
                XoLTracker.track(
                    "xol_play_stream_state",
                    baseTraceData(
                        "state" to event.eventId?.name,
                        "extra_info" to event.extraInfo
                    ),
                    XoLTracker.TrackType.One2One,
                    XoLTracker.TrackLevel.Debug
                )
            }
            // 直推CDN结果回调
            is ZegoFacadeEvent.PushCdnResult -> {
                // Reports the CDN push outcome with the URL as given and the numeric code turned
                // into a string.
                XoLTracker.track(
                    "xol_publish_cdn_result",
                    baseTraceData(
                        "cdn_url" to event.cdnUrl,
                        "code" to event.code.toString()
                    ),
                    XoLTracker.TrackType.One2One,
                    XoLTracker.TrackLevel.Debug
                )
            }
            // 本地音视频设备异常回调
            is ZegoFacadeEvent.LocalDeviceExceptionOccurred -> {
                // Null exception type, device type or device id is sent as the empty string rather
                // than null.
                XoLTracker.track(
                    "xol_local_device_exception",
                    baseTraceData(
                        "exception_type" to (event.exceptionType?.name.orEmpty()),
                        "device_type" to (event.deviceType?.name.orEmpty()),
                        "device_id" to (event.deviceID.orEmpty()),
                    ),
                    XoLTracker.TrackType.One2One,
                    XoLTracker.TrackLevel.Debug
                )
            }
            else -> {

            }
        }
    }

    // 开播
    fun startLink() {
        // 设备权限检测
        permissionAndNetworkTrack()

        // The engine is handled as nullable; when it is absent, both H.265 support fields become
        // empty strings.
        val engine = ZegoExpressEngine.getEngine()
        // May be null, and then every encoding field in the map below is null.
        val config = ZegoConfigManager.lastOutputConfig
        // 推流开播
        XoLTracker.track(
            "xol_link_mic_start",
            mapOf(
                "room_id" to roomId,
                "stream_id_list" to users.joinToString { it.streamId },
                "user_id_list" to users.joinToString { it.userId },
                "link_type" to mediaType.index.toString(),
                "status" to "0",

                "sdk_version" to SDK_VERSION,
                "h265_encode_support" to engine?.isVideoEncoderSupported(
                    ZegoVideoCodecID.H265
                )?.toString().orEmpty(),
                "h265_decode_support" to engine?.isVideoDecoderSupported(
                    ZegoVideoCodecID.H265
                )?.toString().orEmpty(),

                "width" to config?.videoWidth?.toString(),
                "height" to config?.videoHeight?.toString(),
                "c_width" to config?.captureVideoWidth?.toString(),
                "c_height" to config?.captureVideoHeight?.toString(),
                "video_bitrate" to config?.videoBitrate?.toString(),
                "fps" to config?.videoFps?.toString(),
                "audio_bitrate" to config?.audioBitrate?.toString(),
                "audio_codec_id" to config?.audioCodecID?.toString(),
            ),
            XoLTracker.TrackType.One2One,
            XoLTracker.TrackLevel.Debug
        )
    }

    // 停播
    fun stopLink(cause: String?) {
        // Sends four events in a fixed order, stop publish, stop play, leave room and link end,
        // each reporting success, followed by the optional beauty snapshot. Only the stop-publish
        // event carries the cause, which may be null.
        XoLTracker.track(
            "xol_stop_publish_stream",
            baseTraceData(
                "status" to "0",
                "cause" to cause,
            ),
            XoLTracker.TrackType.One2One,
            XoLTracker.TrackLevel.Debug
        )
        XoLTracker.track(
            "xol_stop_play_stream",
            baseTraceData(
                "status" to "0",
            ),
            XoLTracker.TrackType.One2One,
            XoLTracker.TrackLevel.Debug
        )
        XoLTracker.track(
            "xol_leave_room",
            baseTraceData(
                "status" to "0",
            ),
            XoLTracker.TrackType.One2One,
            XoLTracker.TrackLevel.Debug
        )

        // Like the start event, this uses its own map with every user's stream and user ids
        // instead of the base fields, so both ends of a session carry the same identifying keys.
        XoLTracker.track(
            "xol_link_mic_end",
            mapOf(
                "room_id" to roomId,
                "stream_id_list" to users.joinToString { it.streamId },
                "user_id_list" to users.joinToString { it.userId },
                "link_type" to mediaType.index.toString(),
                "link_duration" to xolProxy.getTimeDurationFromStart(),
            ),
            XoLTracker.TrackType.One2One,
            XoLTracker.TrackLevel.Debug
        )
        // 美颜配置
        if (mediaType == MediaType.Video) {
            // The beauty settings are sent only for video calls, and only when a getter was
            // supplied and returns a non-null config.
            beautyConfigGetter?.invoke()?.let {
                // filter_type is the name of the first filter whose number equals
                // settings.filterIndex, and null when none matches; the other settings are sent as
                // strings.
                XoLTracker.track(
                    "xol_beauty_config",
                    baseTraceData(
                        "filter_type" to it.filterList.firstOrNull { item ->
                            item.number == it.settings.filterIndex
                        }?.name,
                        "filter_level" to it.settings.filterLevel.toString(),
                        "face_index" to it.settings.faceConfigIndex.toString(),
                        "blur_level" to it.settings.blurLevel.toString(),
                        "color_level" to it.settings.colorLevel.toString(),
                        "eye_enlarging" to it.settings.eyeEnlarging.toString(),
                        "cheek_thinning" to it.settings.cheekThinning.toString(),
                    ),
                    XoLTracker.TrackType.One2One,
                    XoLTracker.TrackLevel.Debug
                )
            }
        }
    }

    /**
     * Last reported quality maps. They start as null, so the first snapshot of each kind always
     * differs and is always sent.
     */
    private val lastPublisherQuality: AtomicReference<Map<String, String?>?> = AtomicReference(null)
    private val lastPlayerQuality: AtomicReference<Map<String, String?>?> = AtomicReference(null)

    companion object {
        // Version text sent with every start event, built once on first use.
        private val SDK_VERSION by lazy {
            "INKE=1.1.2, ZEGO=3.14.0.39829"
        }
    }
}
