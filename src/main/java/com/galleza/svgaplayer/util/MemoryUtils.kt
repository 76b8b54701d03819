package com.galleza.svgaplayer.util

import android.app.ActivityManager
import android.content.Context
import okhttp3.Cache
import java.io.File

object MemoryUtils {
    private const val DISK_CACHE_BYTES = 100L shl 20

    /**
     * Share of the app's memory the animation cache may use: less on low-RAM devices.
     */
    fun defaultPercentage(context: Context): Double {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return if (am?.isLowRamDevice == true) 0.15 else 0.25
    }

    /**
     * Bytes for the animation cache: percentage of the app's memory class.
     */
    fun cacheSize(context: Context, percentage: Double): Long {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        val memoryClassMb = am?.memoryClass ?: 128
        return (memoryClassMb * 1024L * 1024L * percentage).toLong()
    }

    /**
     * Directory of the downloaded-SVGA http cache.
     */
    fun cacheDir(context: Context): File = File(context.cacheDir, "svga_cache").apply { mkdirs() }

    fun cache(context: Context): Cache = Cache(cacheDir(context), DISK_CACHE_BYTES)
}
