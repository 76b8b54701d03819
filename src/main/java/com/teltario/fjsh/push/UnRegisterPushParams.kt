/*
 * JSON body for push unregistration, with the same fixed platform, app and version values as
 * registration. The id comes from KvUtils.getLastUid() rather than the current user. Instead of a
 * meta list, it reports notify_enable as 1 or 0.
 */
package com.teltario.fjsh.push

import android.os.Build

import app.atom.AtomManager

import com.teltario.fjsh.push.register.BuildProps
import com.teltario.fjsh.util.toJson2
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.common.storage.KvUtils

class UnRegisterPushParams : ProguardKeep {
    val platform = 2
    val app = "fjsh"
    val version = 10001
    val model = Build.BRAND
    val id = KvUtils.getLastUid().toString()
    val device_id = AtomManager.smid
    val rom = BuildProps.read().toJson2()
    /**
     * This is 1 when notifications are enabled at construction time, and 0 otherwise.
     */
    val notify_enable = if (NotifyPushHelper.isNotificationEnabled()) 1 else 0
}
