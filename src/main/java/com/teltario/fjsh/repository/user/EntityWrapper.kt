/*
 * Carries a result state and error text; the checks compare state with success 0, refresh 1 or
 * error -1.
 */
package com.teltario.fjsh.repository.user

import androidx.annotation.Keep

@Keep
open class EntityWrapper(
        var state: Int = STATE_SUCCESS,
        var error: String = ""
) {
    fun isError() = state == STATE_ERROR
    fun isOK() = state == STATE_SUCCESS
    fun isRefresh() = state == STATE_REFRESH

    companion object {
        const val STATE_SUCCESS = 0
        const val STATE_REFRESH = 1
        const val STATE_ERROR = -1
    }
}
