package com.quavatro.tenon.login.ui.view

import com.quavatro.ingkee.entity.account.LoginResultModel

// Response validator for phone login (always returns success)
object LoginResultAlwaysTrue:(LoginResultModel)->Boolean{
    /**
     * Ignores the model, so every login result passes this check.
     */
    override fun invoke(p1:LoginResultModel)=true
}
