/*
 * ObjectBox entity holding a user's rich and charm level figures: current values, totals,
 * next-level differences, and each level's title and image.
 */
package com.teltario.fjsh.repository.entity

import io.objectbox.annotation.Entity

@Entity
class UserLevelEntity : BaseModelEntity() {
    var charmCurrentLevelMax: Int = 0
    var charmCurrentValue: Int = 0
    var charmNextDiff: Int = 0
    var charmTotal: Int = 0
    var richCurrentLevelMax: Int = 0
    var richCurrentValue: Int = 0
    var richNextDiff: Int = 0
    var richTotal: Int = 0

    // 富豪等级
    var richLevel = 1
    var richLevelTitle = ""
    var richImage = ""

    // 魅力等级
    var charmLevel = 1
    var charmLevelTitle = ""
    var charmImage = ""

    /**
     * Only uid, the two levels and the two totals decide equality. The current, max, diff, title
     * and image fields are ignored.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is UserLevelEntity) {
            super.equals(other) &&
                    other.uid == uid &&
                    other.richLevel == richLevel &&
                    other.richTotal == richTotal &&
                    other.charmLevel == charmLevel &&
                    other.charmTotal == charmTotal
        } else {
            false
        }
    }

    /**
     * Hashes uid alone on top of the base hash. This stays consistent with equals, because equals
     * also requires the same uid.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + uid
        return result
    }
}
