/*
 * Looks up one simple_cache row by its id and maps it to a SimpleCache, as a function object that
 * takes the database to run on.
 */
package com.galleza.common.apm.apmcore.base.database.dao

import android.database.sqlite.SQLiteDatabase
import com.galleza.common.apm.apmcore.base.database.dao.SimpleCacheDao.Companion.COLUMN_ID
import com.galleza.common.apm.apmcore.base.database.dao.SimpleCacheDao.Companion.TABLE_NAME
import com.galleza.common.apm.apmcore.base.database.tables.SimpleCache
import com.galleza.common.apm.apmcore.base.database.toList

/**
 * 根据id查询单条记录
 */
private class QueryCacheById(private val id: Long) : (SQLiteDatabase) -> SimpleCache? {
    /**
     * The id is bound as a selection argument and the cursor is closed by use; when no row
     * matches, firstOrNull yields null.
     */
    override fun invoke(db: SQLiteDatabase): SimpleCache? =
        db.query(TABLE_NAME, null, "$COLUMN_ID=?", arrayOf(id.toString()), null, null, null).use { cursor ->
            cursor.toList(SimpleCache::class.java).firstOrNull()
        }
}
