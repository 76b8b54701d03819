/*
 * Extracts a response's data string, turning a null into an empty string.
 */
package com.teltario.fjsh.userinfo

import com.teltario.fjsh.networkretrofit.StringDataBean

internal object PropertyJsonData : (StringDataBean) -> String {
    override fun invoke(it: StringDataBean) = it.data ?: ""
}
