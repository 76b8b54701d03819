/*
 * Models the outcome of a network call as exactly one of three cases: success with code and parsed
 * body, server error also keeping raw body text, or a thrown error.
 */
package com.galleza.common.apm.apmcore.utils

import com.galleza.common.apm.apmcore.model.NetworkResponseModel

sealed class NetworkResult<Data> {
    data class Success<Data>(val httpCode: Int, val body: NetworkResponseModel<Data>?) :
        NetworkResult<Data>()

    data class ServerError<Data>(
        val httpCode: Int,
        val body: NetworkResponseModel<Data>?,
        val bodyString: String?
    ) : NetworkResult<Data>()

    data class Error<Data>(val error: Throwable) : NetworkResult<Data>()
}
