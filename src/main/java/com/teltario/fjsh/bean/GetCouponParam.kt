/*
 * Bundles the current uid, login session id and cv into one parameter object.
 */
package com.teltario.fjsh.bean

import app.atom.AtomManager
import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.user.UserManager

/**
 * Defaults are read anew on each construction.
 */
class GetCouponParam(
    val uid: Int = UserManager.ins().uid,
    val sid: String = UserManager.ins().loginSessionId,
    val cv: String = AtomManager.instance.getCv()
) : ProguardKeep
