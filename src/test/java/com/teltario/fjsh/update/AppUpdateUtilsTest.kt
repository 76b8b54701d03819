package com.teltario.fjsh.update

import android.app.Dialog
import appurls.UrlConfig
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.viewWithText
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import standin.server.PlatformRoutes

/**
 * The update check from the settings scene: with no newer release the stand-in's version answer says the client is
 * the latest and the app says so; once a newer release is published the app shows its title and description.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class AppUpdateUtilsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    private fun dialogShowing(text: String): Dialog? =
        (ShadowDialog.getLatestDialog() as Dialog?)?.takeIf { it.isShowing && viewWithText(it.window!!.decorView, text) != null }

    @Test
    fun settingCheckSaysLatestThenOffersNewRelease() {
        val home = LoginSteps.home("13800000004").get()
        AppUpdateUtils.checkUpdate(home, "setting", UrlConfig.getCheckVersionUrl())
        waitFor { dialogShowing("当前已经是最新版本啦！") }.dismiss()

        PlatformRoutes.publishRelease("99.1.0", "修复了已知问题", false)
        AppUpdateUtils.checkUpdate(home, "setting", UrlConfig.getCheckVersionUrl())
        assertNotNull(waitFor { dialogShowing("发现新版本 99.1.0") })
        assertNotNull(dialogShowing("修复了已知问题"))
    }
}
