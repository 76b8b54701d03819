/*
 * Keeps one shared SQLite connection for APM data, opened lazily by getDatabase from a helper that
 * init must create first. When write-external-storage permission is granted, the database file
 * lives in a folder on external storage, and rows in the internal database's SimpleCache and
 * ReportData tables are moved there on the IO executor. Table schemas are built by reflection from
 * Table and Column annotations on the classes in tables. A shared error counter sets a shutdown
 * flag after ten errors, after which getDatabase closes the connection and returns null.
 */
package com.galleza.common.apm.apmcore.base.database

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.Environment
import com.galleza.common.apm.apmcore.IKApm
import com.galleza.common.apm.apmcore.base.database.dao.ReportDataDao
import com.galleza.common.apm.apmcore.base.database.dao.SimpleCacheDao
import com.galleza.common.apm.apmcore.base.database.tables.ReportData
import com.galleza.common.apm.apmcore.base.database.tables.SimpleCache
import com.galleza.common.apm.apmcore.log.ApmLog
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import androidx.core.content.ContextCompat
import okhttp3.internal.closeQuietly

/**
 * 数据库连接
 */
@SuppressLint("StaticFieldLeak")
internal object ApmDatabase {

    /**
     * Returns the object itself, for callers that expect an instance accessor.
     */
    val instance: ApmDatabase get() = this

    /**
     * Set only by init, under the object lock; while it is null, getDatabase logs a failure and
     * returns null.
     */
    @Volatile
    private var dbHelper: ApmDbHelper? = null

    /**
     * Cached connection that getDatabase reuses while it is open; cleared once the shutdown flag
     * is set.
     */
    @Volatile
    private var writableDb: SQLiteDatabase? = null

    /**
     * 数据表
     */
    val tables: List<Class<*>> = listOf(SimpleCache::class.java, ReportData::class.java)
    /**
     * The lazy wrappers create each atomic on first access through getErrorCounter or
     * getShutdownFlag.
     */
    private val errorTimes: Lazy<AtomicInteger> = lazy { AtomicInteger(0) }
    private val shutdownDb: Lazy<AtomicBoolean> = lazy { AtomicBoolean(false) }

    /**
     * isTestEnv picks a separate database file, so test and release data never share a file.
     */
    private class ApmDbHelper(
        mContext: Context,
        isTestEnv: Boolean
    ) : SQLiteOpenHelper(mContext, if (isTestEnv) "IKApmTest.db" else "IKApmRelease.db", null, 3) {

        init {
            // Turns off write-ahead logging for this helper's connections.
            setWriteAheadLoggingEnabled(false)
        }

        private fun createTables(database: SQLiteDatabase, list: List<Class<*>>) {
            database.transactionSafe {
                for (tableClass in list) {
                    // Classes without a Table annotation are skipped rather than failing table
                    // creation.
                    val tableAnnotation = tableClass.annotations.firstOrNull { it is Table } as? Table ?: continue
                    val tableName = tableAnnotation.name

                    // Only fields carrying a Column annotation become columns; all other fields
                    // are ignored.
                    val tuples = tableClass.declaredFields.mapNotNull { field ->
                        field.annotations.firstOrNull { it is Column }?.let { it as Column to field }
                    }

                    // Example: a field id of type Long with a Column named id, marked primary key
                    // and auto-increment, plus a non-nullable String column msg, gives "CREATE
                    // TABLE t (id INTEGER PRIMARY KEY AUTOINCREMENT, msg TEXT NOT NULL)". Primary
                    // key columns get no NOT NULL flag. The boxed Long is accepted, but boxed
                    // Integer, Boolean and any other type throw IllegalStateException.
                    execSQL(
                        "CREATE TABLE $tableName ${
                            tuples.joinToString(
                                ", ",
                                "(",
                                ")"
                            ) { (column, field) ->
                                val nullable = column.nullable
                                val javaType = field.type
                                val dbType = when {
                                    javaType == Int::class.java
                                            || javaType == Long::class.java
                                            || javaType == Long::class.javaObjectType
                                            || javaType == Short::class.java
                                            || javaType == Byte::class.java -> "INTEGER"

                                    javaType == Float::class.java
                                            || javaType == Double::class.java -> "REAL"

                                    javaType == String::class.java -> "TEXT"

                                    javaType == ByteArray::class.java -> "BLOB"

                                    else -> throw IllegalStateException("Not support db type: $field")
                                }

                                val nullableFlag = when {
                                    column.isPrimaryKey -> if (column.autoIncrement) " PRIMARY KEY AUTOINCREMENT" else " PRIMARY KEY"
                                    !nullable -> " NOT NULL"
                                    else -> ""
                                }

                                "${column.name} $dbType${nullableFlag}"
                            }
                        }"
                    )
                }
            }
        }

        private fun dropTables(database: SQLiteDatabase, list: List<Class<*>>) {
            database.transactionSafe {
                for (tableClass in list) {
                    val tableAnnotation = tableClass.annotations.firstOrNull { it is Table } as? Table ?: continue
                    val tableName = tableAnnotation.name
                    // IF EXISTS keeps the drop from failing when a table was never created.
                    execSQL("DROP TABLE IF EXISTS $tableName")
                }
            }
        }

        override fun onCreate(database: SQLiteDatabase?) {
            // A null database is ignored, so no tables are created.
            database?.let { safeDb ->
                createTables(
                    database = safeDb,
                    list = tables
                )
            }
        }

        override fun onUpgrade(database: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {
            // Any upgrade drops every listed table and rebuilds it empty, so stored rows are lost.
            database?.let { safeDb ->
                dropTables(safeDb, tables)
            }

            // onCreate checks for null itself, so it is called unconditionally here.
            onCreate(database)
        }
    }

    /**
     * Wraps a context so SQLiteOpenHelper places its database file on external storage.
     */
    private class ExternalStorageContext(context: Context) : ContextWrapper(context) {
        override fun getDatabasePath(name: String?): File {
            // A null name is passed straight to the default lookup.
            if (name == null) return super.getDatabasePath(name)
            return try {
                // Example: for package com.example, the file is <external storage
                // root>/com.example.APM/IKApmRelease.db.
                val dir = File(
                    Environment.getExternalStorageDirectory(),
                    "$packageName.APM"
                )
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                // If mkdirs failed, the folder is not writable, so the app's internal database
                // path is used instead.
                if (dir.canWrite()) {
                    File(dir, name)
                } else {
                    ApmLog.error("APM", "获取外部数据库路径失败.")
                    return super.getDatabasePath(name)
                }
            } catch (t: Throwable) {
                // Any exception, such as a refused storage access, also falls back to the internal
                // path.
                ApmLog.error("APM", "获取外部数据库路径失败, ${t.message}.")
                super.getDatabasePath(name)
            }
        }
    }

    /**
     * Each table is copied to the destination before being deleted from the source, so a failed
     * insert leaves the source rows in place. Any throwable ends the migration and is only logged;
     * if the SimpleCache step throws, the ReportData step does not run.
     */
    private fun doSqlTransfer(from: ApmDbHelper, to: ApmDbHelper) {
        ApmLog.debug("APM", "开始数据库数据迁移")
        try {

            val simpleCacheDao1 = SimpleCacheDao {
                from.writableDatabase
            }
            val caches = simpleCacheDao1.queryAllCaches()
            if (caches.isNotEmpty()) {
                val simpleCacheDao2 = SimpleCacheDao {
                    to.writableDatabase
                }
                simpleCacheDao2.insertAll(caches)
                simpleCacheDao1.deleteCaches(caches)
            }
            // Logs the count even when nothing was moved.
            ApmLog.debug("APM", "成功迁移 SimpleCache :${caches.size}条数据")

            val reportDataDao1 = ReportDataDao {
                from.writableDatabase
            }
            val data = reportDataDao1.getReportData()
            if (data.isNotEmpty()) {
                val reportDataDao2 = ReportDataDao {
                    to.writableDatabase
                }
                reportDataDao2.insert(data)
                reportDataDao1.deleteAll()
            }
            ApmLog.debug("APM", "成功迁移 ReportDataDao :${data.size}条数据")
        } catch (t: Throwable) {
            ApmLog.error("APM", "数据库迁移错误: ${t.message}")
        }
    }

    /**
     * Example: the tenth call reaches a count of 10 and sets the shutdown flag; every later call
     * keeps it set.
     */
    fun countDbError() {
        getErrorCounter().incrementAndGet().also {
            ApmLog.error("APM", "数据库错误次数: $it")
        }.takeIf {
            it >= 10
        }?.let {
            getShutdownFlag().set(true)
        }
    }

    private fun transferAsync(from: ApmDbHelper, to: ApmDbHelper) {
        // Runs on IKApm.ioExecutor so that init returns without waiting for the copy.
        IKApm.ioExecutor.execute {
            doSqlTransfer(from, to)
        }
    }

    fun getErrorCount(): Int {
        return getErrorCounter().get()
    }

    fun getErrorCounter(): AtomicInteger = errorTimes.value

    /**
     * 获取默认的ApmDatabase
     */
    @Synchronized
    fun getDatabase(): SQLiteDatabase? {
        val db = writableDb
        // Once shut down, the cached connection is closed and every call returns null.
        if (getShutdownFlag().get()) {
            if (db != null) {
                db.closeQuietly()
            }
            writableDb = null
        } else {
            // A cached connection is reused only while it is still open; a closed one is replaced.
            if (db != null && db.isOpen) {
                return db
            }
            try {
                // If init has not run, the thrown exception is caught below and the method returns
                // null.
                val opened = dbHelper?.writableDatabase ?: throw IllegalStateException("Sqlite not init.")
                writableDb = opened
                return opened
            } catch (t: Throwable) {
                ApmLog.error("APM", "APM sqlite open connection fail.", t)
            }
        }
        return null
    }

    fun getShutdownFlag(): AtomicBoolean = shutdownDb.value

    /**
     * 初始化ApmDb
     */
    @Synchronized
    fun init(context: Context, isTestEnv: Boolean) {
        // Only the first call has any effect; later calls keep the storage location and isTestEnv
        // chosen by the first.
        if (dbHelper == null) {
            // The permission result alone decides between the external and the internal database
            // file.
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // The internal-storage helper created here serves only as the source of the
                // migration.
                dbHelper = ApmDbHelper(
                    ExternalStorageContext(context),
                    isTestEnv
                ).also { exHelper ->
                    transferAsync(ApmDbHelper(context, isTestEnv), exHelper)
                }
                ApmLog.debug("APM", "初始化外部存储数据库完成.")
            } else {
                dbHelper = ApmDbHelper(context, isTestEnv)
                ApmLog.debug("APM", "初始化内部存储数据库完成.")
            }
        }
    }
}
