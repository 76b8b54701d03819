package com.teltario.fjsh

import com.quavatro.tenon.login.ui.activity.ActLogin2
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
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
        assertEquals(ActLogin2::class.java.name, LoginSteps.firstStart().component?.className)
    }
}
