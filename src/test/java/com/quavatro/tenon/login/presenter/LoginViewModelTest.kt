/*
 * Exercises LoginViewModel.loadUserInfo against the local API server. The test starts the servers,
 * waits for DynamicDomain to be ready, then points RetrofitManager's "App" and "Upload" hosts at
 * the URLs UrlConfig gives. loadAs signs in as a uid, creates a fresh view model and polls its
 * loginResult, so each case reads exactly one state. The three cases are success for a known user,
 * failure with the server's code for an unknown one, and failure when the App host cannot be
 * reached.
 */
package com.quavatro.tenon.login.presenter

import android.app.Application
import android.os.Looper
import appurls.UrlConfig
import com.cynorex.network.RetrofitManager
import com.galleza.common.dynamicdomain.DynamicDomain
import com.quavatro.ingkee.entity.account.LoginResultModel
import com.quavatro.ingkee.entity.account.LoginTypeModel
import com.quavatro.ingkee.mechanism.user.LoginManager
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppHost
import standin.ShadowMMKV

/** RetrofitManager against the stand-in through the login flow's own API: the user's info, a dm_error answer, an unreachable host. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, shadows = [ShadowMMKV::class])
class LoginViewModelTest {
    /**
     * Polls for up to 15 s, idling the main looper so updates posted there can reach loginResult.
     * It returns null on timeout, which makes the caller's cast throw.
     */
    private fun <T> await(what: () -> T?): T? {
        val end = System.currentTimeMillis() + 15_000
        while (what() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return what()
    }

    private fun loadAs(uid: Int): LoginViewModel.LoginState? {
        runBlocking {
            LoginManager.login(LoginResultModel().apply { this.uid = uid; session = "s$uid" },
                LoginTypeModel("phone", ""), 0)
        }
        val vm = LoginViewModel()
        vm.loadUserInfo("phone")
        return await { vm.loginResult.value }
    }

    @Test
    fun userInfoAndErrorAnswer() {
        AppHost.startServers()
        AppHost.attach(RuntimeEnvironment.getApplication())
        DynamicDomain.init(RuntimeEnvironment.getApplication(), false, OkHttpClient())
        DynamicDomain.refresh()
        await { if (DynamicDomain.isReady()) true else null }
        // This runs only after the domain map is ready, because UrlConfig's URLs are read at this
        // call.
        RetrofitManager.changeHost(mapOf("App" to UrlConfig.getApiBaseUrl(), "Upload" to UrlConfig.getUploadUrl()), "App")

        val ok = loadAs(10001) as LoginViewModel.LoginState.LoginSuccess
        assertEquals(10001, ok.userInfo.id)
        assertEquals("晓雨", ok.userInfo.nick)

        val failed = loadAs(99999) as LoginViewModel.LoginState.LoginFailure
        // The failure carries the code from the server's dm_error answer for uid 99999, together
        // with the login type passed to loadUserInfo.
        assertEquals(1101, failed.code)
        assertEquals("phone", failed.loginType)

        // Only App is remapped, to a host that cannot be reached. For that case the view model
        // reports failure code 10001.
        RetrofitManager.changeHost(mapOf("App" to "http://127.0.0.1:1"), "App")
        assertEquals(10001, (loadAs(10001) as LoginViewModel.LoginState.LoginFailure).code)
    }
}
