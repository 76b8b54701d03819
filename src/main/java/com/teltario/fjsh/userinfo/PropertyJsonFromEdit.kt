/*
 * Ignores the response and returns the edit fragment's current property JSON instead.
 */
package com.teltario.fjsh.userinfo

import com.teltario.fjsh.networkretrofit.StringDataBean

private class PropertyJsonFromEdit(private val edit: FragUserInfoEdit) : (StringDataBean) -> String {
    override fun invoke(it: StringDataBean) = edit.currentPropertyJson()
}
