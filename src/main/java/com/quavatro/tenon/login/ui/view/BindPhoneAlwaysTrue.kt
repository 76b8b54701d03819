package com.quavatro.tenon.login.ui.view

import tech.fenmeria.network.model.BaseModel

// Response validator for phone binding (always returns success)
object BindPhoneAlwaysTrue:(BaseModel)->Boolean{
    /**
     * Ignores the model, so every bind-phone response passes this check.
     */
    override fun invoke(p1: BaseModel)=true
}
