/*
 * Wraps a one-to-one audio link proxy together with a KTV controller and a movie controller, so
 * callers can reach all three through one object. Audio calls go to zegoAudioProxyImpl, KTV calls
 * go to ktvDecorator and movie calls go to movieDecorator, each forwarded unchanged. Starting or
 * stopping the link is the only place the three meet: both controllers get a before-hook, the
 * proxy changes the link, and then both get an after-hook. The proxy's in-room state, read fresh
 * on each call, decides whether a start or stop runs; this class keeps no state of its own.
 */
package com.galleza.common.xolmedia.xolproxy.zego.extensions.audio

import android.view.TextureView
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
import app.movie.MovieController
import room.RoomUser as RoomUser
import app.audio.AudioLinkListener
import app.ktv.state.KtvPlayState
import app.ktv.state.PlayerEventListener

/**
 * description: KTV/影视模式装饰器
 */
class ZegoAudioKtvMovieImpl(
    override val zegoAudioProxyImpl: ZegoAudioProxyImpl,
    val ktvDecorator: KtvController,
    val movieDecorator: MovieController,
) : ZegoAudioProxyContainer, KtvController by ktvDecorator, MovieController by movieDecorator,
    AudioLinkListener {
    companion object {
        /**
         * Log tag for the warnings written when a start or stop is refused.
         */
        private const val TAG = "ZegoAudioKtvMovieImpl"
    }

    /**
     * Synchronized on this instance, the same lock used by stop1v1AudioLink, so the in-room check
     * and the hook-link-hook sequence run as one step and a concurrent start and stop cannot
     * interleave.
     */
    @Synchronized
    override fun start1v1AudioLink(roomId: String, users: List<RoomUser.LinkUser>) {
        // Only starts when the proxy reports it is not in a room; a second call while linked only
        // logs a warning.
        if (!isInRoom) {
            // Hooks run KTV first and then movie, both before the proxy joins, so each controller
            // acts while no link exists yet.
            ktvDecorator.beforeKtvStartLink()
            movieDecorator.beforeMovieStartLink()
            zegoAudioProxyImpl.start1v1AudioLink(roomId, users)
            // After-hooks run only once the proxy's start1v1AudioLink returns; if that call
            // throws, neither after-hook runs and the exception releases the lock.
            ktvDecorator.afterKtvStartLink()
            movieDecorator.afterMovieStartLink()
        } else {
            XolLogPrinterManager.instance.warn(TAG, "已经在房间内了，请勿重复调用.")
        }
    }


    @Synchronized
    override fun stop1v1AudioLink(roomId: String?, userId: String?) {
        // Mirrors the start path: a stop while not in a room is refused with a warning, so the
        // hooks never fire for a link that does not exist.
        if (isInRoom) {
            ktvDecorator.beforeKtvStopLink()
            movieDecorator.beforeMovieStopLink()
            // roomId and userId may be null; they reach the proxy unchanged and are not checked
            // here.
            zegoAudioProxyImpl.stop1v1AudioLink(roomId, userId)
            ktvDecorator.afterKtvStopLink()
            movieDecorator.afterMovieStopLink()
        } else {
            XolLogPrinterManager.instance.warn(TAG, "当前不在房间，无法停止语音连麦")
        }
    }

    /**
     * Read from the proxy on each access, not cached, so it reflects the proxy's current state,
     * including changes made by calling the proxy directly.
     */
    override val isInRoom: Boolean
        get() = zegoAudioProxyImpl.isInRoom()

    override val isMuteMicrophone: Boolean
        get() = zegoAudioProxyImpl.isMuteMicrophone()

    override fun muteMicrophone(mute: Boolean) {
        zegoAudioProxyImpl.muteMicrophone(mute)
    }

    /**
     * Not an override, so this property and muteSpeaker below can only be reached through a
     * reference typed as this class, not through the interfaces it implements.
     */
    val isMuteSpeaker: Boolean
        get() = zegoAudioProxyImpl.isMuteSpeaker()

    fun muteSpeaker(mute: Boolean) {
        zegoAudioProxyImpl.muteSpeaker(mute)
    }

    override val isUseEarpiece: Boolean
        get() = zegoAudioProxyImpl.isUseEarpiece()

    override fun useEarpiece(use: Boolean) {
        zegoAudioProxyImpl.useEarpiece(use)
    }

    val isEnableHeadphoneMonitor: Boolean
        get() = zegoAudioProxyImpl.isEnableHeadphoneMonitor()

    fun enableHeadphoneMonitor(enable: Boolean) {
        zegoAudioProxyImpl.enableHeadphoneMonitor(enable)
    }

    /**
     * A read-only view of the proxy's capture volume; changes go through setCaptureVolume, which
     * forwards to the same proxy, so reading and writing see one value.
     */
    val captureVolume: Int
        get() = zegoAudioProxyImpl.captureVolume

    override fun setCaptureVolume(volume: Int) {
        zegoAudioProxyImpl.setCaptureVolume(volume)
    }

    val pullVolume: Int
        get() = zegoAudioProxyImpl.pullVolume

    override fun setPullVolume(volume: Int) {
        zegoAudioProxyImpl.setPullVolume(volume)
    }

    /**
     * A null listener is forwarded as well; what null does is left to the proxy.
     */
    override fun setXoLEventListener(listener: ((XoLEvent) -> Unit)?) {
        zegoAudioProxyImpl.setXoLEventListener(listener)
    }

    /**
     * ----------------------------------------------------------------------------
     * KtvExtend
     * ----------------------------------------------------------------------------
     **/

    override val ktvDuration: Long
        get() = ktvDecorator.ktvDuration

    /**
     * KtvController is already delegated to ktvDecorator with by; the explicit overrides in this
     * section take precedence over the generated delegation but forward to the same object, so the
     * result is the same.
     */
    override val ktvPosition: Long
        get() = ktvDecorator.ktvPosition

    override val ktvPlayerState: KtvPlayState
        get() = ktvDecorator.ktvPlayerState


    override val ktvSongId: String
        get() = ktvDecorator.ktvSongId

    override val ktvPlayType: KtvPlayType
        get() = ktvDecorator.ktvPlayType

    /**
     * Nullable: when the controller has no highlight segment, null is passed through as it is.
     */
    override val ktvHighlightSegment: KtvHighlightSegment?
        get() {
            return ktvDecorator.ktvHighlightSegment
        }

    override fun setKtvDownloadSongListener(listener: KtvDownloadSongListener?) {
        ktvDecorator.setKtvDownloadSongListener(listener)
    }

    override fun setKtvLyricsRender(lyricsRender: KtvLyricsRender?) {
        ktvDecorator.setKtvLyricsRender(lyricsRender)
    }

    override val ktvLyricsRender: KtvLyricsRender?
        get() {
            return ktvDecorator.ktvLyricsRender
        }


    override fun setKtvPitchRender(pitchRender: KtvPitchRender?) {
        ktvDecorator.setKtvPitchRender(pitchRender)
    }

    override val ktvPitchRender: KtvPitchRender?
        get() {
            return ktvDecorator.ktvPitchRender
        }

    override fun setKtvSongPlayListener(listener: KtvSongPlayListener?) {
        ktvDecorator.setKtvSongPlayListener(listener)
    }

    override fun setKtvEventListener(listener: ((Any) -> Unit)?) {
        ktvDecorator.setKtvEventListener(listener)
    }

    override val ktvSingOffset: Long?
        get() = ktvDecorator.ktvSingOffset

    override val ktvAverageScore: Int
        get() = ktvDecorator.ktvAverageScore

    override val ktvScore: Int
        get() = ktvDecorator.ktvScore

    override val isKtvStopped: Boolean
        get() = ktvDecorator.isKtvStopped

    override val isKtvPaused: Boolean
        get() = ktvDecorator.isKtvPaused

    override val isKtvPlaying: Boolean
        get() = ktvDecorator.isKtvPlaying

    /**
     * The flag overloads and the no-argument overloads below are forwarded separately, each to the
     * matching overload on ktvDecorator, so they keep whatever distinct behaviour the controller
     * gives them.
     */
    override fun ktvPlay(flag: Boolean) {
        ktvDecorator.ktvPlay(flag)
    }

    override fun ktvPause(flag: Boolean) {
        ktvDecorator.ktvPause(flag)
    }

    override fun ktvStop(flag: Boolean) {
        ktvDecorator.ktvStop(flag)
    }

    override fun ktvPlayStart(flag: Boolean) {
        ktvDecorator.ktvPlayStart(flag)
    }

    override fun setKtvPlayType(ktvPlayType: KtvPlayType, flag: Boolean) {
        ktvDecorator.setKtvPlayType(ktvPlayType, flag)
    }

    override fun startKtvLocal(songId: String, ktvPlayType: KtvPlayType) {
        ktvDecorator.startKtvLocal(songId, ktvPlayType)
    }

    override fun startKtvRemote(shareToken: String, ktvPlayType: KtvPlayType) {
        ktvDecorator.startKtvRemote(shareToken, ktvPlayType)
    }

    override fun ktvSeek(position: Long) {
        ktvDecorator.ktvSeek(position)
    }

    override fun ktvPlay() {
        ktvDecorator.ktvPlay()
    }

    override fun ktvPause() {
        ktvDecorator.ktvPause()
    }

    override fun ktvStop() {
        ktvDecorator.ktvStop()
    }

    override fun ktvPlayStart() {
        ktvDecorator.ktvPlayStart()
    }

    override val ktvPlayVolume: Int
        get() = ktvDecorator.ktvPlayVolume

    override fun setKtvPlayVolume(volume: Int) {
        ktvDecorator.setKtvPlayVolume(volume)
    }

    override val ktvPublishVolume: Int
        get() = ktvDecorator.ktvPublishVolume

    override fun setKtvPublishVolume(volume: Int) {
        ktvDecorator.setKtvPublishVolume(volume)
    }

    override val ktvVolume: Int
        get() = ktvDecorator.ktvVolume

    override fun setKtvVolume(volume: Int) {
        ktvDecorator.setKtvVolume(volume)
    }

    /**
     * Returns null whenever the controller does, so callers must handle a missing offset.
     */
    override fun calculateKtvStartSingOffset(): Long? {
        return ktvDecorator.calculateKtvStartSingOffset()
    }

    /**
     * These hook overrides are public, so calling them directly runs a controller hook outside
     * start1v1AudioLink, without the lock and without the in-room check.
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
     * ----------------------------------------------------------------------------
     * MovieExtend
     * ----------------------------------------------------------------------------
     **/


    override val isMovieRoomOwner: Boolean
        get() = movieDecorator.isMovieRoomOwner
    /**
     * Movie members follow the same pattern as the KTV ones: MovieController is delegated to
     * movieDecorator with by, and each explicit override forwards to that same controller.
     */
    override val movieId: String
        get() = movieDecorator.movieId

    override fun movieStart() {
        movieDecorator.movieStart()
    }

    override fun movieStart(flag: Boolean) {
        movieDecorator.movieStart(flag)
    }

    override fun moviePlay() {
        movieDecorator.moviePlay()
    }

    override fun moviePlay(flag: Boolean) {
        movieDecorator.moviePlay(flag)
    }

    override fun movieStop() {
        movieDecorator.movieStop()
    }

    override fun movieStop(flag: Boolean) {
        movieDecorator.movieStop(flag)
    }

    override fun moviePause() {
        movieDecorator.moviePause()
    }

    override fun moviePause(flag: Boolean) {
        movieDecorator.moviePause(flag)
    }

    /**
     * The callback, if given, is handed to the controller untouched; this class never invokes it,
     * so any result code comes from movieDecorator.
     */
    override fun movieSeekTo(position: Long, callback: ((code: Int) -> Unit)?) {
        movieDecorator.movieSeekTo(position, callback)
    }

    override fun movieSeekTo(position: Long, flag: Boolean, callback: ((code: Int) -> Unit)?) {
        movieDecorator.movieSeekTo(position, flag, callback)
    }

    override fun setMovieEventListener(listener: ((Any) -> Unit)?) {
        movieDecorator.setMovieEventListener(listener)
    }

    override fun setMoviePlayerListener(listener: PlayerEventListener?) {
        movieDecorator.setMoviePlayerListener(listener)
    }

    override fun setMovieRenderView(view: TextureView?) {
        movieDecorator.setMovieRenderView(view)
    }

    override fun syncMovieProgress() {
        movieDecorator.syncMovieProgress()
    }

    /**
     * startMovieLocal and startMovieRemote do not check isInRoom or touch the audio link; any need
     * for a link is up to the controller.
     */
    override fun startMovieLocal(movieId: String) {
        movieDecorator.startMovieLocal(movieId)
    }

    override fun startMovieRemote(movieId: String) {
        movieDecorator.startMovieRemote(movieId)
    }

    override fun movieDuration(): Long {
        return movieDecorator.movieDuration()
    }

    /**
     * Like the KTV volumes, these state properties are read from the controller on each access
     * rather than stored here.
     */
    override val moviePlayVolume: Int
        get() = movieDecorator.moviePlayVolume
    override val movieProgressGap: Long
        get() = movieDecorator.movieProgressGap
    override val isMoviePlaying: Boolean
        get() = movieDecorator.isMoviePlaying
    override val isMovieStopped: Boolean
        get() = movieDecorator.isMovieStopped
    override val isMoviePaused: Boolean
        get() = movieDecorator.isMoviePaused

    override fun setMoviePlayVolume(volume: Int) {
        movieDecorator.setMoviePlayVolume(volume)
    }

    /**
     * As with the KTV hooks, direct calls skip the lock and the room check that the link methods
     * apply.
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

    /**
     * Runs last in stop1v1AudioLink, after the KTV after-hook and after the proxy's stop call has
     * returned.
     */
    override fun afterMovieStopLink() {
        movieDecorator.afterMovieStopLink()
    }

}
