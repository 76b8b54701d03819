/*
 * Result sink for a cloud config request, taking a payload on success and a message on failure.
 */
package com.galleza.common.xolmedia.cloudconfig

interface CloudConfigCallback {
    fun onSuccess(data: Any)
    fun onError(message: String)
}
