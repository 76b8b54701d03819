/*
 * Wraps a ROM name and a raw version string, and parses the version into major, sub and phase
 * numbers on first use. The parsed value is cached lazily. isVersionBelow parses its argument
 * fresh and compares only the major numbers.
 */
package com.quavatro.ingkee

class EmUI(
    name: String,
    version: String
) : NamedVersion(name, version) {

    class EmUIVersion(version: String) {
        val major: Int
        val sub: Int
        val phase: Int

        init {
            // 截取 "_" 之后的部分作为版本号
            val trimmed = version.let { it ->
                val idx = it.indexOf("_")
                if (idx >= 0) {
                    try {
                        it.substring(idx + 1)
                    } catch (e: Exception) {
                        ""
                    }
                } else {
                    it
                }
            }
            if (trimmed.isNotBlank()) {
                // Missing or non-numeric parts become 0. For example, "10.1" gives major 10, sub
                // 1, phase 0, and "a.2" gives major 0, sub 2, phase 0.
                val parts = trimmed.split(".")
                if (parts.isNotEmpty()) {
                    major = try { parts[0].toInt() } catch (e: Exception) { 0 }
                    sub = if (parts.size > 1) {
                        try { parts[1].toInt() } catch (e: Exception) { 0 }
                    } else {
                        0
                    }
                    phase = if (parts.size > 2) {
                        try { parts[2].toInt() } catch (e: Exception) { 0 }
                    } else {
                        0
                    }
                } else {
                    major = 0
                    sub = 0
                    phase = 0
                }
            } else {
                major = 0
                sub = 0
                phase = 0
            }
        }

        override fun toString(): String {
            return "EmUIVersion(major=$major, sub=$sub, phase=$phase)"
        }
    }

    private val versionLazy by lazy {
        EmUIVersion(version)
    }

    fun getVersionInfo(): EmUIVersion {
        return versionLazy
    }

    fun isVersionBelow(ver: String): Boolean {
        if (ver.isBlank()) {
            return false
        }
        val check = EmUIVersion(ver)
        // Equal majors give false even when sub or phase differ, e.g. version 10.0 checked against
        // "10.1".
        return getVersionInfo().major < check.major
    }

    override fun toString(): String {
        return "EmUI(name=${getName()}, version=${getVersion()}, ver=${getVersionInfo()})"
    }
}
