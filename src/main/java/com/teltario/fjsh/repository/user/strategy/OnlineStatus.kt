/*
 * Holds an online state code and an optional message that defaults to empty.
 */
package com.teltario.fjsh.repository.user.strategy

import com.quavatro.ingkee.base.utils.ProguardKeep

data class OnlineStatus(val online: Int, val msg: String = ""): ProguardKeep
