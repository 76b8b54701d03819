/*
 * Chat background request body; uid defaults to the current user id from UserManager, read each
 * time an instance is built.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.user.UserManager

data class ApiSetChatBgParams(
    val uid: Int = UserManager.getInstance().getUid(),
    val peer_uid: Int = 0,
    val type: Int = 1,
    val res_id: Int = 0,  //背景 ID
    val action: Int = 0
) : ProguardKeep
