/*
 * Combines a ZegoVideoProxyImpl and a BgmDecorator into one video link controller. Almost every
 * call passes straight to the proxy. BgmDecorator members not overridden here go to bgmDecorator
 * through Kotlin interface delegation. Only starting and stopping a link adds behaviour: the proxy
 * call is wrapped in before and after BGM hooks, and it runs only when isInRoom(), which the proxy
 * reports, allows it. A stop that comes before any start is only logged.
 */
package com.galleza.common.xolmedia.xolproxy.zego.extensions.video

import android.view.TextureView
import app.audio.VideoLinkController
import app.beauty.BeautyEngine
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.CameraMirrorMode
import com.galleza.common.xolmedia.xolproxy.XoLEvent
import com.galleza.common.xolmedia.xolproxy.zego.extensions.ZegoVideoProxyContainer
import com.galleza.common.xolmedia.xolproxy.zego.one2one.ZegoVideoProxyImpl
import bgm.BgmDecorator
import room.RoomUser

/**
 * Both constructor values are public vals, so callers can reach the proxy and the decorator
 * directly as well as through this wrapper.
 */
class ZegoVideoBgmImpl(
    override val zegoVideoProxyImpl: ZegoVideoProxyImpl,
    val bgmDecorator: BgmDecorator
) : ZegoVideoProxyContainer, BgmDecorator by bgmDecorator, VideoLinkController {


    override fun muteMicrophone(enable: Boolean) {
        zegoVideoProxyImpl.muteMicrophone(enable)
    }

    /**
     * This has no override modifier, so it is reachable only through this concrete type and not
     * through VideoLinkController.
     */
    fun muteSpeaker(enable: Boolean) {
        zegoVideoProxyImpl.muteSpeaker(enable)
    }

    override fun enableCamera(enable: Boolean) {
        zegoVideoProxyImpl.enableCamera(enable)
    }

    override fun useFrontCamera(enable: Boolean) {
        zegoVideoProxyImpl.useFrontCamera(enable)
    }

    override fun useEarpiece(enable: Boolean) {
        zegoVideoProxyImpl.useEarpiece(enable)
    }

    fun enableHeadphoneMonitor(enable: Boolean) {
        zegoVideoProxyImpl.enableHeadphoneMonitor(enable)
    }

    /**
     * No mirror state is kept here; the getter returns whatever the proxy currently holds.
     */
    fun getCameraMirrorModel(): CameraMirrorMode {
        return zegoVideoProxyImpl.getCameraMirrorModel()
    }

    override fun setCameraMirrorModel(cameraMirrorMode: CameraMirrorMode) {
        zegoVideoProxyImpl.setCameraMirrorModel(cameraMirrorMode)
    }

    override fun setCaptureVolume(volume: Int) {
        zegoVideoProxyImpl.setCaptureVolume(volume)
    }

    fun getCaptureVolume(): Int {
        return zegoVideoProxyImpl.getCaptureVolume()
    }

    override fun setPullVolume(volume: Int) {
        zegoVideoProxyImpl.setPullVolume(volume)
    }

    fun getPullVolume(): Int {
        return zegoVideoProxyImpl.getPullVolume()
    }

    /**
     * The start and stop guards rely on this value, so they depend on the proxy updating its own
     * room state.
     */
    override fun isInRoom(): Boolean = zegoVideoProxyImpl.isInRoom()

    override fun isMuteMicrophone(): Boolean = zegoVideoProxyImpl.isMuteMicrophone()

    fun isMuteSpeaker(): Boolean = zegoVideoProxyImpl.isMuteSpeaker()

    override fun isUseEarpiece(): Boolean = zegoVideoProxyImpl.isUseEarpiece()

    override fun isUseFrontCamera(): Boolean = zegoVideoProxyImpl.isUseFrontCamera()

    override fun isEnableCamera(): Boolean = zegoVideoProxyImpl.isEnableCamera()

    fun isEnableHeadphoneMonitor(): Boolean = zegoVideoProxyImpl.isEnableHeadphoneMonitor()

    /**
     * This is a getter, so it reads the proxy's engine on each access and does not cache it.
     */
    override val beautyProxy: BeautyEngine? get() = zegoVideoProxyImpl.beautyProxy

    /**
     * Passing null hands null to the proxy unchanged.
     */
    override fun setXoLEventListener(listener: ((XoLEvent) -> Unit)?) {
        zegoVideoProxyImpl.setXoLEventListener(listener)
    }

    /**
     * Synchronized so the isInRoom() check and the link run under one lock. Start and stop on this
     * instance cannot interleave.
     */
    @Synchronized
    override fun start1v1VideoLink(roomId: String, users: List<RoomUser.LinkUser2>) {
        //没有在房间中，则进行链接
        if (!isInRoom()) {
            // The hook runs after the room check but before the proxy call. No try/finally is
            // present, so if the proxy call throws, afterBgmStartLink is skipped.
            bgmDecorator.beforeBgmStartLink()
            zegoVideoProxyImpl.start1v1VideoLink(roomId, users)
            // This runs only once the proxy's start1v1VideoLink has returned.
            bgmDecorator.afterBgmStartLink()
        } else {
            // A repeat call while isInRoom() is true is only logged; no second link is attempted.
            XolLogPrinterManager.warn(TAG, "已经在房间内了，请勿重复调用.")
        }
    }

    /**
     * Mirrors start: it acts only when isInRoom() is true, under the same lock.
     */
    @Synchronized
    override fun stop1v1VideoLink(roomId: String?, uid: String?) {
        //在房间中，则进行停止链接
        if (isInRoom()) {
            // This hook and the proxy call run under the same lock as start, so a stop cannot
            // begin partway through a start.
            bgmDecorator.beforeBgmStopLink()
            zegoVideoProxyImpl.stop1v1VideoLink(roomId, uid)
            bgmDecorator.afterBgmStopLink()
        } else {
            XolLogPrinterManager.warn(TAG, "当前不在房间，无法停止视频连麦")
        }
    }

    /**
     * A null view is passed to the proxy unchanged.
     */
    override fun startPreview(view: TextureView?) {
        zegoVideoProxyImpl.startPreview(view)
    }

    override fun stopPreview() {
        zegoVideoProxyImpl.stopPreview()
    }

    override fun switchPullView(view: TextureView?) {
        zegoVideoProxyImpl.switchPullView(view)
    }


    /**
     * Tag for the warnings logged by the start and stop guards.
     */
    companion object {
        private const val TAG = "ZegoVideoBgmImpl"
    }
}
