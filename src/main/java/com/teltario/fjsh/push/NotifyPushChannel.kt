package com.teltario.fjsh.push

/** The vendor push channel a notification came through. */
enum class NotifyPushChannel {
    MiPush, HwPush, OPush, VPush, HoPush
}
