/*
 * Joins a one-to-one Zego audio link with movie playback by forwarding each call to one of two
 * delegates. The audio proxy takes room, microphone, speaker and volume calls, and the movie
 * controller takes movie calls. Starting and stopping the link are the only methods with their own
 * logic. Each is synchronized, runs only when the proxy's in-room state allows it, and surrounds
 * the proxy call with the movie controller's before-link and after-link hooks. No state is kept
 * here beyond the two delegates.
 */
package com.galleza.common.xolmedia.xolproxy.zego.extensions.audio

import android.view.TextureView

import app.audio.AudioLinkListener
import app.movie.MovieController
import app.ktv.state.PlayerEventListener
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.XoLEvent
import com.galleza.common.xolmedia.xolproxy.zego.extensions.ZegoAudioProxyContainer
import com.galleza.common.xolmedia.xolproxy.zego.one2one.ZegoAudioProxyImpl

import room.RoomUser as RoomUser

/**
 * desc 兼容媒体
 */
class ZegoAudioMovieImpl constructor(
    override val zegoAudioProxyImpl: ZegoAudioProxyImpl,
    val movieDecorator: MovieController
) : ZegoAudioProxyContainer, AudioLinkListener, MovieController {

    companion object {
        /**
         * Log tag for the warnings written when a link start or stop is refused.
         */
        private const val TAG = "ZegoAudioMovieImpl"
    }

    /**
     * The flag is forwarded untouched; the movie controller decides what it means.
     */
    override fun moviePlay(flag: Boolean) {
        movieDecorator.moviePlay(flag)
    }

    override fun moviePause(flag: Boolean) {
        movieDecorator.moviePause(flag)
    }

    override fun movieStart(flag: Boolean) {
        movieDecorator.movieStart(flag)
    }

    override fun movieStop(flag: Boolean) {
        movieDecorator.movieStop(flag)
    }

    /**
     * A null callback is passed on as null; the movie controller decides if and when to report the
     * seek result.
     */
    override fun movieSeekTo(time: Long, flag: Boolean, call: ((result: Int) -> Unit)?) {
        movieDecorator.movieSeekTo(time, flag, call = call)
    }

    override fun syncMovieProgress() {
        movieDecorator.syncMovieProgress()
    }

    override fun isMovieRoomOwner(): Boolean {
        return movieDecorator.isMovieRoomOwner()
    }


    override fun setMovieRenderView(videoView: TextureView?) {
        movieDecorator.setMovieRenderView(videoView)
    }

    override fun startMovieLocal(movieId: String) {
        movieDecorator.startMovieLocal(movieId)
    }

    override fun startMovieRemote(movieId: String) {
        movieDecorator.startMovieRemote(movieId)
    }

    /**
     * The no-argument overloads map to the no-argument methods of the movie controller rather than
     * to the flag versions.
     */
    override fun moviePlay() {
        movieDecorator.moviePlay()
    }

    override fun moviePause() {
        movieDecorator.moviePause()
    }

    override fun movieStart() {
        movieDecorator.movieStart()
    }

    override fun movieStop() {
        movieDecorator.movieStop()
    }

    override fun movieSeekTo(time: Long, call: ((result: Int) -> Unit)?) {
        movieDecorator.movieSeekTo(time, call = call)
    }

    override fun isMoviePlaying(): Boolean {
        return movieDecorator.isMoviePlaying()
    }

    override fun isMovieStopped(): Boolean {
        return movieDecorator.isMovieStopped()
    }

    override fun isMoviePaused(): Boolean {
        return movieDecorator.isMoviePaused()
    }

    override fun getMovieProgressGap(): Long {
        return movieDecorator.getMovieProgressGap()
    }

    override fun getMovieId(): String {
        return movieDecorator.getMovieId()
    }

    override fun setMovieEventListener(listener: ((event: Any) -> Unit)?) {
        movieDecorator.setMovieEventListener(listener)
    }

    /**
     * These are public forwarding hooks; calling them directly bypasses the lock and the in-room
     * check of the link methods below.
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
     * The instance lock keeps a concurrent start and stop through this object from interleaving
     * between the in-room check and the hooks.
     */
    @Synchronized
    override fun start1v1AudioLink(roomId: String, users: List<RoomUser.LinkUser>) {
        // A repeated start while in a room only logs a warning, leaving the movie hooks and the
        // proxy untouched.
        if (isInRoom().not()) {
            // If the proxy call throws, the after hook is skipped, since no try/finally surrounds
            // the sequence.
            beforeMovieStartLink()
            zegoAudioProxyImpl.start1v1AudioLink(roomId, users)
            afterMovieStartLink()
        } else {
            XolLogPrinterManager.instance.warn(TAG, "已经在房间内了，请勿重复调用.")
        }
    }

    @Synchronized
    override fun stop1v1AudioLink(roomId: String?, owner: String?) {
        // Stopping when not in a room only logs a warning; otherwise roomId and owner, which may
        // be null, reach the proxy unchanged.
        if (isInRoom()) {
            beforeMovieStopLink()
            zegoAudioProxyImpl.stop1v1AudioLink(roomId, owner)
            afterMovieStopLink()
        } else {
            XolLogPrinterManager.instance.warn(TAG, "当前不在房间，无法停止语音连麦")
        }
    }

    override fun useEarpiece(enable: Boolean) {
        zegoAudioProxyImpl.useEarpiece(enable)
    }

    override fun isUseEarpiece(): Boolean {
        return zegoAudioProxyImpl.isUseEarpiece()
    }

    /**
     * The link guards read room state from the proxy each time instead of tracking it in this
     * class.
     */
    override fun isInRoom(): Boolean {
        return zegoAudioProxyImpl.isInRoom()
    }

    override fun setXoLEventListener(listener: ((e: XoLEvent) -> Unit)?) {
        zegoAudioProxyImpl.setXoLEventListener(listener)
    }


    /**
     * The movie controller holds the movie playback volume, apart from the proxy's capture and
     * pull volumes.
     */
    override fun setMoviePlayVolume(volume: Int) {
        movieDecorator.setMoviePlayVolume(volume)
    }

    override fun getMoviePlayVolume(): Int {
        return movieDecorator.getMoviePlayVolume()
    }

    override fun movieDuration(): Long {
        return movieDecorator.movieDuration()
    }


    override fun setMoviePlayerListener(listener: PlayerEventListener?) {
        movieDecorator.setMoviePlayerListener(listener)
    }


    /**
     * 设置采集音量
     *
     * @param volume 音量
     */
    override fun setCaptureVolume(volume: Int) {
        zegoAudioProxyImpl.setCaptureVolume(volume)
    }

    /**
     * 设置拉流音量
     *
     * @param volume 音量
     */
    override fun setPullVolume(volume: Int) {
        zegoAudioProxyImpl.setPullVolume(volume)
    }

    override fun muteMicrophone(mute: Boolean) {
        zegoAudioProxyImpl.muteMicrophone(mute)
    }

    override fun isMuteMicrophone(): Boolean {
        return zegoAudioProxyImpl.isMuteMicrophone()
    }

    /**
     * 静音模式
     *
     * @param mute true 静音
     */
    fun muteSpeaker(mute: Boolean) {
        // Without override, this method and those after it are visible only on this concrete type.
        zegoAudioProxyImpl.muteSpeaker(mute)
    }

    /**
     * 是否静音
     */
    fun isMuteSpeaker(): Boolean {
        return zegoAudioProxyImpl.isMuteSpeaker()
    }

    /**
     * 获取采集音量
     */
    fun getCaptureVolume(): Int {
        return zegoAudioProxyImpl.getCaptureVolume()
    }

    /**
     * 获取拉流音量
     */
    fun getPullVolume(): Int {
        return zegoAudioProxyImpl.getPullVolume()
    }

    /**
     * 启动或停止耳返
     */
    fun enableHeadphoneMonitor(enable: Boolean) {
        zegoAudioProxyImpl.enableHeadphoneMonitor(enable)
    }

    /**
     * 是否已启动耳返
     */
    fun isEnableHeadphoneMonitor(): Boolean {
        return zegoAudioProxyImpl.isEnableHeadphoneMonitor()
    }
}
