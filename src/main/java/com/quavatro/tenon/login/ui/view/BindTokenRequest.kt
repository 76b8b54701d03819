package com.quavatro.tenon.login.ui.view

import com.quavatro.tenon.login.BindTokenParams
import api.CheckSessionApi

// Request for binding a token
suspend fun CheckSessionApi.bindTokenRequest(token:String)=bindToken(BindTokenParams(token))
