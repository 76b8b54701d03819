package com.teltario.fjsh.home

import com.teltario.fjsh.ActMatch
import com.teltario.fjsh.MatchEntryView
import com.teltario.fjsh.R
import com.teltario.fjsh.SignInDialog
import com.teltario.fjsh.view.BatchQuickGreetDialog
import com.teltario.fjsh.view.BottomBaseDialog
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
 * Home for a woman: 晓雨 (10001) signs in, closes Home's popups by taps (the daily sign-in's 关闭, the batch greet's
 * close) and taps the match entry (her pill, 遇见美好) where it is drawn; it opens the match screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class], qualifiers = "w360dp-h640dp")
class FragHomeFemaleRecTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun matchEntryOpensTheMatchScreen() {
        val home = LoginSteps.home("13800000001").get()
        fun <T : BottomBaseDialog> shown(type: Class<T>) = home.supportFragmentManager.fragments.filterIsInstance(type).firstOrNull { it.isDialogShowing() }
        val batch = waitFor { shown(BatchQuickGreetDialog::class.java) }
        val signIn = waitFor { shown(SignInDialog::class.java) }
        tap(LoginSteps.viewWithText(signIn.requireView(), "关闭")!!)
        waitFor { (shown(SignInDialog::class.java) == null).takeIf { it } }
        tap(batch.requireView().findViewById(R.id.ivClose))
        waitFor { (shown(BatchQuickGreetDialog::class.java) == null).takeIf { it } }

        val entry = waitFor { home.findViewById<MatchEntryView>(R.id.v_match)?.takeIf { it.isShown && it.hasLayout() } }
        tap(entry)
        LoginSteps.next(ActMatch::class.java)
    }
}
