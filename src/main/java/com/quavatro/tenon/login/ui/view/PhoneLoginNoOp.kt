package com.quavatro.tenon.login.ui.view

import com.quavatro.ingkee.entity.account.LoginResultModel

// Result handler for phone login (no-op implementation)
object PhoneLoginNoOp:(LoginResultModel)->Unit{
    /**
     * The body is empty, so any login result passed here triggers nothing.
     */
    override fun invoke(p1:LoginResultModel){}
}
