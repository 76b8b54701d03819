/*
 * JSON body for push registration. Every field is computed once, when the object is built: the
 * current uid, the device id, the brand, and the ROM properties as a JSON string. meta starts
 * empty for per-vendor tokens to be added.
 */
package com.teltario.fjsh.push

import android.os.Build

import app.atom.AtomManager

import com.teltario.fjsh.push.register.BuildProps
import com.teltario.fjsh.util.toJson2
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.user.UserManager

class RegisterPushParams : ProguardKeep {
    val platform = 2
    val app = "fjsh"
    val version = 10001
    val model = Build.BRAND
    /**
     * This reads the uid at construction time, so an object built before login carries the earlier
     * value.
     */
    val id = UserManager.getInstance().getUid().toString()
    val device_id = AtomManager.smid
    val rom = BuildProps.read().toJson2()
    val meta: MutableList<Meta> = ArrayList()
}
