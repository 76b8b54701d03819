/*
 * Wraps a one-to-one Zego video proxy so that a movie controller can hook into joining and leaving
 * a video link. Camera, microphone, volume, preview and speaker members forward directly to
 * zegoVideoProxyImpl and keep no state here. MovieDecorator members are delegated by Kotlin to
 * movieDecorator. Only start1v1VideoLink and stop1v1VideoLink add behaviour: each checks isInRoom,
 * runs a movie before-hook, calls the proxy, then runs the matching after-hook.
 */
package com.galleza.common.xolmedia.xolproxy.zego.extensions.video

import android.view.TextureView
import app.audio.VideoLinkController
import app.beauty.BeautyEngine
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import com.galleza.common.xolmedia.xolproxy.CameraMirrorMode
import com.galleza.common.xolmedia.xolproxy.XoLEvent
import com.galleza.common.xolmedia.xolproxy.zego.extensions.ZegoVideoProxyContainer
import com.galleza.common.xolmedia.xolproxy.zego.one2one.ZegoVideoProxyImpl
import app.movie.MovieController as MovieDecorator
import room.RoomUser

/**
 * 1v1电影
 */
class ZegoVideoMovieImpl(
    override val zegoVideoProxyImpl: ZegoVideoProxyImpl,
    val movieDecorator: MovieDecorator
) : ZegoVideoProxyContainer,
    MovieDecorator by movieDecorator,
    VideoLinkController
{
    companion object {
        private const val TAG = "ZegoVideoMovieImpl"
    }

    // Not cached: each read asks the proxy, and the start and stop methods use it as their only
    // guard.
    override val isInRoom: Boolean
        get() = zegoVideoProxyImpl.isInRoom()

    override val cameraMirrorModel: CameraMirrorMode
        get() = zegoVideoProxyImpl.cameraMirrorModel

    override val captureVolume: Int
        get() = zegoVideoProxyImpl.captureVolume

    override val pullVolume: Int
        get() = zegoVideoProxyImpl.pullVolume

    override val isMuteMicrophone: Boolean
        get() = zegoVideoProxyImpl.isMuteMicrophone()

    override val isUseEarpiece: Boolean
        get() = zegoVideoProxyImpl.isUseEarpiece()

    override val isUseFrontCamera: Boolean
        get() = zegoVideoProxyImpl.isUseFrontCamera()

    override val isEnableCamera: Boolean
        get() = zegoVideoProxyImpl.isEnableCamera()

    override val beautyProxy: BeautyEngine
        get() = zegoVideoProxyImpl.beautyProxy

    override fun setXoLEventListener(listener: ((XoLEvent) -> Unit)?) {
        zegoVideoProxyImpl.setXoLEventListener(listener)
    }

    override fun setCameraMirrorModel(cameraMirrorMode: CameraMirrorMode) {
        zegoVideoProxyImpl.setCameraMirrorModel(cameraMirrorMode)
    }

    override fun setCaptureVolume(volume: Int) {
        zegoVideoProxyImpl.setCaptureVolume(volume)
    }

    override fun setPullVolume(volume: Int) {
        zegoVideoProxyImpl.setPullVolume(volume)
    }

    override fun startPreview(view: TextureView?) {
        zegoVideoProxyImpl.startPreview(view)
    }

    override fun switchPullView(view: TextureView?) {
        zegoVideoProxyImpl.switchPullView(view)
    }

    override fun stopPreview() {
        zegoVideoProxyImpl.stopPreview()
    }

    override fun useFrontCamera(enable: Boolean) {
        zegoVideoProxyImpl.useFrontCamera(enable)
    }

    override fun enableCamera(enable: Boolean) {
        zegoVideoProxyImpl.enableCamera(enable)
    }

    override fun muteMicrophone(muted: Boolean) {
        zegoVideoProxyImpl.muteMicrophone(muted)
    }

    override fun useEarpiece(enable: Boolean) {
        zegoVideoProxyImpl.useEarpiece(enable)
    }

    //==============VideoLinkController=============
    @Synchronized
    override fun start1v1VideoLink(roomId: String, users: List<RoomUser.LinkUser2>) {
        // The method holds the instance lock, shared with stop1v1VideoLink, so the room check and
        // the proxy call cannot interleave with a concurrent start or stop on this object.
        if (!isInRoom) {
            // Runs before the proxy joins the room.
            this.beforeMovieStartLink()
            zegoVideoProxyImpl.start1v1VideoLink(roomId, users)
            // Reached only if the proxy call returns normally; an exception from it skips this
            // hook.
            this.afterMovieStartLink()
        } else {
            // A repeated start while in a room only logs a warning and leaves the link untouched.
            XolLogPrinterManager.instance.warn(TAG, "已经在房间内了，请勿重复调用.")
        }
    }

    @Synchronized
    override fun stop1v1VideoLink(roomId: String?, userId: String?) {
        if (isInRoom) {
            // The before-stop hook runs while the link is still up, and the after-stop hook runs
            // once the proxy has left.
            this.beforeMovieStopLink()
            zegoVideoProxyImpl.stop1v1VideoLink(roomId, userId)
            this.afterMovieStopLink()
        } else {
            // Outside a room, the call only logs a warning and ignores roomId and userId.
            XolLogPrinterManager.instance.warn(TAG, "当前不在房间，无法停止视频连麦")
        }
    }

    override fun enableHeadphoneMonitor(enable: Boolean) {
        zegoVideoProxyImpl.enableHeadphoneMonitor(enable)
    }

    override fun muteSpeaker(muted: Boolean) {
        zegoVideoProxyImpl.muteSpeaker(muted)
    }

    // These reads and their setters take no lock and return the proxy state at the time of
    // reading.
    override val isMuteSpeaker: Boolean
        get() = zegoVideoProxyImpl.isMuteSpeaker()
    override val isEnableHeadphoneMonitor: Boolean
        get() = zegoVideoProxyImpl.isEnableHeadphoneMonitor()

}
