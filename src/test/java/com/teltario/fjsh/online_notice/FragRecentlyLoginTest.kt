package com.teltario.fjsh.online_notice

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.ProfileJobs.findText
import com.teltario.fjsh.R
import com.teltario.fjsh.message.FragMsg
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.next
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import standin.ShadowMMKV

/**
 * The recently-online notice: 阿杰 (10002) opens Home's message tab; the notice polls the stand-in's online users,
 * the header's "上线提醒" entry counts the new notice, and a tap on it opens the notices, whose "上线用户" tab lists
 * 晓雨 (10001), who is online; a tap on the "亲密用户" tab turns to its page. The onlinenotice link opens the same page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class FragRecentlyLoginTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun onlineUserIsNoticedAndListed() {
        LoginSteps.signedIn("13800000002")
        LoginSteps.launch()
        val home = Robolectric.buildActivity(HomeActivity::class.java, next(HomeActivity::class.java)).setup().get()
        LoginSteps.closeHomePopups(home)
        tap(home.requireViewById<View>(R.id.home_tab_msg))
        tap(waitFor { header(home) })

        val page = Robolectric.buildActivity(ActOnlineNotice::class.java, next(ActOnlineNotice::class.java)).setup().get()
        waitFor { findText(page.window.decorView, "晓雨") }
        tap(waitFor { findText(page.window.decorView, "亲密用户", exact = true) })
        assertEquals(1, page.findViewById<ViewPager>(R.id.viewpager).currentItem)

        // The onlinenotice link (as a push or a web page sends it) opens the same page.
        LoginSteps.launch("fjsh://app?pname=onlinenotice")
        val linked = Robolectric.buildActivity(ActOnlineNotice::class.java, next(ActOnlineNotice::class.java)).setup().get()
        waitFor { findText(linked.window.decorView, "晓雨") }
    }


    /** The message list's header entry with one online notice, as the list shows it. */
    private fun header(home: HomeActivity): View? {
        val list = home.supportFragmentManager.findFragmentByTag(HomeActivity.TAB_MESSAGE)?.childFragmentManager?.fragments
            ?.filterIsInstance<FragMsg>()?.firstOrNull()?.view?.findViewById<RecyclerView>(R.id.rv) ?: return null
        return findText(list, "上线提醒 (1)", exact = true)
    }
}
