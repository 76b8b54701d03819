/*
 * Drops tables, batch-inserts TrackEntity rows and reads them by id against the database from
 * trackDbGetter. Each method fetches the database per call and returns an empty or zero result
 * when none is available. Failures print stack traces in debug mode and call recordError, so
 * repeated failures can shut the database down.
 */
package com.github.jalravia.internal.database.dao

import android.database.sqlite.SQLiteDatabase
import com.github.jalravia.internal.TrackEntity
import com.github.jalravia.internal.database.TrackDatabase
import com.github.jalravia.internal.database.dropTables
import com.github.jalravia.internal.database.read as readEntities
import com.github.jalravia.internal.database.runCatching as safeExecute
import com.github.jalravia.internal.database.toContentValuesList
import com.github.jalravia.internal.database.transactionSafe

internal class TrackEntityDao(
    private val debug: Boolean,
    private val trackDbGetter: () -> TrackDatabase?
) {

    private fun getDatabase(): SQLiteDatabase? = trackDbGetter()?.acquireDatabase()

    fun clearTable(tableName: String) {
        val database = getDatabase() ?: return
        database.dropTables(listOf(tableName)).onFailure {
            if (debug) {
                it.printStackTrace()
            }
            trackDbGetter()?.recordError()
        }
    }

    fun insertNewData(tableName: String, data: List<TrackEntity>): Result<List<Long>> {
        if (data.isEmpty()) {
            return Result.success(emptyList())
        }
        // A missing database reports success with no ids, not failure.
        val database = getDatabase() ?: return Result.success(emptyList())

        return database.transactionSafe {
            val convertedList = data.toContentValuesList(TrackEntity::class.java)

            // insert returns -1 for a row it fails to add instead of throwing, so such ids appear
            // in the list.
            convertedList.map { values ->
                insert(
                    tableName, null, values
                )
            }
        }.onFailure {
            if (debug) {
                it.printStackTrace()
            }
            trackDbGetter()?.recordError()
        }
    }

    fun queryCountBigger(tableName: String, id: Long): Long {
        // size stays 0 if the database is missing, the query fails or the count is null.
        var size = 0L
        val database = getDatabase() ?: return size
        database.safeExecute {
            // Counts rows whose id is strictly greater than the given id; with ids 3, 5 and 8 and
            // id 4, the count is 2.
            rawQuery(
                "SELECT COUNT(*) AS cache_size FROM $tableName WHERE id > ? ",
                arrayOf(id.toString())
            ).use {
                if (it.moveToNext()) {
                    val columnIndex = it.getColumnIndex("cache_size")
                    if (!it.isNull(columnIndex)) {
                        size = it.getLong(columnIndex)
                    }
                }
            }
        }.onFailure {
            if (debug) {
                it.printStackTrace()
            }
            trackDbGetter()?.recordError()
        }
        return size
    }

    fun queryDataBigger(
        tableName: String,
        id: Long,
        limit: Int
    ): List<TrackEntity> {
        // A zero limit skips the database entirely.
        if (limit == 0) {
            return emptyList()
        }
        val database = getDatabase() ?: return emptyList()
        return database.safeExecute {
            // Returns up to limit rows with id above the given id, with no ORDER BY, so SQLite
            // picks the order.
            query(
                tableName,
                null, "id>?", arrayOf(id.toString()), null, null, null, limit.toString()
            ).use { cursor ->
                cursor.readEntities(TrackEntity::class.java)
            }
        }.onFailure {
            if (debug) {
                it.printStackTrace()
            }
            // A failed query yields an empty list once the error is recorded.
            trackDbGetter()?.recordError()
        }.getOrNull() ?: emptyList()
    }
}
