package com.teltario.fjsh

import android.graphics.Rect
import android.view.View
import com.teltario.fjsh.user.charge.ActUserCharge
import com.teltario.fjsh.view.IMGiftWallView
import com.teltario.fjsh.view.UserInfoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.waitFor
import standin.ShadowMMKV

/**
 * The screens' layouts as a phone lays them out: in the chat the intimacy bar stands under the header, and
 * the gift wall's tabs, gifts, balance, charge, count and send button each have a size and cover none of the others;
 * on a profile the title bar's back, name and menu and the bottom's chat and call buttons stand apart, and its rows
 * wrap their content; the title bars of the settings and charge pages centre their title beside a back button of a
 * tappable size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], qualifiers = "w360dp-h640dp")
class ScreenLayoutRulesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun screensStandApart() {
        LoginSteps.say(10001, 10002, "你好呀")
        val chat = LoginSteps.chat("13800000002", 10001)
        val head = waitFor { chat.findViewById<View>(R.id.messageListHeadFrame)?.takeIf { it.isShown && it.width > 0 } }
        apart(chat.findViewById(R.id.header_back), chat.findViewById(R.id.header_view), head)
        LoginSteps.tap(chat.binding.messageListGift)
        val wall = waitFor { LoginSteps.find(chat.window.decorView, IMGiftWallView::class.java) { it.isShown && it.height > 0 } }
        LoginSteps.idle(1000)
        apart(wall, R.id.pagerTabView, R.id.viewPager, R.id.subtitleText, R.id.countText, R.id.timeText, R.id.contentLayout, R.id.labelText)

        val profile = ProfileJobs.openProfile(10001, 0)
        LoginSteps.idle(1000)
        apart(profile.window.decorView, R.id.iv_back, R.id.tv_title, R.id.iv_more, R.id.fl_chat_entry, R.id.check_user_info_audio, R.id.check_user_info_video)
        val rows = profile.findViewById<UserInfoView>(R.id.user_info_view)
        val heights = (0 until rows.childCount).map { rows.getChildAt(it).height }
        assertTrue("rows $heights in ${rows.height}", heights.size > 2 && heights.all { it < rows.height / 2 })

        for ((page, titleId, backId) in listOf(Triple(ActSettingAccount::class.java, R.id.left_text, R.id.left_icon),
                Triple(ActUserCharge::class.java, R.id.bar_title, R.id.bar_left_btn))) {
            val screen = Robolectric.buildActivity(page).setup().get()
            LoginSteps.idle(500)
            val title = screen.findViewById<View>(titleId)
            assertEquals(page.simpleName, (title.parent as View).width / 2f, title.x + title.width / 2f, 2f)
            val back = screen.findViewById<View>(backId)
            assertTrue(back.height >= 40 * back.resources.displayMetrics.density)
            apart(back, title)
        }
    }

    private fun apart(root: View, vararg ids: Int) = apart(*ids.map { root.findViewById<View>(it) }.toTypedArray())

    /** Each view is shown with a size, and covers none of the others. */
    private fun apart(vararg views: View) {
        val rects = views.map { v ->
            assertTrue(v.resources.getResourceEntryName(v.id), v.isShown && v.width > 0 && v.height > 0)
            IntArray(2).also { v.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) }
        }
        for (i in rects.indices) for (j in i + 1 until rects.size)
            assertFalse("${views[i].resources.getResourceEntryName(views[i].id)} over ${views[j].resources.getResourceEntryName(views[j].id)}",
                Rect.intersects(rects[i], rects[j]))
    }
}
