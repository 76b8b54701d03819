package chatroom

import android.view.TextureView

/**
 * What to pull of a remote user's stream: nothing, audio only, or video into a view.
 */
sealed class MediaUser {
    object NoPull : MediaUser()
    object AudioPull : MediaUser()
    class VideoPull(val view: TextureView?) : MediaUser()
}
