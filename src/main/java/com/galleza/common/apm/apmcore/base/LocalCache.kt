/*
 * A per-type record store backed by SimpleCacheDao, with an optional in-memory buffer keyed by
 * creation time. When memoryCacheSize is positive, writes collect in memory and go to the database
 * in one batch once the buffer fills or flush is called; otherwise every write goes straight to
 * the database. Reads always flush first, so buffered records are never skipped. Inserts pass
 * maxCacheSize to the DAO only when it is positive, else null.
 */
package com.galleza.common.apm.apmcore.base

import com.galleza.common.apm.apmcore.base.database.dao.SimpleCacheDao
import com.galleza.common.apm.apmcore.base.database.tables.SimpleCache
import com.galleza.common.apm.apmcore.log.ApmLog
import java.util.concurrent.ConcurrentHashMap

/**
 * 数据库缓存，可选内存缓冲
 */
class LocalCache(
    private val cacheType: String,
    private val maxCacheSize: Int,
    private val pageSize: Int,
    private val memoryCacheSize: Int
) {

    private val dao by lazy { SimpleCacheDao() }

    private val memoryCache by lazy { ConcurrentHashMap<Long, String>() }

    /**
     * A negative row count from the DAO is counted as 0, and buffered entries are added, so the
     * total includes unflushed records.
     */
    fun count(): Int = dao.queryCacheSize(cacheType).let {
        val v = if (it < 0) 0 else it
        v + memoryCache.size
    }

    fun loadCaches(): List<Pair<Long, String>> {
        /**
         * 从缓存读取，先把内存中的写入数据库再说
         */
        flush()
        // Passes pageSize as the batch size for one read.
        val caches = dao.queryCacheByTypeAndDelete(cacheType, pageSize)
        // Rows without an id are dropped from the result.
        return caches.mapNotNull { if (it.id != null) it.id to it.content else null }
    }

    /**
     * 批量存
     */
    fun putAll(createTimeAndValues: List<Pair<Long, String>>): List<Long> {
        if (memoryCacheSize <= 0) {
            val caches = createTimeAndValues.map {
                SimpleCache(createTime = it.first, content = it.second, cacheType = cacheType)
            }
            // Each result of -1 is logged as a failed insert, and the list is still returned to
            // the caller.
            return dao.insertAll(caches, if (maxCacheSize > 0) maxCacheSize else null).apply {
                forEach {
                    if (it == -1L) {
                        ApmLog.instance.error(
                            "APM", "", Throwable("Insert local cache db fail")
                        )
                    }
                }
            }
        } else {
            // Example: memoryCacheSize 10, 7 buffered and 3 incoming gives 10 >= 10, so the buffer
            // is drained and all 10 records are inserted in one batch.
            return if (memoryCache.size + createTimeAndValues.size >= memoryCacheSize) {
                // Entries are copied before removal, so each one is removed by its createTime key.
                val memoryCaches = memoryCache.toList().map {
                    SimpleCache(createTime = it.first, content = it.second, cacheType = cacheType)
                }
                memoryCaches.forEach {
                    memoryCache.remove(it.createTime)
                }

                insertAll(memoryCaches + createTimeAndValues.map {
                    SimpleCache(createTime = it.first, content = it.second, cacheType = cacheType)
                })
            } else {
                // Records sharing a createTime overwrite one another in the map, so only the last
                // one is kept.
                createTimeAndValues.forEach {
                    memoryCache[it.first] = it.second
                }

                // -2 marks each record as buffered in memory, with no row id yet.
                createTimeAndValues.map { -2L }
            }
        }
    }

    /**
     * 用于memoryCache 满的时候写会到磁盘
     */
    private fun insertAll(caches: List<SimpleCache>): List<Long> =
        dao.insertAll(caches, if (maxCacheSize > 0) maxCacheSize else null)

    fun put2(cacheTime: Long, content: String): Long {
        if (memoryCacheSize <= 0) {
            val result = dao.insert(SimpleCache(createTime = cacheTime, content = content, cacheType = cacheType),
                if(maxCacheSize > 0) maxCacheSize else null)
            if (result == -1L) {
                ApmLog.instance.error(
                    "APM", "", Throwable("Insert local cache db fail: key=$cacheTime, content=$content")
                )
            }

            return result
        } else {
            // A full buffer is written to disk before the new entry goes in, so the new record
            // stays in memory, unlike putAll, which writes the incoming batch too.
            if (memoryCache.size >= memoryCacheSize) {
                flush()
            }
            memoryCache[cacheTime] = content
            return -2L
        }
    }

    /**
     * 显式刷新，把内存中的缓存取出转换为磁盘缓存，如果内存缓存不关闭此方法无效
     */
    fun flush(): List<Long> {
        // Returns an empty list when buffering is off or nothing is buffered.
        if (memoryCacheSize > 0 && memoryCache.size > 0) {
            val memoryCaches = memoryCache.toList().map {
                SimpleCache(createTime = it.first, content = it.second, cacheType = cacheType)
            }
            memoryCaches.forEach {
                memoryCache.remove(it.createTime)
            }

            return insertAll(memoryCaches)
        }

        return emptyList()
    }

    companion object {

    }
}
