package com.teltario.fjsh.home

import com.teltario.fjsh.ActMatch
import com.teltario.fjsh.MatchEntryView
import com.teltario.fjsh.R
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
        LoginSteps.closeHomePopups(home)

        val entry = waitFor { home.findViewById<MatchEntryView>(R.id.v_match)?.takeIf { it.isShown && it.hasLayout() } }
        tap(entry)
        LoginSteps.next(ActMatch::class.java)
    }
}
