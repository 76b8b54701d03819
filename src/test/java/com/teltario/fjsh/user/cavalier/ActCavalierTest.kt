package com.teltario.fjsh.user.cavalier

import com.teltario.fjsh.ProfileJobs
import com.teltario.fjsh.ProfileJobs.findText
import com.teltario.fjsh.ProfileJobs.post
import com.teltario.fjsh.ProfileJobs.waitFor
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
        ProfileJobs.start()
        post(10002, "/api/v2/message/send", """{"peer_id":10001,"type":1,"content":"你好"}""")
        post(10001, "/api/v2/message/send", """{"peer_id":10002,"type":1,"content":"你好呀"}""")
        ProfileJobs.login("13800000001")

        ActCavalier.Launcher(ProfileJobs.activity(), 10001).start()
        val rank = Robolectric.buildActivity(ActCavalier::class.java, ProfileJobs.started(ActCavalier::class.java)).setup().get()
        waitFor { findText(rank.window.decorView, "阿杰") }
    }
}
