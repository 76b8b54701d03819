package com.quavatro.tenon.login.ui.view

import com.quavatro.ingkee.entity.account.LoginResultModel
import api.CheckSessionApi

// Suspend extension for user info request
suspend fun CheckSessionApi.requestUserInfo(model:LoginResultModel)=getUserInfo(model.uid,true)
