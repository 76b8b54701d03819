package com.teltario.fjsh.deco

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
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
        wear.performClick()
        waitFor { action(deco.window.decorView, "星光")?.takeIf { it.text == "卸下" } }

        val again = Robolectric.buildActivity(ActUserDecoration::class.java).setup().get()
        waitFor { action(again.window.decorView, "星光")?.takeIf { it.text == "卸下" } }
    }
}
