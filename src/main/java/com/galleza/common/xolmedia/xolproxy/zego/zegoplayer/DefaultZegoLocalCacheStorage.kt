package com.galleza.common.xolmedia.xolproxy.zego.zegoplayer

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import appcontext.AppContextHolder
import com.galleza.common.xolmedia.log.XolLogPrinterManager
import java.io.File
import java.util.concurrent.atomic.AtomicReference

object DefaultZegoLocalCacheStorage : IZegoLocalCacheStorage {

    private val spHolder: AtomicReference<SharedPreferences?> by lazy {
        AtomicReference(null)
    }

    private val sp: AtomicReference<SharedPreferences?>
        get() = spHolder

    /**
     * Saves the cache [file] path for the given [url].
     */
    override fun storeUrlAndCacheFile(url: String, file: String) {
        ensureSharedPreferences {
            // The edit is applied asynchronously, so this call does not block on disk.
            edit {
                putString(url, file)
            }
        }
    }

    /**
     * Return a file path created earlier by calling [storeUrlAndCacheFile].
     *
     * The file for the given url might have been deleted externally.
     *
     * If the requested file doesn't exist, the method will return `null`.
     *
     *
     * @param url URL of the media asset.
     *
     * @return The file path for the media asset or `null` if the cache isn't valid.
     */
    override fun getCacheFileByUrl(url: String): String? {
        return ensureSharedPreferences {
            var file = getString(url, null)
            if (file != null) {
                val cachedFile = File(file)
                // A directory or an unreadable path counts as stale. The entry is removed so later
                // lookups skip this check.
                if (!cachedFile.isFile || !cachedFile.canRead()) {
                    XolLogPrinterManager.instance.warn(TAG, "$file 缓存不可用，删除缓存.")
                    edit { remove(url) }
                    file = null
                }
            }
            file
        }
    }

    /**
     * Runs [success] on the cached preferences and creates them on first use. When no application
     * is available it returns null without running it, so stores are dropped and lookups miss.
     * Creation is retried on the next call.
     */
    private fun <T> ensureSharedPreferences(success: SharedPreferences.() -> T): T? {
        var ret: T? = null
        val preferences = sp.get()
        if (preferences == null) {
            val context = AppContextHolder.instance.appConfig?.application
            if (context != null) {
                ret = context.getSharedPreferences(SP_FILE_NAME, Context.MODE_PRIVATE).let {
                    sp.set(it)
                    XolLogPrinterManager.instance.debug(TAG, "创建新的 SP 实例.")
                    it.success()
                }
            } else {
                XolLogPrinterManager.instance.warn(TAG, "创建 SP 失败，Application 为空.")
            }
        } else {
            ret = preferences.success()
        }
        return ret
    }

    private const val SP_FILE_NAME = "default_zego_local_cache"
    private const val TAG = "DefaultZegoLocalCacheStorage"

}
