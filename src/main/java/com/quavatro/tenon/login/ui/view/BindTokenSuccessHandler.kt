package com.quavatro.tenon.login.ui.view

import logging.Logger2
import tech.fenmeria.network.model.BaseModel

// Success handler for token binding (checks error code before processing)
class BindTokenSuccessHandler(private val view:PhoneLoginView2):(BaseModel)->Unit{
    override fun invoke(model:BaseModel){
        // A dm_error of zero means success. Any other code is logged and error_msg is shown.
        if(0==model.dm_error){
            view.onBindSuccess()
        }else{
            Logger2.e(view.tag,"bindToken fail: ${model.dm_error}, ${model.error_msg}")
            view.showError(model.error_msg)
        }
    }
}
