package startup

import java.util.concurrent.ConcurrentHashMap

/**
 * Values that the start-up phase computes once and hands to later components; cleared when every
 * component has run its start-up.
 */
object StartUpCache {
    private val values = ConcurrentHashMap<String, Any>()

    @JvmStatic
    fun clearAll() {
        values.clear()
    }
}
