package standin

import android.app.Application
import app.device.AppContext
import com.blankj.utilcode.util.Utils
import com.galleza.common.dynamicdomain.DynamicDomain
import standin.im.ImServer
import standin.server.StandInServer

/**
 * The host's part for the runner and the tests: starts the stand-in servers on localhost and points
 * the app at them through its domain setting, before Robolectric creates the application.
 */
object AppHost {
    fun startServers(): String {
        val base = StandInServer.start()
        ImServer.start()
        StandInServer.setImAddress(ImServer.singleIp())
        System.setProperty(DynamicDomain.SLB_SETTING, base.removePrefix("http://"))
        return base
    }

    /** What BaseInkeApplication.attachBaseContext sets up, for tests that run on a plain Application. */
    fun attach(app: Application) {
        Utils.init(app)
        AppContext.setContext(app)
        AppContext.setApplication(app)
    }
}
