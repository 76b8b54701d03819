/*
 * Registers a LoginWatcher that records each callback together with UserManager's login flag at
 * that moment. It logs in twice, first without a session, which must return false, and then with
 * one. It checks UserManager's uid, session and flag, then logs out. The recorded list proves that
 * afterLogin runs only for the accepted login, beforeLogout still sees the user logged in, and
 * afterLogout sees the state already cleared.
 */
package com.quavatro.ingkee.mechanism.user

import android.app.Application
import com.quavatro.ingkee.entity.account.LoginResultModel
import com.quavatro.ingkee.entity.account.LoginTypeModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import standin.AppHost
import standin.ShadowMMKV

/** Login state: a login without a session is refused; login and logout reach the watchers in order and set the state. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowMMKV::class])
class LoginManagerTest {
    @Test
    fun loginAndLogoutReachWatchers() {
        AppHost.attach(RuntimeEnvironment.getApplication())
        val events = mutableListOf<String>()
        LoginManager.addWatcher(object : LoginWatcher() {
            override fun afterLogin(uid: Int) { events += "login $uid" }
            override fun beforeLogout(uid: Int) { events += "before ${UserManager.getInstance().isLogin} $uid" }
            override fun afterLogout(uid: Int) { events += "after ${UserManager.getInstance().isLogin} $uid" }
        })
        val type = LoginTypeModel("phone", "13800000001")
        runBlocking {
            // No session is set here, so the login is refused. The final list confirms no watcher
            // callback fired for uid 5.
            assertFalse(LoginManager.login(LoginResultModel().apply { uid = 5 }, type, 0))
            assertTrue(LoginManager.login(LoginResultModel().apply { uid = 10001; session = "abc" }, type, 0))
        }
        assertTrue(UserManager.getInstance().isLogin)
        assertEquals(10001, UserManager.getInstance().uid)
        assertEquals("abc", UserManager.getInstance().loginSessionId)

        LoginManager.logout(0)
        assertFalse(UserManager.getInstance().isLogin)
        // After logout the uid is reset to 0, not kept as the last user's.
        assertEquals(0, UserManager.getInstance().uid)
        assertEquals(listOf("login 10001", "before true 10001", "after false 10001"), events)
    }
}
