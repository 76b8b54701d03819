/*
 * Heartbeat request body holding the live id and slot number.
 */
package com.teltario.fjsh.link.model

import com.quavatro.ingkee.base.utils.ProguardKeep

class HeartBeatRequest(liveid:String,slot:Int) : ProguardKeep {
    val liveid = liveid
    val slot = slot
}
