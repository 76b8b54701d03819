package com.teltario.fjsh.view

import androidx.recyclerview.widget.RecyclerView
import com.teltario.fjsh.R
import com.teltario.fjsh.SignInDialog
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.tap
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
        // The free-chat reward shows over it: the user closes it first.
        val freeChat = LoginSteps.waitFor { home.supportFragmentManager.fragments.filterIsInstance<GetFreeChatDialog>().firstOrNull { it.isDialogShowing() } }
        tap(freeChat.requireView().findViewById(R.id.close_iv))
        LoginSteps.waitFor { (!freeChat.isDialogShowing()).takeIf { it } }
        // then the daily sign-in of Home's queue
        val signIn = LoginSteps.waitFor { home.supportFragmentManager.fragments.filterIsInstance<SignInDialog>().firstOrNull { it.isDialogShowing() } }
        tap(LoginSteps.viewWithText(signIn.requireView(), "关闭")!!)
        LoginSteps.waitFor { (!signIn.isDialogShowing()).takeIf { it } }
        tap(content.findViewById(R.id.selectGreetWordsBgView))
        val words = content.findViewById<RecyclerView>(R.id.wordsRecyclerView)
        val word = LoginSteps.waitFor { words.findViewHolderForAdapterPosition(0)?.itemView }
        LoginSteps.idle(1000)
        tap(word)
        LoginSteps.idle(1000)
        tap(content.findViewById(R.id.ivBatchQuickGreet))
        for (woman in listOf(10001, 10003, 10005, 10007)) {
            LoginSteps.waitFor { LoginSteps.asUser(10002, "api/v2/message/has_greet", "peer_uid=$woman").takeIf { it.contains("\"has_greet\":1") } }
        }
    }
}
