/*
 * Wraps a Zego chatroom proxy and a background-music decorator in one object. Members of the
 * media-control interface and of the decorator are forwarded to the two constructor arguments by
 * Kotlin delegation, and the other calls are hand-written forwarders to the proxy. Starting or
 * stopping a chatroom link goes through this class, so the decorator's before and after hooks
 * surround the proxy's own call. The class holds no state of its own, and link status comes from
 * the delegated isInRoom().
 */
package com.galleza.common.xolmedia.xolproxy.zego.extensions.multi

import android.view.TextureView
import app.beauty.BeautyEngine
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.CameraMirrorMode
import com.galleza.common.xolmedia.xolproxy.RequestPullType
import com.galleza.common.xolmedia.xolproxy.RequestPushType
import com.galleza.common.xolmedia.xolproxy.XoLEvent
import com.galleza.common.xolmedia.xolproxy.chatroom.ChatroomPushStreamStrategy
import com.galleza.common.xolmedia.xolproxy.zego.chatroom.ZegoChatroomProxyImpl
import bgm.BgmDecorator
import room.RoomUser
import mediacontrol.ZegoVideoMediaControl as ChatroomBgmController
import chatroom.MediaUser

class ZegoMultiBgmImpl(
    val chatroomProxyImpl: ZegoChatroomProxyImpl,
    val bgmDecorator: BgmDecorator,
) :
    ChatroomBgmController by (chatroomProxyImpl),
    BgmDecorator by bgmDecorator {
    companion object {
        private const val TAG = "ZegoMultiBgmImpl"
    }

    /**
     * Synchronized on this instance, so two starts, or a start and a stop, made through the same
     * wrapper cannot interleave. The isInRoom() check and the join that follows it therefore stay
     * together.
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
            // This hook runs before the proxy joins. afterBgmStartLink runs only if
            // startChatroomLink returns normally, so an exception from the proxy skips it.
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
            afterBgmStartLink()
        } else {
            // A repeated start while already in a room only logs a warning, and neither hook nor
            // the proxy join runs.
            XolLogPrinterManager.instance.warn(TAG, "已经在房间内了，请勿重复调用.")
        }
    }

    @Synchronized
    fun stopChatroomLink(reason: String?) {
        // Every call runs the before hook, then the proxy stop, then the after hook, in that
        // order.
        beforeBgmStopLink()
        chatroomProxyImpl.stopChatroomLink(reason)
        afterBgmStopLink()
    }

    /**
     * These forwarders keep nothing locally, so camera, volume, mute and push settings are always
     * read from and written to the proxy.
     */
    fun startPreview(view: TextureView?) = chatroomProxyImpl.startPreview(view)
    fun stopPreview() = chatroomProxyImpl.stopPreview()
    fun useFrontCamera(isFrontCamera: Boolean) = chatroomProxyImpl.useFrontCamera(isFrontCamera)
    val isUseFrontCamera: Boolean get() = chatroomProxyImpl.isUseFrontCamera

    val beautyProxy: BeautyEngine? get() = chatroomProxyImpl.beautyProxy
    fun getCaptureVolume(): Int = chatroomProxyImpl.getCaptureVolume()
    /**
     * Marked override, so this explicit forwarder to the proxy takes precedence over any delegated
     * implementation of the same member.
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
     * This overload has a block body, so it returns Unit rather than whatever the proxy's call
     * yields.
     */
    fun pushStream(streamId: String) {
        chatroomProxyImpl.pushStream(streamId)
    }

    fun cancelPushStream() = chatroomProxyImpl.cancelPushStream()

    fun getCameraMirrorModel(): CameraMirrorMode = chatroomProxyImpl.getCameraMirrorModel()
    fun setCameraMirrorModel(mirrorMode: CameraMirrorMode) =
        chatroomProxyImpl.setCameraMirrorModel(mirrorMode)

    /**
     * A null listener is handed to the proxy unchanged.
     */
    override fun setXoLEventListener(onEvent: ((XoLEvent) -> Unit)?) =
        chatroomProxyImpl.setXoLEventListener(onEvent)

    fun changePullRenderByStreamId(streamId: String, view: TextureView?) =
        chatroomProxyImpl.changePullRenderByStreamId(streamId, view)

    fun changePullRenderByUserId(userId: String, view: TextureView?) =
        chatroomProxyImpl.changePullRenderByUserId(userId, view)
}
