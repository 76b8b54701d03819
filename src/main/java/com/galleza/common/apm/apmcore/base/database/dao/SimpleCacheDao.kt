/*
 * Stores and trims SimpleCache records in the simple_cache table, grouped by cache type and aged
 * by create_time. Each method fetches the database through the injected getter on every call, and
 * the value-returning ones fall back to -1, 0 or an empty list when it yields null. Inserts can
 * enforce a per-type cap by first calling deleteByMaxSize, which counts rows through
 * queryCacheSize and keeps only the newest. Reads return records oldest first, and
 * queryCacheByTypeAndDelete reads and removes them inside one transactionSafe block.
 */
package com.galleza.common.apm.apmcore.base.database.dao

import android.database.sqlite.SQLiteDatabase
import com.galleza.common.apm.apmcore.base.database.ApmDatabase
import com.galleza.common.apm.apmcore.base.database.safeExecute
import com.galleza.common.apm.apmcore.base.database.toContentValues
import com.galleza.common.apm.apmcore.base.database.toContentValuesList
import com.galleza.common.apm.apmcore.base.database.toList
import com.galleza.common.apm.apmcore.base.database.transactionSafe
import com.galleza.common.apm.apmcore.base.database.tables.SimpleCache

/**
 * SimpleCache 表操作
 */
class SimpleCacheDao(
    private val databaseGetter: () -> SQLiteDatabase? = { ApmDatabase.instance.getDatabase() }
) {

    // These names are internal, so the file-level query and update classes in this package build
    // their SQL from the same constants.
    companion object {
        internal const val TABLE_NAME = "simple_cache"
        internal const val COLUMN_ID = "id"
        internal const val COLUMN_CACHE_TYPE = "cache_type"
        internal const val COLUMN_CREATE_TIME = "create_time"
        internal const val COLUMN_CACHE_SIZE = "cache_size"
    }

    // Resolved on every call, so a database that becomes available later is picked up; the default
    // getter reads it from ApmDatabase.instance.
    private fun getDatabase(): SQLiteDatabase? = databaseGetter()

    /**
     * 插入单个记录，自动清理旧数据
     */
    fun insert(cache: SimpleCache, maxCache: Int? = null): Long = getDatabase()?.let { db ->
        db.safeExecute {
            // A cap of 5 trims this type down to its 4 newest rows before inserting, which leaves
            // 5; a null or non-positive cap skips trimming. The returned Long is the row id from
            // SQLiteDatabase.insert.
            if (maxCache != null && maxCache > 0) {
                transactionSafe {
                    // With maxCache 1 this passes 0, which makes deleteByMaxSize remove every row
                    // of the type.
                    deleteByMaxSize(maxCache - 1, cache.cacheType)
                    insert(TABLE_NAME, null, cache.toContentValues(SimpleCache::class.java))
                }
            } else {
                insert(TABLE_NAME, null, cache.toContentValues(SimpleCache::class.java))
            }
        }
    } ?: -1L

    /**
     * 批量插入，自动清理旧数据
     * @param caches 要插入的缓存列表
     * @param maxCache 最大数量限制，用于清理旧数据
     * @return 返回插入的ID列表
     */
    fun insertAll(caches: List<SimpleCache>, maxCache: Int? = null): List<Long> {
        if (caches.isEmpty()) return emptyList()

        val batchSize = caches.size

        // 如果设置了最大数量限制，先清理旧数据
        if (maxCache != null && maxCache > 0) {
            // 清理足够空间给新数据：保留 maxCache - batchSize 个旧记录
            deleteByMaxSize(maxCache - batchSize, caches[0].cacheType)
        }

        // Trimming above is keyed on the first item's cache type. With maxCache 5 and 3 items, 2
        // old rows stay; with 7 items, maxCache - batchSize is -2, so all rows of the type go and
        // only the first 5 items are inserted.
        val fixedCaches = if (maxCache != null && maxCache > 0 && maxCache < batchSize) {
            caches.take(maxCache)
        } else {
            caches
        }

        return getDatabase()?.let { db ->
            db.transactionSafe {
                // Row ids come back in the same order as fixedCaches.
                fixedCaches.toContentValuesList(SimpleCache::class.java).map { insert(TABLE_NAME, null, it) }
            }
        } ?: emptyList()
    }

    /**
     * 查询所有记录
     */
    fun queryAllCaches(): List<SimpleCache> = getDatabase()?.let { db ->
        db.safeExecute {
            // Covers all types, oldest create_time first, with no limit.
            query(
                TABLE_NAME,
                null,
                null,
                null,
                null,
                null,
                COLUMN_CREATE_TIME,
                null
            ).use { it.toList(SimpleCache::class.java) }
        }
    } ?: emptyList()

    /**
     * 根据id删除
     */
    fun deleteByIds(vararg ids: Long): Int =
        getDatabase()?.let { db ->
            db.safeExecute {
                // The ids are joined into the IN list, e.g. 3 and 7 give id IN (3, 7); the result
                // is the number of rows removed.
                delete(TABLE_NAME, "$COLUMN_ID IN (${ids.joinToString(", ")})", emptyArray())
            }
        } ?: 0

    /**
     * 删除指定缓存列表中的数据
     */
    fun deleteCaches(caches: List<SimpleCache>): Int =
        deleteByIds(*caches.mapNotNull { it.id }.toLongArray())

    /**
     * 根据缓存类型删除所有记录
     */
    fun cleanByCacheType(cacheType: String) {
        // Removes every row of the given type, whatever the count.
        getDatabase()?.let { db ->
            db.safeExecute {
                execSQL(
                    "DELETE FROM $TABLE_NAME WHERE $COLUMN_CACHE_TYPE=?",
                    arrayOf(cacheType)
                )
            }
        }
    }

    /**
     * 根据最大数量限制，删除最早的记录
     */
    fun deleteByMaxSize(maxSize: Int, type: String) {
        getDatabase()?.let { db ->
            db.safeExecute {
                // A zero or negative size means nothing of this type is kept.
                if (maxSize <= 0) {
                    // 删除该类型的所有记录
                    cleanByCacheType(type)
                } else {
                    // queryCacheSize returns -1 when the type has no rows, so the comparison below
                    // is false and nothing is deleted.
                    val currentSize = queryCacheSize(type)
                    if (currentSize > maxSize) {
                        // Keeps rows whose create_time is among the maxSize newest values; e.g. 6
                        // rows with maxSize 4 lose the 2 oldest.
                        execSQL(
                            "DELETE FROM $TABLE_NAME WHERE $COLUMN_CACHE_TYPE=? AND $COLUMN_CREATE_TIME NOT IN (" +
                                "SELECT $COLUMN_CREATE_TIME FROM $TABLE_NAME WHERE $COLUMN_CACHE_TYPE=? " +
                                "ORDER BY $COLUMN_CREATE_TIME DESC LIMIT ?)",
                            arrayOf(type, type, maxSize.toString())
                        )
                    }
                }
            }
        }
    }

    /**
     * 根据缓存类型按创建时间查询指定数量的记录，并删除查询结果
     * @param type 缓存类型
     * @param limit 限制返回的数量，null表示返回所有
     * @return 查询到并已删除的记录列表
     */
    fun queryCacheByTypeAndDelete(type: String, limit: Int? = null): List<SimpleCache> =
        getDatabase()?.let { db ->
            db.transactionSafe {
                val caches = query(
                    TABLE_NAME,
                    null,
                    "$COLUMN_CACHE_TYPE=?",
                    arrayOf(type),
                    null,
                    null,
                    COLUMN_CREATE_TIME,
                    limit?.toString()
                ).use { it.toList(SimpleCache::class.java) }

                // Only records that have an id and whose single-row delete succeeded are returned,
                // so the result lists exactly what was removed.
                caches.filter { it.id != null && delete(TABLE_NAME, "id=${it.id}", emptyArray()) == 1 }
            }
        } ?: emptyList()

    /**
     * 查询指定缓存类型的记录数量
     * @param cacheType 缓存类型
     * @return 记录数量，查询不到时返回 -1
     */
    fun queryCacheSize(cacheType: String): Int {
        var cacheSize = -1
        getDatabase()?.let { db ->
            db.safeExecute {
                // With GROUP BY, a type with no rows produces no result row, which leaves
                // cacheSize at -1 rather than 0.
                rawQuery(
                    "SELECT COUNT(*) AS $COLUMN_CACHE_SIZE FROM $TABLE_NAME WHERE $COLUMN_CACHE_TYPE = ? GROUP BY $COLUMN_CACHE_TYPE",
                    arrayOf(cacheType)
                ).use { cursor ->
                    if (cursor.moveToNext()) {
                        cursor.getColumnIndex(COLUMN_CACHE_SIZE).takeIf { !cursor.isNull(it) }
                            ?.let {
                                cacheSize = cursor.getInt(it)
                            }
                    }
                }
            }
        }
        return cacheSize
    }
}
