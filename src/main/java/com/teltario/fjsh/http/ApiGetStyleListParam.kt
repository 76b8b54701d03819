/*
 * Request body pairing a gift_id with a uid that defaults to the current user's uid from
 * UserManager.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class ApiGetStyleListParam(var gift_id: Int, var uid: Int = com.quavatro.ingkee.mechanism.user.UserManager.getInstance().uid): ProguardKeep
