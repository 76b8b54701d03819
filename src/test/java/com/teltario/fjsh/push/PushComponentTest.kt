package com.teltario.fjsh.push

import android.content.Intent
import com.hihonor.push.sdk.HonorMessageService
import com.teltario.fjsh.manager.SeenMeManager
import com.teltario.fjsh.push.handler.PushHandler2
import com.teltario.fjsh.push.hpush.HonorPushService
import com.teltario.fjsh.push.passthrough.PassThroughPushCenter
import com.teltario.fjsh.push.passthrough.PushModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBuild
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import standin.server.PlatformRoutes
import tech.fenmeria.config.InkeConfig

/**
 * Push on an Honor phone: PushComponent registers Honor push when the app is ready, and after sign-in the Honor
 * token reaches the stand-in's /api/push/register; a pass-through message the Honor stand-in delivers goes through
 * PassThroughPushCenter to the handler of its type. Then the dispatch rules by type.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class PushComponentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun honorTokenRegisteredAndPassThroughReachesVisitorHandler() {
        ShadowBuild.setManufacturer("HONOR")
        val uid = LoginSteps.signedIn("13800000003").uid
        val token = waitFor { PlatformRoutes.pushTokens(uid)[17] }
        assertTrue(token, token.startsWith(RuntimeEnvironment.getApplication().packageName + ".honor."))

        val message = """{"type":"visitor","visitor_num":7,"alert":{"body":"有人看了你"},"timestamp":1700000000,"taskid":"v1"}"""
        val intent = Intent(HonorMessageService.ACTION).putExtra("event", "data_message").putExtra("data", message)
        Robolectric.buildService(HonorPushService::class.java, intent).create().startCommand(0, 1)
        assertEquals(7, waitFor { SeenMeManager.seenNumLiveData.value?.takeIf { it == 7 } })
    }

    @Test
    fun dispatchByTypeDropsRepeatsUnknownTypesAndTeenagerMode() {
        val seen = mutableListOf<PushModel>()
        PushHandler2.instance.addListener("card_like") { seen.add(it) }
        val like = """{"type":"card_like","sender":10001,"taskid":"c1"}"""
        PassThroughPushCenter.onReceivePush(like, "11")
        assertEquals(10001, waitFor { seen.firstOrNull() }.sender)
        // The same task through another channel is dropped.
        PassThroughPushCenter.onReceivePush(like, "3")
        LoginSteps.idle(500)
        assertEquals(1, seen.size)
        // No handler takes an unknown type.
        assertFalse(PushHandler2.instance.handle(PushModel(type = "nobody_handles_this")))
        // Teenager mode receives nothing.
        InkeConfig.isTeenager = true
        try {
            PassThroughPushCenter.onReceivePush("""{"type":"card_like","sender":10002,"taskid":"c2"}""", "11")
            LoginSteps.idle(500)
            assertEquals(1, seen.size)
        } finally {
            InkeConfig.isTeenager = false
        }
    }
}
