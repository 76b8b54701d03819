/*
 * Request parameters for the current user's head frame list, paged by last_id, fifty per page.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep
import com.quavatro.ingkee.mechanism.user.UserManager

data class ApiHeadFrameListParams(
    val uid:Int = UserManager.getInstance().getUid(),
    var type :Int = 1,
    var last_id:Int = 0,
    var page_size:Int = 50
) :ProguardKeep
