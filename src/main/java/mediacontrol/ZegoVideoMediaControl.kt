package mediacontrol

import com.galleza.common.xolmedia.xolproxy.XoLEvent

/**
 * Controls every media proxy offers (1v1 audio/video, live, chatroom): room state, event
 * listener, volumes, microphone and earpiece.
 */
interface ZegoVideoMediaControl {
    fun isInRoom(): Boolean
    fun setXoLEventListener(listener: ((XoLEvent) -> Unit)?)
    fun setPullVolume(volume: Int)
    fun setCaptureVolume(volume: Int)
    fun muteMicrophone(mute: Boolean)
    fun isMuteMicrophone(): Boolean
    fun useEarpiece(enable: Boolean)
    fun isUseEarpiece(): Boolean
}
