/*
 * Reads and writes rows of the report_data table through a database fetched from databaseGetter,
 * which defaults to ApmDatabase. Each method runs its SQL inside safeExecute or transactionSafe,
 * maps cursors to ReportData with toList and turns rows into ContentValues with toContentValues.
 * When the getter gives null, or safeExecute yields null, reads return an empty list and insert
 * and count return -1, while the other writes do nothing.
 */
package com.galleza.common.apm.apmcore.base.database.dao

import android.database.sqlite.SQLiteDatabase
import com.galleza.common.apm.apmcore.base.database.ApmDatabase
import com.galleza.common.apm.apmcore.base.database.safeExecute
import com.galleza.common.apm.apmcore.base.database.toList
import com.galleza.common.apm.apmcore.base.database.transactionSafe
import com.galleza.common.apm.apmcore.base.database.toContentValues
import com.galleza.common.apm.apmcore.base.database.tables.ReportData
import kotlin.io.use

class ReportDataDao(private val databaseGetter: () -> SQLiteDatabase? = { ApmDatabase.instance.getDatabase() }) {

    // Evaluated on every read, so each method uses whatever database the getter returns at that
    // moment.
    val database: SQLiteDatabase?
        get() = databaseGetter()

    public fun getReportData(limit: Int = 10): List<ReportData> {
        database?.let {
            it.safeExecute {
                // Math.max clamps the limit, so 0 or -5 become LIMIT 1; ordering by id returns the
                // lowest ids first.
                rawQuery("SELECT * FROM report_data ORDER BY id LIMIT ${Math.max(1, limit)}", null).use {
                    it.toList(ReportData::class.java)
                }
            }?.let {
                return it
            }
        }
        return emptyList()
    }

    public fun getReportDataByType(limit: Int = 10, vararg types: String): List<ReportData> {
        database?.let {
            it.safeExecute {
                // One bound placeholder per requested type
                rawQuery("SELECT * FROM report_data WHERE type IN (${types.joinToString { "?" }}) LIMIT ${Math.max(1, limit)}", arrayOf(*types)).use {
                    it.toList(ReportData::class.java)
                }
            }?.let {
                return it
            }
        }
        return emptyList()
    }

    public fun insert(reportData: ReportData): Long {
        database?.let {
            it.safeExecute {
                // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
                insert("report_data", null, reportData.toContentValues(ReportData::class.java))
            }?.let {
                return it
            }
        }
        return -1
    }

    public fun insert(reportData: List<ReportData>) {
        database?.let {
            // All rows go in one transactionSafe block, and the row id from each insert is
            // discarded.
            it.transactionSafe {
                reportData.forEach {
                    this.insert("report_data", null, it.toContentValues(ReportData::class.java))
                }
            }
        }
    }

    public fun update(data: ReportData) {
        // A row without an id is skipped, because the WHERE clause matches on id.
        data.id?.let { id ->
            database?.let {
                it.safeExecute {
                    this.update("report_data", data.toContentValues(ReportData::class.java), "id = ?", arrayOf(id.toString()))
                }
            }
        }
    }

    public fun delete(vararg ids: String) {
        database?.safeExecute {
            // One bound placeholder per id
            execSQL("DELETE FROM report_data WHERE id IN (${ids.joinToString { "?" }});", arrayOf<Any?>(*ids))
        }
    }

    public fun deleteAll() {
        database?.safeExecute {
            execSQL("DELETE FROM report_data")
        }
    }

    public fun count() : Long {
        return database?.safeExecute {
            rawQuery("SELECT count(*) FROM report_data", null).use {
                // count(*) always yields exactly one row, so column 0 holds the total.
                it.moveToFirst()
                it.getLong(0)
            }
        }  ?: -1
    }
}
