package com.quavatro.tenon.login.ui.view

import com.quavatro.tenon.login.PhoneCodeModel

// Response validator for phone code request (always returns success)
object ChangeBindPhoneCodeAlwaysTrue:(PhoneCodeModel)->Boolean{
    /**
     * Ignores the model, so every phone-code response passes this check.
     */
    override fun invoke(p1:PhoneCodeModel)=true
}
