/*
 * Identifies the device ROM by reading system properties through the getprop command, and caches
 * the result. isRom decides the ROM name once, from the first matching vendor property or else the
 * upper-cased manufacturer. Every flag and both channel preferences compare against that cached
 * name. systemProperty starts a process on each call and also stores the last value it read in a
 * shared field.
 */
package com.quavatro.ingkee

import android.os.Build
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import logging.Logger2
import tech.fenmeria.network.utils.StreamUtils

object RomHelper {

    /**
     * Holds only the last value read by systemProperty, and each call overwrites it.
     */
    private var romVersion: String? = null
    private var romName: String? = null

    val emui: EmUI?
        get() {
            // Builds a new EmUI on each access, reading the version property again every time.
            return if (isEmui) EmUI(romName ?: "", systemProperty("ro.build.version.emui")) else null
        }

    /**
     * 检查是否是小米rom
     */
    val isMiui: Boolean
        get() = isRom("MIUI")

    /**
     * 是否是华为 emui 系统
     */
    val isEmui: Boolean
        get() = isRom("EMUI")

    /**
     * 检查是否是honor系统
     */
    val isHonor: Boolean
        get() = isRom("HONOR")

    /**
     * 检查是否是OPPO系统
     */
    val isOppo: Boolean
        get() = isRom("OPPO")

    /**
     * 检查是否是vivo系统
     */
    val isVivo: Boolean
        get() = isRom("VIVO")

    /** Promotion notifications go to the min channel on MIUI, which folds them away. */
    fun prefersMinChannel(): Boolean = isMiui

    /** Promotion notifications go to the low channel on vivo and OPPO. */
    fun prefersLowChannel(): Boolean = isVivo || isOppo

    fun isRom(rom: String): Boolean {
        if (romName != null) {
            return romName == rom
        }
        // Properties are checked in this order and the first non-blank one wins. With none of them
        // set, a manufacturer "abc" gives "ABC", so isHonor can match only through this fallback.
        val prop: String = when {
            systemProperty("ro.miui.ui.version.name").isNotBlank() -> {
                "MIUI"
            }

            systemProperty("ro.build.version.emui").isNotBlank() -> {
                "EMUI"
            }

            systemProperty("ro.build.version.opporom").isNotBlank() -> {
                "OPPO"
            }

            systemProperty("ro.vivo.os.version").isNotBlank() -> {
                "VIVO"
            }

            else -> {
                Build.MANUFACTURER.uppercase(Locale.getDefault())
            }
        }
        romName = prop
        Logger2.d("OSHelper.checkName():$romName")
        return rom == romName
    }

    /**
     * 获取MIUI系统版本
     */
    fun getMiuiVersion(): Int {
        val version = systemProperty("ro.miui.ui.version.name")
        return try {
            // Drops the first character and parses the rest, e.g. "V12" gives 12. Blank or
            // non-numeric values give 0.
            version.substring(1).toInt()
        } catch (e: Exception) {
            0
        }
    }

    fun systemProperty(propertyName: String?): String {
        var bufferedReader: BufferedReader? = null
        try {
            val process = Runtime.getRuntime().exec("getprop $propertyName")
            bufferedReader = BufferedReader(InputStreamReader(process.inputStream), 1024)
            // Only the first line of output is kept. readLine gives null when there is no output,
            // and that is returned as empty text.
            romVersion = bufferedReader.readLine()
        } catch (e: IOException) {
            Logger2.d(e.message)
            romVersion = ""
        } finally {
            StreamUtils.closeQuietly(bufferedReader)
        }
        Logger2.d("OSHelper.checkVersion():" + romVersion)
        return romVersion ?: ""
    }
}
