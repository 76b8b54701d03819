/*
 * Returns the same directory as MemoryUtils.cacheDir, which creates it if missing.
 */
package com.galleza.svgaplayer.util

import android.content.Context
import java.io.File

object CacheUtils {
    fun getCacheDir(context: Context): File = MemoryUtils.cacheDir(context)
}
