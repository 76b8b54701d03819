/*
 * Class annotation naming the table; getColumnFields requires it before mapping.
 */
package com.galleza.common.apm.apmcore.base.database

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Table(val name: String)
