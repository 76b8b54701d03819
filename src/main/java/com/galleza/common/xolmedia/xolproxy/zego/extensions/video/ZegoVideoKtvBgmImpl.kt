/*
 * Does the same job as the BGM-only wrapper and adds a KtvController, delegated to ktvDecorator.
 * All camera, audio, preview and listener calls go straight to the shared ZegoVideoProxyImpl.
 * Starting and stopping a link is guarded by isInRoom() and locked on the instance. Each side of
 * the proxy call runs the KTV hook first and then the BGM hook. The three KTV getters are written
 * out explicitly, but each one only forwards to ktvDecorator.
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
import ktv.KtvController
import ktv.KtvHighlightSegment
import ktv.KtvLyricsRender
import ktv.KtvPitchRender
import room.RoomUser

/**
 * The interface list is implemented by two delegates plus the proxy. A member written out in this
 * class takes precedence over the delegated one.
 */
class ZegoVideoKtvBgmImpl(
    override val zegoVideoProxyImpl: ZegoVideoProxyImpl,
    val bgmDecorator: BgmDecorator,
    val ktvDecorator: KtvController
) : ZegoVideoProxyContainer,BgmDecorator by bgmDecorator,VideoLinkController,KtvController by ktvDecorator {

    override fun muteMicrophone(enable: Boolean) {
        zegoVideoProxyImpl.muteMicrophone(enable)
    }

    /**
     * This is not an override, so it is reachable only through this concrete type.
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
     * The link guards depend on this proxy-reported state and keep no room flag of their own.
     */
    override fun isInRoom(): Boolean = zegoVideoProxyImpl.isInRoom()

    override fun isMuteMicrophone(): Boolean = zegoVideoProxyImpl.isMuteMicrophone()

    /**
     * Here this is a property rather than a function, so callers read isMuteSpeaker without
     * parentheses.
     */
    val isMuteSpeaker: Boolean get() =zegoVideoProxyImpl.isMuteSpeaker()

    override fun isUseEarpiece(): Boolean = zegoVideoProxyImpl.isUseEarpiece()

    override fun isUseFrontCamera(): Boolean = zegoVideoProxyImpl.isUseFrontCamera()

    override fun isEnableCamera(): Boolean = zegoVideoProxyImpl.isEnableCamera()

    fun isEnableHeadphoneMonitor(): Boolean = zegoVideoProxyImpl.isEnableHeadphoneMonitor()

    override val beautyProxy: BeautyEngine? get() = zegoVideoProxyImpl.beautyProxy

    override fun setXoLEventListener(listener: ((XoLEvent) -> Unit)?) {
        zegoVideoProxyImpl.setXoLEventListener(listener)
    }

    /**
     * Synchronized so the isInRoom() check, all four hooks and the link run under one lock. Start
     * and stop cannot interleave.
     */
    @Synchronized
    override fun start1v1VideoLink(roomId: String, users: List<RoomUser.LinkUser2>) {
        //没有在房间中，则进行链接
        if (!isInRoom()) {
            // Both before hooks run, KTV first, before the proxy is asked to link.
            ktvDecorator.beforeKtvStartLink()
            bgmDecorator.beforeBgmStartLink()

            // 开始做连接
            zegoVideoProxyImpl.start1v1VideoLink(roomId, users)

            // The after hooks keep the same KTV-then-BGM order rather than reversing it. They run
            // only if the proxy call returns without throwing.
            ktvDecorator.afterKtvStartLink()
            bgmDecorator.afterBgmStartLink()
        } else {
            // A repeat call while isInRoom() is true is only logged; no hook or link runs.
            XolLogPrinterManager.warn(TAG, "已经在房间内了，请勿重复调用.")
        }
    }

    /**
     * This shares the instance lock with start1v1VideoLink, so a stop waits for a running start to
     * finish before it checks isInRoom().
     */
    @Synchronized
    override fun stop1v1VideoLink(roomId: String?, uid: String?) {
        //在房间中，则进行停止链接
        if (isInRoom()) {
            // Stop acts only when isInRoom() is true. It runs the before hooks in the same
            // KTV-then-BGM order as start.
            ktvDecorator.beforeKtvStopLink()
            bgmDecorator.beforeBgmStopLink()

            // roomId and uid may be null and are passed to the proxy unchanged.
            zegoVideoProxyImpl.stop1v1VideoLink(roomId, uid)

            // Like start, the after hooks run KTV first and are skipped if the proxy stop throws.
            ktvDecorator.afterKtvStopLink()
            bgmDecorator.afterBgmStopLink()
        } else {
            XolLogPrinterManager.warn(TAG, "当前不在房间，无法停止视频连麦")
        }
    }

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
     * This forwards to ktvDecorator just as delegation would, and a null segment is returned
     * unchanged.
     */
    override fun getKtvHighlightSegment(): KtvHighlightSegment? {
        return ktvDecorator.getKtvHighlightSegment()
    }

    override fun getKtvLyricsRender(): KtvLyricsRender? {
        return ktvDecorator.getKtvLyricsRender()
    }

    /**
     * A null render from the decorator reaches the caller as null.
     */
    override fun getKtvPitchRender(): KtvPitchRender? {
        return ktvDecorator.getKtvPitchRender()
    }


    /**
     * Tag for the warnings logged when a start or stop is rejected by the room check.
     */
    companion object {
        private const val TAG = "ZegoVideoKtvBgmImpl"
    }
}
