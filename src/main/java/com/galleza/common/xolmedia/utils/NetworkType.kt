/*
 * Network states, each with its text label in type, for example "NO_INTERNET" for NoInternet.
 */
package com.galleza.common.xolmedia.utils

enum class NetworkType(val type: String) {
    SecondGen("2G"),
    ThirdGen("3G"),
    FourthGen("4G"),
    FifthGen("5G"),
    Mobile("Mobile"),
    WIFI("WIFI"),
    NoInternet("NO_INTERNET"),
    NoPermission("NO_PERMISSION")
}
