package com.teltario.fjsh.link

import android.view.View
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
 * filters, he picks 白皙 and commits; the stand-in keeps 白皙 as his filter. The engine's registration is refused
 * (no FaceUnity licence).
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
        tap(screen.findViewById<View>(R.id.commitText))
        LoginSteps.waitFor { LoginSteps.asUser(10002, "api/calling/get_beauty_config").takeIf { it.contains("\"name\":\"白皙\"") } }
    }
}
