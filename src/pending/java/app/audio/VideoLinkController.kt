package app.audio

import android.view.TextureView
import app.beauty.BeautyEngine
import app.link.LinkBase
import app.link.RoomUser
import com.galleza.common.xolmedia.xolproxy.CameraMirrorMode

/**
 * Camera, preview and 1v1 video link control on top of LinkBase.
 */
interface VideoLinkController: LinkBase {
    fun startPreview(textureView: TextureView)
    fun stopPreview()
    fun start1v1VideoLink(entranceId: String,
                          userInfo: MutableList<RoomUser.LinkUser2>)
    /**
     * Both arguments default to null, like the audio stop call.
     */
    fun stop1v1VideoLink(entranceId: String? = null, uid: String? = null)
    fun switchPullView(textureView: TextureView)
    fun enableCamera(enable: Boolean)
    fun isEnableCamera(): Boolean
    fun useFrontCamera(useFront: Boolean)
    fun isUseFrontCamera(): Boolean
    fun setCameraMirrorModel(model: CameraMirrorMode)

    /**
     * Gives callers the beauty engine tied to this controller.
     */
    fun getBeautyProxy(): BeautyEngine
}
