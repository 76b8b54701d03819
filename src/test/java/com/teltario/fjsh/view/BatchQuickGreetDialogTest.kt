package com.teltario.fjsh.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.R
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.ShadowMMKV
import standin.server.StandInServer

/**
 * The batch greet: on Home, 阿杰 (10002) gets the batch greet dialog with the women the stand-in picked, he picks a
 * greeting and sends; each offered woman has his greeting at the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], qualifiers = "w360dp-h640dp")
class BatchQuickGreetDialogTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun batchGreetReachesTheOfferedWomen() {
        StandInServer.creditCoins(10002, 100)
        val home = LoginSteps.home("13800000002").get()
        val content = LoginSteps.waitFor {
            home.supportFragmentManager.fragments.filterIsInstance<BatchQuickGreetDialog>().firstOrNull()?.view
                ?.takeIf { (it.findViewById<RecyclerView>(R.id.userRecyclerView).adapter?.itemCount ?: 0) > 0 }
        }
        LoginSteps.idle(1000)
        content.findViewById<View>(R.id.selectGreetWordsBgView).performClick()
        val words = content.findViewById<RecyclerView>(R.id.wordsRecyclerView)
        val word = LoginSteps.waitFor { words.findViewHolderForAdapterPosition(0)?.itemView }
        LoginSteps.idle(1000)
        word.performClick()
        LoginSteps.idle(1000)
        content.findViewById<View>(R.id.ivBatchQuickGreet).performClick()
        for (woman in listOf(10001, 10003, 10005, 10007)) {
            LoginSteps.waitFor { LoginSteps.asUser(10002, "api/v2/message/has_greet", "peer_uid=$woman").takeIf { it.contains("\"has_greet\":1") } }
        }
    }
}
