/*
 * ObjectBox entity holding one user's friend record toward a target, with the target's profile
 * fields copied in. Identity rests on uid (inherited from BaseModelEntity), targetId and type.
 * hashCode and providerUnique mix only those three, while equals also compares every profile
 * field, so two equal records always hash alike. clone starts from super.clone() and then
 * reassigns profile fields onto the copy.
 */
package com.teltario.fjsh.repository.entity

import io.objectbox.annotation.Entity

@Entity
class UserFriendEntity : BaseModelEntity(), Cloneable {
    var targetId: Int = 0
    var type: Int = 0
    var nick: String = ""
    var portrait: String = ""
    var headframe_url: String = ""
    var headframe_dyurl: String = ""
    var gender: Int = 0
    var birth: String = ""
    var description: String = ""
    var state: Int = 0
    /**
     * Defaults to the four-letter text "null", not a Kotlin null, so equals treats it as an
     * ordinary string.
     */
    var relation: String = "null"

    override fun equals(other: Any?): Boolean {
        return if (other is UserFriendEntity) {
            super.equals(other) &&
                    other.uid == uid &&
                    other.targetId == targetId &&
                    other.type == type &&
                    other.nick == nick &&
                    other.portrait == portrait &&
                    other.headframe_url == headframe_url &&
                    other.headframe_dyurl == headframe_dyurl &&
                    other.gender == gender &&
                    other.birth == birth &&
                    other.description == description &&
                    other.state == state &&
                    other.relation == relation
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + uid
        result = 31 * result + targetId
        result = 31 * result + type
        return result
    }

    /**
     * Key joined from the three identity fields: uid 5, targetId 9 and type 2 give "5:9:2".
     */
    override fun providerUnique(): String = "$uid:$targetId:$type"

    public override fun clone(): UserFriendEntity {
        val userFriendEntity = super.clone() as UserFriendEntity
        userFriendEntity.targetId = targetId
        userFriendEntity.nick = nick
        userFriendEntity.portrait = portrait
        userFriendEntity.headframe_url = headframe_url
        userFriendEntity.headframe_dyurl = headframe_dyurl
        userFriendEntity.gender = gender
        userFriendEntity.birth = birth
        userFriendEntity.description = description
        userFriendEntity.state = state
        return userFriendEntity
    }
}
