/*
 * Drives chatroom audio and video through the Zego SDK by wrapping a lazily built ZegoFacade and a
 * ChatRoom that is kept in the base class's room reference. startChatroomLink creates the ChatRoom
 * and hands it to startLink. Later push, cancel and render-switch calls find that ChatRoom through
 * room.get() and only warn or do nothing if there is none, so they depend on a prior start. Camera
 * and preview calls go straight to the facade. Facade events come back through onZegoEvent, and
 * both events and commands are mirrored into tracking calls after the base class handles them.
 */
package com.galleza.common.xolmedia.xolproxy.zego.chatroom

import android.view.TextureView

import app.beauty.BeautyEngine

import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.CameraMirrorMode
import com.galleza.common.xolmedia.xolproxy.RequestPullType
import com.galleza.common.xolmedia.xolproxy.RequestPushType
import com.galleza.common.xolmedia.xolproxy.XoLEvent
import com.galleza.common.xolmedia.xolproxy.chatroom.ChatroomPushStreamStrategy
import com.galleza.common.xolmedia.xolproxy.zego.BaseZegoMediaProxy
import com.galleza.common.xolmedia.xolproxy.zego.ZegoConfigProviderImpl
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacade
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacadeEvent
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoMediaDevicesConfig
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.messenger.model.VideoIllegalModel

import room.RoomUser as RoomUser

import chatroom.MediaUser as MediaUser
import mediacontrol.ZegoVideoMediaControl

import im.zego.zegoexpress.constants.ZegoPlayerState
import im.zego.zegoexpress.constants.ZegoPublisherState
import im.zego.zegoexpress.constants.ZegoScenario

import java.lang.ref.SoftReference

/**
 * beautyProxy may be null and is passed to the facade unchanged. The proxy also passes itself to
 * the facade as an argument.
 */
class ZegoChatroomProxyImpl(configProvider: ZegoConfigProviderImpl, val beautyProxy: BeautyEngine?) :
    BaseZegoMediaProxy(configProvider), ZegoVideoMediaControl {

    companion object {
        private const val TAG = "ZegoChatroomProxyImpl"
    }

    /**
     * Built on first access, so it reads the configProvider values as they are at that moment. It
     * uses the default audio device config and the GENERAL scenario. Reading isEnableCamera or any
     * other facade-backed property is enough to trigger creation.
     */
    override val zegoFacade: ZegoFacade by lazy {
        ZegoFacade(
            configProvider.mediaConfig,
            configProvider.appId,
            configProvider.zegoAuth,
            configProvider.application,
            configProvider.zegoLogPath,
            configProvider.zegoDomainHost,
            beautyProxy,
            ZegoMediaDevicesConfig.defaultAudioMediaDevicesConfig,
            this,
            ZegoScenario.GENERAL,
        )
    }

    override fun doBeautyInitResultTrack(initResult: Int, msg: String, libName: String) {
        beautyInitTrack(initResult, msg, libName)
    }

    /**
     * The base class applies the mute first, and the tracking call records the requested state
     * only afterwards.
     */
    override fun muteMicrophone(mute: Boolean) {
        super.muteMicrophone(mute)
        enableMicTrack(mute)
    }

    override fun onNewBroadcastMessage(
        tp: String,
        userId: String,
        message: Any?,
        extendedData: Map<String, Any?>?,
        errorCodeAndInfo: String?
    ) {
        super.onNewBroadcastMessage(tp, userId, message, extendedData, errorCodeAndInfo)
        // A null uid becomes an empty string both for tracking and for the remote-stream lookup. A
        // missing user therefore tracks an empty streamId. Only status 0 maps to RemoveBan: status
        // 1, or any other value, is reported as Ban.
        if (message is VideoIllegalModel) {
            val uid = message.uid ?: ""
            val streamId = room.get()?.getActiveRemoteStreamByUserId(message.uid ?: "")?.streamId ?: ""
            userIllegalTrack(uid, streamId,
                if (message.status == 0) {
                    XoLEvent.Companion.IllegalState.RemoveBan
                } else {
                    XoLEvent.Companion.IllegalState.Ban
                }
            )
        }
    }

    override fun onZegoEvent(e: ZegoFacadeEvent) {
        super.onZegoEvent(e)
        when(e) {
            is ZegoFacadeEvent.RoomStateUpdate -> {
                enterRoomTrack(e.state, e.errorCode)
            }
            is ZegoFacadeEvent.PublisherStateUpdate -> {
                // NO_PUBLISH is tracked as a stop. Every other publisher state, such as requesting
                // or publishing, is tracked as a push with the full event.
                if (e.state == ZegoPublisherState.NO_PUBLISH) {
                    stopPushStreamTrack()
                } else {
                    pushStreamTrack(e)
                }
            }
            is ZegoFacadeEvent.PlayerStateUpdate -> {
                // This mirrors the publisher branch. NO_PLAY stops tracking for that one streamId,
                // and all other player states are tracked as a pull.
                if (e.state == ZegoPlayerState.NO_PLAY) {
                    stopPlayStreamTrack(e.streamId)
                } else {
                    pullStreamTrack(e)
                }
            }
            is ZegoFacadeEvent.PublisherStreamEvent -> {
                pushStreamStateTrack(e)
            }
            is ZegoFacadeEvent.PlayerStreamEvent -> {
                pullStreamStateTrack(e)
            }
            is ZegoFacadeEvent.PushCdnResult -> {
                cdnPushResultTrack(e)
            }
            is ZegoFacadeEvent.PublisherQualityUpdate -> {
                pushStreamQualityTrack(e)
            }
            is ZegoFacadeEvent.PlayerQualityUpdate -> {
                playStreamQualityTrack(e)
            }
            is ZegoFacadeEvent.RoomUserUpdate -> {
                // user updates are not tracked
            }
            is ZegoFacadeEvent.PublisherSendAudioFirstFrame -> {
                sendFirstAudioFrameTrack()
            }
            is ZegoFacadeEvent.PublisherSendVideoFirstFrame -> {
                sendFirstVideoFrameTrack()
            }
            is ZegoFacadeEvent.PlayerRecvAudioFirstFrame -> {
                receiveFirstAudioFrameTrack(e)
            }
            is ZegoFacadeEvent.PlayerRecvVideoFirstFrame ->
                receiveFirstVideoFrameTrack(e)
            is ZegoFacadeEvent.LocalDeviceExceptionOccurred -> {
                localDeviceExceptionTrack(e)
            }
            else -> {
            }
        }
    }

    @Synchronized
    fun startChatroomLink(
        roomId: String,
        roomOwnerId: String,
        currentUser: RoomUser,
        mediaUserProvider: (String, String) -> MediaUser,
        pushStrategy: ChatroomPushStreamStrategy,
        requestPullType: RequestPullType,
        requestPushType: RequestPushType
    ) {
        // @Synchronized and exeZegoOption serialise the call. The isInRoom guard makes a second
        // start a logged no-op, even with a different roomId, until stopChatroomLink runs.
        ZegoFacade.exeZegoOption {
            if (isInRoom()) {
                XolLogPrinterManager.warn(TAG, "已经在房间内了，请勿重复调用.")
                return@exeZegoOption
            }
            XolLogPrinterManager.debug(TAG, "开始聊天室连麦: roomId=$roomId, roomOwnerId=$roomOwnerId, userId=${currentUser.userId}, currentUid=${configProvider.userId}, pushStrategy=$pushStrategy, requestPullType=$requestPullType, requestPushType=$requestPushType")
            // The ChatRoom shares this proxy's zegoFacade and configProvider. mediaUserProvider
            // turns two strings into a MediaUser for the room. Tracking of start, permissions and
            // network happens only after startLink returns.
            startLink(
                ChatRoom(
                    roomOwnerId,
                    currentUser,
                    roomId,
                    mediaUserProvider,
                    configProvider,
                    pushStrategy,
                    requestPullType,
                    requestPushType,
                    zegoFacade,
                )
            )
            // 埋点
            startLinkTrack()
            permissionsTrack()
            networkTrack()
        }
    }

    @Synchronized
    fun stopChatroomLink(roomId: String?) {
        ZegoFacade.exeZegoOption {
            // The device config is reset before the room check, so it is reset even when the call
            // then returns early because no room is active.
            zegoFacade.resetDeviceConfig()
            if (!isInRoom()) {
                XolLogPrinterManager.warn(TAG, "当前不在房间，无法停止语音房")
                return@exeZegoOption
            }
            stopLinkTrack()
            stopPushStreamTrack()
            // This passes null instead of a specific stream id, unlike the per-stream stop in
            // onZegoEvent.
            stopPlayStreamTrack(null)
            beautyConfigTrack()
            XolLogPrinterManager.debug(TAG, "停止聊天室连麦：$roomId")
            // All stop-related tracking runs before stopLink, while the room is still active.
            stopLink(roomId)
        }
    }

    fun cancelPushStream() {
        ZegoFacade.exeZegoOption {
            // A room that is not a ChatRoom is treated the same as no room at all.
            val room = room.get() as? ChatRoom
            if (room != null) {
                room.cancelPushStream()
            } else {
                XolLogPrinterManager.warn(TAG, "无法取消推流，没有找到 ChatRoom 实例")
            }
        }
    }

    fun enableCamera(enable: Boolean) {
        ZegoFacade.exeZegoOption {
            XolLogPrinterManager.debug(TAG, (if (enable) "开启相机" else "关闭相机"))
            zegoFacade.enableCamera(enable)
            enableCameraTrack(enable)
        }
    }

    /**
     * These getters read facade state directly without exeZegoOption, unlike the setters around
     * them.
     */
    val isEnableCamera: Boolean
        get() {
            return zegoFacade.isEnableCamera
        }

    val isUseFrontCamera: Boolean get() = zegoFacade.isUseFrontCamera

    fun setCameraMirrorModel(cameraMirrorMode: CameraMirrorMode) {
        ZegoFacade.exeZegoOption {
            XolLogPrinterManager.debug(TAG, "设置相机镜像模式: ${cameraMirrorMode}")
            zegoFacade.setCameraMirrorMode(cameraMirrorMode)
        }
    }

    fun getCameraMirrorModel(): CameraMirrorMode {
        return zegoFacade.cameraMirrorMode
    }

    fun changePullRenderByUserId(userId: String, textureView: TextureView?) {
        ZegoFacade.exeZegoOption {
            // If no ChatRoom exists, the safe call does nothing and gives no warning. pushStream
            // and cancelPushStream warn in that case.
            XolLogPrinterManager.debug(TAG, "语音房切换拉流渲染View: userId=$userId, textureView=${textureView?.hashCode()}, isAvailable=${textureView?.isAvailable}")
            (room.get() as? ChatRoom)?.changePullRenderByUserId(userId, textureView)
        }
    }

    fun changePullRenderByStreamId(streamId: String, textureView: TextureView?) {
        ZegoFacade.exeZegoOption {
            // This has the same behaviour as changePullRenderByUserId but selects the target by
            // stream id.
            XolLogPrinterManager.debug(TAG, "语音房切换拉流渲染View: streamId=$streamId, textureView=${textureView?.hashCode()}, isAvailable=${textureView?.isAvailable}")
            (room.get() as? ChatRoom)?.changePullRenderByStreamId(streamId, textureView)
        }
    }

    fun pushStream() {
        ZegoFacade.exeZegoOption {
            val room = room.get() as? ChatRoom
            if (room != null) {
                // localStreamId is used only in the log line. The ChatRoom picks its own stream id
                // inside pushStream().
                val localStreamId = room.me.streamId
                XolLogPrinterManager.debug(TAG, "开始推流: configUid=${configProvider.userId},streamId=${localStreamId}, uid=${room.me.userId}")
                room.pushStream()
            } else {
                XolLogPrinterManager.warn(TAG, "无法推流，没有找到 ChatRoom 实例")
            }
        }
    }

    fun pushStream(streamId: String) {
        ZegoFacade.exeZegoOption {
            val room = room.get() as? ChatRoom
            if (room != null) {
                XolLogPrinterManager.debug(TAG, "开始推流: configUid=${configProvider.userId},streamId=${streamId}, uid=${room.me.userId}")
                // This overload lets the caller choose the stream id instead of using the local
                // user's.
                room.pushStream(streamId)
            } else {
                XolLogPrinterManager.warn(TAG, "无法推流，没有找到 ChatRoom 实例")
            }
        }
    }

    fun startPreview(textureView: TextureView?) {
        ZegoFacade.exeZegoOption {
            XolLogPrinterManager.debug(TAG, "设置预览渲染 View: textureView=${textureView?.hashCode()}, isAvailable=${textureView?.isAvailable}")
            (room.get() as? ChatRoom)?.me?.let {
                if (it is RoomUser.LinkUser2) {
                    it.preview.set(SoftReference(textureView))
                }
            }
            zegoFacade.startPreview(textureView)
        }
    }

    fun stopPreview() {
        ZegoFacade.exeZegoOption {
            XolLogPrinterManager.debug(TAG, "停止预览")
            zegoFacade.stopPreview()
        }
    }

    fun useFrontCamera(enable: Boolean) {
        ZegoFacade.exeZegoOption {
            XolLogPrinterManager.debug(TAG, (if (enable) "使用前摄像头" else "使用后摄像头"))
            zegoFacade.useFrontCamera(enable)
        }
    }

    /**
     * heartbeat extra info
     * @return Map<String, String>
     */
    override fun heartbeatExtraInfo(): Map<String, String> {
        // room_type is always "2". stream_id is empty when there is no room or when
        // pushingStreamIdValue yields null.
        val room = room.get()
        return mapOf(
            "room_type" to "2",
            "stream_id" to (room?.pushingStreamIdValue() ?: ""),
        )
    }
}
