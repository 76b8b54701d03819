/*
 * Ignores the mark response's contents and passes the limit check once the mark request returns.
 */
package com.teltario.fjsh.adapter

import com.cynorex.network.BaseModel

class SetPayGoldMarkResultHandler(private val adapter: IMMessageAdapter) : (BaseModel<*>) -> Unit {
    override fun invoke(it: BaseModel<*>) {
        adapter.chatHost.onLimitCheckPassed(1, -2, adapter.chatHost.getPeerUid())
    }
}
