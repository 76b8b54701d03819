package oppopush

import android.app.Application
import com.quavatro.ingkee.RomHelper
import logging.Logger2

/**
 * OPPO push (ColorOS), beside the Mi, Vivo, HMS and Honor services: used only on an OPPO ROM.
 * The OPPO (HeyTap) push SDK is not part of this build, so no regId is fetched here and OPPO
 * devices get their pushes over the long connection; clicks on OPPO notifications still come in
 * through OppoPushDispatcher0.
 */
object OppoPushHelper {
    private const val TAG = "OppoPushHelper"

    @JvmStatic
    fun isActive(): Boolean = RomHelper.isOppo

    /** Sets up OPPO push; false when this is not an OPPO device, so the next vendor is tried. */
    @JvmStatic
    fun init(application: Application): Boolean {
        val active = isActive()
        Logger2.d("$TAG.init(): active=$active")
        return active
    }

    @JvmStatic
    fun register() {
        Logger2.d("$TAG.register(): no OPPO push SDK, token not requested")
    }
}
