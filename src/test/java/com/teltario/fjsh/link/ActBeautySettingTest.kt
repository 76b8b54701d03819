package com.teltario.fjsh.link

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.R
import com.teltario.fjsh.link.view.BeautySettingView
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

/**
 * Beauty settings: 阿杰 opens the beauty screen, the panel lists the stand-in's filters, he picks 粉嫩 and commits;
 * the stand-in keeps 粉嫩 as his filter.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActBeautySettingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun pickedFilterIsKeptAtTheStandIn() {
        // The sign-in opens the user store (ObjectBox), whose native library exists for x86-64 only.
        val uid = LoginSteps.signedIn("13800000002").uid
        val screen = Robolectric.buildActivity(ActBeautySetting::class.java).setup().get()
        LoginSteps.tap(screen.findViewById(R.id.icon))
        val panel = screen.findViewById<BeautySettingView>(R.id.beautySetting)
        val filters = panel.pagerAdapter.filterItemView.findViewById<RecyclerView>(R.id.horizontalRecyclerView)
        LoginSteps.waitFor { filters.adapter?.itemCount?.takeIf { it > 2 } }
        filters.scrollToPosition(2)
        LoginSteps.tap(LoginSteps.waitFor { filters.findViewHolderForAdapterPosition(2)?.itemView }.findViewById(R.id.filter_image))
        LoginSteps.tap(screen.findViewById(R.id.commitText))
        LoginSteps.waitFor { LoginSteps.get("api/calling/get_beauty_config?uid=$uid").takeIf { it.contains("\"name\":\"粉嫩\"") } }
        assertTrue(panel.visibility != View.VISIBLE)
    }
}
