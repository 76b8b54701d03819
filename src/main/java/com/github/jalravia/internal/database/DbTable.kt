/*
 * Runtime class annotation that gives a mapped type its table name.
 */
package com.github.jalravia.internal.database

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class DbTable(val name: String)
