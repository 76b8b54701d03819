package com.teltario.fjsh.evaluation.view

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.HomeActivity
import com.teltario.fjsh.R
import com.teltario.fjsh.evaluation.EvaluationManager
import com.teltario.fjsh.view.PermTipDialog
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
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import standin.server.StandInServer

/**
 * The post-call evaluation: 阿杰's call with 小鹿 ends as the call screen ends it (PermTipDialog.checkAndShow); the
 * dialog shows her with the stand-in's tags, he ticks the first praise and submits; the stand-in has his evaluation.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class EvaluationDialogTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun ratingAfterCallReachesTheStandIn() {
        // The sign-in opens the user store (ObjectBox), whose native library exists for x86-64 only.
        val uid = LoginSteps.signedIn("13800000002").uid
        LoginSteps.launch()
        val home = Robolectric.buildActivity(HomeActivity::class.java, LoginSteps.next(HomeActivity::class.java)).setup().get()
        PermTipDialog.checkAndShow(uid, EvaluationManager.LinkInfo(0, 10003, "小鹿", "", 0, 65, "1", "2"))
        val dialog = waitFor { home.supportFragmentManager.fragments.filterIsInstance<EvaluationDialog>().firstOrNull()?.view }
        assertEquals("小鹿", dialog.findViewById<TextView>(R.id.tv_nickname).text.toString())
        val praise = waitFor { dialog.findViewById<RecyclerView>(R.id.rv_satisfy).findViewHolderForAdapterPosition(0)?.itemView }
        LoginSteps.tap(praise)
        LoginSteps.tap(dialog.findViewById(R.id.tv_submit))
        val sent = waitFor { StandInServer.evaluations().firstOrNull() }
        assertTrue(sent, sent.contains("\"peer_uid\":10003") && sent.contains("声音好听"))
        waitFor { home.supportFragmentManager.fragments.none { it is EvaluationDialog }.takeIf { it } }
    }
}
