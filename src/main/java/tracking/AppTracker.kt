package tracking

import com.teltario.fjsh.base.ByteDanceSDK

/**
 * App-level tracking started once the user has agreed to the privacy terms: the device
 * activation check (ByteDanceSDK asks the server whether this device is activated and sets up
 * the attribution SDK when it is not).
 */
object AppTracker {
    @JvmStatic
    fun report() {
        ByteDanceSDK().checkCache()
    }
}
