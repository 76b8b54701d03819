/*
 * Classifies the device's active connection into a NetworkType from ConnectivityManager's network
 * info. It checks the permission first, then connectivity, then the transport, and for mobile
 * links the radio subtype.
 */
package com.galleza.common.xolmedia.utils

import android.Manifest
import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager

object NetworkUtils {
    /**
     * The active network's type: WIFI, the mobile generation, NO_INTERNET, or NO_PERMISSION when
     * the app may not read the network state.
     */
    @Suppress("DEPRECATION")
    fun getNetworkType(context: Context): NetworkType {
        // Without ACCESS_NETWORK_STATE, reading the network info would throw a SecurityException,
        // so NoPermission is returned before ConnectivityManager is touched.
        if (!context.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE)) return NetworkType.NoPermission
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return NetworkType.NoInternet
        val info = cm.activeNetworkInfo
        if (info == null || !info.isConnected) return NetworkType.NoInternet
        if (info.type == ConnectivityManager.TYPE_WIFI) return NetworkType.WIFI
        // Connected transports that are neither Wi-Fi nor mobile, such as Ethernet, fall back to
        // Mobile.
        if (info.type != ConnectivityManager.TYPE_MOBILE) return NetworkType.Mobile
        // The subtype picks the generation, e.g. NETWORK_TYPE_LTE gives FourthGen and HSPA gives
        // ThirdGen; subtypes not listed, including unknown ones, give Mobile.
        return when (info.subtype) {
            TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE,
            TelephonyManager.NETWORK_TYPE_CDMA, TelephonyManager.NETWORK_TYPE_1xRTT,
            TelephonyManager.NETWORK_TYPE_IDEN -> NetworkType.SecondGen
            TelephonyManager.NETWORK_TYPE_UMTS, TelephonyManager.NETWORK_TYPE_EVDO_0,
            TelephonyManager.NETWORK_TYPE_EVDO_A, TelephonyManager.NETWORK_TYPE_HSDPA,
            TelephonyManager.NETWORK_TYPE_HSUPA, TelephonyManager.NETWORK_TYPE_HSPA,
            TelephonyManager.NETWORK_TYPE_EVDO_B, TelephonyManager.NETWORK_TYPE_EHRPD,
            TelephonyManager.NETWORK_TYPE_HSPAP -> NetworkType.ThirdGen
            TelephonyManager.NETWORK_TYPE_LTE -> NetworkType.FourthGen
            TelephonyManager.NETWORK_TYPE_NR -> NetworkType.FifthGen
            else -> NetworkType.Mobile
        }
    }
}
