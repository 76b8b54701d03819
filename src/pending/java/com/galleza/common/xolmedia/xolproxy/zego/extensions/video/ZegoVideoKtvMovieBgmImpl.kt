/*
 * Combines one ZegoVideoProxyImpl with three decorators, for background music, KTV and movie, and
 * exposes all of their interfaces as one object. Nearly every member forwards unchanged: bgm calls
 * go to bgmDecorator, KTV calls go to ktvDecorator, movie calls go to movieDecorator, and device,
 * preview and room calls go to zegoVideoProxyImpl. Only start1v1VideoLink and stop1v1VideoLink
 * coordinate the parts. Each first checks room state on the proxy, then wraps the proxy call in
 * before and after hooks on the decorators, in KTV, movie, bgm order. All playback and device
 * state lives in the delegates, and this class holds only references to them.
 */
package com.galleza.common.xolmedia.xolproxy.zego.extensions.video

import android.view.TextureView

import app.audio.VideoLinkController
import app.beauty.BeautyEngine
import bgm.BgmDecorator
import ktv.KtvController
import ktv.KtvDownloadSongListener
import ktv.KtvHighlightSegment
import ktv.KtvLyricsRender
import ktv.KtvPitchRender
import ktv.KtvSongPlayListener
import app.ktv.state.KtvPlayState
import app.ktv.state.PlayerEventListener
import app.movie.MovieController
import room.RoomUser

import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolktv.player.KtvPlayType
import com.galleza.common.xolmedia.xolproxy.CameraMirrorMode
import com.galleza.common.xolmedia.xolproxy.XoLEvent
import com.galleza.common.xolmedia.xolproxy.zego.extensions.ZegoVideoProxyContainer
import com.galleza.common.xolmedia.xolproxy.zego.one2one.ZegoVideoProxyImpl

/**
 * 装饰模式，ktv，movie，bgm代理类
 */
internal class ZegoVideoKtvMovieBgmImpl(
        override val zegoVideoProxyImpl: ZegoVideoProxyImpl,
        val bgmDecorator: BgmDecorator,
        val ktvDecorator: KtvController,
        val movieDecorator: MovieController,

        ) : ZegoVideoProxyContainer, BgmDecorator, VideoLinkController, KtvController, MovieController {
    /**
     * Hook that start1v1VideoLink runs after the KTV and movie before-start hooks; calling it
     * directly skips the in-room check made there.
     */
    override fun beforeBgmStartLink() {
        bgmDecorator.beforeBgmStartLink()
    }

    /**
     * Last hook run by start1v1VideoLink, once the proxy's start call has returned.
     */
    override fun afterBgmStartLink() {
        bgmDecorator.afterBgmStartLink()
    }

    /**
     * Run by stop1v1VideoLink after the KTV and movie before-stop hooks, while the proxy is still
     * in the room.
     */
    override fun beforeBgmStopLink() {
        bgmDecorator.beforeBgmStopLink()
    }

    /**
     * Last hook run by stop1v1VideoLink, after the proxy's stop call has returned.
     */
    override fun afterBgmStopLink() {
        bgmDecorator.afterBgmStopLink()
    }

    /**
     * start1v1VideoLink runs this hook first, so KTV prepares before movie and bgm do.
     */
    override fun beforeKtvStartLink() {
        ktvDecorator.beforeKtvStartLink()
    }

    /**
     * First of the three after-start hooks, run once the proxy has started the link.
     */
    override fun afterKtvStartLink() {
        ktvDecorator.afterKtvStartLink()
    }

    /**
     * First hook run by stop1v1VideoLink, before the proxy leaves the room.
     */
    override fun beforeKtvStopLink() {
        ktvDecorator.beforeKtvStopLink()
    }

    override fun afterKtvStopLink() {
        ktvDecorator.afterKtvStopLink()
    }

    /**
     * Movie hooks always run second in each group, between the KTV and bgm hooks.
     */
    override fun beforeMovieStartLink() {
        movieDecorator.beforeMovieStartLink()
    }

    override fun afterMovieStartLink() {
        movieDecorator.afterMovieStartLink()
    }

    override fun beforeMovieStopLink() {
        movieDecorator.beforeMovieStopLink()
    }

    override fun afterMovieStopLink() {
        movieDecorator.afterMovieStopLink()
    }

    /**
     * Bgm playback calls from here through bgmStop go unchanged to bgmDecorator; this class adds
     * no state checks or ordering of its own.
     */
    override fun bgmPause() {
        bgmDecorator.bgmPause()
    }

    override fun bgmPlay() {
        bgmDecorator.bgmPlay()
    }

    override fun bgmPlayStart() {
        bgmDecorator.bgmPlayStart()
    }

    override fun setBgmVolume(volume: Int) {
        bgmDecorator.setBgmVolume(volume)
    }

    override fun setBgmLoopPlay(loop: Boolean) {
        bgmDecorator.setBgmLoopPlay(loop)
    }

    override fun bgmSeekTo(position: Long) {
        bgmDecorator.bgmSeekTo(position)
    }

    override fun setupBgmSource(source: String) {
        bgmDecorator.setupBgmSource(source)
    }

    override fun enableBgmAux(enabled: Boolean) {
        bgmDecorator.enableBgmAux(enabled)
    }

    override fun setBgmListener(listener: PlayerEventListener?) {
        bgmDecorator.setBgmListener(listener)
    }

    override fun bgmStop() {
        bgmDecorator.bgmStop()
    }

    /**
     * Bgm state getters read bgmDecorator on every access, so values are current and nothing is
     * cached here.
     */
    override val bgmDuration: Long
        get() = bgmDecorator.bgmDuration

    override val bgmProgress: Long
        get() = bgmDecorator.bgmProgress

    override val isBgmPlaying: Boolean
        get() = bgmDecorator.isBgmPlaying

    override val bgmVolume: Int
        get() = bgmDecorator.bgmVolume

    override val isBgmPaused: Boolean
        get() = bgmDecorator.isBgmPaused

    override val isBgmStopped: Boolean
        get() = bgmDecorator.isBgmStopped

    /**
     * Microphone, speaker, camera and volume settings from here through beautyProxy go to
     * zegoVideoProxyImpl.
     */
    override fun muteMicrophone(muted: Boolean) {
        zegoVideoProxyImpl.muteMicrophone(muted)
    }

    /**
     * Calls the proxy's function form on every read, turning it into a property of this class.
     */
    override val isMuteMicrophone: Boolean
        get() = zegoVideoProxyImpl.isMuteMicrophone()

    override val isEnableCamera: Boolean
        get() = zegoVideoProxyImpl.isEnableCamera()

    override fun useEarpiece(enabled: Boolean) {
        zegoVideoProxyImpl.useEarpiece(enabled)
    }

    override val isUseEarpiece: Boolean
        get() = zegoVideoProxyImpl.isUseEarpiece()

    override fun useFrontCamera(enabled: Boolean) {
        zegoVideoProxyImpl.useFrontCamera(enabled)
    }

    override val isUseFrontCamera: Boolean
        get() = zegoVideoProxyImpl.isUseFrontCamera()

    override fun enableCamera(enabled: Boolean) {
        zegoVideoProxyImpl.enableCamera(enabled)
    }

    override fun setCaptureVolume(volume: Int) {
        zegoVideoProxyImpl.setCaptureVolume(volume)
    }

    /**
     * Unlike its setter, this getter is not an override, so it is reachable only through this
     * class type.
     */
    val captureVolume: Int
        get() = zegoVideoProxyImpl.captureVolume

    override fun setPullVolume(volume: Int) {
        zegoVideoProxyImpl.setPullVolume(volume)
    }

    val pullVolume: Int
        get() = zegoVideoProxyImpl.pullVolume

    override val isInRoom: Boolean
        get() = zegoVideoProxyImpl.isInRoom()

    override fun setCameraMirrorModel(cameraMirrorMode: CameraMirrorMode) {
        zegoVideoProxyImpl.setCameraMirrorModel(cameraMirrorMode)
    }

    val cameraMirrorModel: CameraMirrorMode
        get() = zegoVideoProxyImpl.cameraMirrorModel

    /**
     * enableHeadphoneMonitor and muteSpeaker are plain members, not interface overrides, and need
     * a reference typed as this class.
     */
    fun enableHeadphoneMonitor(enabled: Boolean) {
        zegoVideoProxyImpl.enableHeadphoneMonitor(enabled)
    }

    val isEnableHeadphoneMonitor: Boolean
        get() = zegoVideoProxyImpl.isEnableHeadphoneMonitor()

    fun muteSpeaker(muted: Boolean) {
        zegoVideoProxyImpl.muteSpeaker(muted)
    }

    val isMuteSpeaker: Boolean
        get() = zegoVideoProxyImpl.isMuteSpeaker()

    /**
     * A null listener is passed through as is.
     */
    override fun setXoLEventListener(listener: ((event: XoLEvent) -> Unit)?) {
        zegoVideoProxyImpl.setXoLEventListener(listener)
    }

    /**
     * Returns the proxy's beauty engine on each read rather than keeping its own.
     */
    override val beautyProxy: BeautyEngine
        get() = zegoVideoProxyImpl.beautyProxy

    /**
     * Synchronized on this instance, so a start and a stop cannot interleave, and the room check
     * and all hooks run under one lock.
     */
    @Synchronized
    override fun start1v1VideoLink(roomId: String, users: List<RoomUser.LinkUser2>) {
        // Starts only when the proxy reports it is not yet in a room; otherwise nothing else runs.
        if (!zegoVideoProxyImpl.isInRoom()) {
            // Full order: before KTV, before movie, before bgm, proxy start, after KTV, after
            // movie, after bgm.
            beforeKtvStartLink()
            beforeMovieStartLink()
            beforeBgmStartLink()
            // If this call throws, the exception leaves the method and none of the after-start
            // hooks run.
            zegoVideoProxyImpl.start1v1VideoLink(roomId, users)
            afterKtvStartLink()
            afterMovieStartLink()
            afterBgmStartLink()
        } else {
            // Logs a warning under TAG and returns without touching any decorator.
            XolLogPrinterManager.instance.warn(TAG, "已经在房间内了，请勿重复调用.")
        }
    }

    /**
     * Holds the same instance lock as start1v1VideoLink, and mirrors its order with the stop
     * hooks.
     */
    @Synchronized
    override fun stop1v1VideoLink(associateInstanceId: String?, deleteInstance: String?) {
        // Stops only when the proxy reports it is in a room, so a second stop only logs a warning.
        if (zegoVideoProxyImpl.isInRoom()) {
            beforeKtvStopLink()
            beforeMovieStopLink()
            beforeBgmStopLink()
            // Both string arguments go to the proxy unchanged, including null.
            zegoVideoProxyImpl.stop1v1VideoLink(associateInstanceId, deleteInstance)
            afterKtvStopLink()
            afterMovieStopLink()
            afterBgmStopLink()
        } else {
            // Logs under TAG and returns; no stop hooks run.
            XolLogPrinterManager.instance.warn(TAG, "当前不在房间，无法停止视频连麦")
        }
    }

    /**
     * Preview and pull-view calls go to the proxy with the view unchanged, even when it is null.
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
     * KTV listener and render setters go to ktvDecorator; passing null is forwarded as is.
     */
    override fun setKtvEventListener(listener: ((ktvEvent: Any?) -> Unit)?) {
        ktvDecorator.setKtvEventListener(listener)
    }

    override fun setKtvLyricsRender(render: KtvLyricsRender?) {
        ktvDecorator.setKtvLyricsRender(render)
    }

    override fun setKtvPitchRender(render: KtvPitchRender?) {
        ktvDecorator.setKtvPitchRender(render)
    }

    override fun setKtvDownloadSongListener(listener: KtvDownloadSongListener?) {
        ktvDecorator.setKtvDownloadSongListener(listener)
    }

    override fun setKtvSongPlayListener(listener: KtvSongPlayListener?) {
        ktvDecorator.setKtvSongPlayListener(listener)
    }

    /**
     * The restart flag is passed unchanged; this class does not act on it.
     */
    override fun setKtvPlayType(ktvPlayType: KtvPlayType, restart: Boolean) {
        ktvDecorator.setKtvPlayType(ktvPlayType, restart)
    }

    /**
     * A local start identifies the song by songId, while the remote start below takes a
     * shareToken; both forward the play type.
     */
    override fun startKtvLocal(songId: String, ktvPlayType: KtvPlayType) {
        ktvDecorator.startKtvLocal(songId, ktvPlayType)
    }

    override fun startKtvRemote(shareToken: String, ktvPlayType: KtvPlayType) {
        ktvDecorator.startKtvRemote(shareToken, ktvPlayType)
    }

    override fun ktvPlayStart() {
        ktvDecorator.ktvPlayStart()
    }

    override fun ktvPause() {
        ktvDecorator.ktvPause()
    }

    override fun ktvPlay() {
        ktvDecorator.ktvPlay()
    }

    override fun ktvStop() {
        ktvDecorator.ktvStop()
    }

    override fun ktvSeek(position: Long) {
        ktvDecorator.ktvSeek(position)
    }

    override fun setKtvVolume(volume: Int) {
        ktvDecorator.setKtvVolume(volume)
    }

    override fun setKtvPlayVolume(volume: Int) {
        ktvDecorator.setKtvPlayVolume(volume)
    }

    override fun setKtvPublishVolume(volume: Int) {
        ktvDecorator.setKtvPublishVolume(volume)
    }

    /**
     * Returns whatever the decorator gives, including null; no default offset is substituted.
     */
    override fun calculateKtvStartSingOffset(): Long? {
       return ktvDecorator.calculateKtvStartSingOffset()
    }

    /**
     * KTV state getters read ktvDecorator on every access.
     */
    override val ktvPlayType: KtvPlayType
        get() = ktvDecorator.ktvPlayType

    override val ktvPlayerState: KtvPlayState
        get() = ktvDecorator.ktvPlayerState

    override val ktvDuration: Long
        get() = ktvDecorator.ktvDuration

    override val ktvPosition: Long
        get() = ktvDecorator.ktvPosition

    override val isKtvPlaying: Boolean
        get() = ktvDecorator.isKtvPlaying

    override val ktvVolume: Int
        get() = ktvDecorator.ktvVolume

    override val ktvPlayVolume: Int
        get() = ktvDecorator.ktvPlayVolume

    override val ktvPublishVolume: Int
        get() = ktvDecorator.ktvPublishVolume

    override val isKtvPaused: Boolean
        get() = ktvDecorator.isKtvPaused

    override val isKtvStopped: Boolean
        get() = ktvDecorator.isKtvStopped

    override val ktvSongId: String?
        get() = ktvDecorator.ktvSongId

    // The decorator is queried and its result is handed back
    override val ktvHighlightSegment: KtvHighlightSegment?
        get() {
            return ktvDecorator.ktvHighlightSegment
        }

    override val ktvSingOffset: Long?
        get() = ktvDecorator.ktvSingOffset

    // The decorator is queried and its result is handed back
    override val ktvLyricsRender: KtvLyricsRender?
        get() {
            return ktvDecorator.ktvLyricsRender
        }

    // The decorator is queried and its result is handed back
    override val ktvPitchRender: KtvPitchRender?
        get() {
            return ktvDecorator.ktvPitchRender
        }

    override val ktvScore: Int
        get() = ktvDecorator.ktvScore

    override val ktvAverageScore: Int
        get() = ktvDecorator.ktvAverageScore

    /**
     * Movie listener, view and volume setters go to movieDecorator unchanged.
     */
    override fun setMovieEventListener(listener: ((movieEvent: Any?) -> Unit)?) {
        movieDecorator.setMovieEventListener(listener)
    }

    override fun setMovieRenderView(view: TextureView?) {
        movieDecorator.setMovieRenderView(view)
    }

    override fun setMoviePlayerListener(listener: PlayerEventListener?) {
        movieDecorator.setMoviePlayerListener(listener)
    }

    override fun setMoviePlayVolume(volume: Int) {
        movieDecorator.setMoviePlayVolume(volume)
    }

    /**
     * Remote and local starts both take only a movieId and forward it.
     */
    override fun startMovieRemote(movieId: String) {
        movieDecorator.startMovieRemote(movieId)
    }

    override fun startMovieLocal(movieId: String) {
        movieDecorator.startMovieLocal(movieId)
    }

    /**
     * Unlike bgmDuration and ktvDuration, movie duration is a function here and is forwarded as
     * one.
     */
    override fun movieDuration(): Long {
        return movieDecorator.movieDuration()
    }

    override fun movieStart() {
        movieDecorator.movieStart()
    }

    override fun moviePause() {
        movieDecorator.moviePause()
    }

    override fun moviePlay() {
        movieDecorator.moviePlay()
    }

    override fun movieStop() {
        movieDecorator.movieStop()
    }

    /**
     * The overload without a sync flag calls the decorator's matching overload; this class chooses
     * no default for the flag.
     */
    override fun movieSeekTo(position: Long, listener: ((Int) -> Unit)?) {
        movieDecorator.movieSeekTo(position, listener)
    }

    override fun syncMovieProgress() {
        movieDecorator.syncMovieProgress()
    }

    /**
     * Movie state getters read movieDecorator on every access.
     */
    override val movieId: String?
        get() = movieDecorator.movieId

    override val moviePlayVolume: Int
        get() = movieDecorator.moviePlayVolume

    override val isMoviePlaying: Boolean
        get() = movieDecorator.isMoviePlaying

    override val isMovieStopped: Boolean
        get() = movieDecorator.isMovieStopped

    override val isMoviePaused: Boolean
        get() = movieDecorator.isMoviePaused

    override val isMovieRoomOwner: Boolean
        get() = movieDecorator.isMovieRoomOwner

    override val movieProgressGap: Long
        get() = movieDecorator.movieProgressGap

    /**
     * Overloads that take sendSyncMessage pass the flag to the decorator unchanged.
     */
    override fun ktvStop(sendSyncMessage: Boolean) {
        ktvDecorator.ktvStop(sendSyncMessage)
    }

    override fun moviePlay(sendSyncMessage: Boolean) {
        movieDecorator.moviePlay(sendSyncMessage)
    }

    override fun moviePause(sendSyncMessage: Boolean) {
        movieDecorator.moviePause(sendSyncMessage)
    }

    override fun ktvPause(sendSyncMessage: Boolean) {
        ktvDecorator.ktvPause(sendSyncMessage)
    }

    override fun ktvPlay(sendSyncMessage: Boolean) {
        ktvDecorator.ktvPlay(sendSyncMessage)
    }

    override fun ktvPlayStart(sendSyncMessage: Boolean) {
        ktvDecorator.ktvPlayStart(sendSyncMessage)
    }

    override fun movieStart(sendSyncMessage: Boolean) {
        movieDecorator.movieStart(sendSyncMessage)
    }

    override fun movieStop(sendSyncMessage: Boolean) {
        movieDecorator.movieStop(sendSyncMessage)
    }

    /**
     * The position, the sync flag and the nullable result listener all go to the decorator
     * unchanged.
     */
    override fun movieSeekTo(position: Long, sendSyncMessage: Boolean,
                             listener: ((Int) -> Unit)?) {
        movieDecorator.movieSeekTo(position, sendSyncMessage, listener)
    }

    companion object {
        /**
         * Log tag used by the warnings from start1v1VideoLink and stop1v1VideoLink.
         */
        private const val TAG = "ZegoVideoKtvMovieBgmImpl"
    }

}
