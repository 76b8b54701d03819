package com.teltario.fjsh.push

import android.content.Intent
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

/** A tapped vendor notification (HMS click dispatcher) opens its link through the router. */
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
    fun notificationClickOpensItsLink() {
        LoginSteps.signedIn("13800000001")
        val data = """{"type":"im_msg","link":"fjsh://app?pname=goldenKF&from=6","timestamp":1700000000,"taskid":"n1"}"""
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(HuaWeiPushDispatcher::class.java, Intent(app, HuaWeiPushDispatcher::class.java).putExtra("data", data)).setup()
        val opened = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.data?.getQueryParameter("pname") == "goldenKF" } }
        assertEquals("6", opened.data!!.getQueryParameter("from"))
    }
}
