/*
 * Runtime field annotation naming a column and flagging auto-increment, primary key and
 * nullability.
 */
package com.github.jalravia.internal.database

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class DbColumn(
    val name: String,
    val autoIncrement: Boolean = false,
    val isPrimaryKey: Boolean = false,
    val nullable: Boolean = false
)
