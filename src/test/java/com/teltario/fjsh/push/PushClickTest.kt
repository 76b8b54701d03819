/*
 * Feeds push payloads in through three routes: the HuaWeiPushDispatcher activity started with a
 * data extra, and two MiPush broadcasts that differ only in mipush_type. It checks the effect of
 * each: a started activity, SeenMeManager's LiveData, and the clicks the server records for the
 * user. Each click link carries its own from value, so every started intent can be tied to the
 * route that produced it.
 */
package com.teltario.fjsh.push

import android.content.Intent
import com.teltario.fjsh.manager.SeenMeManager
import com.xiaomi.mipush.sdk.PushMessageReceiver
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import standin.server.PlatformRoutes

/**
 * A tapped vendor notification (HMS click dispatcher) opens its link through the router. A MiPush
 * pass-through message reaches its handler and a tapped MiPush notification opens its link; the tap is reported to
 * the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class PushClickTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun notificationClicksOpenTheirLinksAndAreReported() {
        val uid = LoginSteps.signedIn("13800000001").uid
        val data = """{"type":"im_msg","link":"fjsh://app?pname=goldenKF&from=6","timestamp":1700000000,"taskid":"n1"}"""
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(HuaWeiPushDispatcher::class.java, Intent(app, HuaWeiPushDispatcher::class.java).putExtra("data", data)).setup()
        // nextStartedActivity removes intents from the queue as it reads them, so only an intent
        // whose pname is goldenKF is kept.
        val opened = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.data?.getQueryParameter("pname") == "goldenKF" } }
        assertEquals("6", opened.data!!.getQueryParameter("from"))

        // The package is set so the broadcast reaches only this app's receiver.
        fun mipush(type: String, content: String) =
            app.sendBroadcast(Intent(PushMessageReceiver.ACTION).setPackage(app.packageName).putExtra("mipush_type", type).putExtra("content", content))
        mipush("pass_through", """{"type":"visitor","visitor_num":4,"alert":{"body":"有人看了你"},"timestamp":1700000000,"taskid":"m1"}""")
        // A pass-through message of type visitor opens nothing; it sets the visitor count to its
        // visitor_num, here 4.
        assertEquals(4, waitFor { SeenMeManager.seenNumLiveData.value?.takeIf { it == 4 } })
        val link = "fjsh://app?pname=goldenKF&from=5"
        mipush("notification_clicked", """{"type":"im_msg","link":"$link","timestamp":1700000000,"taskid":"m2"}""")
        val clicked = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.data?.getQueryParameter("pname") == "goldenKF" } }
        assertEquals("5", clicked.data!!.getQueryParameter("from"))
        // Both clicks are reported in the order they happened, the HMS link first, and the wait
        // lasts until both have arrived.
        assertEquals(listOf("fjsh://app?pname=goldenKF&from=6", link), waitFor { PlatformRoutes.pushClicks(uid).takeIf { it.size == 2 } })
    }
}
