/*
 * Row model for the report_data table. @Table and @Column map each constructor property to a
 * column for the database layer. The companion constants give the column names for building
 * queries.
 */
package com.galleza.common.apm.apmcore.base.database.tables

import androidx.annotation.Keep
import com.galleza.common.apm.apmcore.base.database.Column
import com.galleza.common.apm.apmcore.base.database.Table

/**
 * id defaults to null, so a row can be built before insertion assigns its auto-increment key.
 */
@Table(name = "report_data")
@Keep
data class ReportData(
    @Column(name = TYPE_FIELD, nullable = false) val type: String,
    @Column(name = CONTENT_FIELD, nullable = false) val content: String,
    @Column(name = EXTRA_FILE_DATA, nullable = true) val extraFileData: String?,
    @Column(name = EXTRA_FILE_URL, nullable = true) val extraFileUrl: String?,
    @Column(name = "id", isPrimaryKey = true, autoIncrement = true) val id: Long? = null
) {

    companion object {
        const val TABLE_NAME = "report_data"
        const val TYPE_FIELD = "type"
        const val CONTENT_FIELD = "content"
        const val ID_FIELD = ""
        const val EXTRA_FILE_DATA = "extra_file_data"
        const val EXTRA_FILE_URL = "extra_file_url"

    }
}
