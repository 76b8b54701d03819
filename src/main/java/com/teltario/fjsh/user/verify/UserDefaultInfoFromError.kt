/*
 * Error mapper for default profile requests that discards the exception and always yields null.
 */
package com.teltario.fjsh.user.verify

import com.teltario.fjsh.http.ApiUserDefaultProfileBean

internal object UserDefaultInfoFromError: (Exception) -> ApiUserDefaultProfileBean? {
    override fun invoke(exception: Exception): ApiUserDefaultProfileBean? {
        return null
    }
}
