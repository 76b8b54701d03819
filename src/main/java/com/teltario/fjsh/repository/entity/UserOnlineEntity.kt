/*
 * ObjectBox entity with a user's online flag, status message and invisibility state; equals
 * compares uid, online and message but not invisibleState, and hashCode uses uid only.
 */
package com.teltario.fjsh.repository.entity

import io.objectbox.annotation.Entity

@Entity
class UserOnlineEntity : BaseModelEntity() {
    var online: Int = 0
    var message = "30分钟前"
    var invisibleState: Int = 0//隐身状态

    override fun equals(other: Any?): Boolean {
        return if (other is UserOnlineEntity) {
            super.equals(other) &&
                    other.uid == uid &&
                    other.online == online &&
                    other.message == message
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + uid
        return result
    }
}
