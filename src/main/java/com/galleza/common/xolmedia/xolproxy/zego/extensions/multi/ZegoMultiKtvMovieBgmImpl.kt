/*
 * Combines a chatroom proxy with KTV, movie and BGM controllers into one media-control object.
 * KTV, movie and BGM calls go through Kotlin interface delegation to the three decorators unless a
 * member is overridden here. Device, volume, camera, stream and room-state calls go straight to
 * the shared ZegoChatroomProxyImpl. The two parts meet only when the room link starts or stops:
 * each decorator's before hook runs, then the proxy changes the link, then each after hook runs,
 * in KTV, movie, BGM order. The proxy's isInRoom gates both operations.
 */
package com.galleza.common.xolmedia.xolproxy.zego.extensions.multi

import android.view.TextureView

import app.beauty.BeautyEngine

import bgm.BgmDecorator

import mediacontrol.ZegoVideoMediaControl as ChatroomBgmController
import chatroom.MediaUser

import room.RoomUser as RoomUser

import ktv.KtvController
import ktv.KtvHighlightSegment
import ktv.KtvLyricsRender
import ktv.KtvPitchRender

import app.movie.MovieController

import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.CameraMirrorMode
import com.galleza.common.xolmedia.xolproxy.RequestPullType
import com.galleza.common.xolmedia.xolproxy.RequestPushType
import com.galleza.common.xolmedia.xolproxy.XoLEvent
import com.galleza.common.xolmedia.xolproxy.chatroom.ChatroomPushStreamStrategy
import com.galleza.common.xolmedia.xolproxy.zego.chatroom.ZegoChatroomProxyImpl

/**
 * A member overridden in this class body takes precedence over the delegated decorator's
 * implementation. So isInRoom, muteMicrophone, the volume setters and the other overrides below
 * answer from the proxy, even if a decorator also implements them.
 */
class ZegoMultiKtvMovieBgmImpl(
    val chatroomProxyImpl: ZegoChatroomProxyImpl,
    val ktvDecorator: KtvController,
    val movieDecorator: MovieController,
    val bgmDecorator: BgmDecorator,
) : ChatroomBgmController, KtvController by ktvDecorator, MovieController by movieDecorator, BgmDecorator by bgmDecorator {
    companion object {
        private const val TAG = "ZegoMultiKtvMovieBgmImpl"
    }

    /**
     * Synchronized on this instance together with stopChatroomLink, so the isInRoom check and the
     * hook sequence cannot interleave with another start or stop on the same object. A second
     * start while already in the room only logs a warning.
     */
    @Synchronized
    fun startChatroomLink(
        roomId: String,
        roomOwnerId: String,
        currentUser: RoomUser,
        mediaUserProvider: (userId: String, roomId: String) -> MediaUser,
        pushStrategy: ChatroomPushStreamStrategy,
        requestPullType: RequestPullType,
        requestPushType: RequestPushType
    ) {
        if (!isInRoom()) {
            // Before hooks run ahead of the proxy call and after hooks only once it has returned,
            // so each decorator sees the link both before and after it exists.
            beforeKtvStartLink()
            beforeMovieStartLink()
            beforeBgmStartLink()
            // If this call throws, none of the after hooks run and the before hooks already run
            // are not undone.
            chatroomProxyImpl.startChatroomLink(
                roomId,
                roomOwnerId,
                currentUser,
                mediaUserProvider,
                pushStrategy,
                requestPullType,
                requestPushType
            )
            afterKtvStartLink()
            afterMovieStartLink()
            afterBgmStartLink()
        } else {
            XolLogPrinterManager.instance.warn(TAG, "已经在房间内了，请勿重复调用.")
        }
    }

    @Synchronized
    fun stopChatroomLink(reason: String?) {
        // Stopping uses the same KTV, movie, BGM order as starting, not the reverse. When not in a
        // room, nothing is torn down and only a warning is logged.
        if (isInRoom()) {
            beforeKtvStopLink()
            beforeMovieStopLink()
            beforeBgmStopLink()
            chatroomProxyImpl.stopChatroomLink(reason)
            afterKtvStopLink()
            afterMovieStopLink()
            afterBgmStopLink()
        } else {
            XolLogPrinterManager.instance.warn(TAG, "当前不在房间，无法停止语音房")
        }
    }

    // The segment and renders are exposed from the KTV decorator
    override fun getKtvHighlightSegment(): KtvHighlightSegment? {
        return ktvDecorator.getKtvHighlightSegment()
    }

    override fun getKtvLyricsRender(): KtvLyricsRender? {
        return ktvDecorator.getKtvLyricsRender()
    }

    override fun getKtvPitchRender(): KtvPitchRender? {
        return ktvDecorator.getKtvPitchRender()
    }

    /**
     * Returns the proxy's current beautyProxy, which may be null.
     */
    fun getBeautyProxy(): BeautyEngine? = chatroomProxyImpl.beautyProxy

    fun muteSpeaker(isMute: Boolean) {
        chatroomProxyImpl.muteSpeaker(isMute)
    }

    fun isMuteSpeaker(): Boolean = chatroomProxyImpl.isMuteSpeaker()
    override fun muteMicrophone(isMute: Boolean) {
        chatroomProxyImpl.muteMicrophone(isMute)
    }

    override fun isMuteMicrophone(): Boolean = chatroomProxyImpl.isMuteMicrophone()
    fun useFrontCamera(useFrontCamera: Boolean) {
        chatroomProxyImpl.useFrontCamera(useFrontCamera)
    }

    fun isUseFrontCamera(): Boolean = chatroomProxyImpl.isUseFrontCamera
    fun enableHeadphoneMonitor(enable: Boolean) {
        chatroomProxyImpl.enableHeadphoneMonitor(enable)
    }

    fun isEnableHeadphoneMonitor(): Boolean = chatroomProxyImpl.isEnableHeadphoneMonitor()
    fun enableCamera(enable: Boolean) {
        chatroomProxyImpl.enableCamera(enable)
    }

    fun isEnableCamera(): Boolean = chatroomProxyImpl.isEnableCamera
    override fun setCaptureVolume(volume: Int) {
        chatroomProxyImpl.setCaptureVolume(volume)
    }

    fun getCaptureVolume(): Int = chatroomProxyImpl.getCaptureVolume()
    fun setCameraMirrorModel(cameraMirrorMode: CameraMirrorMode) {
        chatroomProxyImpl.setCameraMirrorModel(cameraMirrorMode)
    }

    fun getCameraMirrorModel(): CameraMirrorMode = chatroomProxyImpl.getCameraMirrorModel()
    override fun setPullVolume(volume: Int) {
        chatroomProxyImpl.setPullVolume(volume)
    }

    fun getPullVolume(): Int = chatroomProxyImpl.getPullVolume()
    /**
     * Both startChatroomLink and stopChatroomLink branch on this, so room state is read from the
     * proxy alone.
     */
    override fun isInRoom(): Boolean = chatroomProxyImpl.isInRoom()
    override fun setXoLEventListener(callback: ((event: XoLEvent) -> Unit)?) {
        chatroomProxyImpl.setXoLEventListener(callback)
    }

    /**
     * Pushes under the given stream ID; the overload below takes no ID and leaves the stream
     * choice to the proxy.
     */
    fun pushStream(streamId: String) {
        chatroomProxyImpl.pushStream(streamId)
    }

    fun pushStream() {
        chatroomProxyImpl.pushStream()
    }

    fun cancelPushStream() {
        chatroomProxyImpl.cancelPushStream()
    }

    /**
     * The view may be null and is passed to the proxy unchanged; the by-stream-ID variant below
     * works the same way.
     */
    fun changePullRenderByUserId(userId: String, view: TextureView?) {
        chatroomProxyImpl.changePullRenderByUserId(userId, view)
    }

    fun changePullRenderByStreamId(streamId: String, view: TextureView?) {
        chatroomProxyImpl.changePullRenderByStreamId(streamId, view)
    }

    /**
     * Preview control is independent of the room link; nothing here checks isInRoom first.
     */
    fun startPreview(previewRenderView: TextureView?) {
        chatroomProxyImpl.startPreview(previewRenderView)
    }

    fun stopPreview() {
        chatroomProxyImpl.stopPreview()
    }

    override fun useEarpiece(use: Boolean) {
        chatroomProxyImpl.useEarpiece(use)
    }

    override fun isUseEarpiece(): Boolean = chatroomProxyImpl.isUseEarpiece()

}
