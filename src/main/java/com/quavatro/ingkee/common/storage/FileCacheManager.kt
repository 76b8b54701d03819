/*
 * Resolves cache and files directories and named subfolders under them, preferring external
 * storage when it is mounted and available and falling back to internal storage. Folder getters
 * build on getExternalCacheDir2 or getExternalFilesDir2 and may create the folder through
 * ensureDirExists. Pruning deletes entries older than one week, and clearing and sizing combine
 * several of these folders with the whole cache directories.
 */
package com.quavatro.ingkee.common.storage

import android.os.Environment
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.FileUtils
import com.quavatro.ingkee.mechanism.user.UserManager
import java.io.File

object FileCacheManager {
    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000.
     */
    private const val TIME_ONE_WEEK_MILLIS: Long = 604800000

    @JvmStatic
    fun getAllCachePaths(): ArrayList<String> {
        val paths = ArrayList<String>()
        var dir = getRecorderLogFilesDir()
        deleteStaleFilesIn(dir)
        paths.add(dir.absolutePath)
        dir = getZegoDir()
        deleteStaleFilesIn(dir)
        paths.add(dir.absolutePath)
        return paths
    }

    @JvmStatic
    fun getZegoDir(): File {
        val dir = getExternalCacheDir2("zego")
        ensureDirExists(dir)
        return dir
    }

    @JvmStatic
    fun deleteStaleFile(file: File?): Boolean {
        if (file == null || !file.exists()) {
            return true
        }

        // 清理一周前的缓存
        val now = System.currentTimeMillis()
        val time = now - file.lastModified()
        return if (time > TIME_ONE_WEEK_MILLIS) {
            !file.delete()
        } else {
            true
        }

    }

    fun deleteStaleFilesIn(file: File) {
        if (file.exists() && file.isDirectory) {
            // Deletion happens as a side effect of the listFiles filter callback; only direct
            // children are visited and the returned array is not used.
            file.listFiles { file ->
                deleteStaleFile(file)
            }
        }
    }

    @JvmStatic
    fun getInternalCacheDir() = Utils.getApp().cacheDir

    @JvmStatic
    fun getInternalFilesDir(): File = Utils.getApp().filesDir

    @JvmStatic
    fun getExternalCacheDir2(path: String?): File {
        var file: File? = null
        var canSaveToSDCard = false
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            file = Utils.getApp().externalCacheDir
            canSaveToSDCard = file != null
        }

        if (!canSaveToSDCard) {
            file = getInternalCacheDir()
        }

        if (!path.isNullOrBlank()) {
            file = File(file, path)
        }
        return file!!
    }

    @JvmStatic
    fun getExternalFilesDir2(path: String?): File {
        var file: File? = null
        var canSaveToSDCard = false
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            file = Utils.getApp().getExternalFilesDir(null)
            canSaveToSDCard = file != null
        }

        if (!canSaveToSDCard) {
            file = getInternalFilesDir()
        }

        if (!path.isNullOrBlank()) {
            file = File(file, path)
        }
        return file!!
    }

    @JvmStatic
    fun getGiftCacheDir(): File {
        val file = getExternalFilesDir2("giftCache")
        ensureDirExists(file)
        return file
    }


    fun ensureDirExists(dir: File) {
        if (dir.exists().not()) {
            dir.mkdirs()
        }
    }

    @JvmStatic
    fun getImageCacheDir2(check: Boolean = true): File {
        val file = File(getInternalCacheDir(), "image")
        if (check) {
            ensureDirExists(file)
        }
        return file
    }

    @JvmStatic
    fun createTempImagePath(): String {
        // The name comes from the current millisecond, so two calls within one millisecond give
        // the same path; only the parent folder is created, not the file.
        val imageFile = File(getImageCacheDir2(), "tmp_img_${System.currentTimeMillis()}.jpg")
        return imageFile.absolutePath
    }

    @JvmStatic
    fun getExternalImageDir(check: Boolean): File {
        val file = getExternalCacheDir2("image")
        if (check) {
            ensureDirExists(file)
        }
        return file
    }


    @JvmStatic
    fun getRecorderLogDir(): File {
        val file = getExternalCacheDir2("recorderLog")
        ensureDirExists(file)
        return file
    }

    @JvmStatic
    fun getVoiceCacheDir(check: Boolean): File {
        val file = getExternalFilesDir2("voiceCache")
        if (check) {
            ensureDirExists(file)
        }
        return file
    }

    @JvmStatic
    fun getRecorderLogFilesDir(): File {
        val file = getExternalFilesDir2("recorderLog")
        ensureDirExists(file)
        return file
    }

    @JvmStatic
    fun getPlayerDir(): File {
        val file = getExternalCacheDir2("player")
        ensureDirExists(file)
        return file
    }

    @JvmStatic
    fun getUserCacheDir(check: Boolean = true): File {
        // The folder is named by the current user id as text, so each user gets a separate folder
        // under the files dir.
        val file = getExternalFilesDir2("${UserManager.getInstance().getUid()}")
        if (check) {
            ensureDirExists(file)
        }
        return file
    }

    fun clearCaches() {
        // Deletes the voice, per-user and external image folders outright, then empties the cache
        // dirs while keeping the cache dirs themselves.
        FileUtils.delete(getVoiceCacheDir(false))
        FileUtils.delete(getUserCacheDir(false))
        FileUtils.delete(getExternalImageDir(false))
        clearAllCache()
    }

    fun getFileNameFromUrl(url: String?): String? {
        if (url.isNullOrBlank()) {
            return null
        }

        return if (url.startsWith("http")) {
            val fromIndex = url.lastIndexOf("/")
            val endIndex = url.indexOf(".", fromIndex + 1)
            url.substring(fromIndex + 1, if (endIndex == -1) url.length else endIndex)
        } else {
            val endIndex = url.indexOf(".")
            url.substring(0, if (endIndex == -1) url.length else endIndex)
        }
    }

    @JvmStatic
    fun clearAllCache() {
        val context = Utils.getApp()
        // itself's cache
        FileUtils.deleteAllInDir(context.cacheDir)
        // expand sdcard cache's
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            context.externalCacheDir?.let {
                FileUtils.deleteAllInDir(it)
            }
        }
    }

    fun getCacheSize(): Long {
        // Passing false to the getters means measuring never creates a missing folder.
        return FileUtils.getLength(getVoiceCacheDir(false)) + FileUtils.getLength(getUserCacheDir(false)) + FileUtils.getLength(getExternalImageDir(false)) + FileUtils.getLength(getInternalCacheDir())
    }
}
