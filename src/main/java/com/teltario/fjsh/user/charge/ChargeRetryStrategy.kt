/*
 * Logs each error, refreshes the API base URL and returns 1; every result returns -1, for the
 * RetryStrategy caller to interpret.
 */
package com.teltario.fjsh.user.charge

import appurls.UrlConfig
import com.cynorex.network.RetryStrategy
import logging.Logger2

class ChargeRetryStrategy<T> : RetryStrategy<T> {

    override fun onError(e: Exception): Int {
        Logger2.d("ChargeOneTimeRetryStrategy  changePayHost() & e = $e ")
        UrlConfig.refreshApiBaseUrl()
        return 1
    }

    override fun onResult(o: T): Int {
        return -1
    }

}
