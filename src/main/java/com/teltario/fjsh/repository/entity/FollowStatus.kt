/*
 * Wraps a relation string and answers follow queries. Mutual counts as both following and fan. A
 * string matching none of the constants answers false to every query.
 */
package com.teltario.fjsh.repository.entity

import com.quavatro.ingkee.base.utils.ProguardKeep

class FollowStatus(val relation: String = "") : ProguardKeep {
  fun isFollowing(): Boolean = isMutual() || ((FOLLOWING == relation))
  fun isFans(): Boolean = isMutual() || ((FANS == relation))
  fun isMutual(): Boolean = ((MUTUAL == relation))
  fun isSelf(): Boolean = ((SELF == relation))

  companion object {
    const val FOLLOWING: String = "following"
    const val FANS: String = "befollow"
    const val MUTUAL: String = "mutual"
    const val SELF: String = "self"
    const val NULL: String = "null"
  }
}
