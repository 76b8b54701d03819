/*
 * Mutable response wrapper pairing dm_error and error_msg with a nullable UpdateData payload.
 */
package com.teltario.fjsh.update.entity

import com.quavatro.ingkee.base.utils.ProguardKeep

class UpdateResult : ProguardKeep {
    var dm_error = 0
    var error_msg = ""
    var data: UpdateData? = null
}
