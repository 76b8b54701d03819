/*
 * Keeps on-disk caches within a byte budget in one background pass started by startWork. For a
 * config using LRU mode, the directory's files are fed oldest first into a FileDeletingLruCache.
 * When the running total passes the budget, the cache evicts the oldest entries and their files
 * are deleted. For other configs, the whole directory is removed once its files exceed the limit.
 * Every deletion goes through deleteRecursively under fileLock's write lock; ready is false during
 * the pass and true afterwards, when CacheCleanedEvent is posted.
 */
package com.teltario.fjsh.player

import android.text.TextUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.quavatro.ingkee.common.storage.FileCacheManager
import com.quavatro.ingkee.mechanism.user.LoginManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger2
import androidx.collection.LruCache
import java.io.File
import java.util.Arrays
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantReadWriteLock

object SVCacheManager {
    /**
     * False while a pass started by startWork is running and true once it has finished; it can
     * only be written inside this object.
     */
    var ready = false
        private set
    /**
     * A single config for the voice cache directory in LRU mode, with a budget of 10 * 1024 * 1024
     * = 10,485,760 bytes.
     */
    private val cacheConfigs = arrayOf<CacheConfig>(
        CacheConfig(
            cacheFilePath = FileCacheManager.getVoiceCacheDir(false).absolutePath,
            isLruCache = true,
            maxLruCacheSize = 10 * 1024 * 1024
        )
    )
    /**
     * Only the write lock is taken here. Because it is reentrant, the nested deleteRecursively
     * calls for child files can take it again on the same thread.
     */
    private val fileLock = ReentrantReadWriteLock()

    /**
     * Only regular files directly inside the directory are counted; subdirectories add nothing,
     * and a path that is not a directory is ignored.
     */
    private fun trimFileCacheIfOversized(cacheConfig: CacheConfig) {
        if (TextUtils.isEmpty(cacheConfig.cacheFilePath)) {
            return
        }
        val file = File(cacheConfig.cacheFilePath)
        if (!file.exists()) {
            return
        }
        if (file.isDirectory) {
            val fileArray = file.listFiles { obj -> obj.isFile }
            if (fileArray == null || fileArray.isEmpty()) {
                return
            }
            var totalSize = 0
            for (f in fileArray) {
                totalSize += f.length().toInt()
            }
            // Every file goes, not just the oldest: with a 10 MiB limit, three 4 MiB files total
            // 12 MiB, so the whole directory is deleted.
            if (totalSize > cacheConfig.maxLruCacheSize) {
                try {
                    deleteRecursively(file)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * A zero or negative budget skips the config entirely. Each pass builds a fresh cache, so what
     * is evicted depends only on the files present now.
     */
    private fun loadLruCache(cacheConfig: CacheConfig) {
        if (cacheConfig.maxLruCacheSize <= 0) {
            return
        }
        loadFile2Cache(cacheConfig, FileDeletingLruCache(cacheConfig.maxLruCacheSize))
    }

    /**
     * The write lock is tried for up to 100 ms; on timeout or interrupt nothing is deleted at this
     * level. Directories are emptied child by child before deleting themselves.
     */
    private fun deleteRecursively(file: File) {
        var isDelete = false
        try {
            isDelete = fileLock.writeLock().tryLock(100, TimeUnit.MILLISECONDS)
            if (isDelete && isExistingFile(file)) {
                if (file.isFile) {
                    // Files for which LoginManager.isDefaultPickleDir returns true are left in
                    // place.
                    if (!LoginManager.isDefaultPickleDir(file.absolutePath))
                    file.delete()
                } else if (file.isDirectory) {
                    val childFiles = file.listFiles()
                    if (childFiles.isNullOrEmpty()) {
                        file.delete()
                    } else {
                        for (childFile in childFiles) {
                            deleteRecursively(childFile)
                        }
                        // If any child was kept or skipped on a lock timeout, the directory is not
                        // empty, so delete returns false and that is what gets logged.
                        val isDelete = file.delete()
                        Logger2.d("SVCacheManagerisDelete: $isDelete")
                    }
                }
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
        } finally {
            // Unlocks only if tryLock succeeded, since releasing a write lock this thread does not
            // hold throws IllegalMonitorStateException.
            if (isDelete) {
                fileLock.writeLock().unlock()
            }
        }
    }

    private fun isExistingFile(file: File?): Boolean = file?.exists() ?: false

    /**
     * Each path is put with its byte length. Because puts go in oldest first, the least recently
     * used entries are the oldest files. Example with a 10 MiB budget and files of 6, 3 and 4 MiB
     * from oldest to newest: the third put makes 13 MiB, so the 6 MiB entry is evicted and its
     * file deleted, leaving 7 MiB.
     */
    private fun loadFile2Cache(cacheConfig: CacheConfig?, lruCache: LruCache<String, Int>) {
        if (cacheConfig == null || TextUtils.isEmpty(cacheConfig.cacheFilePath)) {
            return
        }
        val file = File(cacheConfig.cacheFilePath)
        if (!file.exists()) {
            return
        }
        if (file.isDirectory) {
            val fileArray = file.listFiles { obj -> obj.isFile }
            if (!fileArray.isNullOrEmpty()) {
                try {
                    // Oldest first; missing files sort before existing ones
                    Arrays.sort(fileArray) { lhs: File?, rhs: File? ->
                        val lhsMissing = lhs == null || !lhs.exists()
                        val rhsMissing = rhs == null || !rhs.exists()
                        if (lhsMissing && rhsMissing) 0 else if (lhsMissing) -1 else if (rhsMissing) 1 else lhs!!
                            .lastModified()
                            .compareTo(
                                rhs!!.lastModified()
                            )
                    }
                } catch (e: Exception) {
                    // A failed sort is only logged, and the files are then inserted in whatever
                    // order the array was left in.
                    Logger2.d(e.message)
                }
                try {
                    for (childFile in fileArray) {
                        // Files whose size as an Int is negative or above 100 MiB are never
                        // tracked, so this pass never deletes them; a 150 MiB file stays on disk.
                        val fileSize = childFile.length().toInt()
                        if (fileSize < 0 || fileSize > 100 * 1024 * 1024) {
                            continue
                        }
                        // A single file larger than the whole budget is evicted straight after its
                        // own put. For example, a 12 MiB file under a 10 MiB budget is deleted at
                        // once.
                        lruCache.put(childFile.absolutePath, childFile.length().toInt())
                    }
                } catch (e: Exception) {
                    Logger2.d(e.message)
                }
            }
        }
    }

    /**
     * Each entry weighs its value, the file length, so maxSize acts as a byte budget.
     */
    internal class FileDeletingLruCache(maxSize: Int) :
        LruCache<String, Int>(maxSize) {
        override fun sizeOf(key: String, value: Int): Int {
            return value
        }

        override fun entryRemoved(
            evicted: Boolean,
            key: String,
            oldValue: Int,
            newValue: Int?,
        ) {
            super.entryRemoved(evicted, key, oldValue, newValue)
            // When entryRemoved reports evicted as true, the file at the key path is deleted. Empty keys are
            // skipped.
            if (evicted && key.isNotEmpty()) {
                try {
                    val file = File(key)
                    // Removals through remove() or a put that replaces a key report evicted as
                    // false, so files are deleted only when the cache trims itself to size.
                    deleteRecursively(file)
                    Logger2.d("SVCacheManager删除缓存：$key")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * isLruCache chooses between oldest-first eviction and deleting the whole directory;
     * maxLruCacheSize is a byte limit in both modes.
     */
    class CacheConfig(
        val cacheFilePath: String,
        // LruCache 方式清理
        val isLruCache: Boolean,
        val maxLruCacheSize: Int,
    )

    /**************************************开始任务************************************************/
    fun startWork() {
        if (cacheConfigs.isNotEmpty()) {
            // Each call starts a separate pass on the IO dispatcher and returns at once; nothing
            // keeps or cancels the job.
            CoroutineScope(Dispatchers.IO).launch {
                ready = false
                val timeStart = System.currentTimeMillis()
                for (config in cacheConfigs) {
                    if (config.isLruCache) {
                        loadLruCache(config)
                    } else {
                        trimFileCacheIfOversized(config)
                    }
                }
                ready = true
                // Posted after every config has been handled, even when nothing was deleted.
                LiveEventBus.get(CacheCleanedEvent::class.java).post(CacheCleanedEvent())
                Logger2.logWithTag("TimelineFragment:",
                    "清理缓存开始 - 结束 : ${(System.currentTimeMillis() - timeStart)}")
            }
        }
    }

}
