package com.teltario.fjsh

import com.teltario.fjsh.ProfileJobs.findText
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.waitFor
import standin.ShadowMMKV

/** The guard list: 阿杰 (10002) guards 晓雨 (10001); on her guard list, "守护我的" shows him as an effective guard. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActGuardListTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun guardianIsListed() {
        LoginSteps.call("api/guard/guard_ta?uid=10002", """{"pid":10001,"is_guard":1}""")
        LoginSteps.signedIn("13800000001")

        val guards = Robolectric.buildActivity(ActGuardList::class.java).setup().get()
        waitFor { findText(guards.window.decorView, "阿杰") }
    }
}
