package com.teltario.fjsh.util

/**
 * The log tag of [owner]: its class's simple name, cut to 23 characters (the limit on older
 * Android releases), as the receiver form getLogTag() in KotlinExtend gives.
 */
fun getLogTag(owner: Any): String {
    var tag = owner.javaClass.simpleName
    if (tag.length > 23) {
        tag = tag.substring(0, 23)
    }
    return tag
}
