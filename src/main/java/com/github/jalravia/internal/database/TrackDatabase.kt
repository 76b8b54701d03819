/*
 * Lazily opens one writable SQLite database for each client category and hands it out, shutting it
 * down once failures pile up. Callers report failures through recordError, and after twelve of
 * them acquireDatabase closes any open handle and returns null. Access to the handle is
 * synchronized, and errors while opening yield null.
 */
package com.github.jalravia.internal.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.github.jalravia.TrackClient
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

internal class TrackDatabase(private val client: TrackClient) {

    private val sqlHelper by lazy {
        DatabaseHelper(client.context, client.category)
    }

    private val errorTimes by lazy {
        AtomicInteger(0)
    }

    private val shutdownDb by lazy {
        AtomicBoolean(false)
    }

    // Too many errors switch the database off for good.
    fun recordError() {
        val times = errorTimes.incrementAndGet()
        if (times >= MAX_ERROR_TIMES) {
            shutdownDb.set(true)
        }
    }

    @Volatile
    private var database: SQLiteDatabase? = null

    @Synchronized
    fun acquireDatabase(): SQLiteDatabase? {
        // Closing is best effort, and the handle is dropped even if close throws.
        if (shutdownDb.get()) {
            runCatching {
                database?.close()
            }
            database = null
            return null
        }
        if (null != database && database?.isOpen == true) {
            return database
        }

        // Any failure to open, including a null writable database, returns null without counting
        // toward the error limit.
        return runCatching {
            database = sqlHelper.run {
                writableDatabase ?: throw IllegalStateException("Sqlite not init.")
            }
            database
        }.getOrNull()
    }

    inner class DatabaseHelper(context: Context, tag: String) :
        SQLiteOpenHelper(context, "${tag}_IXTracker.db", null, 1) {

        init {
            setWriteAheadLoggingEnabled(false)
        }

        override fun onCreate(database: SQLiteDatabase?) {
        }

        /**
         * onCreate does nothing, so an upgrade creates nothing either.
         */
        override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
            onCreate(database)
        }
    }

    private companion object {
        const val MAX_ERROR_TIMES = 12
    }
}
