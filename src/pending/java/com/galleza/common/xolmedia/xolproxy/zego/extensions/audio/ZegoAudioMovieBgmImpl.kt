/*
 * Joins a one-to-one Zego audio link with movie playback and background music by forwarding each
 * call to one of three delegates. The audio proxy handles room, microphone, speaker and volume
 * control, the movie controller handles movie calls, and the BGM decorator handles music calls.
 * The class has its own logic only in starting and stopping the link. Both of those methods are
 * synchronized, check the proxy's in-room state first, and wrap the proxy call between the movie
 * hooks and then the music hooks, before and after. Every other call passes straight through, so
 * playback and room state live in the delegates rather than here.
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

import bgm.BgmDecorator

import room.RoomUser as RoomUser

/**
 * desc 兼容媒体和背景音乐
 */
class ZegoAudioMovieBgmImpl constructor(
    override val zegoAudioProxyImpl: ZegoAudioProxyImpl,
    val movieDecorator: MovieController,
    val bgmDecorator: BgmDecorator
) : ZegoAudioProxyContainer, AudioLinkListener, MovieController, BgmDecorator {

    companion object {
        /**
         * Log tag for the two warnings emitted when the in-room check rejects a link start or
         * stop.
         */
        private const val TAG = "ZegoAudioMovieBgmImpl"
    }

    /**
     * Movie controls forward unchanged; the flag in these overloads is only passed through, and
     * the movie controller decides its effect.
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
     * The callback is passed by name and may be null; the movie controller decides whether and
     * when it runs with a result.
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
     * These no-argument overloads forward to the matching no-argument methods of the movie
     * controller, not to the flag versions above.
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
     * Music calls go only to the BGM decorator; nothing here links its state to the movie
     * controller's.
     */
    override fun setupBgmSource(source: String) {
        bgmDecorator.setupBgmSource(source)
    }

    override fun bgmPlayStart() {
        bgmDecorator.bgmPlayStart()
    }

    override fun bgmPlay() {
        bgmDecorator.bgmPlay()
    }

    override fun bgmPause() {
        bgmDecorator.bgmPause()
    }

    override fun bgmStop() {
        bgmDecorator.bgmStop()
    }

    override fun isBgmPlaying(): Boolean {
        return bgmDecorator.isBgmPlaying()
    }

    override fun isBgmStopped(): Boolean {
        return bgmDecorator.isBgmStopped()
    }

    override fun isBgmPaused(): Boolean {
        return bgmDecorator.isBgmPaused()
    }

    override fun getBgmProgress(): Long {
        return bgmDecorator.getBgmProgress()
    }

    override fun getBgmDuration(): Long {
        return bgmDecorator.getBgmDuration()
    }

    override fun setBgmLoopPlay(active: Boolean) {
        bgmDecorator.setBgmLoopPlay(active)
    }

    override fun setBgmVolume(volume: Int) {
        bgmDecorator.setBgmVolume(volume)
    }

    override fun getBgmVolume(): Int {
        return bgmDecorator.getBgmVolume()
    }

    override fun setBgmListener(listener: PlayerEventListener?) {
        bgmDecorator.setBgmListener(listener)
    }

    override fun bgmSeekTo(time: Long) {
        bgmDecorator.bgmSeekTo(time)
    }

    override fun enableBgmAux(enable: Boolean) {
        bgmDecorator.enableBgmAux(enable)
    }

    /**
     * The hooks are public overrides that forward directly, so calling one from outside skips the
     * lock and the in-room check of the link methods.
     */
    override fun beforeMovieStartLink() {
        movieDecorator.beforeMovieStartLink()
    }

    override fun beforeBgmStartLink() {
        bgmDecorator.beforeBgmStartLink()
    }

    override fun afterMovieStartLink() {
        movieDecorator.afterMovieStartLink()
    }

    override fun afterBgmStartLink() {
        bgmDecorator.afterBgmStartLink()
    }

    override fun beforeMovieStopLink() {
        movieDecorator.beforeMovieStopLink()
    }

    override fun beforeBgmStopLink() {
        bgmDecorator.beforeBgmStopLink()
    }

    override fun afterMovieStopLink() {
        movieDecorator.afterMovieStopLink()
    }

    override fun afterBgmStopLink() {
        bgmDecorator.afterBgmStopLink()
    }

    /**
     * Synchronized on this instance, so a start and a stop made through this object cannot
     * interleave their hook sequences or race on the in-room check.
     */
    @Synchronized
    override fun start1v1AudioLink(roomId: String, users: List<RoomUser.LinkUser>) {
        // A start while already in a room only logs a warning, so the hooks never run twice for
        // one link through this path.
        if (isInRoom().not()) {
            // The order is the movie hook, then the music hook, then the proxy call, then the
            // after hooks in the same order; an exception from any step skips the rest, as there
            // is no try/finally.
            beforeMovieStartLink()
            beforeBgmStartLink()
            zegoAudioProxyImpl.start1v1AudioLink(roomId, users)
            afterMovieStartLink()
            afterBgmStartLink()
        } else {
            XolLogPrinterManager.instance.warn(TAG, "已经在房间内了，请勿重复调用.")
        }
    }

    @Synchronized
    override fun stop1v1AudioLink(roomId: String?, owner: String?) {
        // Stopping requires the proxy to report being in a room; otherwise only a warning is
        // logged and no hook runs.
        if (isInRoom()) {
            beforeMovieStopLink()
            beforeBgmStopLink()
            // The nullable room id and owner are handed to the proxy as they are.
            zegoAudioProxyImpl.stop1v1AudioLink(roomId, owner)
            afterMovieStopLink()
            afterBgmStopLink()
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
     * Both link methods rely on this answer, so room state is read from the proxy alone and not
     * tracked here.
     */
    override fun isInRoom(): Boolean {
        return zegoAudioProxyImpl.isInRoom()
    }

    override fun setXoLEventListener(listener: ((e: XoLEvent) -> Unit)?) {
        zegoAudioProxyImpl.setXoLEventListener(listener)
    }


    /**
     * Movie volume belongs to the movie controller and is separate from the capture and pull
     * volumes set on the proxy.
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
        // This is not an override, so this method and the ones below are reachable only through
        // this concrete type, not through its interfaces.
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
