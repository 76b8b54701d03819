package com.teltario.fjsh.userinfo

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.teltario.fjsh.ProfileJobs
import com.teltario.fjsh.ProfileJobs.findText
import com.teltario.fjsh.block.ActReportOther
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import standin.LoginSteps.tap
import standin.LoginSteps
import standin.LoginSteps.waitFor
import com.teltario.fjsh.R
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.AppHost
import standin.ShadowMMKV

/**
 * A profile visit: after the start, 阿杰 (10002) signs in with the SMS code the stand-in sent; the app's launcher
 * opens the profile of 晓雨 (10001), and the screen shows her nickname as the stand-in serves it. The app's editinfo
 * link opens his own profile's edit page. From her profile's more menu (its button reads 更多) he reports her: a reason picked, a few words
 * written, agreed to, and the stand-in takes the report.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ActUserInfoTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun profileOfAnotherUserShowsTheirNick() {
        assertEquals(10002, LoginSteps.start("13800000002"))

        ActUserInfo.UserInfoLauncher(RuntimeEnvironment.getApplication(), 10001, gender = 0).launch()
        val screen = Robolectric.buildActivity(ActUserInfo::class.java, LoginSteps.next(ActUserInfo::class.java)).setup().get()
        val nick = waitFor { screen.findViewById<TextView>(R.id.tv_title)?.takeIf { it.text.isNotEmpty() } }
        assertEquals("晓雨", nick.text.toString())
    }

    @Test
    fun editInfoLinkOpensTheEditPage() {
        LoginSteps.home("13800000002", "fjsh://app?pname=editinfo")
        val screen = Robolectric.buildActivity(ActUserInfo::class.java, LoginSteps.next(ActUserInfo::class.java)).setup().get()
        val host = screen.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        waitFor { host.childFragmentManager.primaryNavigationFragment as? FragUserInfoEdit }
    }

    /** 阿杰 reports 晓雨 from her profile's more menu: he picks a reason, writes why and agrees; the stand-in takes it. */
    @Test
    fun reportFromTheProfilesMoreMenu() {
        LoginSteps.start("13800000002")
        val profile = ProfileJobs.openProfile(10001, 0)
        val more = waitFor { profile.findViewById<View>(R.id.iv_more)?.takeIf { it.isShown } }
        assertEquals("更多", LoginSteps.wordOn(more))
        tap(more)
        val menu = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        tap(waitFor { findText(menu.window!!.decorView, "举报", exact = true) })
        val report = Robolectric.buildActivity(ActReportOther::class.java, LoginSteps.next(ActReportOther::class.java)).setup().get()
        val submit = report.findViewById<Button>(R.id.btnSubmit)
        tap(waitFor { findText(report.window.decorView, "虚假资料", exact = true) })
        report.findViewById<EditText>(R.id.etReason).setText("资料是假的")
        assertTrue(submit.isEnabled)
        tap(submit)
        val agree = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { findText(it.window!!.decorView, "同意", exact = true) } }
        tap(agree)
        LoginSteps.waitForToast("举报成功")
        assertTrue(report.isFinishing)
    }
}
