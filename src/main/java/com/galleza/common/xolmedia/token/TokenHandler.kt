/*
 * Fetches a token for the given parameters and reports the result through a TokenCallback.
 */
package com.galleza.common.xolmedia.token

interface TokenHandler {
    fun fetch(params: Map<String, Any?>, callback: TokenCallback)

}
