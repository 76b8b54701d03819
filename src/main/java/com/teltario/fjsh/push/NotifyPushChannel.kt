package com.teltario.fjsh.push

/** The vendor push channel a notification came through (reported with push clicks). */
enum class NotifyPushChannel(val code: String) {
    MiPush("5"),
    HwPush("6"),
    OPush("7"),
    VPush("8"),
    HoPush("9")
}
