/*
 * Combines a Zego chatroom proxy with a karaoke controller and a background-music decorator.
 * Members of the three interfaces are delegated to the matching constructor argument, and camera,
 * volume and render calls are forwarded to the proxy by hand. Starting or stopping a link runs the
 * karaoke hook and then the music hook before the proxy call, and again in that order after it.
 * Both link methods check isInRoom() first, so a start while joined or a stop while not joined
 * only logs a warning.
 */
package com.galleza.common.xolmedia.xolproxy.zego.extensions.multi

import android.view.TextureView
import app.beauty.BeautyEngine
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.CameraMirrorMode
import com.galleza.common.xolmedia.xolproxy.RequestPullType
import com.galleza.common.xolmedia.xolproxy.RequestPushType
import com.galleza.common.xolmedia.xolproxy.chatroom.ChatroomPushStreamStrategy
import com.galleza.common.xolmedia.xolproxy.zego.chatroom.ZegoChatroomProxyImpl
import bgm.BgmDecorator
import ktv.KtvController
import ktv.KtvHighlightSegment
import ktv.KtvLyricsRender
import ktv.KtvPitchRender
import room.RoomUser
import mediacontrol.ZegoVideoMediaControl as ChatroomBgmController
import chatroom.MediaUser

class ZegoMultiKtvBgmImpl(
    val chatroomProxyImpl: ZegoChatroomProxyImpl,
    val ktvDecorator: KtvController,
    val bgmDecorator: BgmDecorator
) :
    ChatroomBgmController by (chatroomProxyImpl),
    KtvController by (ktvDecorator),
    BgmDecorator by bgmDecorator{

    companion object {
        private const val TAG = "ZegoMultiKtvBgmImpl"
    }

    /**
     * Synchronized on this instance, so the isInRoom() check and the join it guards cannot
     * interleave with another start or stop made through the same wrapper.
     */
    @Synchronized
    fun startChatroomLink(
        roomId: String,
        roomOwnerId: String,
        currentUser: RoomUser,
        mediaUserProvider: (roomId: String, userId: String) -> MediaUser,
        pushStrategy: ChatroomPushStreamStrategy,
        requestPullType: RequestPullType,
        requestPushType: RequestPushType
    ) {
        if (!isInRoom()) {
            // The sequence is karaoke-before, music-before, proxy join, karaoke-after,
            // music-after. The after hooks run in the same order as the before hooks, not in
            // reverse.
            beforeKtvStartLink()
            beforeBgmStartLink()
            chatroomProxyImpl.startChatroomLink(
                roomId,
                roomOwnerId,
                currentUser,
                mediaUserProvider,
                pushStrategy,
                requestPullType,
                requestPushType
            )
            // Both after hooks run only if startChatroomLink returns normally; an exception from
            // the proxy skips them.
            afterKtvStartLink()
            afterBgmStartLink()
        } else {
            XolLogPrinterManager.instance.warn(TAG, "已经在房间内了，请勿重复调用.")
        }
    }

    @Synchronized
    fun stopChatroomLink(reason: String?) {
        // This guard mirrors start, so stopping without an active link runs no hook and no proxy
        // stop.
        if (isInRoom()) {
            beforeKtvStopLink()
            beforeBgmStopLink()
            // The proxy leaves between the two groups of hooks, so the before hooks still see the
            // link as active.
            chatroomProxyImpl.stopChatroomLink(reason)
            afterKtvStopLink()
            afterBgmStopLink()
        } else {
            // The warning is the only effect of a stop made outside a room.
            XolLogPrinterManager.instance.warn(TAG, "当前不在房间，无法停止语音房")
        }
    }

    // The decorator is queried and its result is passed on.
    override fun getKtvHighlightSegment(): KtvHighlightSegment? {
        return ktvDecorator.getKtvHighlightSegment()
    }

    /**
     * A null from the decorator reaches the caller unchanged.
     */
    override fun getKtvLyricsRender(): KtvLyricsRender? {
        return ktvDecorator.getKtvLyricsRender()
    }

    override fun getKtvPitchRender(): KtvPitchRender? {
        return ktvDecorator.getKtvPitchRender()
    }

    /**
     * These forwarders keep no local state, so every setting shown here lives in the proxy.
     */
    fun startPreview(view: TextureView?) = chatroomProxyImpl.startPreview(view)
    fun stopPreview() = chatroomProxyImpl.stopPreview()
    fun useFrontCamera(isFrontCamera: Boolean) = chatroomProxyImpl.useFrontCamera(isFrontCamera)
    val isUseFrontCamera: Boolean get() = chatroomProxyImpl.isUseFrontCamera

    val beautyProxy: BeautyEngine? get() = chatroomProxyImpl.beautyProxy
    fun getCaptureVolume(): Int = chatroomProxyImpl.getCaptureVolume()
    /**
     * Marked override, so this forwarder to the proxy takes precedence over any delegated
     * implementation of the member.
     */
    override fun setCaptureVolume(volume: Int) = chatroomProxyImpl.setCaptureVolume(volume)

    fun getPullVolume(): Int = chatroomProxyImpl.getPullVolume()
    override fun setPullVolume(volume: Int) = chatroomProxyImpl.setPullVolume(volume)

    override fun isMuteMicrophone(): Boolean = chatroomProxyImpl.isMuteMicrophone()
    override fun muteMicrophone(mute: Boolean) = chatroomProxyImpl.muteMicrophone(mute)
    val isMuteSpeaker: Boolean get() = chatroomProxyImpl.isMuteSpeaker()
    fun muteSpeaker(mute: Boolean) = chatroomProxyImpl.muteSpeaker(mute)
    val isEnableCamera: Boolean get() = chatroomProxyImpl.isEnableCamera
    fun enableCamera(isEnable: Boolean) = chatroomProxyImpl.enableCamera(isEnable)
    val isEnableHeadphoneMonitor: Boolean get() = chatroomProxyImpl.isEnableHeadphoneMonitor()
    fun enableHeadphoneMonitor(isEnable: Boolean) =
        chatroomProxyImpl.enableHeadphoneMonitor(isEnable)

    fun pushStream() = chatroomProxyImpl.pushStream()
    /**
     * This has an expression body, so the overload returns whatever the proxy's
     * pushStream(streamId) returns.
     */
    fun pushStream(streamId: String) = chatroomProxyImpl.pushStream(streamId)
    fun cancelPushStream() = chatroomProxyImpl.cancelPushStream()

    fun getCameraMirrorModel(): CameraMirrorMode = chatroomProxyImpl.getCameraMirrorModel()
    fun setCameraMirrorModel(mirrorMode: CameraMirrorMode) =
        chatroomProxyImpl.setCameraMirrorModel(mirrorMode)

    /**
     * The view may be null and is handed to the proxy as is, so what a null view does is decided
     * by the proxy.
     */
    fun changePullRenderByStreamId(streamId: String, view: TextureView?) =
        chatroomProxyImpl.changePullRenderByStreamId(streamId, view)

    fun changePullRenderByUserId(userId: String, view: TextureView?) =
        chatroomProxyImpl.changePullRenderByUserId(userId, view)

}
