/*
 * Creates, checks, deletes and renames files under the app cache directory. getCacheDirPath
 * supplies the base directory that every path-building method builds on.
 */
package com.teltario.fjsh.util

import android.content.Context
import android.os.Environment
import android.text.TextUtils
import java.io.File

object FileCacheUtil {
    fun deleteFile(cachePath: String?) {
        // Null or blank paths are ignored, and the delete result is discarded, so a failed delete
        // is silent.
        if (cachePath.isNullOrBlank()) {
            return
        }

        val cacheFile = File(cachePath)
        cacheFile.delete()
    }

    fun isCacheFileValid(cacheFilePath: String): Boolean {
        if (TextUtils.isEmpty(cacheFilePath)) {
            return false
        }
        val cacheFile = File(cacheFilePath)
        // A file that exists but has zero length still counts as invalid.
        return cacheFile.exists() && cacheFile.length() > 0
    }

    fun getCacheFile(context: Context, fileName: String, replaceOld: Boolean = true): File {
        // An empty name returns the cache directory itself, which is never deleted; otherwise,
        // with replaceOld set, any existing file is removed so the caller writes a new one.
        return if (TextUtils.isEmpty(fileName)) {
            File(getCacheDirPath(context))
        } else {
            File(getCacheDirPath(context), fileName).apply {
                if (replaceOld && exists()) {
                    delete()
                }
            }
        }
    }

    /**
     * A directory under the cache directory, created when missing.
     */
    fun getCacheFileDir(context: Context, dirName: String): File {
        return File(getCacheDirPath(context), dirName).apply {
            if (!exists()) mkdirs()
        }
    }

    fun getCacheDirPath(context: Context): String {
        // External cache is used only while storage is mounted; internal cacheDir is the fallback
        // when it is unmounted or externalCacheDir is null.
        var file = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            context.externalCacheDir
        } else {
            null
        }
        if (file == null) {
            file = context.cacheDir
        }
        if (file != null && !file.exists()) {
            file.mkdirs()
        }
        return file!!.absolutePath
    }

    fun renameFile(srcPath: String, targetPath: String): Boolean {
        // Identical paths return false without touching either file.
        if (srcPath == targetPath) {
            return false
        }
        val srcFile = File(srcPath)
        val targetFile = File(targetPath)
        if (!srcFile.exists()) {
            return false
        }
        // The existing target is deleted first so that renameTo can take its place.
        if (targetFile.exists()) {
            targetFile.delete()
        }
        return srcFile.renameTo(targetFile)
    }
}
