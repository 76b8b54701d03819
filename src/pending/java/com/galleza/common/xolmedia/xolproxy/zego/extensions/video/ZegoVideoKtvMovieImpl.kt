/*
 * Combines a one-to-one Zego video link with KTV singing and movie playback behind one object.
 * Camera, audio, preview and event calls go straight to the ZegoVideoProxyImpl, and KTV and movie
 * calls go to the two decorators passed in. Starting or stopping the link runs the KTV and then
 * the movie "before" hook, then the Zego call, then the KTV and movie "after" hooks, in that
 * order. No link state is kept here; whether a room is joined is read from the Zego proxy each
 * time.
 */
package com.galleza.common.xolmedia.xolproxy.zego.extensions.video

import android.view.TextureView
import app.audio.VideoLinkController
import app.beauty.BeautyEngine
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
import kotlin.jvm.functions.Function1

/**
 * Class-level "by" delegation already forwards KtvController and MovieController to the
 * decorators, and the explicit overrides below take precedence but reach the same objects, so
 * either path ends at the same decorator.
 */
class ZegoVideoKtvMovieImpl(
        override val zegoVideoProxyImpl: ZegoVideoProxyImpl,
        val ktvDecorator: KtvController,
        val movieDecorator: MovieController
) : ZegoVideoProxyContainer,
        KtvController by ktvDecorator,
        MovieController by movieDecorator,
        VideoLinkController {

    /**
     * Synchronized on this instance, so this method and stop1v1VideoLink never run at once on the
     * same object. A repeat call while already in a room only logs a warning and returns, so no
     * hook runs twice.
     */
    @Synchronized
    override fun start1v1VideoLink(roomId: String, users: List<RoomUser.LinkUser2>) {
        if (isInRoom) {
            XolLogPrinterManager.warn(TAG, "已经在房间内了，请勿重复调用.")
            return
        }
        /**
         * 连麦开流前
         */
        ktvDecorator.beforeKtvStartLink()
        // Runs after the KTV hook and before the Zego call. If a hook throws, the Zego link is
        // never opened and no after-hook runs.
        movieDecorator.beforeMovieStartLink()
        // The after-hooks below run only once this call returns, so they see the link already
        // started.
        zegoVideoProxyImpl.start1v1VideoLink(roomId, users)

        /**
         * 连麦开流后
         */
        ktvDecorator.afterKtvStartLink()
        // The movie after-hook follows the KTV after-hook, mirroring the order of the
        // before-hooks.
        movieDecorator.afterMovieStartLink()
    }

    /**
     * Uses the same lock and guard shape as start1v1VideoLink. Stopping while not in a room logs a
     * warning and skips every hook.
     */
    @Synchronized
    override fun stop1v1VideoLink(roomId: String?, peerId: String?) {
        if (!isInRoom) {
            XolLogPrinterManager.warn(TAG, "当前不在房间，无法停止视频连麦")
            return
        }
        /**
         * 连麦结束前
         */
        ktvDecorator.beforeKtvStopLink()
        movieDecorator.beforeMovieStopLink()

        // roomId and peerId may be null; they are passed to the proxy unchanged, with no checks
        // here.
        zegoVideoProxyImpl.stop1v1VideoLink(roomId, peerId)
        /**
         * 连麦结束后
         */
        ktvDecorator.afterKtvStopLink()
        // After this, both decorators have seen the full before/after pair for stopping the link.
        movieDecorator.afterMovieStopLink()
    }

    /**
     * The preview, camera, earpiece and microphone methods from here on keep no state of their
     * own. Each getter returns whatever the Zego proxy reports at the moment of the call.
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
     * Both link guards above rely on this live value, so a start after a stop is allowed as soon
     * as the proxy reports it has left the room.
     */
    override fun isInRoom(): Boolean = zegoVideoProxyImpl.isInRoom()

    override fun useFrontCamera(enabled: Boolean) {
        zegoVideoProxyImpl.useFrontCamera(enabled)
    }

    override fun isUseFrontCamera(): Boolean = zegoVideoProxyImpl.isUseFrontCamera()

    override fun useEarpiece(enabled: Boolean) {
        zegoVideoProxyImpl.useEarpiece(enabled)
    }

    override fun isUseEarpiece(): Boolean = zegoVideoProxyImpl.isUseEarpiece()

    override fun enableCamera(enabled: Boolean) {
        zegoVideoProxyImpl.enableCamera(enabled)
    }

    override fun isEnableCamera(): Boolean = zegoVideoProxyImpl.isEnableCamera()

    // 暂停麦克风捕捉和推流
    override fun muteMicrophone(enabled: Boolean) {
        zegoVideoProxyImpl.muteMicrophone(enabled)
    }

    // true: 暂停麦克风捕捉和推流, false: 正常捕捉和推流
    override fun isMuteMicrophone(): Boolean = zegoVideoProxyImpl.isMuteMicrophone()

    // 暂停或恢复所有远端音频的播放。 true: 暂停所有人的声音, false: 正常播放
    fun muteSpeaker(enabled: Boolean) {
        // This method and the speaker, headphone, mirror and volume getters below are not
        // overrides. Callers can reach them only through this concrete class, not through the
        // implemented interfaces.
        zegoVideoProxyImpl.muteSpeaker(enabled)
    }

    // true: 暂停所有人的声音, false: 正常播放
    fun isMuteSpeaker(): Boolean = zegoVideoProxyImpl.isMuteSpeaker()

    // 开启使用耳机监听
    fun enableHeadphoneMonitor(enabled: Boolean) {
        zegoVideoProxyImpl.enableHeadphoneMonitor(enabled)
    }

    // true: 开启使用耳机监听, false: 不使用耳机监听
    val isEnableHeadphoneMonitor: Boolean
        get() = zegoVideoProxyImpl.isEnableHeadphoneMonitor()

    // 前置摄像头镜像模式
    override fun setCameraMirrorModel(cameraMirrorMode: CameraMirrorMode) {
        zegoVideoProxyImpl.setCameraMirrorModel(cameraMirrorMode)
    }

    /**
     * The setter is an interface override, but this getter is not, so interface callers can set
     * the mirror mode but cannot read it back.
     */
    val cameraMirrorModel: CameraMirrorMode get() = zegoVideoProxyImpl.cameraMirrorModel

    // 设置采集音量
    override fun setCaptureVolume(volume: Int) {
        zegoVideoProxyImpl.setCaptureVolume(volume)
    }

    // 获取采集音量
    val captureVolume: Int get() = zegoVideoProxyImpl.captureVolume

    // 设置拉流音量
    override fun setPullVolume(volume: Int) {
        zegoVideoProxyImpl.setPullVolume(volume)
    }

    // 获取拉流音量
    val pullVolume: Int get() = zegoVideoProxyImpl.pullVolume

    // 获取美颜代理实现.
    override val beautyProxy: BeautyEngine get() = zegoVideoProxyImpl.beautyProxy

    /**
     * A null listener is passed through unchanged. Events come from the Zego proxy, not from this
     * class.
     */
    override fun setXoLEventListener(listener: Function1<XoLEvent, Unit>?) {
        zegoVideoProxyImpl.setXoLEventListener(listener)
    }

    /**
     * KTV区域.
     */
    override fun setKtvVolume(volume: Int) {
        // Each KTV member below forwards one-to-one to ktvDecorator, with arguments and null
        // results passed through unchanged.
        ktvDecorator.setKtvVolume(volume)
    }

    override val ktvVolume: Int get() = ktvDecorator.ktvVolume

    override fun setKtvPlayVolume(volume: Int) {
        ktvDecorator.setKtvPlayVolume(volume)
    }

    override val ktvPlayVolume: Int get() = ktvDecorator.ktvPlayVolume

    override fun setKtvPublishVolume(volume: Int) {
        ktvDecorator.setKtvPublishVolume(volume)
    }

    override val ktvPublishVolume: Int get() = ktvDecorator.ktvPublishVolume

    override fun setKtvDownloadSongListener(listener: KtvDownloadSongListener?) {
        ktvDecorator.setKtvDownloadSongListener(listener)
    }

    override fun setKtvSongPlayListener(listener: KtvSongPlayListener?) {
        ktvDecorator.setKtvSongPlayListener(listener)
    }

    override fun startKtvLocal(songId: String, ktvPlayType: KtvPlayType) {
        ktvDecorator.startKtvLocal(songId, ktvPlayType)
    }

    override fun startKtvRemote(shareToken: String, ktvPlayType: KtvPlayType) {
        ktvDecorator.startKtvRemote(shareToken, ktvPlayType)

    }

    /**
     * Read from the decorator on every access and never cached, so it follows song changes made
     * through startKtvLocal or startKtvRemote.
     */
    override val ktvSongId: String get() = ktvDecorator.ktvSongId

    override fun ktvPlayStart() {
        ktvDecorator.ktvPlayStart()
    }

    override fun ktvStop() {
        ktvDecorator.ktvStop()
    }

    override fun ktvPause() {
        ktvDecorator.ktvPause()

    }

    override fun ktvPlay() {
        ktvDecorator.ktvPlay()

    }

    override fun ktvSeek(seekTime: Long) {
        ktvDecorator.ktvSeek(seekTime)
    }

    override val ktvPlayerState: KtvPlayState get() = ktvDecorator.ktvPlayerState

    override val ktvScore: Int get() = ktvDecorator.ktvScore

    override val ktvAverageScore: Int get() = ktvDecorator.ktvAverageScore

    override val isKtvPlaying: Boolean get() = ktvDecorator.isKtvPlaying

    override val isKtvPaused: Boolean get() = ktvDecorator.isKtvPaused

    override val isKtvStopped: Boolean get() = ktvDecorator.isKtvStopped

    override val ktvDuration: Long get() = ktvDecorator.ktvDuration

    override val ktvPosition: Long get() = ktvDecorator.ktvPosition

    /**
     * Null is returned as the decorator gives it. No default offset is applied here.
     */
    override val ktvSingOffset: Long?
        get() {
            return ktvDecorator.ktvSingOffset
        }

    // 读取装饰器的值并返回
    override val ktvHighlightSegment: KtvHighlightSegment?
        get() {
            return ktvDecorator.ktvHighlightSegment
        }

    override val ktvPitchRender: KtvPitchRender?
        get() {
            return ktvDecorator.ktvPitchRender
        }
    override val ktvLyricsRender: KtvLyricsRender?
        get() {
            return ktvDecorator.ktvLyricsRender
        }


    override fun setKtvLyricsRender(render: KtvLyricsRender?) {
        ktvDecorator.setKtvLyricsRender(render)
    }

    override fun setKtvPitchRender(render: KtvPitchRender?) {
        ktvDecorator.setKtvPitchRender(render)
    }

    override fun setKtvEventListener(listener: Function1<Any, Unit>?) {
        ktvDecorator.setKtvEventListener(listener)
    }

    override val ktvPlayType: KtvPlayType get() = ktvDecorator.ktvPlayType

    /**
     * Both the play type and the isAutoResume flag go to the decorator as given.
     */
    override fun setKtvPlayType(ktvPlayType: KtvPlayType, isAutoResume: Boolean) {
        ktvDecorator.setKtvPlayType(ktvPlayType, isAutoResume)
    }

    /**
     * From here on, each movie member forwards one-to-one to movieDecorator in the same way.
     */
    override val movieId: String get() = movieDecorator.movieId

    override fun startMovieLocal(movieId: String) {
        movieDecorator.startMovieLocal(movieId)
    }

    override fun startMovieRemote(movieId: String) {
        movieDecorator.startMovieRemote(movieId)
    }

    override fun movieStart() {
        movieDecorator.movieStart()
    }

    override fun moviePause() {
        movieDecorator.moviePause()
    }

    override fun movieStop() {
        movieDecorator.movieStop()
    }

    override fun moviePlay() {
        movieDecorator.moviePlay()
    }

    /**
     * The callback is only handed on; this class never calls it.
     */
    override fun movieSeekTo(time: Long, onSeekComplete: Function1<Int, Unit>?) {
        movieDecorator.movieSeekTo(time, onSeekComplete)
    }

    override fun setMoviePlayVolume(movieVolume: Int) {
        movieDecorator.setMoviePlayVolume(movieVolume)
    }

    override val moviePlayVolume: Int get() = movieDecorator.moviePlayVolume

    /**
     * Unlike ktvDuration, this is a function rather than a property, but it is also read live from
     * the decorator.
     */
    override fun movieDuration(): Long = movieDecorator.movieDuration()

    override val movieProgressGap: Long get() = movieDecorator.movieProgressGap

    override fun setMovieEventListener(listener: Function1<Any, Unit>?) {
        movieDecorator.setMovieEventListener(listener)
    }

    override fun syncMovieProgress() {
        movieDecorator.syncMovieProgress()
    }

    override fun setMovieRenderView(view: TextureView?) {
        movieDecorator.setMovieRenderView(view)
    }

    override fun setMoviePlayerListener(listener: PlayerEventListener?) {
        movieDecorator.setMoviePlayerListener(listener)
    }

    override val isMovieRoomOwner: Boolean get() = movieDecorator.isMovieRoomOwner

    override val isMoviePlaying: Boolean get() = movieDecorator.isMoviePlaying

    override val isMoviePaused: Boolean get() = movieDecorator.isMoviePaused

    override val isMovieStopped: Boolean get() = movieDecorator.isMovieStopped

    /**
     * Returns the decorator's result, including null, with no changes.
     */
    override fun calculateKtvStartSingOffset(): Long? {
        return ktvDecorator.calculateKtvStartSingOffset()
    }

    /**
     * The start and stop methods call ktvDecorator directly rather than these wrappers. Calling a
     * wrapper yourself runs one hook with no change to the Zego link.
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
     * Movie hook wrappers behave the same way. Calling them outside start1v1VideoLink or
     * stop1v1VideoLink runs a single hook without opening or closing the link.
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

    companion object {
        /**
         * Used only as the log tag for the two link-guard warnings.
         */
        private const val TAG = "ZegoVideoKtvMovieImpl"
    }
}
