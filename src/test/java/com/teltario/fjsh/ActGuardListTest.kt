package com.teltario.fjsh

import com.teltario.fjsh.ProfileJobs.findText
import com.teltario.fjsh.view.GuardDialog
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import standin.ShadowMMKV

/**
 * The guard list: 阿杰 (10002) guards 晓雨 (10001) for 30 days (guard type 2); on her guard list, "守护我的" shows him
 * beside his head, the time left under his name (守护剩余30天) and the guard's state, 生效中 in the effective colour;
 * the tabs 守护我的 and 我的守护 over the list switch the page when tapped.
 * Guards from the chat and the profile: 晓雨 taps 守护 in her chat with 阿杰 and the guard dialog opens with the
 * stand-in's guard info (守护TA, the guard types to invite him with), and a type she taps sends him the invitation;
 * the chat's floating guard icon opens it as well, and its close shuts it;
 * on his profile the guard line shows her head and name with the time he guards her for (守护剩余 30天), and the
 * guard button opens the dialog too.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActGuardListTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun guardianIsListed() {
        LoginSteps.call("api/guard/guard_ta?uid=10002", """{"pid":10001,"is_guard":1,"guard_type":2}""")
        LoginSteps.signedIn("13800000001")

        val guards = Robolectric.buildActivity(ActGuardList::class.java).setup().get()
        val name = waitFor { findText(guards.window.decorView, "阿杰") }
        // The row reads his name beside his head; the tabs show, and 我的守护 tapped shows its page.
        val row = name.parent.parent as android.view.View
        val head = row.findViewById<android.view.View>(R.id.head_view)
        val at = { v: android.view.View -> IntArray(2).also { v.getLocationInWindow(it) }[0] }
        org.junit.Assert.assertTrue(head.isShown && head.width > 0 && at(name) >= at(head) + head.width)
        // Under his name, what is left of the 30 days; at the row's end, the state in the effective colour.
        val time = row.findViewById<android.widget.TextView>(R.id.time_view)
        val state = row.findViewById<android.widget.TextView>(R.id.desc_view)
        org.junit.Assert.assertEquals("守护剩余30天", time.text.toString())
        org.junit.Assert.assertTrue(time.isShown && at(time) == at(name))
        org.junit.Assert.assertEquals("生效中", state.text.toString())
        org.junit.Assert.assertTrue(state.isShown && at(state) > at(time) + time.width - 1)
        org.junit.Assert.assertEquals(guards.getColor(R.color.guard_effective_desc), state.currentTextColor)
        tap(findText(guards.binding.tabLayout, "我的守护")!!)
        waitFor { guards.binding.viewPager.currentItem.takeIf { it == 1 } }
        tap(findText(guards.binding.tabLayout, "守护我的")!!)
        waitFor { guards.binding.viewPager.currentItem.takeIf { it == 0 } }

        val chat = LoginSteps.chat("13800000001", 10002)
        LoginSteps.idle(1000)
        tap(chat.binding.messageListBtnMascotAngel)
        val dialog = waitFor { chat.supportFragmentManager.fragments.filterIsInstance<GuardDialog>().firstOrNull()?.view }
        waitFor { findText(dialog, "守护TA", exact = true) }
        LoginSteps.idle(1000)
        tap(waitFor { findText(dialog, "守护7天") }.parent as android.view.View)
        LoginSteps.waitForToast("邀请已发送")
        waitFor { chat.supportFragmentManager.fragments.none { it is GuardDialog }.takeIf { it } }
        // The floating guard icon opens it too; its close shuts it.
        LoginSteps.idle(1000)
        tap(waitFor { chat.findViewById<android.view.View>(R.id.iv_guard)?.takeIf { it.isShown } })
        val again = waitFor { chat.supportFragmentManager.fragments.filterIsInstance<GuardDialog>().firstOrNull()?.view }
        LoginSteps.idle(1000)
        tap(again.findViewById(R.id.ivClose))
        waitFor { chat.supportFragmentManager.fragments.none { it is GuardDialog }.takeIf { it } }

        val profile = ProfileJobs.openProfile(10002, 1)
        val button = waitFor { profile.findViewById<android.view.View>(R.id.fl_guard)?.takeIf { it.isShown } }
        // He guards her: the guard line reads her name and the time left, the days highlighted.
        val line = profile.findViewById<android.view.View>(R.id.ll_guard)
        org.junit.Assert.assertTrue(line.isShown)
        org.junit.Assert.assertEquals("晓雨", line.findViewById<android.widget.TextView>(R.id.tv_guard_name).text.toString())
        val left = line.findViewById<android.widget.TextView>(R.id.tv_guard_time).text as android.text.Spanned
        org.junit.Assert.assertEquals("守护剩余 30天 ", left.toString())
        org.junit.Assert.assertEquals(profile.getColor(R.color.color_FF6218),
            left.getSpans(left.indexOf("30"), left.indexOf("30"), android.text.style.ForegroundColorSpan::class.java).single().foregroundColor)
        LoginSteps.idle(1000)
        tap(button)
        waitFor { profile.supportFragmentManager.fragments.filterIsInstance<GuardDialog>().firstOrNull()?.view?.let { findText(it, "守护7天") } }
    }
}
