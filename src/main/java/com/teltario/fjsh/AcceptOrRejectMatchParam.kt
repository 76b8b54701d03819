/*
 * Mutable holder pairing a uuid string with an integer status defaulting to 1.
 */
package com.teltario.fjsh

import com.quavatro.ingkee.base.utils.ProguardKeep

class AcceptOrRejectMatchParam(
    var uuid: String = "",
    var status: Int = 1
) : ProguardKeep {
}
