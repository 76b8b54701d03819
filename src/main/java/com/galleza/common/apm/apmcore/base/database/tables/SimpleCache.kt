/*
 * Row model for the simple_cache table, mapping each property to a column through @Column. Each
 * row holds a creation time and a cache type alongside its content, and the companion holds the
 * column names.
 */
package com.galleza.common.apm.apmcore.base.database.tables

import androidx.annotation.Keep
import com.galleza.common.apm.apmcore.base.database.Column
import com.galleza.common.apm.apmcore.base.database.Table

@Table(name = "simple_cache")
@Keep
data class SimpleCache (
    @Column(name = "id", isPrimaryKey = true, autoIncrement = true)
    val id: Long? = null,
    @Column(name = CREATE_TIME)
    val createTime: Long,
    @Column(name = CACHE_TYPE_FIELD)
    val cacheType: String,
    @Column(name = CONTENT_FIELD)
    val content: String) {


    companion object {
        const val TABLE_NAME = "simple_cache"
        const val ID = ""
        const val CREATE_TIME = "create_time"
        const val CACHE_TYPE_FIELD = "cache_type"
        const val CONTENT_FIELD = "content"
    }
}
