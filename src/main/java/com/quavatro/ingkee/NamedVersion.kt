package com.quavatro.ingkee

/**
 * Base class holding an immutable name and version, exposed through plain getters.
 */
abstract class NamedVersion(private val name: String, private val version: String) {

    fun getName() = name

    fun getVersion() = version
}
