/*
 * Loads the user info settings from the API as a string bean.
 */
package com.teltario.fjsh.userinfo

import com.teltario.fjsh.http.UserInfoApi
import com.teltario.fjsh.networkretrofit.StringDataBean

internal suspend fun fetchPropertyJson(api: UserInfoApi): StringDataBean = api.getUserInfoSetting()
