/*
 * Overwrites the simple_cache row with a given id using the fields of a SimpleCache, as a function
 * object applied to a database.
 */
package com.galleza.common.apm.apmcore.base.database.dao

import android.database.sqlite.SQLiteDatabase
import com.galleza.common.apm.apmcore.base.database.dao.SimpleCacheDao.Companion.COLUMN_ID
import com.galleza.common.apm.apmcore.base.database.dao.SimpleCacheDao.Companion.TABLE_NAME
import com.galleza.common.apm.apmcore.base.database.toContentValues
import com.galleza.common.apm.apmcore.base.database.tables.SimpleCache

/**
 * 根据id更新记录
 */
private class UpdateCacheById(private val cache: SimpleCache, private val id: Long) : (SQLiteDatabase) -> Int {
    /**
     * Returns the number of rows changed, 0 when no row has that id; the id used in the match
     * comes from the constructor argument, not from cache.
     */
    override fun invoke(db: SQLiteDatabase): Int = db.update(
        TABLE_NAME,
        cache.toContentValues(SimpleCache::class.java),
        "$COLUMN_ID=?",
        arrayOf(id.toString())
    )
}
