/*
 * Receives the outcome of a token fetch: the token on success, or an error message.
 */
package com.galleza.common.xolmedia.token

interface TokenCallback {

    fun onSuccess(token: Any)

    fun onError(message: String)
}
