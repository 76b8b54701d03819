package com.quavatro.tenon.login.ui.view

import com.quavatro.ingkee.entity.account.LoginResultModel
import com.quavatro.ingkee.entity.account.LoginTypeModel
import com.quavatro.ingkee.mechanism.user.LoginManager

// Hands the login result to LoginManager, then back to the view
suspend fun completePhoneLogin(view:PhoneLoginView2,model:LoginResultModel,phoneNum:String,hasSim:Boolean){
    // LoginManager records the phone login before the view handles the result.
    LoginManager.login(model, LoginTypeModel("login_type_phone",phoneNum),1)
    view.handleLoginResult(model,hasSim)
}
