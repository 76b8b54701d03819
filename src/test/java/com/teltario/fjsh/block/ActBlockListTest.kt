/*
 * Covers the blacklist screen. The first test opens a user's profile from another account, blocks
 * them through the more menu and its confirm dialog, and checks the success toast. It then builds
 * ActBlockList and waits for the blocked nickname. The second test makes the blacklist endpoint
 * fail with status 200 and then 503, and after each waits for the screen's SmartRefreshLayout to
 * return to None. Its finally block clears the forced failure so later tests get a working
 * endpoint.
 */
package com.teltario.fjsh.block

import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.teltario.fjsh.R
import com.teltario.fjsh.userinfo.ActUserInfo
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import standin.AppHost
import standin.server.PlatformRoutes
import standin.server.StandInServer
import standin.LoginSteps
import standin.ShadowMMKV
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import standin.LoginSteps.find

/**
 * Blocking from a profile's menu: the stand-in records it, and the blacklist screen lists the user. When the server
 * fails the list (an error answer, or an HTTP error), the screen's refresh ends instead of spinning on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActBlockListTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun blockFromProfileShowsInBlacklist() {
        LoginSteps.start("13800000002")
        val context = RuntimeEnvironment.getApplication()
        val app = shadowOf(context)
        ActUserInfo.UserInfoLauncher(context, 10001, gender = 0).launch()
        // Under Robolectric the launch only records an intent, so the test waits for the one aimed
        // at ActUserInfo and builds the activity from it.
        val intent = waitFor { app.nextStartedActivity?.takeIf { it.component?.className == ActUserInfo::class.java.name } }
        val profile = Robolectric.buildActivity(ActUserInfo::class.java, intent).setup().get()
        // A non-empty title is taken as the profile having loaded before the menu is opened.
        waitFor { profile.findViewById<TextView>(R.id.tv_title)?.takeIf { it.text.isNotEmpty() } }

        tap(profile.findViewById<View>(R.id.iv_more))
        val menu = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { find(it, ListView::class.java) } }
        // The second row of the menu; the test depends on blocking being at index 1.
        tap(waitFor { menu.getChildAt(1) })
        val confirm = waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { find(it, TextView::class.java) { v -> v.text == "确认" } } }
        tap(confirm)
        waitFor { ShadowToast.getLatestToast() }
        assertEquals("拉黑成功", (ShadowToast.getLatestToast().view as TextView).text.toString())

        val list = Robolectric.buildActivity(ActBlockList::class.java).setup().get()
        waitFor { find(list.window.decorView, TextView::class.java) { it.text == "晓雨" } }
    }

    @Test
    fun failedLoadEndsTheRefresh() {
        LoginSteps.start("13800000003")
        try {
            for (status in listOf(200, 503)) {
                StandInServer.failPath("api/user/blacklist", status)
                // Keeps the params object seen so far; the wait below ends when a newer one
                // appears, compared by identity because a new request may carry equal params.
                val asked = PlatformRoutes.paramsSeen("api/user/blacklist")
                val list = Robolectric.buildActivity(ActBlockList::class.java).setup().get()
                val refresh = find(list.window.decorView, SmartRefreshLayout::class.java)!!
                waitFor { PlatformRoutes.paramsSeen("api/user/blacklist").takeIf { it !== asked } }
                // None is the idle state, so the refresh has ended after the failed load rather
                // than still spinning.
                waitFor { refresh.takeIf { it.state == RefreshState.None } }
                // Finished before the next status, so each pass builds a new screen and a new
                // request.
                list.finish()
            }
        } finally {
            // Status 0 clears the forced failure, and the finally runs it even when a wait above
            // throws.
            StandInServer.failPath("api/user/blacklist", 0)
        }
    }
}
