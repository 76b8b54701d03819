/*
 * Maps classes annotated with Table and Column to and from SQLite rows by reflection: toList
 * builds objects from a Cursor through mapRow, and toContentValues turns objects into
 * ContentValues keyed by column name. safeExecute and transactionSafe turn any Throwable into a
 * log entry, an asynchronous SQLITE report and a fallback result.
 */
package com.galleza.common.apm.apmcore.base.database

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.galleza.common.apm.apmcore.IKApm
import com.galleza.common.apm.apmcore.log.ApmLog
import com.galleza.common.apm.apmcore.utils.formatStackTrace
import java.lang.reflect.Field

fun <T> Class<T>.findTable() : Table {
    return getAnnotation(Table::class.java) ?: error("$this is not a table class")
}

/**
 * Only fields declared on the class itself are scanned, so annotated fields of a superclass are
 * never mapped, and fields without Column are skipped.
 */
fun <T> Class<T>.getColumnFields() : List<Pair<Column, Field>>{
    // Fails early when the class carries no table annotation
    findTable()
    return declaredFields.mapNotNull { field ->
        field.getAnnotation(Column::class.java)?.let { column ->
            column to field
        }
    }
}

/**
 * The field's type picks the Cursor getter; boxed Short, Byte, Float and Double, Boolean and any
 * other type fall to else and map to null, as does any SQL NULL.
 */
fun Cursor.mapRow(fields: List<Pair<Column, Field>>): Map<Pair<Column, Field>, Any?> {
    return fields.associateWith { (column, field) ->
        val index = getColumnIndex(column.name)
        when(field.type) {
            Int::class.javaPrimitiveType, Int::class.javaObjectType -> if (isNull(index)) null else getInt(index)
            Long::class.javaPrimitiveType, Long::class.javaObjectType -> if (isNull(index)) null else getLong(index)
            Short::class.javaPrimitiveType -> if (isNull(index)) null else getShort(index)
            // The value is read as an int and truncated, so a stored 300 becomes the byte 44.
            Byte::class.javaPrimitiveType -> if (isNull(index)) null else getInt(index).toByte()
            Float::class.javaPrimitiveType -> if (isNull(index)) null else getFloat(index)
            Double::class.javaPrimitiveType -> if (isNull(index)) null else getDouble(index)
            ByteArray::class.java -> if (isNull(index)) null else getBlob(index)
            String::class.java -> {
                if (isNull(index)) null else getString(index)
            }
            else -> null
        }
    }
}

/**
 * Supplies zero-like arguments for the constructor call in toList; any other parameter type gets
 * null.
 */
private fun defaultValue(type: Class<*>) : Any? {
    return when {
        type == Int::class.javaPrimitiveType -> 0
        type == Short::class.javaPrimitiveType -> 0.toShort()
        type == Byte::class.javaPrimitiveType -> 0.toByte()
        type == Long::class.javaPrimitiveType -> 0L
        type == Float::class.javaPrimitiveType -> 0F
        type == Double::class.javaPrimitiveType -> 0.0
        type == String::class.java -> ""
        type == ByteArray::class.java -> ByteArray(0)
        else -> null
    }
}

fun <T> Cursor.toList(c1: Class<T>) : List<T> {
    val list = mutableListOf<T>()
    val fields = c1.getColumnFields()
    try {
        // use closes the cursor when reading ends, whether normally or by an exception.
        use {
            val constructor = c1.constructors[0]
            // Placeholder arguments so the first constructor can be invoked before the columns are filled in
            val params = constructor.parameterTypes.map {
                defaultValue(it)
            }
            // One instance is built per row with the same placeholder arguments, then every mapped
            // column value overwrites its field by reflection.
            while(moveToNext()){
                val instance = if (params.isNotEmpty()) constructor.newInstance(*params.toTypedArray())
                else constructor.newInstance()
                mapRow(fields).forEach {
                    val (field, value) = it
                    field.second.let { f ->
                        f.isAccessible = true
                        f.set(instance, value)
                    }
                }
                @Suppress("UNCHECKED_CAST")
                list.add(instance as T)
            }
        }
    }catch (throwable : Throwable) {
        // A failure ends the loop, and the list returned still holds the rows completed before it.
        ApmLog.error("APM", "Sqlite Query Error", throwable)
    }
    return list
}

fun <T> SQLiteDatabase.safeExecute(errorValue: T? = null, execute: SQLiteDatabase.() -> T) : T?{
    return try {
        execute(this)
    }catch (throwable: Throwable){
        with(ApmDatabase.instance) {
            // The counter call comes before getErrorCount, so the reported count is read after
            // this error's call.
            countDbError()
            ApmLog.error("APM", "Apm Sqlite error", throwable)
            IKApm.instance.reportLogsAsync(
                type = "SQLITE",
                content = "ErrorTimes -> ${getErrorCount()},ErrorMessage -> ${throwable.message}\n${formatStackTrace(throwable.stackTrace, 0, 0)}"
            )
        }
        errorValue 
    }
}

fun <T> T.toContentValues(type : Class<T>)  : ContentValues {
    val values = ContentValues()
    type.getColumnFields().forEach { (column, field) ->
        field.isAccessible = true
        val any = field.get(this)
        // Null fields and types outside this list put no key at all, so the column is left out of
        // the insert or update rather than set to NULL.
        when(any) {
            is Int -> values.put(column.name, any)
            is Long -> values.put(column.name, any)
            is Short -> values.put(column.name, any)
            is Byte -> values.put(column.name, any)
            is Float -> values.put(column.name, any)
            is Double -> values.put(column.name, any)
            is ByteArray -> values.put(column.name, any)
            is String -> values.put(column.name, any)
        }
    }
    return values
}

fun <T> List<T>.toContentValuesList(type : Class<T>) : List<ContentValues> {
    return map {
        it.toContentValues(type)
    }
}

fun <T> SQLiteDatabase.transactionSafe(exclusive: Boolean = true, body: SQLiteDatabase.() -> T?) = 
        try {
            // Locking the shared ApmDatabase instance keeps callers that synchronize on it from
            // interleaving transactions.
            synchronized(ApmDatabase.instance){
                if(exclusive) beginTransaction() else beginTransactionNonExclusive()
                try {
                    // setTransactionSuccessful runs only if body returns without throwing;
                    // endTransaction in finally then commits, otherwise it rolls back.
                    body().also {
                        setTransactionSuccessful()
                    }
                }finally {
                    endTransaction()
                }
            }
        }catch (throwable: Throwable){with(ApmDatabase.instance) {
            ApmLog.error("APM", "APM Sqlite error", throwable)
            countDbError()
            IKApm.instance.reportLogsAsync(
                type = "SQLITE",
                content = "ErrorTimes -> ${getErrorCount()}, ErrorMessage -> ${throwable.message}\n${formatStackTrace(
                    throwable.stackTrace, 0, 0
                )}"
            )
            // A failed transaction and a body that returns null both yield null.
            null
        }}
