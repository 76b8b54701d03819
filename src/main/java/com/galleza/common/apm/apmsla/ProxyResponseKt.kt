package com.galleza.common.apm.apmsla

import okhttp3.Response

fun Response.isProxied(): Boolean {
    // Only the exact value "true" counts. A missing header or any other value gives false.
    val headerRes = header("Apm-Proxy")
    return headerRes == "true"
}
