/*
 * Drives the settings hub (ActSettingUser) under Robolectric against servers started once for the
 * class, with MMKV replaced by ShadowMMKV. The first test follows the hub into the privacy screen
 * by catching the started intent and building that activity by hand. It toggles shareIcon, checks
 * the back button, and rebuilds the screen from the same intent to show the choice was stored. The
 * second test seeds an 8-day-old chat and a fresh one and opens the message tab so ImCenter holds
 * both. It then clears through the hub's sheet and confirm dialog. Both tests find rows by their
 * exact text through row.
 */
package com.teltario.fjsh

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.teltario.fjsh.dialog.ClearIMDialog
import com.teltario.fjsh.dialog.ClearIMSelectDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.ShadowMMKV
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import standin.server.StandInServer

/**
 * Settings: the hub opens the privacy screen; hiding "rich" there is kept by the stand-in and shown on the next visit;
 * its title bar's back reads 返回 and closes it.
 * Clearing chat records from the hub clears the old chats.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActSettingUserTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            // Runs once before either test, so both tests share the same servers and any state
            // they keep.
            AppHost.startServers()
        }
    }

    /**
     * Depth-first, children in index order: returns the first TextView whose text equals the
     * string, or null if none matches; a TextView is a leaf here, so only ViewGroups are
     * descended.
     */
    private fun row(v: View, text: String): TextView? = (v as? TextView)?.takeIf { it.text == text }
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { row(g.getChildAt(it), text) } }

    @Test
    fun hubOpensPrivacyAndSwitchIsKept() {
        LoginSteps.start("13800000002")
        val app = shadowOf(RuntimeEnvironment.getApplication())
        val hub = Robolectric.buildActivity(ActSettingUser::class.java).setup().get()
        tap(row(hub.window.decorView, "隐私设置")!!)
        // nextStartedActivity removes each intent it returns, so polling discards any other
        // started activities until the privacy screen's intent turns up.
        val intent = waitFor { app.nextStartedActivity?.takeIf { it.component?.className == ActPrivacySetting::class.java.name } }

        // Robolectric does not launch started activities itself, so the captured intent is used to
        // build the screen.
        val privacy = Robolectric.buildActivity(ActPrivacySetting::class.java, intent).setup().get()
        val hideRich = privacy.findViewById<View>(R.id.shareIcon)
        // The switch is read only after levelRow turns VISIBLE, so the assertion runs against the
        // screen in the state the test waits for.
        waitFor { privacy.findViewById<View>(R.id.levelRow).takeIf { it.visibility == View.VISIBLE } }
        assertFalse(hideRich.isSelected)
        tap(hideRich)
        // The selection change may land after the tap returns, hence the polling.
        waitFor { hideRich.takeIf { it.isSelected } }
        val back = privacy.findViewById<View>(R.id.left_icon)
        assertEquals("返回", LoginSteps.wordOn(back))
        tap(back)
        // isFinishing is already true right after the tap, so the back click finishes the screen
        // within the click itself.
        assertTrue(privacy.isFinishing)

        // A fresh instance has no views in common with the first, so a selected shareIcon here can
        // only come from the stored setting.
        val again = Robolectric.buildActivity(ActPrivacySetting::class.java, intent).setup().get()
        waitFor { again.findViewById<View>(R.id.shareIcon).takeIf { it.isSelected } }
    }

    /** "清理聊天记录": the sheet's 7-day choice, confirmed, clears the chats last touched over 7 days ago and keeps the newer ones. */
    @Test
    fun clearChatRecordsOlderThanSevenDays() {
        // Chat A (10001 to 10002) is aged 8 days and chat B (10003) is written today; with a 7-day
        // cut, 8 > 7 clears A and keeps B.
        LoginSteps.say(10001, 10002, "好久不见")
        StandInServer.ageMessages(10001, 10002, 8)
        LoginSteps.say(10003, 10002, "今天好")
        LoginSteps.home("13800000002", "fjsh://app?pname=hometab&tabtype=msg")
        // Waits until both conversations are loaded, so the count can later drop from 2 to 1.
        waitFor { ImCenter.getConversationsByUids(listOf(10001, 10003)).takeIf { it.size == 2 } }

        val hub = Robolectric.buildActivity(ActSettingUser::class.java).setup().get()
        // The row lies below the first screenful: the user scrolls the hub to it.
        val clear = row(hub.window.decorView, "清理聊天记录")!!
        // With immediate set to true, the scrolling parent jumps to show the row rather than
        // animating.
        clear.requestRectangleOnScreen(android.graphics.Rect(0, 0, clear.width, clear.height), true)
        tap(clear)
        // The sheet is a fragment on the hub's support fragment manager; waiting for its view
        // means it has been created.
        val sheet = waitFor { hub.supportFragmentManager.fragments.filterIsInstance<ClearIMSelectDialog>().firstOrNull()?.view }
        // Each other option must be shown with a nonzero height; the option text is the assertion
        // message, so a failure names the missing row.
        for (t in listOf("清空15天的聊天记录", "清空30天的聊天记录", "取消")) assertTrue(t, row(sheet, t)!!.let { it.isShown && it.height > 0 })
        tap(row(sheet, "清空7天前的聊天记录")!!)
        val confirm = waitFor { hub.supportFragmentManager.fragments.filterIsInstance<ClearIMDialog>().firstOrNull()?.view }
        tap(confirm.findViewById(R.id.tv_confirm))
        // Polls until exactly one of the two conversations remains.
        waitFor { ImCenter.getConversationsByUids(listOf(10001, 10003)).takeIf { it.size == 1 } }
        // The remaining key is 10003, so the 8-day-old chat with 10001 was the one cleared.
        assertEquals("10003", ImCenter.getConversationsByUids(listOf(10001, 10003)).single().conversationKey)
    }
}
