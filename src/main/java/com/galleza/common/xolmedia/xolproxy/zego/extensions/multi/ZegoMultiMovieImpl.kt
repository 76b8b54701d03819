/*
 * Combines a Zego-based chatroom with movie playback behind one object that also implements
 * ChatroomBgmController. Joining and leaving a room go through startChatroomLink and
 * stopChatroomLink. Each wraps the chatroomProxyImpl call between the movieDecorator before and
 * after hooks. Every other chatroom member forwards straight to chatroomProxyImpl, while
 * MovieController members not written here are forwarded to movieDecorator by Kotlin delegation.
 * Room state lives in chatroomProxyImpl and is read through isInRoom, so both link methods depend
 * on it.
 */
package com.galleza.common.xolmedia.xolproxy.zego.extensions.multi

import android.view.TextureView
import mediacontrol.ZegoVideoMediaControl as ChatroomBgmController
import chatroom.MediaUser
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.CameraMirrorMode
import com.galleza.common.xolmedia.xolproxy.RequestPullType
import com.galleza.common.xolmedia.xolproxy.RequestPushType
import com.galleza.common.xolmedia.xolproxy.XoLEvent
import com.galleza.common.xolmedia.xolproxy.chatroom.ChatroomPushStreamStrategy
import com.galleza.common.xolmedia.xolproxy.zego.chatroom.ZegoChatroomProxyImpl
import app.movie.MovieController
import room.RoomUser as RoomUser

/**
 * 实现: 基于即构推拉流实现了语音房接入, 增加实现电影
 *      1. 对电影播放/暂停/拖拽/等操作，都代理给MovieController进行管理
 *      2. 对即构系语音房动作，包括进房/退房/上下麦/等操作，都代理给ZegoChatroomProxyImpl进行管理
 */
class ZegoMultiMovieImpl(
    val chatroomProxyImpl: ZegoChatroomProxyImpl,
    val movieDecorator: MovieController
) : ChatroomBgmController,
    MovieController by movieDecorator{

    /**
     * TAG labels the warnings logged when a link method is called in the wrong room state.
     */
    companion object {
        private const val TAG = "ZegoMultiMovieImpl"
    }

    /**
     * Locked on this instance, as is stopChatroomLink, so a start and a stop on the same object
     * cannot interleave. The hooks run only when isInRoom is false, in the order
     * beforeMovieStartLink, room join, afterMovieStartLink. A second call while already in the
     * room only logs a warning and changes nothing.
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
        //即构进房方法调动
        if (!isInRoom()) {
            //回调电影启动联动
            movieDecorator.beforeMovieStartLink()

            //发起进房，并设置相应参数
            chatroomProxyImpl.startChatroomLink(roomId, roomOwnerId, currentUser, 
                mediaUserProvider, pushStrategy, requestPullType, requestPushType)

            //回调电影启动联动
            movieDecorator.afterMovieStartLink()
        } else {
            XolLogPrinterManager.warn(TAG, "已经在房间内了，请勿重复调用.")
        }
    }

    /**
     * 退出房间, 不在房间时只打印日志
     */
    @Synchronized
    fun stopChatroomLink(reason: String?) {
        // Hooks and the proxy stop run only while in the room, with the movie hooks placed on both
        // sides of chatroomProxyImpl.stopChatroomLink, as in the start path.
        if (isInRoom()) {
            movieDecorator.beforeMovieStopLink()
            chatroomProxyImpl.stopChatroomLink(reason)
            movieDecorator.afterMovieStopLink()
        } else {
            XolLogPrinterManager.warn(TAG, "当前不在房间，无法停止语音房")
        }
    }

    /**
     * From here on, each member forwards to chatroomProxyImpl with no room-state check and no
     * lock.
     */
    fun cancelPushStream() = chatroomProxyImpl.cancelPushStream()

    fun pushStream(streamId: String) = chatroomProxyImpl.pushStream(streamId)

    fun pushStream() = chatroomProxyImpl.pushStream()

    fun changePullRenderByStreamId(
        streamId: String,
        view: TextureView?
    ) = chatroomProxyImpl.changePullRenderByStreamId(streamId, view)

    fun changePullRenderByUserId(
        userId: String,
        view: TextureView?
    ) = chatroomProxyImpl.changePullRenderByUserId(userId, view)

    fun startPreview(view: TextureView?) = chatroomProxyImpl.startPreview(view)

    fun stopPreview() = chatroomProxyImpl.stopPreview()

    fun enableCamera(enable: Boolean) = chatroomProxyImpl.enableCamera(enable)

    fun useFrontCamera(use: Boolean) = chatroomProxyImpl.useFrontCamera(use)

    /**
     * An explicit override like this one takes precedence over any same-named member Kotlin would
     * forward to movieDecorator, so volume changes go to chatroomProxyImpl.
     */
    override fun setCaptureVolume(volume: Int) = chatroomProxyImpl.setCaptureVolume(volume)

    override fun setPullVolume(volume: Int) = chatroomProxyImpl.setPullVolume(volume)

    fun enableHeadphoneMonitor(enable: Boolean) = chatroomProxyImpl.enableHeadphoneMonitor(enable)

    fun setCameraMirrorModel(cameraMirrorMode: CameraMirrorMode) = chatroomProxyImpl.setCameraMirrorModel(cameraMirrorMode)

    /**
     * Returns the proxy's beautyProxy property, read again on each call.
     */
    fun getBeautyProxy() = chatroomProxyImpl.beautyProxy

    /**
     * Both link methods choose their branch from this value, so room state comes from
     * chatroomProxyImpl and not from the movie side.
     */
    override fun isInRoom(): Boolean = chatroomProxyImpl.isInRoom()

    override fun isUseEarpiece(): Boolean = chatroomProxyImpl.isUseEarpiece()

    override fun muteMicrophone(mute: Boolean) = chatroomProxyImpl.muteMicrophone(mute)

    fun isMuteSpeaker(): Boolean = chatroomProxyImpl.isMuteSpeaker()

    override fun isMuteMicrophone(): Boolean = chatroomProxyImpl.isMuteMicrophone()

    override fun useEarpiece(useEarpiece: Boolean) = chatroomProxyImpl.useEarpiece(useEarpiece)

    fun muteSpeaker(mute: Boolean) = chatroomProxyImpl.muteSpeaker(mute)

    fun isEnableCamera(): Boolean = chatroomProxyImpl.isEnableCamera

    fun isUseFrontCamera(): Boolean = chatroomProxyImpl.isUseFrontCamera

    fun getCaptureVolume(): Int = chatroomProxyImpl.getCaptureVolume()

    fun getPullVolume(): Int = chatroomProxyImpl.getPullVolume()

    fun isEnableHeadphoneMonitor(): Boolean = chatroomProxyImpl.isEnableHeadphoneMonitor()

    fun getCameraMirrorModel(): CameraMirrorMode = chatroomProxyImpl.getCameraMirrorModel()

    /**
     * Only one listener is passed on, and null is handed to chatroomProxyImpl as is.
     */
    override fun setXoLEventListener(listener: ((XoLEvent) -> Unit)?) = chatroomProxyImpl.setXoLEventListener(listener)

}
