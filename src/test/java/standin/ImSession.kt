package standin

import address.HostAddress
import android.os.Looper
import app.atom.AtomManager
import codec.Timestamps
import com.wellara.facade.InKeConnFacade
import conn.ConnHelper
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.im.ImServer

/** The long connection as ConnectionComponent starts it, for the IM tests that run on a plain Application. */
object ImSession {
    /** Starts the stand-ins and the facade, points it at the IM stand-in and logs uid in over it; returns the facade. */
    fun login(uid: Long): InKeConnFacade {
        val facade = connect(uid)
        assertTrue("login over the long connection", ImServer.awaitOnline(uid, 15_000))
        return facade
    }

    /** Starts the stand-ins and the facade, points it at the IM stand-in and asks it to log uid in; returns the facade. */
    fun connect(uid: Long): InKeConnFacade {
        AppHost.startServers()
        val app = RuntimeEnvironment.getApplication()
        AppHost.attach(app)
        val facade = InKeConnFacade.getInstance()
        facade.Builder().setSession(Timestamps.of(523840L))
            .setParamsSupplier { AtomManager.getHttpParams().json }
            .start(app)
        facade.refresh(InKeConnFacade.ConnectionConfig().apply {
            servers = listOf(HostAddress(ImServer.HOST, ImServer.port()))
        })
        ConnHelper.sendToLauncher(uid)
        return facade
    }

    /** Idles the main looper until what() holds, 15 s at most; returns whether it holds. */
    fun await(what: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 15_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return what()
    }
}
