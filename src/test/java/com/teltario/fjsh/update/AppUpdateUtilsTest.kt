package com.teltario.fjsh.update

import android.Manifest
import android.app.Dialog
import android.net.ConnectivityManager
import android.net.NetworkInfo
import appurls.UrlConfig
import com.liulishuo.okdownload.OkDownloadProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowDialog
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.viewWithText
import standin.LoginSteps.tap
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import standin.server.PlatformRoutes
import java.io.File

/**
 * The update check from the settings scene: with no newer release the stand-in's version answer says the client is
 * the latest and the app says so; once a newer release is published the app shows its title and description, and
 * "立即更新" downloads the release's package from the stand-in into the update cache.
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
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && viewWithText(it.window!!.decorView, text) != null }

    @Test
    fun settingCheckSaysLatestThenOffersNewRelease() {
        // Android creates the manifest's providers (OkDownload's among them) when the process starts; Robolectric leaves it to the host.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java, "com.teltario.fjsh.com.liulishuo.okdownload")
        val home = LoginSteps.home("13800000004").get()
        AppUpdateUtils.checkUpdate(home, "setting", UrlConfig.getCheckVersionUrl())
        waitFor { dialogShowing("当前已经是最新版本啦！") }.dismiss()

        PlatformRoutes.publishRelease("99.1.0", "修复了已知问题", false)
        AppUpdateUtils.checkUpdate(home, "setting", UrlConfig.getCheckVersionUrl())
        assertNotNull(waitFor { dialogShowing("发现新版本 99.1.0") })
        assertNotNull(dialogShowing("修复了已知问题"))
        // The update downloads on Wi-Fi only (isWifiOnly): the phone is on Wi-Fi, and the app holds the network-state
        // permission its manifest asks for (Android grants it at install).
        shadowOf(home.application).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val cm = home.getSystemService(ConnectivityManager::class.java)
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val dialog = dialogShowing("立即更新")!!
        tap(viewWithText(dialog.window!!.decorView, "立即更新")!!)
        val apk = File(home.externalCacheDir ?: home.cacheDir, "xupdate/fjsh-99.1.0.apk")
        assertEquals("fjsh 99.1.0\n修复了已知问题\n", waitFor { apk.takeIf { it.length() > 0 }?.readText() })
    }
}
