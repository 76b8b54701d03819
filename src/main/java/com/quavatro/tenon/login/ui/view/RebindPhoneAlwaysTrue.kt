package com.quavatro.tenon.login.ui.view

import tech.fenmeria.network.model.BaseModel

// Response validator for rebind phone (always returns success)
object RebindPhoneAlwaysTrue:(BaseModel)->Boolean{
    /**
     * Ignores the model, so every rebind response passes this check.
     */
    override fun invoke(p1:BaseModel)=true
}
