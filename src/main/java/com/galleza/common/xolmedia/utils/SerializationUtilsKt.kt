/*
 * Provides a lazily built default Moshi instance and builds JSON text by hand from lists and maps.
 * listToJson and mapToJson call each other for nested lists and maps. Strings are wrapped in
 * double quotes, and every other value uses its toString().
 */
package com.galleza.common.xolmedia.utils

import com.squareup.moshi.Moshi

val defaultMoshi: Moshi by lazy {
    Moshi.Builder().build()
}


// 将 List<Any> 转成 JSON 字符串
fun listToJson(info: List<Any>): String {
    // Items are joined with ", ", so an empty list gives "[]", and listOf("a", 1) gives ["a", 1].
    return info.joinToString(", ", "[", "]") {
        when (it) {
            is String -> "\"$it\""
            is Map<*, *> -> mapToJson(it as Map<String, Any>)
            is List<*> -> listToJson(it as List<Any>)
            else -> it.toString()
        }
    }
}

// 将 Map<String, Any> 转成 JSON 字符串
fun mapToJson(info: Map<String, Any?>): String {
    // For example, mapOf("a" to 1, "b" to null) gives {"a": 1, "b": null}, because toString() on a
    // null Any? returns "null".
    return info.toList().joinToString(", ", "{", "}") {
        val (key, value) = it
        "\"${key}\": " + when (value) {
            is String -> "\"$value\""
            is Map<*, *> -> mapToJson(value as Map<String, Any>)
            is List<*> -> listToJson(value as List<Any>)
            else -> value.toString()
        }
    }
}
