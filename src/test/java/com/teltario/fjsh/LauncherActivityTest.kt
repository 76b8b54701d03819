package com.teltario.fjsh

import android.os.Looper
import android.view.View
import com.quavatro.tenon.login.ui.activity.ActLogin2
import com.teltario.fjsh.view.PrivacyDialog
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppHost
import standin.ShadowMMKV

/**
 * The start: InKeApplication, the splash's domain check, the privacy dialog; after "agree" the homepage route runs
 * its login check, which sends a new (logged-out) user to the login entry ActLogin2.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class LauncherActivityTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun agreeingToPrivacyLeadsToLogin() {
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val dialog = waitFor { launcher.supportFragmentManager.fragments.filterIsInstance<PrivacyDialog>().firstOrNull()?.dialog }
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(ActLogin2::class.java.name, waitFor { app.nextStartedActivity }.component?.className)
    }

    private fun <T> waitFor(get: () -> T?): T {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            get()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }
}
