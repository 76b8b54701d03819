/*
 * Opens the call history from Home. Two server calls, made as two users, place a call and answer
 * it. Home then opens for one signed-in user, with its popups closed and its message tab selected.
 * A tap on the call history entry yields an intent for ActCallHistory, which the test builds
 * before checking its first row and its back button.
 */
package com.teltario.fjsh.callhistory

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.ProfileJobs
import com.teltario.fjsh.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * Call history: 阿杰 (10002) called 小鹿 (10003), who refused; from Home's message tab the call history entry opens
 * ActCallHistory, whose row shows her nickname, a voice call, not connected. The entry reads 通话 under its picture,
 * the page's back 返回, which closes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], qualifiers = "w360dp-h640dp")
class ActCallHistoryTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun historyFromMessageTabShowsTheRefusedCall() {
        LoginSteps.asUser(10002, "api/calling/call", "target_uid=10003&call_type=0")
        // The callee's response must follow the call above, or there is no call to answer.
        LoginSteps.asUser(10003, "api/calling/resp_call", "resp_code=1")
        val home = LoginSteps.home("13800000002").get()
        LoginSteps.closeHomePopups(home)
        home.selectTab(HomeActivity.TAB_MESSAGE)
        // Waits until the entry is shown after the tab switch before its label is read.
        val entry = LoginSteps.waitFor { home.findViewById<View>(R.id.image_one)?.takeIf { it.isShown } }
        assertEquals("通话", LoginSteps.wordOn(entry))
        tap(entry)
        val intent = LoginSteps.next(ActCallHistory::class.java)
        val screen = Robolectric.buildActivity(ActCallHistory::class.java, intent).setup().get()
        // Waits until the list has bound the row at adapter position 0.
        val row = LoginSteps.waitFor {
            screen.findViewById<RecyclerView>(R.id.rv)?.findViewHolderForAdapterPosition(0)?.itemView
        }
        assertEquals("小鹿", row.findViewById<TextView>(R.id.tv_nickname).text.toString())
        assertEquals("未接通", row.findViewById<TextView>(R.id.tv_call_duration).text.toString())
        assertEquals("语音", row.findViewById<TextView>(R.id.tv_call_type).text.toString())
        val back = screen.findViewById<View>(R.id.iv_back)
        assertEquals("返回", LoginSteps.wordOn(back))
        tap(back)
        // finish() sets isFinishing at once, so no looper idling is needed before this check.
        assertTrue(screen.isFinishing)
    }

}
