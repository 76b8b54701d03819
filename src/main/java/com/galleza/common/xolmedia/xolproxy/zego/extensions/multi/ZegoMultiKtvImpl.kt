/*
 * Joins a chatroom proxy and a KTV controller into one object that implements both
 * ChatroomBgmController and KtvController. Room, preview, camera, stream push/pull, capture and
 * pull-volume calls go to chatroomProxyImpl, while song playback, volumes, scores, offsets and
 * renders go to ktvDecorator. Only startChatroomLink and stopChatroomLink add logic of their own:
 * each checks isInRoom and wraps the proxy's join or leave in the decorator's before and after
 * hooks. The class keeps no state of its own, so room state is read from the proxy on each check.
 */
package com.galleza.common.xolmedia.xolproxy.zego.extensions.multi

import android.view.TextureView
import app.beauty.BeautyEngine
import app.ktv.state.KtvPlayState
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolktv.player.KtvPlayType
import com.galleza.common.xolmedia.xolproxy.CameraMirrorMode
import com.galleza.common.xolmedia.xolproxy.RequestPullType
import com.galleza.common.xolmedia.xolproxy.RequestPushType
import com.galleza.common.xolmedia.xolproxy.XoLEvent
import com.galleza.common.xolmedia.xolproxy.chatroom.ChatroomPushStreamStrategy
import com.galleza.common.xolmedia.xolproxy.zego.chatroom.ZegoChatroomProxyImpl
import ktv.KtvController
import ktv.KtvDownloadSongListener
import ktv.KtvHighlightSegment
import ktv.KtvLyricsRender
import ktv.KtvPitchRender
import ktv.KtvSongPlayListener
import room.RoomUser
import mediacontrol.ZegoVideoMediaControl as ChatroomBgmController
import chatroom.MediaUser

/**
 * Both collaborators are public properties, so callers can also reach them directly, outside the
 * isInRoom checks and hook order that this class applies.
 */
class ZegoMultiKtvImpl(
    val chatroomProxyImpl: ZegoChatroomProxyImpl,
    val ktvDecorator: KtvController
) : ChatroomBgmController, KtvController {

    companion object {
        /**
         * Log tag used only by the two warnings from the link methods.
         */
        private const val TAG = "ZegoMultiKtvImpl"
    }

    /**
     * Runs only the decorator hook and does not join a room. startChatroomLink calls ktvDecorator
     * directly, not this override, so calling this and then startChatroomLink runs the decorator's
     * before-hook twice.
     */
    override fun beforeKtvStartLink() {
        ktvDecorator.beforeKtvStartLink()
    }

    /**
     * Synchronized on this instance, so it and stopChatroomLink cannot run at the same time
     * through this object, and a second thread cannot pass the isInRoom check while the first is
     * joining.
     */
    @Synchronized
    fun startChatroomLink(
        roomId: String,
        roomOwnerId: String,
        currentUser: RoomUser,
        mediaUserProvider: (userId: String, streamId: String) -> MediaUser,
        pushStrategy: ChatroomPushStreamStrategy,
        requestPullType: RequestPullType,
        requestPushType: RequestPushType
    ) {
        // When the proxy already reports a room, no hook runs and the proxy is not called; only a
        // warning is logged.
        if (!isInRoom()) {
            // The decorator is prepared before the proxy joins, and afterKtvStartLink runs only
            // after startChatroomLink returns. If the proxy throws, the after-hook is skipped
            // because there is no try/finally.
            ktvDecorator.beforeKtvStartLink()
            chatroomProxyImpl.startChatroomLink(
                roomId,
                roomOwnerId,
                currentUser,
                mediaUserProvider,
                pushStrategy,
                requestPullType,
                requestPushType
            )
            ktvDecorator.afterKtvStartLink()
        } else {
            XolLogPrinterManager.instance.warn(
                TAG,
                "已经在房间内了，请勿重复调用."
            )
        }
    }

    override fun afterKtvStartLink() {
        ktvDecorator.afterKtvStartLink()
    }

    override fun beforeKtvStopLink() {
        ktvDecorator.beforeKtvStopLink()
    }

    /**
     * Mirrors startChatroomLink: it is synchronized on the same monitor and brackets the proxy's
     * leave between the decorator's stop hooks.
     */
    @Synchronized
    fun stopChatroomLink(logoutRoom: String?) {
        // Acts only while the proxy reports a room. Otherwise no hook runs and a warning is
        // logged. logoutRoom, which may be null, is passed to the proxy as is.
        if (isInRoom()) {
            ktvDecorator.beforeKtvStopLink()
            chatroomProxyImpl.stopChatroomLink(logoutRoom)
            ktvDecorator.afterKtvStopLink()
        } else {
            XolLogPrinterManager.instance.warn(
                TAG,
                "当前不在房间，无法停止语音房"
            )
        }
    }

    override fun afterKtvStopLink() {
        ktvDecorator.afterKtvStopLink()
    }

    /**
     * Starts from a share token, while startKtvLocal starts from a song id; both pass the play
     * type through to the decorator.
     */
    override fun startKtvRemote(shareToken: String, ktvPlayType: KtvPlayType) {
        ktvDecorator.startKtvRemote(shareToken, ktvPlayType)
    }

    override fun startKtvLocal(songId: String, ktvPlayType: KtvPlayType) {
        ktvDecorator.startKtvLocal(songId, ktvPlayType)
    }

    override fun isKtvPlaying(): Boolean {
        return ktvDecorator.isKtvPlaying()
    }

    override fun isKtvStopped(): Boolean {
        return ktvDecorator.isKtvStopped()
    }

    override fun isKtvPaused(): Boolean {
        return ktvDecorator.isKtvPaused()
    }

    /**
     * This is the one source of truth for both link guards, so any change in how the proxy tracks
     * room state changes when start and stop are allowed.
     */
    override fun isInRoom(): Boolean {
        return chatroomProxyImpl.isInRoom()
    }

    /**
     * A null listener is passed to the proxy unchanged.
     */
    override fun setXoLEventListener(event: ((XoLEvent) -> Unit)?) {
        chatroomProxyImpl.setXoLEventListener(event)
    }

    /**
     * The preview view may be null and is forwarded unchanged; stopPreview has no view argument.
     */
    fun startPreview(previewView: TextureView?) {
        chatroomProxyImpl.startPreview(previewView)
    }

    fun stopPreview() {
        chatroomProxyImpl.stopPreview()
    }

    fun pushStream() {
        chatroomProxyImpl.pushStream()
    }

    /**
     * Unlike the overload above, this one passes an explicit stream id to the proxy.
     */
    fun pushStream(streamId: String) {
        chatroomProxyImpl.pushStream(streamId)
    }

    fun cancelPushStream() {
        chatroomProxyImpl.cancelPushStream()
    }

    fun changePullRenderByUserId(userId: String, pullRenderView: TextureView?) {
        chatroomProxyImpl.changePullRenderByUserId(userId, pullRenderView)
    }

    fun changePullRenderByStreamId(streamId: String, pullRenderView: TextureView?) {
        chatroomProxyImpl.changePullRenderByStreamId(streamId, pullRenderView)
    }

    /**
     * Read from the proxy property on each call, so it can be null.
     */
    fun getBeautyProxy(): BeautyEngine? {
        return chatroomProxyImpl.beautyProxy
    }

    fun isEnableCamera(): Boolean {
        return chatroomProxyImpl.isEnableCamera
    }

    fun enableCamera(enable: Boolean) {
        chatroomProxyImpl.enableCamera(enable)
    }

    fun setCameraMirrorModel(cameraMirrorMode: CameraMirrorMode) {
        chatroomProxyImpl.setCameraMirrorModel(cameraMirrorMode)
    }

    fun getCameraMirrorModel(): CameraMirrorMode {
        return chatroomProxyImpl.getCameraMirrorModel()
    }

    fun useFrontCamera(isFrontCamera: Boolean) {
        chatroomProxyImpl.useFrontCamera(isFrontCamera)
    }

    fun isUseFrontCamera(): Boolean {
        return chatroomProxyImpl.isUseFrontCamera
    }

    fun muteSpeaker(enable: Boolean) {
        chatroomProxyImpl.muteSpeaker(enable)
    }

    fun isMuteSpeaker(): Boolean {
        return chatroomProxyImpl.isMuteSpeaker()
    }

    fun enableHeadphoneMonitor(enable: Boolean) {
        chatroomProxyImpl.enableHeadphoneMonitor(enable)
    }

    fun isEnableHeadphoneMonitor(): Boolean {
        return chatroomProxyImpl.isEnableHeadphoneMonitor()
    }

    override fun useEarpiece(use: Boolean) {
        chatroomProxyImpl.useEarpiece(use)
    }

    override fun isUseEarpiece(): Boolean {
        return chatroomProxyImpl.isUseEarpiece()
    }

    override fun muteMicrophone(mute: Boolean) {
        chatroomProxyImpl.muteMicrophone(mute)
    }

    override fun isMuteMicrophone(): Boolean {
        return chatroomProxyImpl.isMuteMicrophone()
    }

    /**
     * Capture and pull volumes go to the proxy, while every volume named Ktv goes to the
     * decorator. Neither object's values are clamped or checked here.
     */
    override fun setCaptureVolume(volume: Int) {
        chatroomProxyImpl.setCaptureVolume(volume)
    }

    fun getCaptureVolume(): Int {
        return chatroomProxyImpl.getCaptureVolume()
    }

    override fun setKtvVolume(volume: Int) {
        ktvDecorator.setKtvVolume(volume)
    }

    override fun getKtvVolume(): Int {
        return ktvDecorator.getKtvVolume()
    }

    override fun getKtvDuration(): Long {
        return ktvDecorator.getKtvDuration()
    }

    override fun getKtvPosition(): Long {
        return ktvDecorator.getKtvPosition()
    }

    override fun ktvPlayStart() {
        ktvDecorator.ktvPlayStart()
    }

    /**
     * Each overload forwards to the matching decorator overload, so the decorator alone decides
     * what the no-argument form means.
     */
    override fun ktvPlayStart(isAutoStart: Boolean) {
        ktvDecorator.ktvPlayStart(isAutoStart)
    }

    override fun ktvStop() {
        ktvDecorator.ktvStop()
    }

    /**
     * The isUser flag is passed through untouched, as in ktvPlay and ktvPause.
     */
    override fun ktvStop(isUser: Boolean) {
        ktvDecorator.ktvStop(isUser)
    }

    override fun ktvPlay() {
        ktvDecorator.ktvPlay()
    }

    override fun ktvPlay(isUser: Boolean) {
        ktvDecorator.ktvPlay(isUser)
    }

    override fun ktvPause() {
        ktvDecorator.ktvPause()
    }

    override fun ktvPause(isUser: Boolean) {
        ktvDecorator.ktvPause(isUser)
    }

    /**
     * The play type and auto-switch flag go to the decorator; this class does not record them, and
     * getKtvPlayType reads the value back from the decorator.
     */
    override fun setKtvPlayType(ktvPlayType: KtvPlayType, isAutoSwitch: Boolean) {
        ktvDecorator.setKtvPlayType(ktvPlayType, isAutoSwitch)
    }

    override fun getKtvPlayType(): KtvPlayType {
        return ktvDecorator.getKtvPlayType()
    }

    override fun setKtvSongPlayListener(listener: KtvSongPlayListener?) {
        ktvDecorator.setKtvSongPlayListener(listener)
    }

    override fun setKtvDownloadSongListener(listener: KtvDownloadSongListener?) {
        ktvDecorator.setKtvDownloadSongListener(listener)
    }

    override fun getKtvScore(): Int {
        return ktvDecorator.getKtvScore()
    }

    override fun getKtvAverageScore(): Int {
        return ktvDecorator.getKtvAverageScore()
    }

    /**
     * Events reach the listener as Any, so listeners must check the type themselves; null is
     * passed through.
     */
    override fun setKtvEventListener(listener: ((Any) -> Unit)?) {
        ktvDecorator.setKtvEventListener(listener)
    }

    override fun setKtvPublishVolume(volume: Int) {
        ktvDecorator.setKtvPublishVolume(volume)
    }

    override fun setKtvPlayVolume(volume: Int) {
        ktvDecorator.setKtvPlayVolume(volume)
    }

    override fun getKtvPublishVolume(): Int {
        return ktvDecorator.getKtvPublishVolume()
    }

    override fun getKtvPlayVolume(): Int {
        return ktvDecorator.getKtvPlayVolume()
    }

    override fun getKtvPlayerState(): KtvPlayState {
        return ktvDecorator.getKtvPlayerState()
    }

    override fun getKtvSongId(): String {
        return ktvDecorator.getKtvSongId()
    }

    override fun getKtvHighlightSegment(): KtvHighlightSegment? {
        // The decorator is queried and its result is passed on.
        return ktvDecorator.getKtvHighlightSegment()
    }

    /**
     * A null offset from the decorator is returned unchanged, and the same holds for
     * calculateKtvStartSingOffset.
     */
    override fun getKtvSingOffset(): Long? {
        return ktvDecorator.getKtvSingOffset()
    }

    override fun calculateKtvStartSingOffset(): Long? {
        return ktvDecorator.calculateKtvStartSingOffset()
    }

    /**
     * Pull volume belongs to the chatroom proxy, not to the KTV decorator.
     */
    override fun setPullVolume(volume: Int) {
        chatroomProxyImpl.setPullVolume(volume)
    }

    fun getPullVolume(): Int {
        return chatroomProxyImpl.getPullVolume()
    }

    /**
     * The position is passed to the decorator without any range check here.
     */
    override fun ktvSeek(position: Long) {
        ktvDecorator.ktvSeek(position)
    }

    override fun getKtvLyricsRender(): KtvLyricsRender? {
        // The decorator is queried and its result is passed on.
        return ktvDecorator.getKtvLyricsRender()
    }

    /**
     * A null render is passed through, so the decorator decides whether null clears the lyrics
     * render; setKtvPitchRender does the same for pitch.
     */
    override fun setKtvLyricsRender(render: KtvLyricsRender?) {
        ktvDecorator.setKtvLyricsRender(render)
    }

    override fun getKtvPitchRender(): KtvPitchRender? {
        // The decorator is queried and its result is passed on.
        return ktvDecorator.getKtvPitchRender()
    }

    override fun setKtvPitchRender(render: KtvPitchRender?) {
        ktvDecorator.setKtvPitchRender(render)
    }
}
