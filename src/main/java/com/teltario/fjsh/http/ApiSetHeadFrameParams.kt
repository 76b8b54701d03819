/*
 * Avatar frame request body; uid defaults to the current user id from UserManager, read at
 * construction.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.user.UserManager

data class ApiSetHeadFrameParams(
    val uid: Int = UserManager.getInstance().getUid(),
    val type: Int = 1, //对应加载头像框的 type
    val res_id: Int = 0, //头像框 ID
    val action: Int = 0
) : ProguardKeep
