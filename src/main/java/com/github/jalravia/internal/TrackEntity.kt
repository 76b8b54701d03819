/*
 * Describes one stored tracking event as a row of the track_entity table, mapping each property to
 * a column through DbTable and DbColumn. The table and column names come from the companion
 * constants rather than from the property names. The id is the autoincrement primary key and
 * defaults to null, so a newly built entity carries no key. The real-time flag and the priority
 * are stored as Int values.
 */
package com.github.jalravia.internal

import androidx.annotation.Keep
import com.github.jalravia.internal.database.DbColumn
import com.github.jalravia.internal.database.DbTable

/**
 * <p><b>包名：</b>com.github.jalravia.internal</p>
 * <p><b>说明：</b>使用 <code>DbTable</code> 注解，目的是为了解决开发者在引擎层代码混淆的场景，
 * 数据库的表名、字段名可以和实体类无关。避免因为和数据库无关的变量、类的修改，
 * 导致数据库数据丢失，逻辑不兼容等场景。</p>
 */
@DbTable(TrackEntity.TABLE_NAME)
@Keep
data class TrackEntity(
        @DbColumn(
                name = ID,
                autoIncrement = true,
                isPrimaryKey = true
        )
        val id: Long? = null,

        @DbColumn(name = TABLE_NAME_FIELD)
        val tableName: String = "",

        @DbColumn(name = SMID)
        val smid: String,

        @DbColumn(name = IS_REAL_TIME)
        val realTime: Int,

        @DbColumn(name = EID)
        val eid: String,

        @DbColumn(name = EXTRA_DATA)
        val extraData: String,

        @DbColumn(name = LOG_TYPE)
        val logType: String,

        @DbColumn(name = CREATE_TIME)
        val createTime: Long,

        @DbColumn(name = UID)
        val uid: String,

        @DbColumn(name = MOD)
        val mod: String,

        @DbColumn(name = PATH)
        val path: String,

        @DbColumn(name = SESSION)
        val session: String,

        @DbColumn(name = CHK)
        val chk: String,

        @DbColumn(name = LOG_ID)
        val logId: String,

        @DbColumn(name = PRIORITY)
        val priority: Int,

        @DbColumn(name = SEQ)
        val seq: Int
) {
    companion object {
        const val TABLE_NAME = "track_entity"

        const val ID = "id"
        /**
         * Names a column that holds a table name for each row. This is separate from TABLE_NAME,
         * which names the table itself.
         */
        const val TABLE_NAME_FIELD = "table_name"
        const val SMID = "smid"
        /**
         * This column stores the Int realTime property, not a Boolean.
         */
        const val IS_REAL_TIME = "is_real_time"
        const val EID = "eid"
        const val EXTRA_DATA = "extra_data"
        const val LOG_TYPE = "log_type"
        const val CREATE_TIME = "create_time"
        const val UID = "uid"
        const val MOD = "mod"
        const val PATH = "path"
        const val SESSION = "session"
        const val CHK = "chk"
        const val LOG_ID = "log_id"
        const val PRIORITY = "priority"
        const val SEQ = "seq"
    }
}
