/*
 * Extends the movie-aware Zego chatroom with background-music control by implementing
 * ChatroomBgmController, MovieController and BgmDecorator in one object, backed by
 * chatroomProxyImpl, movieDecorator and bgmDecorator. Room join and leave run the movie hook, then
 * the BGM hook, before the chatroomProxyImpl call, and both after hooks in the same order
 * afterwards. Chatroom members forward one-to-one to chatroomProxyImpl, while the BGM state
 * properties read bgmDecorator on every access.
 */
package com.galleza.common.xolmedia.xolproxy.zego.extensions.multi

import android.view.TextureView
import bgm.BgmDecorator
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
 * 实现: 基于即构推拉流实现了语音房接入, 增加实现电影和背景音乐
 *      1. 对音乐播放操作，代理到BgmDecorator进行管理
 *      2. 对电影播放/暂停/拖拽/等操作，都代理给MovieController进行管理
 *      3. 对即构系语音房动作，包括进房/退房/上下麦/等操作，都代理给ZegoChatroomProxyImpl进行管理
 */
class ZegoMultiMovieBgmImpl(
    val chatroomProxyImpl: ZegoChatroomProxyImpl,
    val movieDecorator: MovieController,
    val bgmDecorator: BgmDecorator
) : ChatroomBgmController,
    MovieController by movieDecorator,
    BgmDecorator by bgmDecorator {

    /**
     * TAG marks the warnings from calling start or stop in the wrong room state.
     */
    companion object {
        private const val TAG = "ZegoMultiMovieBgmImpl"
    }

    /**
     * Synchronized on this instance together with stopChatroomLink. When not in the room, the
     * order is beforeMovieStartLink, beforeBgmStartLink, join, afterMovieStartLink,
     * afterBgmStartLink. When already in the room it only logs, so no hook runs twice.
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
            //回调BGM启动联动
            bgmDecorator.beforeBgmStartLink()

            //发起进房，并设置相应参数
            chatroomProxyImpl.startChatroomLink(roomId, roomOwnerId, currentUser,
                mediaUserProvider, pushStrategy, requestPullType, requestPushType)

            //回调电影启动联动
            movieDecorator.afterMovieStartLink()
            //回调BGM启动联动
            bgmDecorator.afterBgmStartLink()
        } else {
            XolLogPrinterManager.warn(TAG, "已经在房间内了，请勿重复调用.")
        }
    }

    /**
     * 退出房间, 不在房间时只打印日志
     */
    @Synchronized
    fun stopChatroomLink(reason: String?) {
        // Stop hooks keep the start order rather than reversing it: movie then BGM before the
        // proxy leaves, and movie then BGM after. When out of the room, nothing is called and only
        // a warning is logged.
        if (isInRoom()) {
            movieDecorator.beforeMovieStopLink()
            bgmDecorator.beforeBgmStopLink()

            // Runs between the before and after hooks, so both decorators see the room being left
            // at the same point.
            chatroomProxyImpl.stopChatroomLink(reason)

            movieDecorator.afterMovieStopLink()
            bgmDecorator.afterBgmStopLink()
        } else {
            XolLogPrinterManager.warn(TAG, "当前不在房间，无法停止语音房")
        }
    }

    /**
     * Chatroom members from here to setXoLEventListener forward directly to chatroomProxyImpl
     * without any lock or room-state check.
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
     * Explicit overrides win over members Kotlin would forward to movieDecorator or bgmDecorator,
     * so capture volume stays with chatroomProxyImpl.
     */
    override fun setCaptureVolume(volume: Int) = chatroomProxyImpl.setCaptureVolume(volume)

    override fun setPullVolume(volume: Int) = chatroomProxyImpl.setPullVolume(volume)

    fun enableHeadphoneMonitor(enable: Boolean) = chatroomProxyImpl.enableHeadphoneMonitor(enable)

    fun setCameraMirrorModel(cameraMirrorMode: CameraMirrorMode) = chatroomProxyImpl.setCameraMirrorModel(cameraMirrorMode)

    fun getBeautyProxy() = chatroomProxyImpl.beautyProxy

    /**
     * Both link methods branch on this, so room state comes only from chatroomProxyImpl.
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

    override fun setXoLEventListener(listener: ((XoLEvent) -> Unit)?) = chatroomProxyImpl.setXoLEventListener(listener)

    /**
     * Starts BGM playback through bgmDecorator, with no room-state check made here.
     */
    override fun bgmPlayStart() = bgmDecorator.bgmPlayStart()

    /**
     * Each BGM property is a getter, so every read asks bgmDecorator again and nothing is cached
     * here.
     */
    override val isBgmPlaying: Boolean
        get() = bgmDecorator.isBgmPlaying
    override val isBgmPaused: Boolean
        get() = bgmDecorator.isBgmPaused
    override val isBgmStopped: Boolean
        get() = bgmDecorator.isBgmStopped
    /**
     * Duration and progress are passed through as Long values in whatever unit bgmDecorator uses,
     * with no conversion here.
     */
    override val bgmDuration: Long
        get() = bgmDecorator.bgmDuration
    override val bgmProgress: Long
        get() = bgmDecorator.bgmProgress
    /**
     * This volume comes from bgmDecorator and is separate from the capture and pull volumes held
     * by chatroomProxyImpl.
     */
    override val bgmVolume: Int
        get() = bgmDecorator.bgmVolume

}
