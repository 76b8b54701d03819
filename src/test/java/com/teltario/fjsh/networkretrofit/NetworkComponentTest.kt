/*
 * Builds the app's HTTP client from NetworkComponent and adds one interceptor after the client's
 * own, which records each URL as the earlier interceptors left it. The recorded URLs show the sid
 * being added or left off, a blocked path never leaving the chain, and the Pay host being swapped
 * in through DynamicDomain. Last, the session is ended on the server behind the app's back, and a
 * RetrofitManager request must then fail with 604 and start ActLoginExpire.
 */
package com.teltario.fjsh.networkretrofit

import com.cynorex.network.RetrofitManager
import com.galleza.common.dynamicdomain.DynamicDomain
import com.quavatro.ingkee.mechanism.user.UserManager
import com.teltario.fjsh.http.UserBlacklistApi
import com.teltario.fjsh.login.ActLoginExpire
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import standin.server.StandInServer

/**
 * The HTTP client NetworkComponent builds, against the stand-in: the atom params go on every request but
 * time/getconfig, ApiBlockIntercept answers 4004 without a request, a Pay domain update moves payment paths to the
 * pay host, and a 604 answer (the stand-in ended the session) opens the login-expired screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class NetworkComponentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun interceptorsAndSessionExpiry() {
        LoginSteps.signedIn("13800000001")
        val base = StandInServer.baseUrl()
        val sent = mutableListOf<HttpUrl>()
        // The recorder goes last, so it sees the sid and host exactly as they are sent.
        val client = NetworkComponent().createClient(RuntimeEnvironment.getApplication()).newBuilder()
            .addInterceptor { sent += it.request().url; it.proceed(it.request()) }.build()
        fun get(path: String): Pair<Int, String> =
            client.newCall(Request.Builder().url("$base/$path").build()).execute().use { it.code to it.body!!.string() }

        get("api/user/status")
        assertEquals(UserManager.getInstance().loginSessionId, sent.last().queryParameter("sid"))
        get("time/getconfig")
        assertNull(sent.last().queryParameter("sid"))

        // The blocked path is answered inside the chain and never reaches the recorder, so the
        // count of recorded URLs stays unchanged; its neighbour api/card still goes through with
        // 200.
        val before = sent.size
        assertEquals(4004, get("api/card/relation/list").first)
        assertEquals(before, sent.size)
        assertEquals(200, get("api/card").first)

        get("api/payment/info")
        // Before the domain update, payment paths use the same base as every other path.
        assertEquals(base, sent.last().toString().substringBefore("/api/"))
        DynamicDomain.replaceDomains(StandInServer.domains() + ("Pay" to "http://localhost"))
        // Nothing answers on localhost, so the call may fail; the URL is still recorded before it
        // goes out.
        runCatching { get("api/payment/info") }
        assertEquals("localhost", sent.last().host)
        // The new domain has no port, so the default HTTP port 80 is used.
        assertEquals(80, sent.last().port)
        get("api/user/status")
        assertEquals(base, sent.last().toString().substringBefore("/api/"))
        // Puts the server's own domains back for the requests that follow.
        DynamicDomain.replaceDomains(StandInServer.domains())

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // A plain client carries none of the app's interceptors, so the session ends on the server
        // without the app knowing.
        OkHttpClient().newCall(Request.Builder()
            .url("$base/user/account/logout?sid=" + UserManager.getInstance().loginSessionId).build()).execute().close()
        var failed = false
        // The failure callback runs asynchronously, so the flag is polled below instead of being
        // read at once.
        RetrofitManager.request(UserBlacklistApi::class.java, { apiUserBlacklist(0) }, fail = { failed = it.errorCode == 604 })
        waitFor { app.nextStartedActivity?.takeIf { it.component?.className == ActLoginExpire::class.java.name } }
        waitFor { failed.takeIf { it } }
    }
}
