/*
 * Extends LinkBase with preview and pull-view calls that take a nullable TextureView, start and
 * stop calls for a room link, and camera settings whose setters pair with boolean getters.
 */
package app.audio

import android.view.TextureView
import app.beauty.BeautyEngine
import mediacontrol.ZegoVideoMediaControl as LinkBase
import room.RoomUser as RoomUser
import com.galleza.common.xolmedia.xolproxy.CameraMirrorMode

interface VideoLinkController: LinkBase {
    fun startPreview(textureView: TextureView?)
    fun stopPreview()
    fun start1v1VideoLink(roomId: String,
                          users: List<RoomUser.LinkUser2>)
    /**
     * Both ids default to null, so callers may stop with no arguments at all.
     */
    fun stop1v1VideoLink(roomId: String? = null, userId: String? = null)
    fun switchPullView(textureView: TextureView?)
    fun enableCamera(enable: Boolean)
    fun isEnableCamera(): Boolean
    fun useFrontCamera(useFront: Boolean)
    fun isUseFrontCamera(): Boolean
    fun setCameraMirrorModel(model: CameraMirrorMode)

    /**
     * Nullable, so callers must handle an implementation that offers no beauty engine.
     */
    val beautyProxy: BeautyEngine?
}
