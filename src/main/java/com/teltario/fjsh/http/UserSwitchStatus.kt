/*
 * Holds one SwitchStatus, which is SwitchStatus(-1, -1) when no argument is passed.
 */
package com.teltario.fjsh.http

import com.quavatro.ingkee.base.utils.ProguardKeep

data class UserSwitchStatus(
    val status: SwitchStatus = SwitchStatus(-1, -1),
) : ProguardKeep
