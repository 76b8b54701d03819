/*
 * Brings up the long connection to a local IM server, loads the SLB domain map, then pushes domain
 * messages and checks how they merge into the map. A second test feeds a push straight to
 * SocketReceiver to check that its "path" entries are stored as COS URLs.
 */
package com.galleza.common.dynamicdomain

import address.HostAddress
import android.app.Application
import android.os.Looper
import app.atom.AtomManager
import app.msg.MsgCenter
import codec.Timestamps
import com.wellara.facade.InKeConnFacade
import conn.ConnHelper
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppHost
import standin.ShadowMMKV
import standin.im.ImServer
import java.time.Duration
import java.util.concurrent.ConcurrentHashMap

/**
 * The domain updates pushed over the long connection: once the SLB map is in and the connection is up, a
 * "s.domain.kaiming" message for this app merges its domains into the map (keys it doesn't name keep theirs);
 * one for another app's key changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowMMKV::class])
class DomainSocketUpdateTest {
    /**
     * Polls for up to 15 seconds, advancing the main looper by 50 ms each round, and returns the
     * condition's last value.
     */
    private fun await(what: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 15_000
        while (!what() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
        return what()
    }

    @Test
    fun pushedDomainsMergeIntoTheMap() {
        val base = AppHost.startServers()
        val app = RuntimeEnvironment.getApplication()
        AppHost.attach(app)
        val uid = 700501L
        InKeConnFacade.getInstance().Builder().setSession(Timestamps.of(523840L))
            .setParamsSupplier { AtomManager.getHttpParams().json }.start(app)
        // The connection's only server is the local ImServer.
        InKeConnFacade.getInstance().refresh(InKeConnFacade.ConnectionConfig().apply {
            servers = listOf(HostAddress(ImServer.HOST, ImServer.port()))
        })
        ConnHelper.sendToLauncher(uid)
        // The pushes below are delivered to this uid, so it must be online first.
        assertTrue(ImServer.awaitOnline(uid, 15_000))
        DynamicDomain.init(app, false, OkHttpClient())
        DynamicDomain.refresh()
        // Waiting for the listener ensures the first push cannot arrive before anything handles
        // it.
        assertTrue("the app listens for domain pushes",
            await { MsgCenter.getInstance().listeners.any { it.eventType == "s.domain.kaiming" } })

        fun push(key: String, values: String) =
            ImServer.deliver(uid, "s.domain.kaiming", "dy.do", """{"dy_do":{"key":"$key","values":$values}}""")
        push("fjsh", """{"Upload":"http://127.0.0.1:4"}""")
        assertTrue(await { DynamicDomain.getDomain("Upload") == "http://127.0.0.1:4" })
        // Keys the push does not name keep their values from the SLB map.
        assertEquals(base, DynamicDomain.getDomain("App"))
        push("other", """{"App":"http://127.0.0.1:3"}""")
        push("fjsh", """{"Pay":"http://127.0.0.1:5"}""")
        // Waiting for this later push gives the earlier push for another app time to be handled
        // before App is checked.
        assertTrue(await { DynamicDomain.getDomain("Pay") == "http://127.0.0.1:5" })
        assertEquals(base, DynamicDomain.getDomain("App"))
        ConnHelper.disconnectLauncher()
    }

    @Test
    fun pushedCosPathsAreSavedAsUrls() {
        val app = RuntimeEnvironment.getApplication()
        val store = DomainStore(app, false, "fjsh")
        val configs = DomainConfigs("fjsh", emptyArray(), "fjsh", "", false, emptyArray(), "/api/domain/slb")
        // The receiver is called directly, without a connection, with a fresh store, an empty
        // listener and an empty map.
        SocketReceiver(configs, store, object : DomainUpdateListener {}, ConcurrentHashMap()).msgObserver.onMessage(JSONObject(
            """{"ms":[{"dy_do":{"key":"fjsh","values":{"Upload":"http://127.0.0.1:4"},"path":["cos.backup.example"]}}]}"""))
        // Each saved COS entry must parse as a URL whose host is the pushed path.
        assertEquals(listOf("cos.backup.example"), store.getCosUrls().mapNotNull { it.toHttpUrlOrNull()?.host })
    }
}
