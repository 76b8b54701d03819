package com.teltario.fjsh.message

import android.widget.TextView
import com.teltario.fjsh.IMMessageListActivity
import com.teltario.fjsh.ProfileJobs
import com.teltario.fjsh.ProfileJobs.findText
import com.teltario.fjsh.R
import com.teltario.fjsh.view.MsgMoreActionDialog
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import standin.ShadowMMKV

/**
 * Stealth in the visitors list: 阿杰 (10002) saw 晓雨's (10001) profile. From her chat with him she hides from him
 * ("对TA隐身"); among those who saw her, his row then reads "[已对TA隐身]" instead of his signature, under his nick,
 * which stands beside his head. Taken back
 * ("取消在线对TA隐身"), his signature shows again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class FragSeenMeRulesTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun stealthMarksTheVisitorRow() {
        LoginSteps.call("api/user/info?id=10001&uid=10002")
        LoginSteps.signedIn("13800000001")
        IMMessageListActivity.IMMessageLaunchParams(ProfileJobs.activity(), 10002).launch()
        val chat = LoginSteps.chat().get()

        fun menu(label: String, toast: String) {
            tap(chat.findViewById(R.id.message_more_view))
            val item = waitFor {
                chat.supportFragmentManager.fragments.filterIsInstance<MsgMoreActionDialog>().lastOrNull()
                    ?.view?.findViewById<TextView>(R.id.invisible_online_btn)?.takeIf { it.isShown }
            }
            assertEquals(label, item.text.toString())
            tap(item)
            LoginSteps.waitForToast(toast)
        }

        menu("对TA隐身", "已对TA隐身")
        val hidden = ProfileJobs.host(FragSeenMe())
        val mark = waitFor { findText(hidden.view, "[已对TA隐身]") }
        // His row: the nick beside the head, the mark under the nick.
        val row = generateSequence(mark.parent as android.view.View) { it.parent as? android.view.View }.first { it.findViewById<android.view.View>(R.id.avatar) != null }
        val at = { id: Int -> IntArray(2).also { row.findViewById<android.view.View>(id).getLocationInWindow(it) } }
        val head = row.findViewById<android.view.View>(R.id.avatar)
        org.junit.Assert.assertTrue(head.width > 0 && at(R.id.nick)[0] >= at(R.id.avatar)[0] + head.width && at(R.id.slogan)[1] > at(R.id.nick)[1])

        menu("取消在线对TA隐身", "已取消对TA隐身")
        val shown = ProfileJobs.host(FragSeenMe())
        waitFor { findText(shown.view, "周末爬山") }
    }
}
