/*
 * Wraps a ZegoAudioProxyImpl so that background music is coordinated with one-to-one voice
 * linking. Starting and stopping a link run under the object's monitor. Each is bracketed by the
 * BgmDecorator's before and after hooks, with the proxy call in between. BgmDecorator members not
 * overridden here are delegated to the supplied decorator through Kotlin interface delegation.
 * Device, volume, room-state and listener calls go straight to the proxy, so the proxy's isInRoom
 * is what allows or blocks start and stop.
 */
package com.galleza.common.xolmedia.xolproxy.zego.extensions.audio

import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.XoLEvent
import com.galleza.common.xolmedia.xolproxy.zego.extensions.ZegoAudioProxyContainer
import com.galleza.common.xolmedia.xolproxy.zego.one2one.ZegoAudioProxyImpl
import app.audio.AudioLinkListener
import bgm.BgmDecorator
import room.RoomUser

/**
 * 带背景音乐的Zego
 *
 * @param zegoAudioProxyImpl zego代理实现层
 * @param bgmDecorator 背景音乐播放器
 */
class ZegoAudioBgmImpl(
    override val zegoAudioProxyImpl: ZegoAudioProxyImpl,
    private val bgmDecorator: BgmDecorator,
) : ZegoAudioProxyContainer, BgmDecorator by bgmDecorator, AudioLinkListener {

    companion object {
        private const val TAG = "ZegoAudioBgmImpl"
    }


    /**
     * Returns the same decorator instance used for delegation and for the link hooks, so callers
     * can reach it directly.
     */
    fun getBgmDecorator(): BgmDecorator =
        bgmDecorator

    /**
     * Synchronized so two concurrent calls cannot both pass the isInRoom check and start the link
     * twice. A call made while already in the room only logs a warning and runs no hooks.
     */
    @Synchronized
    override fun start1v1AudioLink(roomId: String, users: List<RoomUser.LinkUser>) {
        if (!isInRoom()) {
            bgmDecorator.beforeBgmStartLink()
            zegoAudioProxyImpl.start1v1AudioLink(roomId, users)
            bgmDecorator.afterBgmStartLink()
        } else {
            XolLogPrinterManager.warn(TAG, "已经在房间内了，请勿重复调用.")
        }
    }

    /**
     * Mirrors start: it runs only while isInRoom is true and otherwise just logs. A nullable
     * roomId and userId are passed to the proxy unchanged.
     */
    @Synchronized
    override fun stop1v1AudioLink(roomId: String?, userId: String?) {
       if (isInRoom()) {
            bgmDecorator.beforeBgmStopLink()
            zegoAudioProxyImpl.stop1v1AudioLink(roomId, userId)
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

    override fun isInRoom(): Boolean {
        return zegoAudioProxyImpl.isInRoom()
    }

    override fun setXoLEventListener(listener: ((XoLEvent) -> Unit)?) {
        zegoAudioProxyImpl.setXoLEventListener(listener)
    }
}
