package com.cynorex.network

import okhttp3.OkHttpClient

/**
 * Hands the builder to build, which sets it up and makes the client.
 */
fun createHttpClient(builder: OkHttpClient.Builder, build: (OkHttpClient.Builder) -> OkHttpClient): OkHttpClient {
    return build(builder)
}
