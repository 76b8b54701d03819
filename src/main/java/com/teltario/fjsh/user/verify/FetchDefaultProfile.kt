/*
 * Suspending UserApi shortcut that forwards straight to getDefaultProfile and returns its result
 * unchanged.
 */
package com.teltario.fjsh.user.verify

import com.teltario.fjsh.http.UserApi

suspend fun UserApi.fetchDefaultProfile() =
    getDefaultProfile()
