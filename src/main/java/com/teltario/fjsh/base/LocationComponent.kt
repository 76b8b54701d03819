/*
 * Tracks the device location through a shared location client and reports it to a server. At app
 * creation the client is enabled according to stored privacy consent and then configured. When the
 * app is ready or a user logs in, a cached or freshly requested fix is reported if GPS or network
 * location is available. Callers can also force a refresh with refreshLocation, which delivers the
 * fix and then the report outcome through a LocationCallback. Every accepted fix passes through
 * onGetLocation, which updates lastLocation and sends a report only when the fix differs from it,
 * is available and a user is logged in.
 */
package com.teltario.fjsh.base

import android.app.Application
import app.location.LocationClient
import com.teltario.fjsh.networkretrofit.ReportLocationParam
import com.teltario.fjsh.networkretrofit.ReportService
import com.teltario.fjsh.track.PermLocation
import com.galleza.common.dynamicdomain.DynamicDomain
import com.cynorex.network.RetrofitManager
import com.quavatro.ingkee.common.storage.KvUtils
import com.quavatro.ingkee.mechanism.track.Trackers
import com.quavatro.ingkee.mechanism.user.UserManager
import com.quavatro.tenon.SMLocation
import app.location.config.LocationOptions
import app.location.listener.LocationUpdateListener
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import app.location.model.LocationData
import util.LocationValidator
import logging.Logger2
import component.AppComponent

object LocationComponent : AppComponent() {
    /**
     * Most recent fix handed to onGetLocation. It is null until a first fix arrives and never goes
     * back to null, since updateLastLocation ignores null.
     */
    private var lastLocation: SMLocation? = null

    fun getLastLocation(): SMLocation? = lastLocation

    private fun log(string: String) = Logger2.i("[LocationComponent] ==> $string")

    fun updateLastLocation(location: SMLocation?) {
        if (null == location) { return }
        this.lastLocation = location
    }

    /**
     * Despite the name, this checks provider availability: it returns true as soon as GPS is
     * available, and otherwise the network provider's availability decides.
     */
    fun hasLocationPermission(): Boolean {
        if (LocationClient.getInstance().isGpsAvailable()) {
            Logger2.d("LocationComponent.hasLocationPermission() loose: true")
            return true
        }
        val ok = LocationClient.getInstance().isNetworkAvailable()
        Logger2.d("LocationComponent.hasLocationPermission() loose: false, strict: $ok")
        return ok
    }


    override fun onAppCreate(application: Application) {
        Logger2.w("LocationComponent.onAppCreate()")
        // Location is enabled only when privacy consent has been recorded, and this is set before
        // init runs.
        LocationClient.getInstance().setLocationEnable(KvUtils.isPrivacyAgreed())
        LocationClient.getInstance().init(application, LocationOptions().apply {
            interval = 30 * 60 * 1000
            apiKey = "YOUR_LOCATION_SDK_KEY"
        },
            { log(it) }
        )
    }

    override fun onAppReady(application: Application) {
        Logger2.w("LocationComponent.onAppReady()")
        val hasPerm = hasLocationPermission()
        // The tracker event records 1 when a provider is available and 0 otherwise, and is sent
        // before any report attempt.
        Trackers.sendTrackData(PermLocation(if (hasPerm) 1 else 0))
        reportLastKnownLocation(hasPerm)
    }

    override fun onLogin(type: Int) {
        Logger2.w("LocationComponent.onLogin()")
        reportLastKnownLocation(hasLocationPermission())
    }

    private fun reportLastKnownLocation(report: Boolean) {
        if (!report) return

        Logger2.i("LocationComponent.reportLastKnownLocation()")
        AppStateComponent.getLifecycleScope().launch (Dispatchers.Default) {
            var loc = LocationClient.getInstance().lastLocation
            // An invalid cached fix is replaced by a new request only for logged-in users. For a
            // guest nothing is reported, and onGetLocation would not send a report without login
            // anyway.
            if (!LocationValidator.isValid(loc)) {
                loc = if (UserManager.getInstance().isLogin()) {
                    awaitLocation()
                } else {
                    null
                }
            }
            if (loc != null) {
                // No callback is passed here, so the report outcome is only logged.
                onGetLocation(SMLocation.fromLocation(loc), null)
            }
        }
    }

    private suspend fun onGetLocation(loc: SMLocation, callBack: LocationCallback?) = withContext(Dispatchers.Default) {
        // stays true unless the location is actually sent for reporting
        var needReport = true
        Logger2.i("LocationComponent.onGetLocation(), ${describeLocationInfo(loc.location)}")
        // A fix equal to the cached one skips both the cache update and the report, so needReport
        // stays true and the callback hears false.
        if (loc != LocationComponent.lastLocation) {
            updateLastLocation(loc)
            SMLocation.setLocation(loc)
            // A fix that is not available, or one that arrives while the user is logged out, still
            // updates the cache and the shared SMLocation but is not sent.
            if (loc.isAvailable() && UserManager.getInstance().isLogin()) {
                reportLocation(loc, callBack)
                needReport = false
            }
        }
        if (needReport) {
            withContext(Dispatchers.Main) {
                callBack?.onReportResult(false)
            }
        }
    }

    fun refreshLocation(timeOut: Long, callBack: LocationCallback?) {
        val gps = LocationClient.getInstance().isGpsAvailable()
        val network = LocationClient.getInstance().isNetworkAvailable()
        Logger2.i("LocationComponent.refreshLocation(), $gps, $network")
        // With neither provider available, both callbacks fire at once on the calling thread, with
        // null and then false.
        if (!gps && !network) {
            callBack?.onLocationResult(null)
            callBack?.onReportResult(false)
            return
        }
        AppStateComponent.getLifecycleScope().launch (Dispatchers.Default) {
            // A timeout of zero or less waits for the listener without limit. With 5000, the wait
            // gives up after 5000 ms and yields null, which leads to the same null and false
            // callbacks as a failed request.
            var loc = if (timeOut <= 0) {
                awaitLocation()
            } else {
                withTimeoutOrNull(timeOut) {
                    awaitLocation()
                }
            }
            val smLocation: SMLocation?
            if (loc == null) {
                smLocation = null
                withContext(Dispatchers.Main) {
                    callBack?.onLocationResult(smLocation)
                    callBack?.onReportResult(false)
                }
                return@launch
            } else {
                smLocation = SMLocation.fromLocation(loc)
                // onLocationResult is delivered before reporting starts, so callers see the fix
                // even if the report fails.
                withContext(Dispatchers.Main) {
                    callBack?.onLocationResult(smLocation)
                }
                onGetLocation(smLocation, callBack)
            }

        }
    }

    private suspend fun reportLocation(loc: SMLocation, callBack: LocationCallback?) {
        // Until DynamicDomain reports ready, reporting is skipped and the callback receives false.
        val enabled = DynamicDomain.isReady()
        Logger2.w("LocationComponent.reportLocation():${enabled}, ${describeLocationInfo(loc.location)}")
        if (!enabled) {
            withContext(Dispatchers.Main) {
                callBack?.onReportResult(false)
            }
            return
        }
        // The request sends the administrative fields plus the encrypted coordinates. The second
        // lambda handles success, the third an error response carrying errorCode and errorMsg, and
        // errorHandler any other failure.
        RetrofitManager.request(ReportService::class.java, {
            this.reportLocation(ReportLocationParam(loc.getAdCode(), loc.getCountry(), loc.getProvince(),
                loc.getCityCode(), loc.getCity(), loc.getDistrict(), loc.encryptLatitude, loc.encryptLongitude))
        }, {
            Logger2.i("apiReportLocation suc")
            callBack?.onReportResult(true)
        }, {
            Logger2.e("apiReportLocation fail: ${it.errorCode}, ${it.errorMsg}")
            callBack?.onReportResult(false)
        }, errorHandler = {
            Logger2.e("apiReportLocation error: $it")
            callBack?.onReportResult(false)
        })

    }

    private fun describeLocationInfo(loc: LocationData): String =
        "${loc.province},${loc.city},${loc.district},${loc.longitude}:${loc.latitude}"

    /**
     * Bridges the client's listener to a coroutine: an error resumes with null and a success
     * resumes with the fix, so awaitLocation yields null instead of throwing.
     */
    private class LocationUpdateCallback(private val continuation: CancellableContinuation<LocationData?>) : LocationUpdateListener {
        override fun onError(code: Int, message: String?) {
            Logger2.e("LocationComponent.onLocationUpdateFailed():${code}, $message")
            this.continuation.resume(null)
        }

        override fun onSuccess(location: LocationData) {
            Logger2.w("LocationComponent.onLocationUpdateSuccess():${location}")
            this.continuation.resume(location)
        }

    }

    /**
     * Suspends until the listener fires. Cancellation, such as the timeout in refreshLocation,
     * ends the wait.
     */
    private suspend fun awaitLocation(): LocationData? = suspendCancellableCoroutine {
        continuation ->
        LocationClient.getInstance().requestGpsLocation("fjsh", LocationUpdateCallback(continuation))
    }

    /**
     * Both hooks default to no-ops, so callers override only the ones they need.
     */
    open class LocationCallback {
        open fun onLocationResult(location: SMLocation?) {}
        open fun onReportResult(suc: Boolean) {}
    }
}
