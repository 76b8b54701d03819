/*
 * Holds one user's online and stealth status plus a message, with every field defaulting to zero
 * or empty.
 */
package com.teltario.fjsh.manager

import com.quavatro.ingkee.base.utils.ProguardKeep

class NewOnlineStatus(val uid: Int = 0,
                      val online: Int = 0,
                      val stealth_status: Int = 0,
                      val msg: String = "") : ProguardKeep {
}
