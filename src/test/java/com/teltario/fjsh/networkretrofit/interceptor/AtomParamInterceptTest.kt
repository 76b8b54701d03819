package com.teltario.fjsh.networkretrofit.interceptor

import app.atom.AtomManager
import com.quavatro.ingkee.DeviceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.AppHost
import standin.LoginSteps
import standin.LoginSteps.waitFor
import standin.ShadowMMKV
import standin.server.PlatformRoutes

/**
 * Device identity: once signed in, the app's requests carry the atom params of this install (its smid, its device id
 * and the others it has) with the user and the session the login gave.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class AtomParamInterceptTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            AppHost.startServers()
        }
    }

    @Test
    fun requestsCarryAtomParams() {
        val uid = LoginSteps.signedIn("13800000003").uid
        val params = waitFor { PlatformRoutes.paramsSeen().values.firstOrNull { it["uid"] == uid.toString() && "sid" in it } }
        val atom = AtomManager.getCommonParams()
        assertTrue(atom.toString(), listOf("cv", "cc", "smid", "sid", "devi").all { atom.containsKey(it) })
        atom.forEach { (key, value) -> assertEquals(key, value, params[key]) }
        assertEquals(uid, PlatformRoutes.userOfSession(params["sid"]))
        assertEquals(DeviceUtils.getDeviceId(), params["devi"])
    }
}
