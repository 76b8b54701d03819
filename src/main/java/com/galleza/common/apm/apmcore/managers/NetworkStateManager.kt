/*
 * Tracks the device's current network kind as a NetworkType held in an atomic reference. init
 * checks ACCESS_NETWORK_STATE and stores the system connectivity and telephony managers. On API 24
 * and later it registers a default-network callback that rewrites the stored type whenever the
 * network changes. Below API 24, getCurrentNetworkType instead queries the active network on every
 * call. Until init runs, callers get NotInit.
 */
package com.galleza.common.apm.apmcore.managers

import androidx.core.content.ContextCompat
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.telephony.TelephonyManager
import java.util.concurrent.atomic.AtomicReference

object NetworkStateManager {
    val instance: NetworkStateManager get() = this

    /**
     * Starts as NotInit; init moves it to NoInternet or NoPermission, and on API 24+ only
     * NetworkChangeCallback changes it afterwards.
     */
    private val networkType: AtomicReference<NetworkType> =
        AtomicReference(NetworkType.NotInit)

    private val connectivityManager: AtomicReference<ConnectivityManager?> =
        AtomicReference()

    private val telephonyManager: AtomicReference<TelephonyManager?> =
        AtomicReference()

    enum class NetworkType(val type: String) {
        SecondGen("2G"),
        ThirdGen("3G"),
        FourthGen("4G"),
        FifthGen("5G"),
        Cellular("CELLULAR"),
        WIFI("WIFI"),
        NoInternet("NO_INTERNET"),
        NoPermission("NO_PERMISSION"),
        NotInit("NOT_INIT")
    }

    /**
     * On API 24+ this returns the value last written by the callback. Below that it polls
     * activeNetworkInfo on each call. For example, a connected mobile network with subtype 13 maps
     * through toNetworkType to FourthGen.
     */
    fun getCurrentNetworkType(): NetworkType =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            networkType.get()
        } else {
            val type = networkType.get()
            // NoPermission and NotInit mean init never stored the managers, so polling is skipped
            // and the state is returned as it is.
            if (type == NetworkType.NoPermission
                || type == NetworkType.NotInit
            ) {
                type
            } else {
                // A missing manager gives NotInit; a missing or disconnected active network, or a
                // network type other than Wi-Fi or mobile, gives NoInternet.
                connectivityManager.get()?.let { manager ->
                    manager.activeNetworkInfo?.let { info ->
                        if (info.isConnected) {
                            when (info.type) {
                                ConnectivityManager.TYPE_WIFI -> NetworkType.WIFI
                                ConnectivityManager.TYPE_MOBILE -> toNetworkType(info.subtype)
                                else -> NetworkType.NoInternet
                            }
                        } else NetworkType.NoInternet
                    } ?: NetworkType.NoInternet
                } ?: NetworkType.NotInit
            }
        }

    /**
     * Groups telephony network-type codes by generation; null or any unlisted code falls through
     * to NoInternet.
     */
    private fun toNetworkType(type: Int?): NetworkType =
        when (type) {
            TelephonyManager.NETWORK_TYPE_GPRS, // 1
            TelephonyManager.NETWORK_TYPE_EDGE, // 2
            TelephonyManager.NETWORK_TYPE_CDMA, // 4
            TelephonyManager.NETWORK_TYPE_1xRTT, // 7
            TelephonyManager.NETWORK_TYPE_IDEN, // 11
            TelephonyManager.NETWORK_TYPE_GSM, // 16
            -> NetworkType.SecondGen

            TelephonyManager.NETWORK_TYPE_UMTS, // 3
            TelephonyManager.NETWORK_TYPE_EVDO_0, // 5
            TelephonyManager.NETWORK_TYPE_EVDO_A, // 6
            TelephonyManager.NETWORK_TYPE_HSDPA, // 8
            TelephonyManager.NETWORK_TYPE_HSUPA, // 9
            TelephonyManager.NETWORK_TYPE_HSPA, // 10
            TelephonyManager.NETWORK_TYPE_EVDO_B, // 12
            TelephonyManager.NETWORK_TYPE_EHRPD, // 14
            TelephonyManager.NETWORK_TYPE_HSPAP, // 15
            TelephonyManager.NETWORK_TYPE_TD_SCDMA, // 17
            -> NetworkType.ThirdGen

            TelephonyManager.NETWORK_TYPE_LTE, // 13
            TelephonyManager.NETWORK_TYPE_IWLAN, // 18
            19, // LTE carrier aggregation
            -> NetworkType.FourthGen

            TelephonyManager.NETWORK_TYPE_NR, // 20
            -> NetworkType.FifthGen

            else -> NetworkType.NoInternet
        }

    /**
     * Without ACCESS_NETWORK_STATE nothing is stored or registered, and the state stays
     * NoPermission for good.
     */
    fun init(context: Context) {
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_NETWORK_STATE") == PackageManager.PERMISSION_GRANTED) {
            connectivityManager.set(ContextCompat.getSystemService(context, ConnectivityManager::class.java))
            telephonyManager.set(ContextCompat.getSystemService(context, TelephonyManager::class.java))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connectivityManager.get()?.registerDefaultNetworkCallback(
                    NetworkChangeCallback(context, telephonyManager.get())
                )
            }
            // NoInternet is the starting value after a granted init; below API 24 it also moves
            // getCurrentNetworkType past the early return so it starts polling.
            networkType.set(NetworkType.NoInternet)
        } else {
            networkType.set(NetworkType.NoPermission)
        }
    }

    /**
     * Writes straight into the manager's shared networkType, so the latest callback event decides
     * what getCurrentNetworkType reports.
     */
    class NetworkChangeCallback(
        private val context: Context,
        private val telephonyManager: TelephonyManager?
    ) : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities)
            var type: NetworkType = NetworkType.NoInternet

            // Without the INTERNET capability the type stays NoInternet. Wi-Fi is tested before
            // cellular, so a network that reports both transports is recorded as WIFI.
            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                type = when {
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ->
                        NetworkType.WIFI

                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> {
                        // Reading dataNetworkType is gated on READ_PHONE_STATE; without that
                        // permission a cellular link is reported only as the generic Cellular.
                        if (ContextCompat.checkSelfPermission(context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                            NetworkStateManager.toNetworkType(
                                telephonyManager?.dataNetworkType
                            )
                        } else {
                            NetworkType.Cellular
                        }
                    }

                    else -> NetworkType.NoInternet
                }
            }
            networkType.set(type)
        }

        /**
         * Losing the default network, or never getting one, resets the state to NoInternet.
         */
        override fun onLost(network: Network) {
            super.onLost(network)
            networkType.set(NetworkType.NoInternet)
        }

        override fun onUnavailable() {
            super.onUnavailable()
            networkType.set(NetworkType.NoInternet)
        }
    }

}
