package com.teltario.fjsh.online_notice

import com.teltario.fjsh.repository.entity.BaseModelEntity
import io.objectbox.annotation.Entity

/**
 * 上线用户记录（每次拉取一条，按 pullServerTime 分组）
 */
@Entity
class OnlineNoticeUserEntity : BaseModelEntity() {
    var nick: String = ""
    var portrait: String = ""
    var headframe_url: String = ""
    var headframe_dyurl: String = ""
    var gender: Int = 0
    var alias: String = ""
    var readTime: Long = 0L
    var pullServerTime: Long = 0L
    var greet: Int = 0
    var greetTime: Long = 0L
    var intimacy: Int = 0

    /**
     * The same uid is stored again on each pull, so the unique key is uid plus pull time.
     */
    override var unique: String
        get() = super.unique.ifEmpty { "${uid}_$pullServerTime" }
        set(value) {
            super.unique = value
        }
}
