/*
 * Joins a one-to-one Zego audio link with a KTV controller behind one object. Audio-link,
 * microphone, earpiece, speaker and capture/pull volume calls go to zegoAudioProxyImpl, while song
 * playback, renders, KTV volumes, scores and listeners go to ktvDecorator. The class keeps no
 * state of its own, so every read reflects the two delegates at call time. Starting or stopping
 * the link is the one place the two meet: the decorator's before/after hooks wrap the proxy's call
 * under a shared lock.
 */
package com.galleza.common.xolmedia.xolproxy.zego.extensions.audio

import app.audio.AudioLinkListener
import app.ktv.state.KtvPlayState
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolktv.player.KtvPlayType
import com.galleza.common.xolmedia.xolproxy.XoLEvent
import com.galleza.common.xolmedia.xolproxy.zego.extensions.ZegoAudioProxyContainer
import com.galleza.common.xolmedia.xolproxy.zego.one2one.ZegoAudioProxyImpl
import ktv.KtvController
import ktv.KtvDownloadSongListener
import ktv.KtvHighlightSegment
import ktv.KtvLyricsRender
import ktv.KtvPitchRender
import ktv.KtvSongPlayListener
import room.RoomUser

/**
 * Only the two constructor delegates hold data, so a value written through a setter here can only
 * be read back through the same delegate.
 */
internal class ZegoAudioKtvImpl(
    override val zegoAudioProxyImpl: ZegoAudioProxyImpl,
    val ktvDecorator: KtvController
): ZegoAudioProxyContainer, KtvController, AudioLinkListener {

    /**
     * Read live from the proxy, the same place setCaptureVolume writes, so no copy here can go
     * stale.
     */
    val captureVolume: Int
        get() = zegoAudioProxyImpl.captureVolume

    val pullVolume: Int
        get() = zegoAudioProxyImpl.pullVolume

    override val isMuteMicrophone: Boolean
        get() = zegoAudioProxyImpl.isMuteMicrophone()

    override val isUseEarpiece: Boolean
        get() = zegoAudioProxyImpl.isUseEarpiece()

    override val isInRoom: Boolean
        get() = zegoAudioProxyImpl.isInRoom()

    val isEnableHeadphoneMonitor: Boolean
        get() = zegoAudioProxyImpl.isEnableHeadphoneMonitor()
    val isMuteSpeaker: Boolean
        get() = zegoAudioProxyImpl.isMuteSpeaker()

    // Reads the decorator's render.
    override var ktvLyricsRender: KtvLyricsRender?
        get() {
            return ktvDecorator.ktvLyricsRender
        }
        set(value) {
            // A render set here lives only on the decorator, and the getter above reads it back
            // from there.
            ktvDecorator.ktvLyricsRender = value
        }
    // Reads the decorator's render.
    override var ktvPitchRender: KtvPitchRender?
        get() {
            return ktvDecorator.ktvPitchRender
        }
        set(value) {
            ktvDecorator.ktvPitchRender = value
        }
    /**
     * The play, publish and overall KTV volumes live on the decorator and are separate from the
     * capture and pull volumes held by the proxy.
     */
    override var ktvPlayVolume: Int
        get() = ktvDecorator.ktvPlayVolume
        set(value) {
            ktvDecorator.ktvPlayVolume = value
        }
    override var ktvPublishVolume: Int
        get() = ktvDecorator.ktvPublishVolume
        set(value) {
            ktvDecorator.ktvPublishVolume = value
        }
    override var ktvVolume: Int
        get() = ktvDecorator.ktvVolume
        set(value) {
            ktvDecorator.ktvVolume = value
        }
    override val ktvPlayType: KtvPlayType
        get() = ktvDecorator.ktvPlayType
    override val ktvSongId: String
        get() = ktvDecorator.ktvSongId
    override val ktvAverageScore: Int
        get() = ktvDecorator.ktvAverageScore
    override val ktvScore: Int
        get() = ktvDecorator.ktvScore
    override val ktvPlayerState: KtvPlayState
        get() = ktvDecorator.ktvPlayerState
    override val isKtvPlaying: Boolean
        get() = ktvDecorator.isKtvPlaying
    override val isKtvPaused: Boolean
        get() = ktvDecorator.isKtvPaused
    override val isKtvStopped: Boolean
        get() = ktvDecorator.isKtvStopped
    override val ktvDuration: Long
        get() = ktvDecorator.ktvDuration
    override val ktvPosition: Long
        get() = ktvDecorator.ktvPosition
    /**
     * A null offset is passed through exactly as the decorator reports it.
     */
    override val ktvSingOffset: Long?
        get() = ktvDecorator.ktvSingOffset
    // Reads the decorator's segment.
    override val ktvHighlightSegment: KtvHighlightSegment?
        get() {
            return ktvDecorator.ktvHighlightSegment
        }


    override fun setCaptureVolume(volume: Int) {
        zegoAudioProxyImpl.setCaptureVolume(volume)
    }

    override fun setPullVolume(volume: Int) {
        zegoAudioProxyImpl.setPullVolume(volume)
    }

    override fun setXoLEventListener(listener: ((XoLEvent) -> Unit)?) {
        zegoAudioProxyImpl.setXoLEventListener(listener)
    }

    /**
     * Start and stop lock on this same instance, so one cannot run between the other's isInRoom
     * check and its proxy call; a second start waits, then returns early if the proxy by then
     * reports being in the room.
     */
    @Synchronized
    override fun start1v1AudioLink(roomId: String, users: List<RoomUser.LinkUser>) {
        // On a repeated start only a warning is logged; neither decorator hook runs and the proxy
        // is not called.
        if (isInRoom) {
            XolLogPrinterManager.warn(TAG, "已经在房间内了，请勿重复调用.")
            return
        }
        // The order is decorator hook, proxy link, decorator hook; if the proxy call throws,
        // afterKtvStartLink is skipped and the decorator sees only the first hook.
        ktvDecorator.beforeKtvStartLink()
        zegoAudioProxyImpl.start1v1AudioLink(roomId, users)
        ktvDecorator.afterKtvStartLink()
    }

    @Synchronized
    override fun stop1v1AudioLink(roomId: String?, userId: String?) {
        // Mirrors the start guard: stopping while out of the room logs a warning and skips both
        // hooks.
        if (!isInRoom) {
            XolLogPrinterManager.warn(TAG, "当前不在房间，无法停止语音连麦")
            return
        }
        // Nullable roomId and userId reach the proxy unchanged.
        ktvDecorator.beforeKtvStopLink()
        zegoAudioProxyImpl.stop1v1AudioLink(roomId, userId)
        ktvDecorator.afterKtvStopLink()
    }

    override fun muteMicrophone(mute: Boolean) {
        zegoAudioProxyImpl.muteMicrophone(mute)
    }

    override fun useEarpiece(use: Boolean) {
        zegoAudioProxyImpl.useEarpiece(use)
    }

    /**
     * Not part of any interface here, so callers need this concrete type to reach it.
     */
    fun enableHeadphoneMonitor(enable: Boolean) {
        zegoAudioProxyImpl.enableHeadphoneMonitor(enable)
    }

    fun muteSpeaker(mute: Boolean) {
        zegoAudioProxyImpl.muteSpeaker(mute)
    }

    /**
     * KTV calls do not check isInRoom, so a song can be started whether or not the link is up.
     */
    override fun startKtvLocal(songId: String, ktvPlayType: KtvPlayType) {
        ktvDecorator.startKtvLocal(songId, ktvPlayType)
    }

    override fun startKtvRemote(shareToken: String, ktvPlayType: KtvPlayType) {
        ktvDecorator.startKtvRemote(shareToken, ktvPlayType)
    }

    override fun ktvPlay(shouldPlay: Boolean) {
        ktvDecorator.ktvPlay(shouldPlay)
    }

    /**
     * The no-argument overloads forward to the decorator's own no-argument forms, so any default
     * behaviour is decided there, not here.
     */
    override fun ktvPlay() {
        ktvDecorator.ktvPlay()
    }

    override fun ktvPlayStart(shouldPlay: Boolean) {
        ktvDecorator.ktvPlayStart(shouldPlay)
    }

    override fun ktvPlayStart() {
        ktvDecorator.ktvPlayStart()
    }

    override fun ktvPause(shouldPause: Boolean) {
        ktvDecorator.ktvPause(shouldPause)
    }

    override fun ktvPause() {
        ktvDecorator.ktvPause()
    }

    override fun ktvStop(shouldStop: Boolean) {
        ktvDecorator.ktvStop(shouldStop)
    }

    override fun ktvStop() {
        ktvDecorator.ktvStop()
    }

    override fun setKtvPlayType(ktvPlayType: KtvPlayType, shouldKtvRestart: Boolean) {
        ktvDecorator.setKtvPlayType(ktvPlayType, shouldKtvRestart)
    }

    override fun ktvSeek(pos: Long) {
        ktvDecorator.ktvSeek(pos)
    }

    override fun setKtvSongPlayListener(ktvSongPlayListener: KtvSongPlayListener?) {
        ktvDecorator.setKtvSongPlayListener(ktvSongPlayListener)
    }

    override fun setKtvDownloadSongListener(ktvDownloadSongListener: KtvDownloadSongListener?) {
        ktvDecorator.setKtvDownloadSongListener(ktvDownloadSongListener)
    }

    override fun setKtvEventListener(listener: ((Any) -> Unit)?) {
        ktvDecorator.setKtvEventListener(listener)
    }

    /**
     * These public hooks only forward; start1v1AudioLink and stop1v1AudioLink call the decorator's
     * hooks directly, so overriding these would not change the link sequence.
     */
    override fun beforeKtvStartLink() {
        ktvDecorator.beforeKtvStartLink()
    }

    override fun afterKtvStartLink() {
        ktvDecorator.afterKtvStartLink()
    }

    override fun beforeKtvStopLink() {
        ktvDecorator.beforeKtvStopLink()
    }

    override fun afterKtvStopLink() {
        ktvDecorator.afterKtvStopLink()
    }

    /**
     * A null result from the decorator is returned as is.
     */
    override fun calculateKtvStartSingOffset(): Long? {
        return ktvDecorator.calculateKtvStartSingOffset()
    }

    companion object {
        /**
         * Tag for the two link warnings logged above.
         */
        private const val TAG = "ZegoAudioKtvImpl"
    }
}
