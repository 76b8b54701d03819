/*
 * Asks whether gold is needed toward peer_uid in scene; uid defaults to the current user.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.user.UserManager

data class ApiCheckNeedPayGoldParam(
    val uid: Int = UserManager.getInstance().uid,
    val peer_uid:Int,
    val scene:String ) : ProguardKeep
