/*
 * Combines a Zego one-to-one video proxy and a KTV controller behind one object that implements
 * the video container, KTV and video-link contracts. Camera, microphone, speaker, preview, capture
 * and pull volume, and event-listener calls pass straight to zegoVideoProxyImpl. Song playback,
 * scoring, lyrics, pitch and KTV volume calls pass to ktvDecorator. The two sides meet only in
 * start1v1VideoLink and stop1v1VideoLink, which wrap the video link call in the KTV controller's
 * before and after link hooks. The class keeps no state of its own beyond these two references.
 */
package com.galleza.common.xolmedia.xolproxy.zego.extensions.video

import android.view.TextureView

import app.beauty.BeautyEngine

import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolktv.player.KtvPlayType
import com.galleza.common.xolmedia.xolproxy.CameraMirrorMode
import com.galleza.common.xolmedia.xolproxy.XoLEvent
import com.galleza.common.xolmedia.xolproxy.zego.extensions.ZegoVideoProxyContainer
import com.galleza.common.xolmedia.xolproxy.zego.one2one.ZegoVideoProxyImpl

import app.ktv.state.KtvPlayState

import ktv.KtvController
import ktv.KtvDownloadSongListener
import ktv.KtvHighlightSegment
import ktv.KtvLyricsRender
import ktv.KtvPitchRender
import ktv.KtvSongPlayListener

import room.RoomUser

import app.audio.VideoLinkController

/**
 * zegoVideoProxyImpl is public because the container interface requires it, while ktvDecorator
 * stays private and is reached through getKtvDecorator or the forwarding methods.
 */
internal class ZegoVideoKtvImpl constructor(
        override val zegoVideoProxyImpl: ZegoVideoProxyImpl,
        private val ktvDecorator: KtvController
) : ZegoVideoProxyContainer, KtvController, VideoLinkController {

    companion object {
        private const val TAG = "ZegoVideoKtvImpl"
    }

    /**
     * Returns the same controller instance passed to the constructor, so callers can reach KTV
     * members that this class does not forward.
     */
    fun getKtvDecorator(): KtvController = ktvDecorator

    override fun useFrontCamera(bool: Boolean) {
        zegoVideoProxyImpl.useFrontCamera(bool)
    }

    override fun isUseFrontCamera(): Boolean {
        return zegoVideoProxyImpl.isUseFrontCamera()
    }

    override fun useEarpiece(bool: Boolean) {
        zegoVideoProxyImpl.useEarpiece(bool)
    }

    override fun isUseEarpiece(): Boolean {
        return zegoVideoProxyImpl.isUseEarpiece()
    }

    override fun setCameraMirrorModel(cameraMirrorModel: CameraMirrorMode) {
        zegoVideoProxyImpl.setCameraMirrorModel(cameraMirrorModel)
    }

    /**
     * Not an override, so it is reachable only through this concrete type, not through the
     * implemented interfaces.
     */
    fun getCameraMirrorModel(): CameraMirrorMode {
        return zegoVideoProxyImpl.getCameraMirrorModel()
    }

    /**
     * Read through on every access, so a beauty engine the proxy swaps or clears later shows up
     * here; the value is null whenever the proxy's own value is null.
     */
    override val beautyProxy: BeautyEngine?
        get() = zegoVideoProxyImpl.beautyProxy

    override fun isEnableCamera(): Boolean {
        return zegoVideoProxyImpl.isEnableCamera()
    }

    override fun isMuteMicrophone(): Boolean {
        return zegoVideoProxyImpl.isMuteMicrophone()
    }

    override fun isInRoom(): Boolean {
        return zegoVideoProxyImpl.isInRoom()
    }

    override fun enableCamera(enable: Boolean) {
        zegoVideoProxyImpl.enableCamera(enable)
    }

    override fun muteMicrophone(enable: Boolean) {
        zegoVideoProxyImpl.muteMicrophone(enable)
    }

    fun isMuteSpeaker(): Boolean {
        return zegoVideoProxyImpl.isMuteSpeaker()
    }

    fun muteSpeaker(enable: Boolean) {
        zegoVideoProxyImpl.muteSpeaker(enable)
    }

    /**
     * The lock is this instance, so start and stop on the same object run one at a time and each
     * isInRoom check cannot interleave with another link change; calls made directly on
     * zegoVideoProxyImpl do not take this lock.
     */
    @Synchronized
    override fun start1v1VideoLink(roomId: String, users: List<RoomUser.LinkUser2>) {
        // Starting is allowed only when not in a room, so a second start while linked neither
        // rejoins nor fires the KTV start hooks again.
        when (isInRoom()) {
            false -> {
                // The KTV side is told before the join and again after the proxy call returns; if
                // the proxy call throws, the exception propagates and afterKtvStartLink is not run
                // although beforeKtvStartLink already was.
                ktvDecorator.beforeKtvStartLink()
                zegoVideoProxyImpl.start1v1VideoLink(roomId, users)
                ktvDecorator.afterKtvStartLink()
            }
            else -> {
                // The repeated start is only logged; nothing is thrown and no state changes.
                XolLogPrinterManager.instance.warn(TAG, "已经在房间内了，请勿重复调用.")
            }
        }
    }

    @Synchronized
    override fun stop1v1VideoLink(roomId: String?, userId: String?) {
        // Mirrors the start check: a stop while outside any room only logs a warning and skips
        // both KTV stop hooks.
        when (isInRoom()) {
            false -> {
                XolLogPrinterManager.instance.warn(TAG, "当前不在房间，无法停止视频连麦")
            }
            else -> {
                // Same bracketing as on start, so the KTV controller sees a before and after pair
                // around each real leave.
                ktvDecorator.beforeKtvStopLink()
                zegoVideoProxyImpl.stop1v1VideoLink(roomId, userId)
                ktvDecorator.afterKtvStopLink()
            }
        }
    }

    override fun startPreview(previewView: TextureView?) {
        zegoVideoProxyImpl.startPreview(previewView)
    }

    override fun stopPreview() {
        zegoVideoProxyImpl.stopPreview()
    }

    override fun switchPullView(pullView: TextureView?) {
        zegoVideoProxyImpl.switchPullView(pullView)
    }

    override fun setXoLEventListener(callback: ((XoLEvent) -> Unit)?) {
        zegoVideoProxyImpl.setXoLEventListener(callback)
    }

    //<editor-fold desc="KTV">
    override fun isKtvPlaying(): Boolean {
        // Every KTV member in this region forwards to ktvDecorator unchanged, so return values,
        // nulls and side effects are exactly those of that controller.
        return ktvDecorator.isKtvPlaying()
    }

    override fun isKtvPaused(): Boolean {
        return ktvDecorator.isKtvPaused()
    }

    override fun isKtvStopped(): Boolean {
        return ktvDecorator.isKtvStopped()
    }

    override fun getKtvPlayerState(): KtvPlayState {
        return ktvDecorator.getKtvPlayerState()
    }

    override fun getKtvSongId(): String {
        return ktvDecorator.getKtvSongId()
    }

    override fun getKtvPosition(): Long {
        return ktvDecorator.getKtvPosition()
    }

    override fun setKtvPlayVolume(playerVolume: Int) {
        ktvDecorator.setKtvPlayVolume(playerVolume)
    }

    override fun getKtvPlayVolume(): Int {
        return ktvDecorator.getKtvPlayVolume()
    }

    override fun setKtvPublishVolume(publishVolume: Int) {
        ktvDecorator.setKtvPublishVolume(publishVolume)
    }

    override fun getKtvPublishVolume(): Int {
        return ktvDecorator.getKtvPublishVolume()
    }

    override fun setKtvDownloadSongListener(listener: KtvDownloadSongListener?) {
        ktvDecorator.setKtvDownloadSongListener(listener)
    }

    override fun setKtvEventListener(onKtvEventListener: ((Any) -> Unit)?) {
        ktvDecorator.setKtvEventListener(onKtvEventListener)
    }

    override fun startKtvRemote(shareToken: String, ktvPlayType: KtvPlayType) {
        ktvDecorator.startKtvRemote(shareToken, ktvPlayType)
    }

    override fun startKtvLocal(songId: String, ktvPlayType: KtvPlayType) {
        ktvDecorator.startKtvLocal(songId, ktvPlayType)
    }

    override fun ktvPlayStart() {
        ktvDecorator.ktvPlayStart()
    }

    /**
     * The isPublish overloads pass the flag through as given; the parameterless forms call the
     * controller's own parameterless overloads rather than choosing a flag here.
     */
    override fun ktvPlayStart(isPublish: Boolean) {
        ktvDecorator.ktvPlayStart(isPublish)
    }

    override fun ktvPlay() {
        ktvDecorator.ktvPlay()
    }

    override fun ktvPlay(isPublish: Boolean) {
        ktvDecorator.ktvPlay(isPublish)
    }

    override fun ktvPause() {
        ktvDecorator.ktvPause()
    }

    override fun ktvPause(isPublish: Boolean) {
        ktvDecorator.ktvPause(isPublish)
    }

    override fun ktvStop() {
        ktvDecorator.ktvStop()
    }

    override fun ktvStop(isPublish: Boolean) {
        ktvDecorator.ktvStop(isPublish)
    }

    override fun ktvSeek(position: Long) {
        ktvDecorator.ktvSeek(position)
    }

    override fun setKtvSongPlayListener(listener: KtvSongPlayListener?) {
        ktvDecorator.setKtvSongPlayListener(listener)
    }

    override fun setKtvPlayType(
            playType: KtvPlayType,
            isPublish: Boolean
    ) {
        // Both the play type and the publish flag go to the controller in one call, leaving their
        // combined handling to it.
        ktvDecorator.setKtvPlayType(playType, isPublish)
    }

    override fun getKtvPlayType(): KtvPlayType {
        return ktvDecorator.getKtvPlayType()
    }

    override fun setKtvLyricsRender(lyricsRender: KtvLyricsRender?) {
        ktvDecorator.setKtvLyricsRender(lyricsRender)
    }

    override fun getKtvLyricsRender(): KtvLyricsRender? {
        return ktvDecorator.getKtvLyricsRender()
    }

    override fun getKtvHighlightSegment(): KtvHighlightSegment? {
        return ktvDecorator.getKtvHighlightSegment()
    }

    override fun setKtvPitchRender(pitchRender: KtvPitchRender?) {
        ktvDecorator.setKtvPitchRender(pitchRender)
    }

    override fun getKtvPitchRender(): KtvPitchRender? {
        return ktvDecorator.getKtvPitchRender()
    }

    override fun getKtvAverageScore(): Int {
        return ktvDecorator.getKtvAverageScore()
    }

    override fun getKtvScore(): Int {
        return ktvDecorator.getKtvScore()
    }

    override fun getKtvDuration(): Long {
        return ktvDecorator.getKtvDuration()
    }

    /**
     * A null offset from the controller is returned as null, not replaced by a default.
     */
    override fun getKtvSingOffset(): Long? {
        return ktvDecorator.getKtvSingOffset()
    }

    //</editor-fold>

    //<editor-fold desc="KTV 接口">
    override fun beforeKtvStartLink() {
        // These hooks are also public, so a caller that invokes them around start1v1VideoLink
        // would make the controller see each hook twice, once from the caller and once from the
        // link method.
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

    override fun setCaptureVolume(volume: Int) {
        // Capture volume goes to the video proxy, not the KTV controller; KTV song volume is set
        // separately through setKtvVolume.
        zegoVideoProxyImpl.setCaptureVolume(volume)
    }

    override fun setPullVolume(volume: Int) {
        // Pull volume also goes to the video proxy and is independent of the KTV play and publish
        // volumes.
        zegoVideoProxyImpl.setPullVolume(volume)
    }

    /**
     * The capture and pull volume getters and the headphone monitor pair below are not overrides,
     * so they are visible only on this concrete type.
     */
    fun getCaptureVolume(): Int {
        return zegoVideoProxyImpl.getCaptureVolume()
    }

    fun getPullVolume(): Int {
        return zegoVideoProxyImpl.getPullVolume()
    }

    fun enableHeadphoneMonitor(bool: Boolean) {
        zegoVideoProxyImpl.enableHeadphoneMonitor(bool)
    }

    fun isEnableHeadphoneMonitor(): Boolean {
        return zegoVideoProxyImpl.isEnableHeadphoneMonitor()
    }

    override fun setKtvVolume(volume: Int) {
        // Goes to the KTV controller and so does not change the capture or pull volume held by the
        // video proxy.
        ktvDecorator.setKtvVolume(volume)
    }

    override fun getKtvVolume(): Int {
        return ktvDecorator.getKtvVolume()
    }
    //</editor-fold>

    override fun calculateKtvStartSingOffset(): Long? {
        // The offset is computed by the controller; this method adds no caching and returns null
        // whenever the controller does.
        return ktvDecorator.calculateKtvStartSingOffset()
    }
}
