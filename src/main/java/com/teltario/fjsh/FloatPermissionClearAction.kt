/*
 * A no-argument action that clears the root stamp kept in KvUtils storage.
 */
package com.teltario.fjsh

import com.quavatro.ingkee.common.storage.KvUtils

object FloatPermissionClearAction : Function0<Unit> {
    override
    fun invoke() {
        KvUtils.clearRootStamp()
    }
}
