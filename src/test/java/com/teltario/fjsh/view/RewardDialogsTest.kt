package com.teltario.fjsh.view

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.quavatro.ingkee.common.widget.webkit.InKeWebActivity
import com.teltario.fjsh.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
import standin.im.ImServer

/**
 * The rewards the server pushes over the long connection, on Home: a finished task's reward reads its amount, unit and
 * task, and its 去任务中心 opens the task centre; a red pack reads its title, its words (感谢陪伴) and its amount (8.8 元),
 * and its open button asks the stand-in, which has no such red pack and says so.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class RewardDialogsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    private fun <T : DialogFragment> shown(act: FragmentActivity, type: Class<T>): View? =
        act.supportFragmentManager.fragments.filterIsInstance(type).lastOrNull()?.dialog?.takeIf { it.isShowing }?.window?.decorView

    /** The words shown under v, as laid out in its window. */
    private fun words(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString()).filter { it.isNotEmpty() }
        v is ViewGroup -> (0 until v.childCount).flatMap { words(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun pushedRewardsReadAndTakeTaps() {
        val home = LoginSteps.home("13800000002").get()
        assertTrue(ImServer.awaitOnline(10002, 10_000))

        ImServer.deliver(10002, "s.m", "user.taskreward", """{"userid":10002,"mission_desc":"完成首次聊天","integral":20,"coin_type":"gold"}""")
        val task = waitFor { shown(home, TaskRewardDialog::class.java) }
        assertTrue(words(task).containsAll(listOf("20", "金币", "完成首次聊天")))
        tap(task.findViewById(R.id.des_button))
        LoginSteps.next(InKeWebActivity::class.java)

        ImServer.deliver(10002, "s.m", "redpack.manual", """{"redpack_id":"r1","title":"系统红包","desc":"感谢陪伴","value":"8.8","currency_type":"元"}""")
        val pack = waitFor { shown(home, SystemRewardDialog::class.java) }
        assertEquals(listOf("系统红包", "8.8", "元", "感谢陪伴"), words(pack))
        tap(pack.findViewById(R.id.siv_open))
        LoginSteps.waitForToast("红包不存在或已领完")
        tap(pack.findViewById(R.id.close))
        waitFor { if (shown(home, SystemRewardDialog::class.java) == null) true else null }
    }
}
