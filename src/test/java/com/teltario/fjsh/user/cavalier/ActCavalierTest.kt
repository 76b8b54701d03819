package com.teltario.fjsh.user.cavalier

import com.teltario.fjsh.ProfileJobs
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

/** The cavalier rank: 阿杰, who has written back and forth with 晓雨, heads her rank of intimate users. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActCavalierTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun intimateUserHeadsTheRank() {
        LoginSteps.call("api/v2/message/send?uid=10002", """{"peer_id":10001,"type":1,"content":"你好"}""")
        LoginSteps.call("api/v2/message/send?uid=10001", """{"peer_id":10002,"type":1,"content":"你好呀"}""")
        LoginSteps.start("13800000001")

        ActCavalier.Launcher(ProfileJobs.activity(), 10001).start()
        val rank = Robolectric.buildActivity(ActCavalier::class.java, LoginSteps.next(ActCavalier::class.java)).setup().get()
        waitFor { findText(rank.window.decorView, "阿杰") }
    }
}
