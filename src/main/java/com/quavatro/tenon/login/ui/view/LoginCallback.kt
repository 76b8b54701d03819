package com.quavatro.tenon.login.ui.view

import com.quavatro.ingkee.entity.account.LoginResultModel

/** What a login flow (LoginPresenter, the phone view) reports back to the login screen (ActLogin2). */
interface LoginCallback {

    /** A login of this type started. */
    fun onError(loginType: String?)

    /** A login of this type ended without a session: the server's result, or null. */
    fun onLoginSuccess(resultModel: LoginResultModel?, loginType: String?)

    /** The server gave a session for this login type. */
    fun onBindSuccess(model: LoginResultModel, loginType: String)
}
