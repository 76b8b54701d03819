/*
 * Pluggable strategy that performs a cloud config request and reports its outcome through the
 * callback.
 */
package com.galleza.common.xolmedia.cloudconfig

interface CloudConfigHandler {
    fun handle(params: Map<String, Any>, callback: CloudConfigCallback)
}
