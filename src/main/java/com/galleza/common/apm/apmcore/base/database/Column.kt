/*
 * Annotates a field with the column name that reflection-based row mapping reads and writes.
 */
package com.galleza.common.apm.apmcore.base.database

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class Column(
    val name: String,
    val isPrimaryKey: Boolean = false,
    val autoIncrement: Boolean = false,
    val nullable: Boolean = false
)
