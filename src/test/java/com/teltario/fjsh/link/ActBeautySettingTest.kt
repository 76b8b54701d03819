package com.teltario.fjsh.link

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.R
import com.teltario.fjsh.link.view.BeautySettingView
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.HomeStart
import standin.ShadowMMKV

/**
 * Beauty settings on the FaceUnity stand-in: 阿杰 (10002) opens the beauty screen, the panel lists the stand-in's
 * filters, he picks 白皙 and commits; the stand-in keeps 白皙 as his filter.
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
        val home = HomeStart.signedInHome("13800000002").get()
        ActBeautySetting.start(home)
        val intent = HomeStart.waitFor { HomeStart.started(ActBeautySetting::class.java) }
        val screen = Robolectric.buildActivity(ActBeautySetting::class.java, intent).setup().get()
        val panel = screen.findViewById<BeautySettingView>(R.id.beautySetting)
        val filters = panel.pagerAdapter.filterItemView.findViewById<RecyclerView>(R.id.horizontalRecyclerView)
        HomeStart.waitFor { filters.adapter?.itemCount?.takeIf { it >= 2 } }
        HomeStart.idle(1000)
        screen.findViewById<View>(R.id.icon).performClick()
        HomeStart.idle(1000)
        filters.scrollToPosition(1)
        val white = HomeStart.waitFor { filters.findViewHolderForAdapterPosition(1)?.itemView }
        white.findViewById<View>(R.id.filter_image).performClick()
        HomeStart.idle(1000)
        screen.findViewById<View>(R.id.commitText).performClick()
        HomeStart.waitFor { HomeStart.asUser(10002, "api/calling/get_beauty_config").takeIf { it.contains("\"name\":\"白皙\"") } }
    }
}
