package com.teltario.fjsh.fullscreen

import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import standin.AppHost
import standin.LoginSteps
import standin.ShadowMMKV
import standin.LoginSteps.waitFor
import standin.im.ImServer

/**
 * Full-screen notice: a notice the IM stand-in pushes (the untagged form FloatScreenMsgManager listens for) floats
 * over Home with both names and the text around them; a second one, queued behind it, floats once the first is gone.
 * The notice's animation runs at the display's frames as the clock moves on (the host's unpaused choreographer would
 * run each animation to its end, clock and all, within one turn of the looper).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class FloatScreenMsgManagerTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun pushedNoticeFloatsOverHome() {
        val home = LoginSteps.home("13800000002").get()
        assertTrue(ImServer.awaitOnline(10002, 10_000))
        ShadowChoreographer.setPaused(true)
        ImServer.deliverJson(10002, """{"":[{"send_uid":10001,"send_name":"晓雨","send_portrait":"","peer_uid":10004,"peer_name":"老陈",""" +
            """"peer_portrait":"","content":"[nick]送给[nick]一枚钻戒","background_img":"","ext":"","show_time":6000,"svga_url":null}]}""")
        ImServer.deliverJson(10002, """{"":[{"send_uid":10003,"send_name":"小鹿","send_portrait":"","peer_uid":10004,"peer_name":"老陈",""" +
            """"peer_portrait":"","content":"[nick]为[nick]点亮了星空","background_img":"","ext":"","show_time":6000,"svga_url":null}]}""")
        waitFor {
            LoginSteps.texts(home.window.decorView).takeIf { it.containsAll(listOf("晓雨", "送给", "老陈", "一枚钻戒")) }
        }
        waitFor { LoginSteps.texts(home.window.decorView).takeIf { it.containsAll(listOf("小鹿", "为", "点亮了星空")) } }
    }
}
