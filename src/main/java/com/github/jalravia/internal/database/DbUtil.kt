/*
 * Maps annotated classes onto SQLite tables by reflection: fields marked with DbColumn become
 * columns, and each field's Kotlin type picks the SQL type on create, the ContentValues entry on
 * write and the Cursor getter on read. createTable and dropTables run inside transactionSafe,
 * which locks on the database object and turns exceptions into a Result. read builds each entity
 * through the first public constructor with placeholder arguments, then overwrites its column
 * fields. read also closes the cursor it was given.
 */
package com.github.jalravia.internal.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import java.lang.reflect.Field

internal fun <T> Class<T>.getTableAnnotation(): DbTable {
  return checkNotNull(getAnnotation(DbTable::class.java)) {
    "$this is not a table class"
  }
}

fun SQLiteDatabase.createTable(
  t: Class<*>,
  tableSuffix: String,
) {
  // Runs in an exclusive transaction, but the Result is not returned, so an exception thrown here,
  // such as one for an unsupported field type, ends the transaction without reaching the caller.
  transactionSafe {
    // A class without DbTable creates nothing, and the transaction still succeeds. For example,
    // name "event" with suffix "v2" gives the table "event_v2".
    val tableName = t.getAnnotation(DbTable::class.java)?.run { "${this.name}_$tableSuffix" }
      ?: return@transactionSafe
    val tableFields = mutableListOf<Pair<DbColumn, Field>>()
    // Only fields declared on this class itself are scanned, not inherited ones.
    t.declaredFields.forEach { field ->
      field.getAnnotation(DbColumn::class.java)?.let { tableFields.add(it to field) }
    }

    val sb = StringBuilder("CREATE TABLE IF NOT EXISTS $tableName ")
    sb.append(tableFields.joinToString(", ", "(", ")") { (column, field) ->
      val nullable = column.nullable
      // Int::class.java is already the primitive int class, so together the variants cover the
      // primitive and boxed forms. Any other type, Boolean included, aborts the whole statement.
      val type = when (field.type) {
        Int::class.java, Int::class.javaPrimitiveType, Int::class.javaObjectType,
        Long::class.javaObjectType, Long::class.java, Long::class.javaPrimitiveType,
        Short::class.java, Short::class.javaPrimitiveType, Short::class.javaObjectType,
        Byte::class.java, Byte::class.javaPrimitiveType, Byte::class.javaObjectType, -> "INTEGER"

        Float::class.java, Float::class.javaPrimitiveType, Float::class.javaObjectType,
        Double::class.java, Double::class.javaPrimitiveType, Double::class.javaObjectType, -> "REAL"

        String::class.java -> "TEXT"

        ByteArray::class.java -> "BLOB"

        else -> throw IllegalStateException("Not support db type: $field")
      }
      // A primary key gets no NOT NULL clause and ignores nullable. For example, column "id" on a
      // Long field with autoIncrement becomes "id INTEGER PRIMARY KEY AUTOINCREMENT".
      val notNullString = if (column.isPrimaryKey) {
        if (column.autoIncrement) " PRIMARY KEY AUTOINCREMENT" else " PRIMARY KEY"
      } else if (nullable) {
        ""
      } else {
        " NOT NULL"
      }
      "${column.name} $type$notNullString"
    })
    execSQL(sb.toString())
  }
}

/**
 * All drops share one transaction, so if one DROP throws, none is committed and the exception
 * comes back as a failure.
 */
fun SQLiteDatabase.dropTables(tables: List<String>): Result<Unit> {
  return transactionSafe {
    tables.forEach { table ->
      execSQL("DROP TABLE IF EXISTS $table")
    }
  }
}

/**
 * Here an unannotated class throws, whereas createTable skips it.
 */
internal fun <T> Class<T>.getColumnFields(): List<Pair<DbColumn, Field>> {
  // Fails when the class is not annotated as a table.
  getTableAnnotation()
  val tableFields = mutableListOf<Pair<DbColumn, Field>>()
  declaredFields.forEach { field ->
    field.getAnnotation(DbColumn::class.java)?.let { tableFields.add(it to field) }
  }
  return tableFields
}

/**
 * The cursor must already be positioned on a row. The result has one entry per field, keyed by the
 * same pair, so read can assign each value straight to its field.
 */
internal fun Cursor.readColumnValues(
  fields: List<Pair<DbColumn, Field>>,
): Map<Pair<DbColumn, Field>, Any?> {
  // Yields null for a NULL column, otherwise the value read by the block.
  fun <R : Any> Boolean.map(block: () -> R): R? {
    return if (this) null else block()
  }

  return fields.associateWith { field ->
    val type = field.second.type
    val index = getColumnIndex(field.first.name)
    // A field type with no branch yields null, and read writes that null into the field.
    when (type) {
      Int::class.java, Int::class.javaPrimitiveType, Int::class.javaObjectType ->
        isNull(index).map { getInt(index) }

      Long::class.java, Long::class.javaPrimitiveType, Long::class.javaObjectType ->
        isNull(index).map { getLong(index) }

      Short::class.java, Short::class.javaPrimitiveType, Short::class.javaObjectType ->
        isNull(index).map { getShort(index) }

      // The Int is narrowed to its low 8 bits, so a stored 300 is read back as 44.
      Byte::class.java, Byte::class.javaPrimitiveType, Byte::class.javaObjectType ->
        isNull(index).map { getInt(index) }?.toByte()

      Float::class.java, Float::class.javaPrimitiveType, Float::class.javaObjectType ->
        isNull(index).map { getFloat(index) }

      Double::class.java, Double::class.javaPrimitiveType, Double::class.javaObjectType ->
        isNull(index).map { getDouble(index) }

      ByteArray::class.java ->
        isNull(index).map { getBlob(index) }

      String::class.java ->
        isNull(index).map { getString(index) }

      else -> null
    }
  }
}

/**
 * Only column fields are overwritten after construction, so any other field keeps the value the
 * constructor gave it.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Cursor.read(c: Class<T>): List<T> {
  val list = mutableListOf<T>()
  val fields = c.getColumnFields()
  try {
    // Each parameter gets a zero or empty placeholder of its type. A boxed Integer or any unlisted
    // type gets null, since the listed classes are primitive.
    val lastConstructor = c.constructors[0]
    val parameters = lastConstructor.parameterTypes.map { parameterType ->
      when (parameterType) {
        Int::class.java, Int::class.javaPrimitiveType -> 0
        Long::class.java, Long::class.javaPrimitiveType -> 0L
        Short::class.java, Short::class.javaPrimitiveType -> 0.toShort()
        Byte::class.java, Byte::class.javaPrimitiveType -> 0.toByte()
        Float::class.java, Float::class.javaPrimitiveType -> 0f
        Double::class.java, Double::class.javaPrimitiveType -> 0.0
        String::class.java -> ""
        ByteArray::class.java -> ByteArray(0)
        else -> null
      }
    }.toTypedArray()
    while (moveToNext()) {
      val entity = lastConstructor.newInstance(*parameters) as T
      readColumnValues(fields).forEach {
        it.key.second.apply { isAccessible = true }.set(entity, it.value)
      }
      list.add(entity)
    }
  } catch (e: Throwable) {
    // Rows read before the failure are still returned.
  } finally {
    // Close is attempted on success and on failure alike, and an error from close is discarded.
    runCatching { close() }
  }
  return list
}

/**
 * Unlike transactionSafe, it opens no transaction and takes no lock.
 */
inline fun <R> SQLiteDatabase.runCatching(execute: SQLiteDatabase.() -> R): Result<R> {
  return try {
    Result.success(execute())
  } catch (e: Throwable) {
    Result.failure(e)
  }
}

/**
 * A null field value is left out of the ContentValues, not stored as NULL. A value of an unlisted
 * type is also dropped.
 */
fun <T : Any> T.toContentValues(c: Class<T>): ContentValues {
  val contentValues = ContentValues()
  c.getColumnFields().forEach { (column, field) ->
    field.apply { isAccessible = true }.get(this@toContentValues)?.apply {
      when (this) {
        is Int -> contentValues.put(column.name, this)
        is Long -> contentValues.put(column.name, this)
        is Short -> contentValues.put(column.name, this)
        is Byte -> contentValues.put(column.name, this)
        is Float -> contentValues.put(column.name, this)
        is Double -> contentValues.put(column.name, this)
        is ByteArray -> contentValues.put(column.name, this)
        is String -> contentValues.put(column.name, this)
      }
    }
  }
  return contentValues
}

fun <T : Any> List<T>.toContentValuesList(c: Class<T>): List<ContentValues> {
  return map { it.toContentValues(c) }
}

/**
 * Callers on one database object run one at a time. The body's value becomes a success only after
 * setTransactionSuccessful, and endTransaction always runs, so a throwing body rolls everything
 * back and is returned as a failure.
 */
fun <T> SQLiteDatabase.transactionSafe(
  exclusive: Boolean = true,
  body: SQLiteDatabase.() -> T,
): Result<T> {
  return kotlin.runCatching {
    synchronized(this) {
      if (exclusive) beginTransaction() else beginTransactionNonExclusive()
      try {
        body().also {
          setTransactionSuccessful()
        }
      } finally {
        endTransaction()
      }
    }
  }
}
