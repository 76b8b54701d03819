package com.quavatro.tenon.login.ui.view

import tech.fenmeria.network.model.BaseModel

// Response validator for token binding (always returns success)
object BindTokenAlwaysTrue:(BaseModel)->Boolean{
    /**
     * Ignores the model, so every bind-token response passes this check.
     */
    override fun invoke(p1:BaseModel)=true
}
