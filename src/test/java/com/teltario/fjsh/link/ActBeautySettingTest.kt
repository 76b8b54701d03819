package com.teltario.fjsh.link

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.beauty.BeautyInitListener
import com.teltario.fjsh.base.XolMediaComponent
import com.teltario.fjsh.R
import com.teltario.fjsh.link.view.BeautySettingView
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.tap
import standin.ShadowMMKV

/**
 * Beauty settings on the FaceUnity stand-in: 阿杰 (10002) opens the beauty screen, the panel lists the stand-in's
 * filters, he picks 白皙, then the level 2 on the 美颜 tab, and commits; the stand-in keeps 白皙 as his filter and the
 * level 2. The engine's registration is refused (no FaceUnity licence).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], qualifiers = "w360dp-h640dp")
class ActBeautySettingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun pickedFilterIsSavedAtTheStandIn() {
        val home = LoginSteps.home("13800000002").get()
        ActBeautySetting.start(home)
        val intent = LoginSteps.next(ActBeautySetting::class.java)
        val screen = Robolectric.buildActivity(ActBeautySetting::class.java, intent).setup().get()
        var refused: Int? = null
        LoginSteps.waitFor { XolMediaComponent.getRtcRoom()?.beautyProxy }.setInitListener(object : BeautyInitListener {
            override fun onBeautyInitSuccess(second: Int, type: String, startTime: String) = fail("registered without a licence")
            override fun onBeautyInitFail(second: Int, type: String, startTime: String) { refused = second }
        })
        LoginSteps.waitFor { refused }
        val panel = screen.findViewById<BeautySettingView>(R.id.beautySetting)
        val filters = panel.pagerAdapter.filterItemView.findViewById<RecyclerView>(R.id.horizontalRecyclerView)
        LoginSteps.waitFor { filters.adapter?.itemCount?.takeIf { it >= 2 } }
        LoginSteps.idle(1000)
        tap(screen.findViewById<View>(R.id.icon))
        LoginSteps.idle(1000)
        filters.scrollToPosition(1)
        val white = LoginSteps.waitFor { filters.findViewHolderForAdapterPosition(1)?.itemView }
        tap(white.findViewById<View>(R.id.filter_image))
        LoginSteps.idle(1000)
        // The 美颜 tab: he picks the level 2.
        tap(LoginSteps.find(screen.findViewById(R.id.loading_tab_strip), TextView::class.java) { it.text.toString() == "美颜" }!!)
        drawFrames(screen.window.decorView)
        val levels = panel.pagerAdapter.faceItemView.findViewById<RecyclerView>(R.id.horizontalRecyclerView)
        tap(LoginSteps.waitFor { levels.findViewHolderForAdapterPosition(2)?.itemView }.findViewById(R.id.text_index))
        tap(screen.findViewById<View>(R.id.commitText))
        // The filter and the level go to the stand-in by two requests side by side: both are waited for.
        LoginSteps.waitFor { LoginSteps.asUser(10002, "api/calling/get_beauty_config").takeIf { it.contains("\"name\":\"白皙\"") && it.contains("\"level\":2") } }
    }

    /** The host draws no frames of its own; the pager slides to the picked tab as frames are drawn (half a second's worth). */
    private fun drawFrames(window: View) {
        val frame = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888)
        repeat(10) {
            window.draw(Canvas(frame))
            LoginSteps.idle(50)
        }
    }
}
