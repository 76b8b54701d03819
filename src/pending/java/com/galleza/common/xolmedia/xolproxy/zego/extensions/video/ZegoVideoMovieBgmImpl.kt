/*
 * Wraps a one-to-one Zego video proxy so that a movie controller and a BGM decorator can hook into
 * joining and leaving a video link. Camera, microphone, volume, preview and speaker members
 * forward straight to zegoVideoProxyImpl and hold no state of their own. BgmDecorator and
 * MovieDecorator members are delegated by Kotlin to the two constructor objects. Only
 * start1v1VideoLink and stop1v1VideoLink add behaviour: each checks isInRoom, runs the movie and
 * BGM before-hooks, calls the proxy, then runs the after-hooks in the same order.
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
import bgm.BgmDecorator
import app.movie.MovieController as MovieDecorator
import room.RoomUser

/**
 * 1v1电影+音效
 */
class ZegoVideoMovieBgmImpl(
    override val zegoVideoProxyImpl: ZegoVideoProxyImpl,
    val bgmDecorator: BgmDecorator,
    val movieDecorator: MovieDecorator
) : ZegoVideoProxyContainer,
    BgmDecorator by bgmDecorator,
    VideoLinkController,
    MovieDecorator by movieDecorator
{
    companion object {
        private const val TAG = "ZegoVideoMovieBgmImpl"
    }

    // Read live from the proxy on every access; it is the only guard used by start1v1VideoLink and
    // stop1v1VideoLink.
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

    //===============VideoLinkController====================================
    @Synchronized
    override fun start1v1VideoLink(roomId: String, users: List<RoomUser.LinkUser2>) {
        // Runs under the instance lock, as does stop1v1VideoLink, so a start and a stop on this
        // object never interleave and the room check and proxy call happen inside one lock.
        if (!isInRoom) {
            // The movie hook runs before the BGM hook, and both run before the proxy joins the
            // room.
            this.beforeMovieStartLink()
            this.beforeBgmStartLink()
            zegoVideoProxyImpl.start1v1VideoLink(roomId, users)
            // The after-hooks run only once the proxy call returns, movie then BGM; if the proxy
            // call throws, neither runs.
            this.afterMovieStartLink()
            this.afterBgmStartLink()
        } else {
            // Already in a room: no hook runs and the proxy is not called, only a warning is
            // logged.
            XolLogPrinterManager.instance.warn(TAG, "已经在房间内了，请勿重复调用.")
        }
    }

    @Synchronized
    override fun stop1v1VideoLink(roomId: String?, userId: String?) {
        if (isInRoom) {
            // Mirrors the start path: the before-stop hooks run while the link is still up, and
            // the after-stop hooks run once the proxy has left.
            this.beforeMovieStopLink()
            this.beforeBgmStopLink()
            zegoVideoProxyImpl.stop1v1VideoLink(roomId, userId)
            this.afterMovieStopLink()
            this.afterBgmStopLink()
        } else {
            // Not in a room: roomId and userId are ignored and only the warning is logged.
            XolLogPrinterManager.instance.warn(TAG, "当前不在房间，无法停止视频连麦")
        }
    }

    override fun enableHeadphoneMonitor(enable: Boolean) {
        zegoVideoProxyImpl.enableHeadphoneMonitor(enable)
    }

    override fun muteSpeaker(muted: Boolean) {
        zegoVideoProxyImpl.muteSpeaker(muted)
    }

    // Unlike start and stop, these are not locked and reflect the proxy state at the time of
    // reading.
    override val isMuteSpeaker: Boolean
        get() = zegoVideoProxyImpl.isMuteSpeaker()
    override val isEnableHeadphoneMonitor: Boolean
        get() = zegoVideoProxyImpl.isEnableHeadphoneMonitor()

}
