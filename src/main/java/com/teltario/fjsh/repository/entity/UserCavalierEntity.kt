/*
 * ObjectBox entity pairing a user uid with a targetId and that target's profile fields and points.
 * It is equal to another only when the base gate passes and all twelve listed fields match. Its
 * hash and unique key come from uid and targetId.
 */
package com.teltario.fjsh.repository.entity

import io.objectbox.annotation.Entity

@Entity
class UserCavalierEntity : BaseModelEntity() {
  var targetId = 0
  var nick = ""
  var portrait = ""
  var headframe_url = ""
  var headframe_dyurl = ""
  var gender = 0
  var birth = ""
  var description = ""
  var value = ""
  var total = 0
  var point = 0 //积分

  override fun equals(other: Any?): Boolean {
    if (other !is UserCavalierEntity) return false
    return if (!super.equals(other)) false else (other.uid == uid) && (other.targetId == targetId) && (other.nick == nick) && (other.portrait == portrait) && (other.headframe_url == headframe_url) && (other.headframe_dyurl == headframe_dyurl) && (other.gender == gender) && (other.birth == birth) && (other.description == description) && (other.value == value) && (other.total == total) && (other.point == point)
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + uid
    // With a base hash of uid, uid 5 and targetId 9 give (31*5+5)*31+9 = 4969.
    result = 31 * result + targetId
    return result
  }

  /**
   * Produces keys such as "5:9", one per uid and target pair.
   */
  override fun providerUnique(): String = uid.toString() + ":" + targetId
}
