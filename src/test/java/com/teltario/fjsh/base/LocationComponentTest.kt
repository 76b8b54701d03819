/*
 * Checks that sign-in sends the device's location to the server. The test switches on the shadowed
 * network provider, puts a fixed LocationData on the LocationClient singleton, signs in, then
 * polls the server's record for that uid and compares city and district. The mock lives on a
 * process-wide singleton, so clearMock resets it after each test.
 */
package com.teltario.fjsh.base

import android.content.Context
import android.location.LocationManager
import app.location.LocationClient
import app.location.model.LocationData
import org.junit.After
import org.junit.Assert.assertEquals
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
import standin.server.PlatformRoutes

/**
 * Location: on a phone whose network location is on (the fix comes from the location client's mock, the device's
 * stand-in), signing in reports the place to the stand-in's /api/user/location for that user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class LocationComponentTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun servers() {
            // Runs once per class, before any test, so the sign-in and the location report below
            // have servers to talk to.
            AppHost.startServers()
        }
    }

    @Test
    fun signInReportsLocation() {
        val lm = RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Set before sign-in so the network provider is already on when sign-in begins; no other
        // provider is touched.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
        LocationClient.getInstance().mockLocation = LocationData().apply {
            latitude = "30.27"; longitude = "120.15"; originCountry = "中国"; country = "中国"
            province = "浙江省"; city = "杭州市"; district = "西湖区"; adCode = "330106"; cityCode = "0571"
            time = System.currentTimeMillis()
        }
        val uid = LoginSteps.signedIn("13800000002").uid
        // waitFor keeps calling the lambda until it returns a non-null value, so this returns the
        // first report the server holds for uid.
        val report = waitFor { PlatformRoutes.location(uid) }
        assertEquals("杭州市", report.get("city").asString)
        assertEquals("西湖区", report.get("district").asString)
    }

    @After
    fun clearMock() {
        // Runs after every test, pass or fail, so no later test in the same process inherits this
        // fixed place.
        LocationClient.getInstance().mockLocation = null
    }
}
