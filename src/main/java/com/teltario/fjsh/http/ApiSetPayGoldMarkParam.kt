/*
 * Request body for a peer and scene; uid comes from UserManager unless passed, and peer_uid and
 * scene must be given.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.user.UserManager

data class ApiSetPayGoldMarkParam(
    val uid: Int = UserManager.getInstance().getUid(),  //用户id
    val peer_uid: Int,
    val scene: String
    ) : ProguardKeep
