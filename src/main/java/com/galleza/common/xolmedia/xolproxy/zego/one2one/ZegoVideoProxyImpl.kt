/*
 * Runs a one-to-one video link through a lazily built ZegoFacade set up for video. Preview,
 * pull-view and camera calls are logged and passed through ZegoFacade.exeZegoOption to the facade
 * or to the current VideoRoom. Starting a link builds a VideoRoom and a ZegoMediaTracker,
 * registers the tracker on the room's facade and messenger, stores it in the shared tracker
 * reference, then starts the base link before the tracker's own. Stopping runs in reverse:
 * tracker, then base link, then observer removal, then clearing the reference. Both lifecycle
 * methods are synchronized and return early when the in-room state does not fit the call.
 */
package com.galleza.common.xolmedia.xolproxy.zego.one2one

import android.view.TextureView

import app.audio.VideoLinkController

import app.beauty.BeautyEngine

import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.CameraMirrorMode
import com.galleza.common.xolmedia.xolproxy.zego.BaseZegoMediaProxy
import com.galleza.common.xolmedia.xolproxy.zego.ZegoConfigProviderImpl
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.AbsRoom
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoFacade
import com.galleza.common.xolmedia.xolproxy.zego.zegomedia.facade.ZegoMediaDevicesConfig

import room.RoomUser as RoomUser
import room.RoomData as VideoLinkInfo

import im.zego.zegoexpress.constants.ZegoScenario

import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicReference

private const val TAG = "ZegoVideoProxyImpl"

/**
 * 视频连麦
 */
class ZegoVideoProxyImpl(
    configProvider: ZegoConfigProviderImpl,
    override val beautyProxy: BeautyEngine? = null
) : BaseZegoMediaProxy(configProvider), VideoLinkController {

    /**
     * Built on first access with the default video device config, the DEFAULT scenario and this
     * proxy as its callback target, so merely reading camera state creates the facade.
     */
    override val zegoFacade by lazy {
        ZegoFacade(
            configProvider.mediaConfig,
            configProvider.appId,
            configProvider.zegoAuth,
            configProvider.application,
            configProvider.zegoLogPath,
            configProvider.zegoDomainHost,
            beautyProxy,
            ZegoMediaDevicesConfig.defaultVideoMediaDevicesConfig,
            this,
            ZegoScenario.DEFAULT
        )
    }

    /**
     * Holds the tracker of the running link and is null outside a link, so beauty-init results
     * arriving before start or after stop are silently dropped.
     */
    private val tracker by lazy {
        AtomicReference<ZegoMediaTracker?>(null)
    }

    /**
     * Yields null when no room is set or the room is not a VideoRoom; every caller treats null as
     * nothing to update.
     */
    private fun tryGetVideoStreamMedia(): VideoRoom? = room.get() as? VideoRoom

    override fun doBeautyInitResultTrack(code: Int, msg: String, libName: String) {
        tracker.get()?.beautyInitFinished(code, msg, libName)
    }

    /**
     * stream_id falls back to an empty string when there is no current room or it has no pushing
     * stream id.
     */
    override fun heartbeatExtraInfo(): Map<String, String> {
        return mapOf(
            "room_type" to "1",
            "stream_id" to (currentRoom?.pushingStreamIdValue() ?: "")
        )
    }

    override fun startPreview(view: TextureView?) {
        ZegoFacade.exeZegoOption {
            XolLogPrinterManager.instance.debug(
                TAG,
                "设置预览渲染 View: textureView=${view?.hashCode()}, isAvailable=${view?.isAvailable}"
            )
            // The view is remembered only when the current user is a LinkUser2, and only through a
            // SoftReference so it can still be collected; the facade preview starts either way.
            tryGetVideoStreamMedia()?.run {
                (findMe() as? RoomUser.LinkUser2)?.run {
                    preview.set(SoftReference(view))
                }
            }
            zegoFacade.startPreview(view)
        }
    }

    override fun stopPreview() {
        ZegoFacade.exeZegoOption {
            XolLogPrinterManager.instance.debug(TAG, "停止预览")
            zegoFacade.stopPreview()
        }
    }

    override fun switchPullView(view: TextureView?) {
        ZegoFacade.exeZegoOption {
            val streamMedia = tryGetVideoStreamMedia()
            if (streamMedia != null) {
                // 拉流目标是房间内第一个非当前用户
                val targetUid = streamMedia.roomData.users
                    .firstOrNull { it.userId != configProvider.userId }?.userId
                // With users [me, A, B] the target is A; if the current user is the only entry,
                // nothing is switched and only a warning is logged.
                if (targetUid != null) {
                    XolLogPrinterManager.instance.debug(
                        TAG,
                        "设置拉流渲染 View: textureView=${view?.hashCode()}, isAvailable=${view?.isAvailable}, targetUid=$targetUid"
                    )
                    streamMedia.switchPlayPreview(targetUid, view)
                } else {
                    XolLogPrinterManager.instance.warn(
                        TAG,
                        "没有找到目标用户，无法设置渲染拉流 View, currentUid=${configProvider.userId}"
                    )
                }
            } else {
                XolLogPrinterManager.instance.warn(
                    TAG,
                    "无法设置拉流渲染 View，没有找到 VideoRoom."
                )
            }
        }
    }

    override fun useFrontCamera(useFront: Boolean) {
        ZegoFacade.exeZegoOption {
            XolLogPrinterManager.instance.debug(TAG, "是否使用前置摄像头: $useFront")
            zegoFacade.useFrontCamera(useFront)
        }
    }

    override fun enableCamera(enable: Boolean) {
        ZegoFacade.exeZegoOption {
            XolLogPrinterManager.instance.debug(TAG, "是否开启摄像头: $enable")
            zegoFacade.enableCamera(enable)
        }
    }

    /**
     * Reads facade state directly rather than through exeZegoOption.
     */
    override fun isEnableCamera(): Boolean = zegoFacade.isEnableCamera

    override fun isUseFrontCamera(): Boolean = zegoFacade.isUseFrontCamera

    fun getCameraMirrorModel(): CameraMirrorMode {
        return zegoFacade.cameraMirrorMode
    }

    override fun setCameraMirrorModel(cameraMirrorMode: CameraMirrorMode) {
        ZegoFacade.exeZegoOption {
            XolLogPrinterManager.instance.debug(TAG, "设置相机镜像模式: $cameraMirrorMode")
            zegoFacade.setCameraMirrorMode(cameraMirrorMode)
        }
    }

    /**
     * 开始 1v1 视频连麦
     */
    @Synchronized
    override fun start1v1VideoLink(roomId: String, users: List<RoomUser.LinkUser2>) {
        ZegoFacade.exeZegoOption {
            // A second start while a room is active is ignored, so the existing room and tracker
            // stay in place.
            if (isInRoom()) {
                XolLogPrinterManager.instance.warn(TAG, "已经在房间内了，请勿重复调用.")
                return@exeZegoOption
            }
            XolLogPrinterManager.instance.debug(
                TAG,
                "请求 1v1 视频连麦：roomId=$roomId, currentUid=${configProvider.userId}, users={${
                    users.joinToString { "${it.userId}=${it.streamId}" }
                }}"
            )
            // 1.连麦业务处理
            val streamMedia: AbsRoom =
                VideoRoom(
                    VideoLinkInfo(roomId, users),
                    configProvider,
                    zegoFacade
                )
            // 2.添加事件监听器
            ZegoMediaTracker(
                roomId,
                users,
                configProvider,
                MediaType.Video,
                this
            ) { beautyProxy?.config }.apply {
                // The tracker is registered on the room's facade and messenger before either link
                // is started, so it receives events from the very start.
                streamMedia.zegoFacade.addEventObserver(this, 200)
                streamMedia.messenger.addMessageObserver(this)
                // Stored before the links start so that beauty-init results produced during
                // start-up reach this tracker.
                tracker.set(this)
                super.startLink(streamMedia)
                this.startLink()
            }
        }
    }

    /**
     * 停止 1v1 视频连麦
     */
    @Synchronized
    override fun stop1v1VideoLink(roomId: String?, reason: String?) {
        ZegoFacade.exeZegoOption {
            // This reset runs before the in-room check, so it also happens when stop is called
            // outside a link.
            zegoFacade.resetDeviceConfig()
            if (!isInRoom()) {
                XolLogPrinterManager.instance.warn(TAG, "当前不在房间，无法停止视频连麦")
                return@exeZegoOption
            }
            XolLogPrinterManager.instance.debug(TAG, "停止 1v1 视频连麦: $roomId")
            // If the current room is not a VideoRoom, observers are not removed, but the tracker
            // is still stopped and cleared.
            val streamMedia = currentRoom as? VideoRoom
            val tracker = tracker.get()
            // The tracker is told to stop before the base link stops.
            tracker?.stopLink(reason)
            // 1.停止连麦业务处理
            super.stopLink(reason)
            // 2.移除事件监听器
            if (streamMedia != null && tracker != null) {
                streamMedia.messenger.removeMessageObserver(tracker)
                streamMedia.zegoFacade.removeEventObserver(tracker)
            }
            // The qualified receiver is needed because the local val tracker shadows the field.
            this@ZegoVideoProxyImpl.tracker.set(null)
        }
    }
}
