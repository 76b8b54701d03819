package com.teltario.fjsh.deco

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.teltario.fjsh.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.ShadowMMKV
import standin.LoginSteps.next
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor

/** Head frames: the decoration screen lists the user's frames from the stand-in; wearing one is kept there and shown next time. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActUserDecorationTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    private fun texts(v: View): List<TextView> = (v as? TextView)?.let { listOf(it) }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    /** The action button ("佩戴"/"卸下") in the row that names the frame. */
    private fun action(root: View, frame: String): TextView? {
        val name = texts(root).firstOrNull { it.text == frame } ?: return null
        return texts(name.parent as View).firstOrNull { it.text == "佩戴" || it.text == "卸下" }
    }

    @Test
    fun wearHeadFrameIsKept() {
        LoginSteps.start("13800000002")
        val deco = Robolectric.buildActivity(ActUserDecoration::class.java).setup().get()
        val wear = waitFor { action(deco.window.decorView, "星光")?.takeIf { it.text == "佩戴" } }
        tap(wear)
        waitFor { action(deco.window.decorView, "星光")?.takeIf { it.text == "卸下" } }

        val again = Robolectric.buildActivity(ActUserDecoration::class.java).setup().get()
        waitFor { action(again.window.decorView, "星光")?.takeIf { it.text == "卸下" } }
    }

    /** The row's button with that text under the background's name ("预览", "使用", "使用中"). */
    private fun bgButton(root: View, name: String, button: String): TextView? =
        texts(root).firstOrNull { it.text == name }?.let { n -> texts(n.parent as View).firstOrNull { it.text == button } }

    /** The frames a screen draws while the pager slides to the tapped tab's page (the JVM host draws none). */
    private fun slide(pager: ViewPager) = repeat(20) {
        pager.computeScroll()
        LoginSteps.idle(50)
    }

    /** Chat backgrounds, the screen's second tab: the stand-in's are listed; one previewed and used is in use there and shown so next time. */
    @Test
    fun chatBackgroundIsSet() {
        LoginSteps.start("13800000002")
        val deco = Robolectric.buildActivity(ActUserDecoration::class.java).setup().get()
        tap(waitFor { LoginSteps.viewWithText(deco.window.decorView, "聊天背景") })
        slide(LoginSteps.find(deco.window.decorView, ViewPager::class.java)!!)
        tap(waitFor { bgButton(deco.window.decorView, "星空", "预览") })
        val preview = Robolectric.buildActivity(ActUserChatBgPreview::class.java, next(ActUserChatBgPreview::class.java)).setup().get()
        val use = preview.findViewById<Button>(R.id.previewChatBgUseBtn)
        assertEquals("立即使用", use.text.toString())
        tap(use)
        waitFor { use.takeIf { it.text == "恢复默认" } }
        val listed = LoginSteps.call("api/v2/message/bg_list?uid=10002", """{"peer_uid":0,"type":1,"last_id":0}""")["data"].asJsonObject["list"].asJsonArray
        assertEquals(listOf("星空"), listed.map { it.asJsonObject }.filter { it["in_use"].asInt == 1 }.map { it["res_name"].asString })

        val again = Robolectric.buildActivity(ActUserDecoration::class.java).setup().get()
        waitFor { bgButton(again.window.decorView, "星空", "使用中") }
    }
}
