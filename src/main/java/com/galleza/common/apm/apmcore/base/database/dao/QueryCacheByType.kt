/*
 * Reads the simple_cache rows of one cache type, oldest create_time first, as a function object
 * applied to a database; an optional limit caps how many rows come back.
 */
package com.galleza.common.apm.apmcore.base.database.dao

import android.database.sqlite.SQLiteDatabase
import com.galleza.common.apm.apmcore.base.database.dao.SimpleCacheDao.Companion.COLUMN_CACHE_TYPE
import com.galleza.common.apm.apmcore.base.database.dao.SimpleCacheDao.Companion.COLUMN_CREATE_TIME
import com.galleza.common.apm.apmcore.base.database.dao.SimpleCacheDao.Companion.TABLE_NAME
import com.galleza.common.apm.apmcore.base.database.tables.SimpleCache
import com.galleza.common.apm.apmcore.base.database.toList

/**
 * 根据缓存类型按创建时间查询记录
 */
private class QueryCacheByType(private val type: String, private val limit: Int?) : (SQLiteDatabase) -> List<SimpleCache> {
    /**
     * Because the order is create_time ascending, a limit of 2 returns the two earliest records of
     * the type; a null limit passes null to the query and returns every matching row.
     */
    override fun invoke(db: SQLiteDatabase): List<SimpleCache> = db.query(
        TABLE_NAME,
        null,
        "$COLUMN_CACHE_TYPE=?",
        arrayOf(type),
        null,
        null,
        COLUMN_CREATE_TIME,
        limit?.toString()
    ).use { it.toList(SimpleCache::class.java) }
}
