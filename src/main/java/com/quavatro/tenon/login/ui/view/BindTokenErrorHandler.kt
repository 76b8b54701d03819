package com.quavatro.tenon.login.ui.view

import logging.Logger2

// Error handler for token binding failures
class BindTokenErrorHandler(private val view:PhoneLoginView2):(Exception)->Unit{
    override fun invoke(error:Exception){
        Logger2.e(view.tag,"bindToken error: $error")
        // Passes null because an exception carries no server message to display.
        view.showError(null)
    }
}
