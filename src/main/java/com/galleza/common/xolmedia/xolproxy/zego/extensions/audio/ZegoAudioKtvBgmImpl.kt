/*
 * Wraps a ZegoAudioProxyImpl so that both KTV control and background music are coordinated with
 * one-to-one voice linking. Starting or stopping a link runs under the object's monitor. It calls
 * the KTV and then the BGM before-hooks, performs the proxy call, then runs the KTV and then the
 * BGM after-hooks. KtvController and BgmDecorator members not overridden here are delegated to the
 * supplied instances. Device, volume, room-state and listener calls go directly to the proxy,
 * whose isInRoom decides whether start or stop proceeds.
 */
package com.galleza.common.xolmedia.xolproxy.zego.extensions.audio

import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.XoLEvent
import com.galleza.common.xolmedia.xolproxy.zego.extensions.ZegoAudioProxyContainer
import com.galleza.common.xolmedia.xolproxy.zego.one2one.ZegoAudioProxyImpl
import app.audio.AudioLinkListener
import bgm.BgmDecorator
import ktv.KtvController
import room.RoomUser

/**
 * 带KTV功能代理的ZegoAudio
 *
 * @param zegoAudioProxyImpl zego代理实现层
 */
class ZegoAudioKtvBgmImpl(
    override val zegoAudioProxyImpl: ZegoAudioProxyImpl,
    private val ktvDecorator: KtvController,
    private val bgmDecorator: BgmDecorator
) : ZegoAudioProxyContainer, KtvController by ktvDecorator, BgmDecorator by bgmDecorator,
    AudioLinkListener {

    companion object {
        private const val TAG = "ZegoAudioKtvBgmImpl"
    }


    /**
     * Returns the KTV controller that is used both for delegation and for the link hooks.
     */
    fun getKtvDecorator(): KtvController =
        ktvDecorator

    fun getBgmDecorator(): BgmDecorator =
        bgmDecorator

    /**
     * Synchronized so concurrent starts cannot both pass the isInRoom check. A call made while
     * already in the room only logs a warning and runs none of the hooks.
     */
    @Synchronized
    override fun start1v1AudioLink(roomId: String, users: List<RoomUser.LinkUser>) {
        if (!isInRoom()) {
            // KTV hooks always run before the matching BGM hooks, both before and after the proxy
            // call.
            ktvDecorator.beforeKtvStartLink()
            bgmDecorator.beforeBgmStartLink()
            zegoAudioProxyImpl.start1v1AudioLink(roomId, users)
            ktvDecorator.afterKtvStartLink()
            bgmDecorator.afterBgmStartLink()
        } else {
            XolLogPrinterManager.warn(TAG, "已经在房间内了，请勿重复调用.")
        }
    }

    /**
     * Runs only while isInRoom is true; otherwise it logs and skips every hook. A nullable roomId
     * and userId go to the proxy as given.
     */
    @Synchronized
    override fun stop1v1AudioLink(roomId: String?, userId: String?) {
        if (isInRoom()) {
            ktvDecorator.beforeKtvStopLink()
            bgmDecorator.beforeBgmStopLink()
            zegoAudioProxyImpl.stop1v1AudioLink(roomId, userId)
            ktvDecorator.afterKtvStopLink()
            bgmDecorator.afterBgmStopLink()
        } else {
            XolLogPrinterManager.warn(TAG, "当前不在房间，无法停止语音连麦")
        }
    }

    override fun useEarpiece(useEarpiece: Boolean) {
        zegoAudioProxyImpl.useEarpiece(useEarpiece)
    }

    override fun isUseEarpiece(): Boolean {
        return zegoAudioProxyImpl.isUseEarpiece()
    }

    override fun muteMicrophone(mute: Boolean) {
        zegoAudioProxyImpl.muteMicrophone(mute)
    }

    override fun isMuteMicrophone(): Boolean {
        return zegoAudioProxyImpl.isMuteMicrophone()
    }

    fun getCaptureVolume(): Int {
        return zegoAudioProxyImpl.getCaptureVolume()
    }

    override fun setCaptureVolume(volume: Int) {
        zegoAudioProxyImpl.setCaptureVolume(volume)
    }

    fun getPullVolume(): Int {
        return zegoAudioProxyImpl.getPullVolume()
    }

    override fun setPullVolume(volume: Int) {
        zegoAudioProxyImpl.setPullVolume(volume)
    }

    fun isMuteSpeaker(): Boolean {
        return zegoAudioProxyImpl.isMuteSpeaker()
    }

    fun muteSpeaker(mute: Boolean) {
        zegoAudioProxyImpl.muteSpeaker(mute)
    }

    fun enableHeadphoneMonitor(enable: Boolean) {
        zegoAudioProxyImpl.enableHeadphoneMonitor(enable)
    }

    fun isEnableHeadphoneMonitor(): Boolean {
        return zegoAudioProxyImpl.isEnableHeadphoneMonitor()
    }

    /**
     * Room state comes solely from the proxy, and it is the gate for both link methods.
     */
    override fun isInRoom(): Boolean {
        return zegoAudioProxyImpl.isInRoom()
    }

    override fun setXoLEventListener(listener: ((XoLEvent) -> Unit)?) {
        zegoAudioProxyImpl.setXoLEventListener(listener)
    }
}
