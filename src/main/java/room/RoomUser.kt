package room

import android.view.TextureView
import java.lang.ref.SoftReference
import java.util.concurrent.atomic.AtomicReference

/**
 * A user in a media room and the stream id it publishes. LinkUser links by audio; LinkUser2 links
 * by video, with the view its stream renders into and an optional image sent while the camera is
 * off.
 */
sealed class RoomUser(val userId: String, val streamId: String) {

    class LinkUser(userId: String, streamId: String) : RoomUser(userId, streamId) {
        override fun toString() = "LinkUser(userId=$userId, streamId=$streamId)"
    }

    class LinkUser2(
        userId: String,
        streamId: String,
        val preview: AtomicReference<SoftReference<TextureView?>> = AtomicReference(),
        val dummyCaptureImagePath: String? = null,
    ) : RoomUser(userId, streamId) {
        override fun toString() = "LinkUser2(userId=$userId, streamId=$streamId, dummyCaptureImagePath=$dummyCaptureImagePath)"
    }
}
