package badge

import android.content.Intent
import app.device.AppContext

/**
 * Hands a launcher badge broadcast (vivo's CHANGE_APPLICATION_NOTIFICATION_NUM) to the system.
 */
object BadgeHelper {
    fun sendBadge(intent: Intent) {
        AppContext.getContext().sendBroadcast(intent)
    }
}
