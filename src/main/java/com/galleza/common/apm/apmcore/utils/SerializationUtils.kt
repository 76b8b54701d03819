/*
 * Holds a shared Moshi instance and a hand-built JSON writer. parseMapToJson quotes strings,
 * recurses into maps and writes other values with toString.
 */
package com.galleza.common.apm.apmcore.utils

import com.squareup.moshi.Moshi

val defaultMoshi by lazy {
    Moshi.Builder().build()
}

fun parseMapToJson(info: Map<String, Any>): String {
    return info.toList().joinToString(", ", "{", "}") { (k, v) ->
        """"$k": ${when(v) {
            is String -> """"$v""""
            is Map<*, *> -> parseMapToJson(v as Map<String, Any>)
            else -> v.toString()
        }}"""
    }
}
