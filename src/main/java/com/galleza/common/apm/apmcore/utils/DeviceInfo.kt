/*
 * Gathers device and process facts for reports: root detection by probing fixed directories for an
 * su binary, network type, app version, CPU ABIs, free storage, JVM and system memory, and open
 * file descriptor counts and limits read from /proc for the current pid. The functions share no
 * state and can be called in any order. Several turn failures into a fallback value, such as an
 * empty string, "Other", an empty list, 0 or null, instead of throwing. getOpenFileLimits parses
 * what readProcessLimits reads, and getJvmMemorySummary formats what getJvmMemoryInfo measures.
 */
package com.galleza.common.apm.apmcore.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.os.StatFs
import android.os.SystemClock
import androidx.core.content.ContextCompat
import com.galleza.common.apm.apmcore.IKApm
import java.io.File
import java.io.FileReader
import java.util.Locale

/**
 * True only if a file named "su" exists in one of the directories binaryExists probes; existence
 * alone counts and nothing is executed.
 */
fun isRooted(): Boolean {
    return binaryExists("su")
}

/**
 * Checks to see whether the given binary currently exists in
 * the system paths. It looks in:
 *
 * <ul>
 * <li>/sbin/</li>
 * <li>/system/bin/</li>
 * <li>/system/xbin/</li>
 * <li>/data/local/xbin/</li>
 * <li>/data/local/bin/</li>
 * <li>/system/sd/xbin/</li>
 * <li>/system/bin/failsafe/</li>
 * <li>/data/local/</li>
 * </ul>
 *
 *
 * @param fileName The name of the binary to check for.
 * @return `true` if the binary is found in the system, `false` otherwise.
 */
fun binaryExists(fileName: String): Boolean {
    val paths = arrayOf(
        "/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/",
        "/data/local/bin/", "/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/"
    )
    for (path in paths) {
        // Each entry already ends with a slash, so plain concatenation forms the full path; the
        // loop stops at the first hit.
        if (File(path + fileName).exists()) return true
    }
    return false
}

fun getNetworkType(): String {
    return try {
        // Catching Throwable means even a linkage error from the library yields "Other".
        com.blankj.utilcode.util.NetworkUtils.getNetworkType().name
    } catch (t: Throwable) {
        "Other"
    }
}

fun Context.getAppVersionName(): String {
    return try {
        this.packageManager.getPackageInfo(this.packageName, PackageManager.GET_META_DATA).versionName
    } catch (e: Exception) {
        // A missing package or any other Exception is logged and turns into an empty string.
        e.printStackTrace()
        ""
    }
}


fun getCpuAbiInfo(): String {
    val cpuCore = Runtime.getRuntime().availableProcessors()
    val cpuAbiInfo = Build.SUPPORTED_ABIS.joinToString()
    // For example, two ABIs on an 8-core device give "arm64-v8a, armeabi-v7a(8 Cores)", since
    // joinToString separates with ", ".
    return "$cpuAbiInfo(${cpuCore} Cores)"
}

/**
 * 读取当前进程的资源详细信息
 */
fun readProcessLimits(): List<String> = try {
    // Any failure to open or read the limits file gives an empty list, which getOpenFileLimits
    // then reports as null.
    FileReader(File("/proc/${Process.myPid()}/limits")).use {
        it.readLines()
    }
} catch (e: Exception) {
    emptyList()
}

fun countOpenFileDescriptors(): Int? {
    val dir = File("/proc/${Process.myPid()}/fd")
    if (dir.isDirectory && dir.canRead()) {
        // Each entry in the fd directory is one open descriptor; null comes back when the
        // directory can't be read or listed.
        return dir.listFiles()?.size
    }
    return null
}

fun Context.getAvailableStorage(): String {
    val fileDir = this.filesDir
    return if (fileDir != null) {
        val fs = StatFs(fileDir.absolutePath)
        // Free space is shown in GiB (1 shl 30) together with its share of the total; for example,
        // 32 GiB free of 128 GiB gives "32.0GB (25.0%)".
        String.format(Locale.US, "%.1fGB (%.1f%%)",
            fs.availableBytes.toDouble() / (1 shl 30),
            fs.availableBytes.toDouble() / fs.totalBytes * 100
        )
    } else ""
}

fun getJvmMemoryInfo(): Triple<Double, Double, Double> {
    val runtime = Runtime.getRuntime()
    val max = runtime.maxMemory().toDouble()
    val total = runtime.totalMemory().toDouble()
    val used = total - runtime.freeMemory()
    // Used heap is total minus free, and all three values are in MiB; for example, total 64 MiB
    // with 16 MiB free gives used 48.
    return Triple(used / (1 shl 20), total / (1 shl 20), max / (1 shl 20))
}

fun getJvmMemorySummary(): String {
    val (used, total, max) = getJvmMemoryInfo()
    return String.format(Locale.US,
        "Jvm allocated: %.1fMB, total: %.1fMB, max: %.1fMB",
        used, total, max
    )
}

fun getTimeSinceStart(): Long {
    // Returns 0 when there is no init data or no startup timestamp; otherwise the result is
    // elapsed uptime in ms, which does not count deep sleep.
    val startPoint = IKApm.instance.initData?.startupUpTimestamp ?: return 0
    return SystemClock.uptimeMillis() - startPoint
}

fun getOpenFileLimits(): Pair<Int, Int>? {
    val linesList = readProcessLimits()
    // If several lines match, the last one wins; no match gives null.
    val maxOpenFilesLine = linesList.lastOrNull {
        it.contains("Max open files")
    } ?: return null
    // Captures the soft and hard limits; for example, "Max open files 32768 65536 files" gives
    // (32768, 65536), and a limit written as "unlimited" does not match, so the result is null.
    val matchResult = Regex("Max open files\\s+([0-9]+)\\s+([0-9]+).*").find(maxOpenFilesLine)
    return matchResult?.run {
        if (groupValues.size > 2) {
            // A number too large for Int becomes 0 instead of failing.
            val (softLimit, hardLimit) = destructured
            (softLimit.toIntOrNull() ?: 0) to (hardLimit.toIntOrNull() ?: 0)
        } else {
            null
        }
    }
}

fun Context.getSystemMemorySummary(): String {
    val manager = ContextCompat.getSystemService(this, ActivityManager::class.java)
    return if (manager != null) {
        val mi = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(mi)
        // Whole MiB by integer division, while the percentage is the available share; for example,
        // 2 GiB free of 8 GiB gives "ALL: 2048MB (25.0%)".
        val available = mi.availMem / (1 shl 20)
        val usage = mi.availMem.toDouble() / mi.totalMem * 100
        val allStr = String.format(Locale.US,
            "ALL: %dMB (%.1f%%)", available, usage)
        val runtime = Runtime.getRuntime()
        val jvmMaxMemory = runtime.maxMemory().toDouble() / (1 shl 20)
        val jvmTotalMemory = runtime.totalMemory().toDouble() / (1 shl 20)
        val jvmCurrentFreeMemory = runtime.freeMemory().toDouble() / (1 shl 20)
        val jvmUsed = jvmTotalMemory - jvmCurrentFreeMemory
        // Available means room left up to the max heap; for example, max 512, total 128 and free
        // 32 give used 96 and available 416 (81.3%).
        val jvmAvailable = jvmMaxMemory - jvmUsed
        val jvmAvailablePercent = jvmAvailable / jvmMaxMemory * 100
        val jvmStr = String.format(Locale.US,
            "JVM: %dMB (%.1f%%)", jvmAvailable.toLong(), jvmAvailablePercent
        )
        "$allStr\n$jvmStr"
    } else ""
}
