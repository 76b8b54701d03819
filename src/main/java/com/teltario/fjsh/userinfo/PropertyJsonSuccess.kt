/*
 * Treats a response as successful only when its error code is zero.
 */
package com.teltario.fjsh.userinfo

import com.teltario.fjsh.networkretrofit.StringDataBean

internal object PropertyJsonSuccess : (StringDataBean) -> Boolean {
    override fun invoke(it: StringDataBean) = it.errorCode == 0
}
