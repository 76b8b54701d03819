/*
 * Wraps a Fresco animation backend and reports a fixed loop count in place of the wrapped
 * backend's own.
 */
package app.image

import com.facebook.fresco.animation.backend.AnimationBackend
import com.facebook.fresco.animation.backend.AnimationBackendDelegate

class LoopCountBackend<T : AnimationBackend>(
    backend: T, private val count: Int
) : AnimationBackendDelegate<T>(backend) {
    override fun getLoopCount(): Int {
        return count
    }
}
