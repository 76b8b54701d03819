/*
 * Caches tracking events on disk, one table per day, and indexes the tables with a JSON list of
 * EntityIndex entries kept in SharedPreferences, newest first. saveTracks writes into today's
 * table, which is created the first time the database is opened. loadTracks and isOverLimit walk
 * the index from newest to oldest and read rows whose id is above each table's lastSentId.
 * deleteTracks moves lastSentId forward for the tables just sent, drops tables with no unsent rows
 * left, and rewrites the index. Every call rereads the index from SharedPreferences, so that
 * stored list is the state the calls share.
 */
package com.github.jalravia.internal

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.github.jalravia.TrackClient
import com.github.jalravia.Tracker
import com.github.jalravia.internal.database.EntityIndex
import com.github.jalravia.internal.database.TrackDatabase
import com.github.jalravia.internal.database.createTable
import com.github.jalravia.internal.database.dao.TrackEntityDao
import com.github.jalravia.utils.defaultMoshi
import com.squareup.moshi.Types
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.max

private const val PREF_TRACK_INDEX = "trackEntity"

internal class TrackLocalCache(private val client: TrackClient) : LocalCache2 {
    /**
     * The date is fixed when the instance is built, so an instance still alive after midnight
     * keeps writing into the earlier day's table.
     */
    private val today = SimpleDateFormat("yyyy_MM_dd", Locale.CHINA).format(System.currentTimeMillis())
    private val tableName = "track_entity_$today"

    private val database: TrackDatabase by lazy {
        TrackDatabase(client).apply {
            val entityIndexes = getEntityIndexes()
            // The table is created only when no index entry has this name. It goes in at position
            // 0 so the list stays newest first, which the read order and the removeAt(1) in
            // deleteTracks both depend on.
            if (entityIndexes.none { it.tableName == tableName }) {
                client.logger.debug("Tracker", "localCache-createTodayTable" + tableName)
                acquireDatabase()?.createTable(TrackEntity::class.java, today)
                saveEntityIndexes(entityIndexes.toMutableList().apply { add(0, EntityIndex(tableName)) })
            }
        }
    }

    private val sharedPreferences: SharedPreferences by lazy {
        client.context.getSharedPreferences("${client.category}_IXTracker", Context.MODE_PRIVATE)
    }

    private val trackDao: TrackEntityDao by lazy { TrackEntityDao(client.isDebug) { database } }

    override suspend fun saveTracks(data: List<TrackEntity>) {
        // Each entity gets this table's name so deleteTracks can later group the sent rows by
        // table.
        val inserted = trackDao.insertNewData(tableName, data.map { it.copy(tableName = this.tableName) })
        if (inserted.isSuccess && client.isDebug) {
            client.logger.debug("Tracker", "Cache-insertSuccess:" + inserted.getOrThrow().filter { it >= 0 }
                .joinToString())
        }
    }

    override suspend fun loadTracks(size: Int): List<TrackEntity> {
        val entityIndexes = getEntityIndexes()
        if (client.isDebug) {
            client.logger.debug("Tracker", "Cache-fetchUnSentPreview:" + entityIndexes.joinToString())
        }
        val result = arrayListOf<TrackEntity>()
        entityIndexes.forEach {
            // The limit shrinks by what has already been gathered. For example, with size 50 and
            // 30 rows from the first table, the next table is asked for 20.
            result.addAll(trackDao.queryDataBigger(it.tableName, it.lastSentId, max(size - result.size, 0)))
            if (client.isDebug) {
                client.logger.debug("Tracker", "Cache-fetchUnSentPreview:提取${it.tableName},现共${result.size}")
            }
            if (result.size >= size) {
                return result
            }
        }
        return result
    }

    override suspend fun deleteTracks(data: List<TrackEntity>) {
        val groupByTable = data.groupBy { it.tableName }
        val mutableList = getEntityIndexes().toMutableList()
        if (client.isDebug) {
            client.logger.debug("Tracker", "Cache-onSentSuccess,in tables:" + groupByTable.keys.joinToString())
        }
        // Tables are stored newest first; find the oldest one touched by the sent data
        val lastIndex = mutableList.withIndex().reversed()
            .firstOrNull { it.value.tableName in groupByTable }?.index ?: 0
        if (client.isDebug) {
            client.logger.debug("Tracker", "Cache-onSentSuccess,lastIndex tables:$lastIndex")
        }
        // Each pass removes and clears the entry at position 1, so position 0 is always kept. With
        // lastIndex 3, d2 and then d1 are dropped; with lastIndex 0 or 1, the loop does not run.
        for (needSentIndex in 1 until lastIndex) {
            val old = mutableList.removeAt(1)
            trackDao.clearTable(old.tableName)
            client.logger.info("Tracker", "Cache-onSentSuccess,many day-drop old table:${old.tableName}")
        }
        val entityIndexes = mutableList.mapNotNull {
            if (it.tableName !in groupByTable) {
                if (shouldKeepTable(it.tableName, it.lastSentId)) {
                    it
                } else {
                    null
                }
            } else {
                val newLastSentId =
                    groupByTable[it.tableName]?.map { it.id ?: -1L }?.maxOrNull() ?: -1L
                if (shouldKeepTable(it.tableName, newLastSentId)) {
                    it.copy(lastSentId = newLastSentId)
                } else {
                    null
                }
            }
        }
        saveEntityIndexes(entityIndexes)
        if (client.isDebug) {
            client.logger.debug("Tracker", "Cache-updateSuccess:" + entityIndexes.joinToString())
        }
    }

    override suspend fun isOverLimit(size: Int): Boolean {
        var total = 0L
        getEntityIndexes().forEach {
            // The count stops as soon as the total reaches size, so the debug line below only logs
            // when the limit is not reached.
            total += trackDao.queryCountBigger(it.tableName, it.lastSentId)
            if (total >= size) {
                return true
            }
        }
        if (client.isDebug) {
            client.logger.debug("Tracker", "Cache-UnsentCount:$total")
        }
        return false
    }

    private fun getEntityIndexes(): List<EntityIndex> {
        // A missing or unparsable value gives an empty list, and then callers see no tables at
        // all.
        return sharedPreferences.getString(PREF_TRACK_INDEX, null)?.let {
            try {
                defaultMoshi.adapter<List<EntityIndex>>(
                    Types.newParameterizedType(List::class.java, EntityIndex::class.java)
                ).fromJson(it)
            } catch (e: Throwable) {
                Tracker.logger.error("Tracker", "$it, FromJsonList parse fail: ${e.message}")
                null
            }
        } ?: emptyList()
    }

    private fun shouldKeepTable(tableName: String, lastId: Long): Boolean {
        // Today's table is always kept, even when it has no unsent rows.
        if (tableName == this.tableName) {
            return true
        }
        // When no row is left above lastId, the table is cleared here as a side effect before
        // false is returned.
        if (trackDao.queryCountBigger(tableName, lastId) <= 0) {
            trackDao.clearTable(tableName)
            client.logger.info("Tracker", "Cache-onSentSuccess,no more-drop old table:$tableName")
            return false
        }
        return true
    }

    @SuppressLint("ApplySharedPref")
    private fun saveEntityIndexes(value: List<EntityIndex>) {
        val editor = sharedPreferences.edit()
        val json = try {
            defaultMoshi.adapter<List<EntityIndex>>(
                Types.newParameterizedType(List::class.java, EntityIndex::class.java)
            ).toJson(value)
        } catch (e: Throwable) {
            Tracker.logger.error("Tracker", "$value, FromJsonList parse fail: ${e.message}")
            null
        }
        // commit writes synchronously. If serialization failed, json is null, and putString with
        // null removes the key, which leaves an empty index.
        editor.putString(PREF_TRACK_INDEX, json).commit()
    }
}
