package com.quavatro.tenon.login.ui.view

import com.quavatro.tenon.login.PhoneCodeParams
import api.CheckSessionApi

// Suspend extension for CheckSessionApi phone code requests
suspend fun CheckSessionApi.loginPhoneCodeRequest(type:Int,phone:String,secret:String)=sendPhoneCode(
    PhoneCodeParams(phone,"cn",secret,if(1==type){"bind"}else{"login"})
)
