/*
 * Stores a gift string per uid. Two configs are equal when uid and gift both match, and the hash
 * comes from the base uid.
 */
package com.teltario.fjsh.repository.entity

import io.objectbox.annotation.Entity

@Entity
class AppConfigEntity : BaseModelEntity() {
  var gift: String = ""
  override fun equals(other: Any?): Boolean {
    if (other !is AppConfigEntity) return false
    return (uid == other.uid) && (gift == other.gift)
  }
  override fun hashCode(): Int {
    return super.hashCode()
  }
}
