/*
 * Writes the error code and message of an honors response model to the error log under the
 * JsBridge tag, without reading its data.
 */
package com.quavatro.ingkee.common.widget.webkit

import com.teltario.fjsh.UserMedalList
import com.cynorex.network.BaseModel
import logging.Logger2

object HonorsFailureLogger : (BaseModel<UserMedalList>) -> Unit {
    override fun invoke(it: BaseModel<UserMedalList>) {
        Logger2.e("JsBridge", "getUserHonors fail: ${it.errorCode}, ${it.errorMsg}")
    }
}
