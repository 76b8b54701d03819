/*
 * A shared Moshi instance, built on first use with JsonAdapters registered.
 */
package com.github.jalravia.utils

import com.squareup.moshi.Moshi
import json.JsonAdapters

internal val defaultMoshi by lazy {
    Moshi.Builder()
            .add(JsonAdapters())
            .build()
}
