/*
 * Sends the phone login call with the view's area code, number and verify code, the device model
 * and encrypted location; hasSim is passed as 1, otherwise -1.
 */
package com.quavatro.tenon.login.ui.view

import com.quavatro.ingkee.DeviceUtils
import com.quavatro.ingkee.entity.account.LoginResultModel
import com.quavatro.tenon.SMLocation
import com.quavatro.tenon.login.PhoneLoginParams
import api.CheckSessionApi

// Suspend extension for CheckSessionApi phone login request
suspend fun CheckSessionApi.phoneLoginRequest(view:PhoneLoginView2,hasSim:Boolean,secret:String,yiDunToken:String?):LoginResultModel{
    // A null location sends empty strings for both coordinates.
    val location=SMLocation.getLocation()
    return phoneLogin(
        if(hasSim){1}else{-1},
        PhoneLoginParams(
            view.currentAreaCode,
            view.phoneNumber,
            view.verifyCode,
            secret,
            DeviceUtils.getDeviceModel(),
            0,
            yiDunToken,
            location?.encryptLatitude?:"",
            location?.encryptLongitude?:""
        )
    )
}
