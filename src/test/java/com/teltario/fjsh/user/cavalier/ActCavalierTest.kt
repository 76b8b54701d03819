package com.teltario.fjsh.user.cavalier

import android.view.View
import com.teltario.fjsh.ProfileJobs
import com.teltario.fjsh.R
import com.teltario.fjsh.ProfileJobs.findText
import standin.LoginSteps
import standin.LoginSteps.waitFor
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.ShadowMMKV
import standin.server.StandInServer

/**
 * The cavalier rank: 阿杰, who has written back and forth with 晓雨, heads her rank of intimate users; she opens it
 * from the "亲密用户" row of her own profile.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActCavalierTest {
    companion object {
        /**
         * JvmStatic is needed because JUnit 4 runs BeforeClass only on a static method.
         */
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun intimateUserHeadsTheRank() {
        // Each message is sent as the uid in the query, so one goes each way between the pair.
        LoginSteps.call("api/v2/message/send?uid=10002", """{"peer_id":10001,"type":1,"content":"你好"}""")
        LoginSteps.call("api/v2/message/send?uid=10001", """{"peer_id":10002,"type":1,"content":"你好呀"}""")
        StandInServer.offerCavalier()
        LoginSteps.start("13800000001")

        val profile = ProfileJobs.openProfile(10001, 0)
        // The title is matched only up to its full-width opening bracket, so whatever follows it
        // doesn't matter.
        val row = waitFor { ProfileJobs.row(profile, "亲密用户（") }
        // The tap goes to ll_container in the title's parent row, not to the title text itself.
        LoginSteps.tap((row.parent as View).findViewById(R.id.ll_container))
        // Robolectric doesn't start activities on its own; next returns the intent the tap
        // started, and buildActivity runs it.
        val rank = Robolectric.buildActivity(ActCavalier::class.java, LoginSteps.next(ActCavalier::class.java)).setup().get()
        waitFor { findText(rank.window.decorView, "阿杰") }
    }
}
