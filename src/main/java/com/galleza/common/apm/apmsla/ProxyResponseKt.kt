/*
 * Checks whether the Apm-Proxy header is exactly "true"; an absent header gives false.
 */
package com.galleza.common.apm.apmsla

import okhttp3.Response

fun Response.isProxied(): Boolean {
    return header("Apm-Proxy") == "true"
}
