package com.teltario.fjsh.confessionwall.activity

import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.ShadowMMKV
import standin.LoginSteps.waitFor
import standin.server.StandInServer

/** Confession wall: a confession one user sent another shows on the wall, with both names and the gift. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActConfessionWallTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun sentConfessionIsOnTheWall() {
        StandInServer.creditCoins(10001, 10)
        LoginSteps.call("api/send/confession?uid=10001", """{"peer_id":10004,"gift_id":1,"type":1,"content":"一直想对你说"}""")
        LoginSteps.start("13800000002")
        val wall = Robolectric.buildActivity(ActConfessionWall::class.java).setup().get()
        waitFor { LoginSteps.texts(wall.window.decorView).takeIf { it.containsAll(listOf("晓雨", "老陈", "1封玫瑰")) } }
    }
}
