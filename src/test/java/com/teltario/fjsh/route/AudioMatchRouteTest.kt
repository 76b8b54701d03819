package com.teltario.fjsh.route

import android.net.Uri
import com.quavatro.ingkee.common.storage.KvUtils
import com.teltario.fjsh.ActMatch
import com.teltario.fjsh.RouterComponent
import com.teltario.fjsh.link.LinkOne2OneActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.ShadowMMKV
import standin.im.ImServer
import standin.server.StandInServer

/**
 * The voice match, by the app's audiomatch link (老陈, 10004): the match screen asks for a voice match, pairs him with
 * 小鹿 (10003), who waits for one, and his app calls her by voice.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], qualifiers = "w360dp-h640dp")
class AudioMatchRouteTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun voiceMatchLinkMatchesByVoice() {
        StandInServer.creditCoins(10004, 100)
        LoginSteps.asUser(10003, "api/matching/do_match", "media_type=0")
        val home = LoginSteps.home("13800000004").get()
        KvUtils.setMatchNoticeEnabled(false)
        assertTrue(ImServer.awaitOnline(10004, 15_000))
        RouterComponent.router(home, Uri.parse("fjsh://app?pname=audiomatch"))
        Robolectric.buildActivity(ActMatch::class.java, LoginSteps.next(ActMatch::class.java)).setup()
        LoginSteps.next(LinkOne2OneActivity::class.java)
        assertTrue(LoginSteps.asUser(10003, "api/calling/check_wait_status").contains("\"call_type\":2"))
    }
}
