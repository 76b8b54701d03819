/*
 * Joins a chatroom media proxy with a KTV controller and a movie controller so that callers see
 * one object. Entering and leaving a room goes through the proxy, with before and after hooks on
 * both controllers around it in a fixed order. Other KTV and movie calls reach the two decorators
 * through Kotlin interface delegation. Camera, audio, preview and stream calls pass straight to
 * the proxy. Room state is always read from the proxy, so this class keeps none of its own and
 * relies on the synchronized start and stop methods to keep the check and the link sequence
 * together.
 */
package com.galleza.common.xolmedia.xolproxy.zego.extensions.multi

import android.view.TextureView

import app.beauty.BeautyEngine

import mediacontrol.ZegoVideoMediaControl as ChatroomBgmController
import chatroom.MediaUser as MediaUser

import ktv.KtvController
import ktv.KtvHighlightSegment
import ktv.KtvLyricsRender
import ktv.KtvPitchRender

import app.movie.MovieController

import room.RoomUser

import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.CameraMirrorMode
import com.galleza.common.xolmedia.xolproxy.RequestPullType
import com.galleza.common.xolmedia.xolproxy.RequestPushType
import com.galleza.common.xolmedia.xolproxy.XoLEvent
import com.galleza.common.xolmedia.xolproxy.chatroom.ChatroomPushStreamStrategy
import com.galleza.common.xolmedia.xolproxy.zego.chatroom.ZegoChatroomProxyImpl

/**
 * The three constructor arguments are held for the object's whole life, and any KtvController or
 * MovieController member not overridden below runs on the matching decorator.
 */
class ZegoMultiKtvMovieImpl(
        val chatroomProxyImpl: ZegoChatroomProxyImpl,
        val ktvDecorator: KtvController,
        val movieDecorator: MovieController
) : ChatroomBgmController, KtvController by ktvDecorator, MovieController by movieDecorator {

    companion object {
        private const val TAG = "ZegoMultiKtvMovieImpl"
    }

    /**
     * Locks on this instance, as stopChatroomLink does, so a concurrent stop cannot run between
     * the isInRoom check and the hooks.
     */
    @Synchronized
    override fun startChatroomLink(
            roomId: String,
            roomOwnerId: String,
            currentUser: RoomUser,
            mediaUserProvider: (String, String) -> MediaUser,
            pushStrategy: ChatroomPushStreamStrategy,
            requestPullType: RequestPullType,
            requestPushType: RequestPushType
    ) {

        // Runs only when the proxy reports no current room, so a repeated start changes nothing
        // except writing a warning.
        if (!ZegoMultiKtvMovieImpl@ isInRoom()) {
            // The KTV hook runs before the movie hook, and both run before the proxy joins, for
            // start and stop alike.
            ZegoMultiKtvMovieImpl@ ktvDecorator.beforeKtvStartLink()
            ZegoMultiKtvMovieImpl@ movieDecorator.beforeMovieStartLink()
            //Zego
            chatroomProxyImpl.startChatroomLink(
                    roomId,
                    roomOwnerId,
                    currentUser,
                    mediaUserProvider,
                    pushStrategy,
                    requestPullType,
                    requestPushType)
            // The after hooks run only once the proxy call has returned. If that call throws,
            // neither after hook runs, and the lock is released as the exception leaves the
            // method.
            ZegoMultiKtvMovieImpl@ ktvDecorator.afterKtvStartLink()
            ZegoMultiKtvMovieImpl@ movieDecorator.afterMovieStartLink()
        } else {
            // A repeated start does not throw; it only logs this warning and returns.
            XolLogPrinterManager.warn(TAG, "已经在房间内了，请勿重复调用.")
        }
    }

    @Synchronized
    override fun stopChatroomLink(roomId: String?) {
        // Mirror of the start guard: the hooks and the proxy stop run only while the proxy reports
        // a room. A null roomId is passed to the proxy unchanged.
        if (ZegoMultiKtvMovieImpl@ isInRoom()) {
            ZegoMultiKtvMovieImpl@ ktvDecorator.beforeKtvStopLink()
            ZegoMultiKtvMovieImpl@ movieDecorator.beforeMovieStopLink()
            //Zego关闭语音房
            chatroomProxyImpl.stopChatroomLink(roomId)
            ZegoMultiKtvMovieImpl@ ktvDecorator.afterKtvStopLink()
            ZegoMultiKtvMovieImpl@ movieDecorator.afterMovieStopLink()
        } else {
            XolLogPrinterManager.warn(TAG, "当前不在房间，无法停止语音房")
        }
    }

    /**
     * Passing null is forwarded as well; the proxy alone decides what a null listener means.
     */
    override fun setXoLEventListener(actionListener: ((XoLEvent) -> Unit)?) {
        chatroomProxyImpl.setXoLEventListener(actionListener)
    }

    override fun useFrontCamera(enable: Boolean) {
        chatroomProxyImpl.useFrontCamera(enable)
    }

    override fun enableHeadphoneMonitor(enable: Boolean) {
        chatroomProxyImpl.enableHeadphoneMonitor(enable)
    }

    override fun muteMicrophone(mute: Boolean) {
        chatroomProxyImpl.muteMicrophone(mute)
    }

    override fun muteSpeaker(mute: Boolean) {
        chatroomProxyImpl.muteSpeaker(mute)
    }

    override fun useEarpiece(enable: Boolean) {
        chatroomProxyImpl.useEarpiece(enable)
    }

    override fun enableCamera(enable: Boolean) {
        chatroomProxyImpl.enableCamera(enable)
    }

    override fun startPreview(textureView: TextureView?) {
        chatroomProxyImpl.startPreview(textureView)
    }

    override fun stopPreview() {
        chatroomProxyImpl.stopPreview()
    }

    override fun pushStream() {
        chatroomProxyImpl.pushStream()
    }

    override fun cancelPushStream() {
        chatroomProxyImpl.cancelPushStream()
    }

    override fun pushStream(streamId: String) {
        chatroomProxyImpl.pushStream(streamId)
    }

    override fun changePullRenderByUserId(userId: String, textureView: TextureView?) {
        chatroomProxyImpl.changePullRenderByUserId(userId, textureView)
    }

    override fun changePullRenderByStreamId(streamId: String, textureView: TextureView?) {
        chatroomProxyImpl.changePullRenderByStreamId(streamId, textureView)
    }

    /**
     * Returns the proxy's beauty engine as is, which may be null, so callers must check for it.
     */
    override fun getBeautyProxy(): BeautyEngine? {
        return chatroomProxyImpl.beautyProxy
    }

    override fun isEnableHeadphoneMonitor(): Boolean {
        return chatroomProxyImpl.isEnableHeadphoneMonitor()
    }

    override fun isEnableCamera(): Boolean {
        return chatroomProxyImpl.isEnableCamera
    }

    override fun isUseFrontCamera(): Boolean {
        return chatroomProxyImpl.isUseFrontCamera
    }

    override fun isUseEarpiece(): Boolean {
        return chatroomProxyImpl.isUseEarpiece()
    }

    override fun isMuteMicrophone(): Boolean {
        return chatroomProxyImpl.isMuteMicrophone()
    }

    override fun isMuteSpeaker(): Boolean {
        return chatroomProxyImpl.isMuteSpeaker()
    }

    override fun setCaptureVolume(volume: Int) {
        chatroomProxyImpl.setCaptureVolume(volume)
    }

    override fun setPullVolume(pullVolume: Int) {
        chatroomProxyImpl.setPullVolume(pullVolume)
    }

    /**
     * Declared without override, so it is reachable only through this class type and not through
     * the chatroom interface. The same holds for getCaptureVolume.
     */
    fun getPullVolume(): Int {
        return chatroomProxyImpl.getPullVolume()
    }

    /**
     * The start and stop guards depend on this value, so any change to how the proxy tracks room
     * state changes when the link hooks fire.
     */
    override fun isInRoom(): Boolean {
        return chatroomProxyImpl.isInRoom()
    }

    override fun setCameraMirrorModel(cameraMirrorMode: CameraMirrorMode) {
        chatroomProxyImpl.setCameraMirrorModel(cameraMirrorMode)
    }

    override fun getCameraMirrorModel(): CameraMirrorMode {
        return chatroomProxyImpl.getCameraMirrorModel()
    }

    fun getCaptureVolume(): Int {
        return chatroomProxyImpl.getCaptureVolume()
    }

    // 调用装饰器并返回其结果
    override fun getKtvHighlightSegment(): KtvHighlightSegment? {
        // This explicit override returns the same value that the `by ktvDecorator` delegation
        // would already give, as do the two lyric and pitch getters below.
        return ktvDecorator.getKtvHighlightSegment()
    }

    // 调用装饰器并返回其结果
    override fun getKtvLyricsRender(): KtvLyricsRender? {
        return ktvDecorator.getKtvLyricsRender()
    }

    // 调用装饰器并返回其结果
    override fun getKtvPitchRender(): KtvPitchRender? {
        return ktvDecorator.getKtvPitchRender()
    }
}
