/*
 * Drives Zego-based live linking for either the anchor or an audience member: it builds an
 * AnchorRoom or AudienceRoom, hands it to the base proxy through startLink and records the role in
 * liveProxyTypeRef. Public calls for pushing, custom pulls and view switches are wrapped in
 * exeZegoOption and forwarded to the current room, often only when the stored role matches the
 * room's type. Facade events arrive through onZegoEvent and broadcast messages through
 * onNewBroadcastMessage, and both are turned into tracking calls; heartbeatExtraInfo reports the
 * role and ids of the current room. The expected order is start a link, then push or pull, then
 * stop the link, which resets the role to None.
 */
package com.galleza.common.xolmedia.xolproxy.zego.live

import android.view.TextureView

import app.beauty.BeautyEngine

import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.CameraMirrorMode
import com.galleza.common.xolmedia.xolproxy.RequestPullType
import com.galleza.common.xolmedia.xolproxy.RequestPushType
import com.galleza.common.xolmedia.xolproxy.XoLEvent
import com.galleza.common.xolmedia.xolproxy.live.LiveProxyType
import com.galleza.common.xolmedia.xolproxy.live.IXoLLiveProxy
import com.galleza.common.xolmedia.xolproxy.zego.BaseZegoMediaProxy
import com.galleza.common.xolmedia.xolproxy.zego.ZegoConfigProviderImpl
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacade
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacade.Companion.exeZegoOption
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacadeEvent
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoMediaDevicesConfig
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger.model.VideoIllegalModel

import room.RoomUser as RoomUser

import chatroom.MediaUser as MediaUser

import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoScenario

import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicReference

private const val TAG = "ZegoLiveProxyImpl"

class ZegoLiveProxyImpl constructor(
    configProvider: ZegoConfigProviderImpl,
    override val beautyProxy: BeautyEngine?
) : BaseZegoMediaProxy(configProvider), IXoLLiveProxy {

    /**
     * Created on first use with the default video device config, this proxy as the event receiver
     * and the general scenario. The room classes receive this same instance.
     */
    override val zegoFacade: ZegoFacade by lazy {
        ZegoFacade(
            configProvider.mediaConfig, configProvider.appId,
            configProvider.zegoAuth, configProvider.application, configProvider.zegoLogPath,
            configProvider.zegoDomainHost, beautyProxy,
            ZegoMediaDevicesConfig.defaultVideoMediaDevicesConfig, this, ZegoScenario.GENERAL
        )
    }

    /**
     * Set to the role just before startLink in each start method and reset to None at the end of
     * each stop method. pushStream and the custom pull methods check it together with the room
     * type.
     */
    private val liveProxyTypeRef by lazy { AtomicReference<LiveProxyType>(LiveProxyType.None) }
    val liveProxyType: LiveProxyType
        get() = liveProxyTypeRef.get()

    fun cancelPushStream() {
        // Forwards to whichever room type is current. With no room, the when matches no branch and
        // nothing happens.
        exeZegoOption {
            when (val room = room.get()) {
                is AnchorRoom -> room.cancelPushStream()
                is AudienceRoom -> room.cancelPushStream()
            }
        }
    }

    override fun doBeautyInitResultTrack(code: Int, msg: String, libName: String) {
        beautyInitTrack(code, msg, libName)
    }

    fun enableCamera(enabled: Boolean) {
        exeZegoOption {
            if (enabled) {
                XolLogPrinterManager.debug(TAG, "开启摄像头")
            } else {
                XolLogPrinterManager.debug(TAG, "关闭摄像头")
            }
            // Switches the facade camera and then records the new state for tracking.
            zegoFacade.enableCamera(enabled)
            enableCameraTrack(enabled)
        }
    }

    override fun getCameraMirrorModel(): CameraMirrorMode {
        return zegoFacade.cameraMirrorMode
    }

    /**
     * 房间人数 = 本地角色 + 远程用户
     */
    fun getRoomUserCount() = room.get()?.run {
        // Example: three active remote users plus a logged-in local user gives 4. With no room the
        // result is 0.
        activeRemoteUsers.size + if (hasLoginRoom()) 1 else 0
    } ?: 0

    override fun heartbeatExtraInfo(): Map<String, String> {
        // AnchorRoom reports room_type "3" and AudienceRoom reports "4". Null ids become empty
        // strings, and with no room the map is empty.
        return when (val room = room.get()) {
            is AnchorRoom -> {
                val livePartId = room.livePartId
                // Only the anchor report carries a stream id; pushingStreamIdValue may return
                // null, which is sent as an empty string.
                val pushingStreamId = room.pushingStreamIdValue()
                mapOf(
                    "room_type" to "3",
                    "live_id" to (livePartId ?: ""),
                    "stream_id" to (pushingStreamId ?: "")
                )
            }
            is AudienceRoom -> {
                val livePartId = room.livePartId
                mapOf(
                    "room_type" to "4",
                    "live_id" to (livePartId ?: "")
                )
            }
            else -> emptyMap()
        }
    }

    val isEnableCamera: Boolean
        get() = zegoFacade.isEnableCamera

    override fun isUseFrontCamera(): Boolean = zegoFacade.isUseFrontCamera

    override fun muteMicrophone(mute: Boolean) {
        // Tracking receives the enabled state, which is the inverse of mute.
        super.muteMicrophone(mute)
        enableMicTrack(!mute)
    }

    override fun onNewBroadcastMessage(
        messageType: String,
        userId: String,
        message: Any?,
        extraData: Map<String, Any?>?,
        extraTag: String?
    ) {
        super.onNewBroadcastMessage(messageType, userId, message, extraData, extraTag)
        // Only VideoIllegalModel messages are tracked. A missing uid becomes an empty string, and
        // the stream id is looked up among active remote users. Status 0 maps to RemoveBan and any
        // other status maps to Ban.
        if (message is VideoIllegalModel) {
            val uid = message.uid ?: ""
            val streamId = room.get()?.getActiveRemoteStreamByUserId(message.uid ?: "")?.streamId ?: ""
            userIllegalTrack(uid, streamId, when (message.status) {
                0 -> XoLEvent.Companion.IllegalState.RemoveBan
                else -> XoLEvent.Companion.IllegalState.Ban
            })
        }
    }

    override fun onZegoEvent(
        event: ZegoFacadeEvent
    ) {
        // Base handling runs first; the when below only adds tracking.
        super.onZegoEvent(event)
        when (event) {
            is ZegoFacadeEvent.RoomStateUpdate -> {
                enterRoomTrack(event.state, event.errorCode)
            }
            is ZegoFacadeEvent.RoomUserUpdate -> {
            }
            is ZegoFacadeEvent.PublisherStateUpdate -> {
                // NO_PUBLISH is tracked as a push stop for the event's stream, with a null id
                // becoming empty. Any other publisher state goes to pushStreamTrack with its error
                // code.
                if (event.state == ZegoPublisherState.NO_PUBLISH) {
                    stopPushStreamTrack(event.streamId.orEmpty())
                } else {
                    pushStreamTrack(event.state, event.errorCode)
                }
            }
            is ZegoFacadeEvent.PlayerStateUpdate -> {
                // Same split for playback: NO_PLAY is tracked as a play stop, and every other
                // state passes the whole event to pullStreamTrack.
                if (event.state == ZegoPlayerState.NO_PLAY) {
                    stopPlayStreamTrack(event.streamId.orEmpty())
                } else {
                    pullStreamTrack(event)
                }
            }
            is ZegoFacadeEvent.PublisherQualityUpdate -> {
                pushStreamQualityTrack(event)
            }
            is ZegoFacadeEvent.PlayerQualityUpdate -> {
                playStreamQualityTrack(event)
            }
            is ZegoFacadeEvent.PublisherSendVideoFirstFrame -> {
                sendFirstVideoFrameTrack()
            }
            is ZegoFacadeEvent.PublisherSendAudioFirstFrame -> {
                sendFirstAudioFrameTrack()
            }
            is ZegoFacadeEvent.PlayerRecvVideoFirstFrame -> {
                receiveFirstVideoFrameTrack(event)
            }
            is ZegoFacadeEvent.PlayerRecvAudioFirstFrame -> {
                receiveFirstAudioFrameTrack(event)
            }
            is ZegoFacadeEvent.LocalDeviceExceptionOccurred -> {
                localDeviceExceptionTrack(event)
            }
            is ZegoFacadeEvent.PublisherStreamEvent -> {
                pushStreamStateTrack(event)
            }
            is ZegoFacadeEvent.PlayerStreamEvent -> {
                pullStreamStateTrack(event)
            }
            is ZegoFacadeEvent.PushCdnResult -> {
                cdnPushResultTrack(event)
            }
            else -> {

            }
        }
    }

    fun pushStream(streamId: String) {
        exeZegoOption {
            // streamId is used only by an audience room; an anchor room pushes without it. If the
            // stored role does not match the room type, the call does nothing.
            when (val room = room.get()) {
                is AnchorRoom -> {
                    if (liveProxyType == LiveProxyType.Anchor) {
                        room.pushStream()
                    }
                }
                is AudienceRoom -> {
                    if (liveProxyType == LiveProxyType.Audience) {
                        room.pushStream(streamId)
                    }
                }
            }
        }
    }

    override fun setCameraMirrorModel(cameraMirrorMode: CameraMirrorMode) {
        exeZegoOption {
            XolLogPrinterManager.debug(TAG, "设置相机镜像模式: $cameraMirrorMode")
            zegoFacade.setCameraMirrorMode(cameraMirrorMode)
        }
    }

    @Synchronized
    override fun startAnchorLink(
        roomId: String,
        anchorUser: RoomUser.LinkUser2,
        livePartId: String?,
        audiencePullProvider: (myUserId: String, audienceUserId: String) -> MediaUser,
        requestPullType: RequestPullType,
        requestPushType: RequestPushType
    ) {
        exeZegoOption {
            if (isInRoom()) {
                XolLogPrinterManager.warn(TAG, "直播主播连麦错误，已经在房间内了.")
            } else {
                XolLogPrinterManager.debug(TAG, buildString {
                    append("请求直播主播连麦: ")
                    append("roomId=${roomId}")
                    append(", currentUid=${configProvider.userId}")
                    append(", livePartId=${livePartId}")
                    append(", anchorUid=${anchorUser.userId}")
                    append(", anchorStreamId=${anchorUser.streamId}")
                    append(", requestPullType=${requestPullType}")
                    append(", requestPushType=${requestPushType}")
                })
                val anchorRoom = AnchorRoom(
                    roomId = roomId,
                    anchorUser = anchorUser,
                    livePartId = livePartId,
                    config = configProvider,
                    audiencePullProvider = audiencePullProvider,
                    requestPullType = requestPullType,
                    requestPushType = requestPushType,
                    zegoFacade = zegoFacade
                )
                // Set before startLink, so the role already matches the room by the time the room
                // is installed.
                liveProxyTypeRef.set(LiveProxyType.Anchor)
                startLink(anchorRoom)
                // Tracking runs after the link starts, in this order: start, permissions, network.
                startLinkTrack()
                permissionsTrack()
                networkTrack()
            }
        }
    }

    @Synchronized
    override fun startAudienceLink(
        roomId: String,
        anchorUser: RoomUser.LinkUser2,
        livePartId: String?,
        audiencePullProvider: (myUserId: String, audienceUserId: String) -> MediaUser,
        requestPullType: RequestPullType,
        requestPushType: RequestPushType
    ) {
        exeZegoOption {
            if (isInRoom()) {
                XolLogPrinterManager.warn(TAG, "直播观众连麦错误, 已经在房间内了.")
            } else {
                XolLogPrinterManager.debug(TAG, buildString {
                    append("请求直播观众连麦: ")
                    append("roomId=${roomId}")
                    append(", currentUid=${configProvider.userId}")
                    append(", livePartId=${livePartId}")
                    append(", anchorUid=${anchorUser.userId}")
                    append(", anchorStreamId=${anchorUser.streamId}")
                    append(", requestPullType=${requestPullType}")
                    append(", requestPushType=${requestPushType}")
                })
                val audienceRoom = AudienceRoom(
                    roomId = roomId,
                    anchorUser = anchorUser,
                    livePartId = livePartId,
                    config = configProvider,
                    audiencePullProvider = audiencePullProvider,
                    requestPullType = requestPullType,
                    requestPushType = requestPushType,
                    zegoFacade = zegoFacade
                )
                liveProxyTypeRef.set(LiveProxyType.Audience)
                startLink(audienceRoom)
                // Audience links start with the camera switched off through the facade;
                // enableCamera turns it on later.
                zegoFacade.enableCamera(false)
                startLinkTrack()
                permissionsTrack()
                networkTrack()
            }
        }
    }

    override fun startPreview(view: TextureView?) {
        exeZegoOption {
            XolLogPrinterManager.debug(TAG, "设置预览渲染 View: textureView=${view?.hashCode()}, isAvailable=${view?.isAvailable}")
            (room.get() as? AnchorRoom)?.anchorUser?.preview?.set(SoftReference(view))
            zegoFacade.startPreview(view)
        }
    }

    fun startPullCustomStream(streamId: String, view: TextureView?) {
        exeZegoOption {
            val room = room.get()
            val anchorProxyType = liveProxyType
            // The role and the room type must agree. Otherwise, including before any link, only a
            // warning is logged.
            if (anchorProxyType == LiveProxyType.Anchor && room is AnchorRoom) {
                room.startPullCustomStream(streamId, view)
            } else if (anchorProxyType == LiveProxyType.Audience && room is AudienceRoom) {
                room.startPullCustomStream(streamId, view)
            } else {
                XolLogPrinterManager.warn(TAG, "自定义拉流失败：$streamId, 未登录房间")
            }
        }
    }

    @Synchronized
    override fun stopAnchorLink(reason: String?) {
        exeZegoOption {
            // The device config is reset before the in-room check, so it happens even when the
            // call returns early.
            zegoFacade.resetDeviceConfig()
            if (!isInRoom()) {
                XolLogPrinterManager.warn(TAG, "当前不在房间，无法停止主播连麦")
                return@exeZegoOption
            }
            stopLinkTrack()
            // The stream id for tracking comes from the anchor user; a non-anchor room gives an
            // empty string.
            val pushStreamId = (room.get() as? AnchorRoom)?.anchorUser?.streamId.orEmpty()
            stopPushStreamTrack(pushStreamId)
            beautyConfigTrack()
            // Stop tracking and the stream id are taken while the room is still current. stopLink
            // then runs, and the role returns to None.
            stopLink(reason)
            liveProxyTypeRef.set(LiveProxyType.None)
            XolLogPrinterManager.debug(TAG, "直播主播停止连麦：$reason")
        }
    }

    override fun stopAudienceLink(reason: String?) {
        // Mirrors stopAnchorLink for the audience, but tracks a play stop for the anchor's stream
        // instead of a push stop.
        exeZegoOption {
            zegoFacade.resetDeviceConfig()
            if (!isInRoom()) {
                XolLogPrinterManager.warn(TAG, "当前不在房间，无法停止直播观众连麦")
                return@exeZegoOption
            }
            stopLinkTrack()
            val pullStreamId = (room.get() as? AudienceRoom)?.anchorUser?.streamId.orEmpty()
            stopPlayStreamTrack(pullStreamId)
            beautyConfigTrack()
            stopLink(reason)
            liveProxyTypeRef.set(LiveProxyType.None)
            XolLogPrinterManager.debug(TAG, "直播观众停止连麦")
        }
    }

    override fun stopPreview() {
        exeZegoOption {
            XolLogPrinterManager.debug(TAG, "停止预览")
            zegoFacade.stopPreview()
        }
    }

    fun stopPullCustomStream(streamId: String) {
        exeZegoOption {
            val room = room.get()
            val anchorProxyType = liveProxyType
            if (anchorProxyType == LiveProxyType.Anchor && room is AnchorRoom) {
                room.stopPullCustomStream(streamId)
            } else if (anchorProxyType == LiveProxyType.Audience && room is AudienceRoom) {
                room.stopPullCustomStream(streamId)
            } else {
                XolLogPrinterManager.warn(TAG, "停止自定义拉流失败：$streamId, 未登录房间")
            }
        }
    }

    fun switchAnchorPullView(textureView: TextureView?) {
        exeZegoOption {
            val room = room.get()
            // Only an audience pulls the anchor stream, so an anchor or an unlinked proxy gets a
            // warning instead.
            if (liveProxyType == LiveProxyType.Audience && room is AudienceRoom) {
                XolLogPrinterManager.debug(TAG, "切换主播拉流渲染 View: textureView=${textureView?.hashCode()}, isAvailable=${textureView?.isAvailable}")
                room.switchAnchorPullView(textureView)
            } else {
                XolLogPrinterManager.warn(TAG, "切换主播拉流渲染错误，该角色不是观众.")
            }
        }
    }

    fun switchAudiencePullView(audienceUserId: String, textureView: TextureView?) {
        exeZegoOption {
            val room = room.get()
            // Unlike the custom pull methods, only the room type is checked here, not
            // liveProxyType. With no room, nothing happens.
            if (room is AnchorRoom) {
                XolLogPrinterManager.debug(
                    TAG,
                    "主播切换观众拉流渲染 View: textureView=${textureView?.hashCode()}, isAvailable=${textureView?.isAvailable}，" +
                            "targetUid=$audienceUserId"
                )
                room.switchAudiencePullView(audienceUserId, textureView)
            } else if (room is AudienceRoom) {
                XolLogPrinterManager.debug(TAG, "观众切换观众渲染View: audienceUserId -> $audienceUserId")
                room.switchAudiencePullView(audienceUserId, textureView)
            }
        }
    }

    override fun useFrontCamera(use: Boolean) {
        exeZegoOption {
            if (use) {
                XolLogPrinterManager.debug(TAG, "使用前置摄像头")
            } else {
                XolLogPrinterManager.debug(TAG, "使用后置摄像头")
            }
            // Logs which camera was chosen and forwards the choice to the facade.
            zegoFacade.useFrontCamera(use)
        }
    }

}
