/*
 * ObjectBox entity for one card belonging to a user, with like, recommend, tag, voice and
 * background data. Its unique key and hash combine uid and cardId. Equality compares only a subset
 * of the fields.
 */
package com.teltario.fjsh.repository.entity

import io.objectbox.annotation.Entity

@Entity
class UserCardEntity : BaseModelEntity() {
  var cardId = 0
  private var isLike = 0 // 是否喜欢
  var status = 0
  var duration = 0.0f
  var position = 0
  var backgroundId = 0 // 背景图id
  var dramaId = 0
  var backgroundType = 0
  var tagTitle: String = ""
  var tagStartColor: String = ""
  var tagEndColor: String = ""
  var voiceUrl: String = ""
  var coverUrl: String = ""
  var captionText = "" //字幕文字
  var backgroundUrl = ""
  var cv: String = ""
  var tabId = 0
  private var isRecommend = 0

  override fun equals(other: Any?): Boolean {
    if (other !is UserCardEntity) return false
    // First applies the base state-flag gate, then compares cardId, like, status, position, the
    // three tag fields and recommend. Differences in duration, the background fields, the URLs,
    // captionText, cv, tabId or dramaId do not break equality.
    return if (!super.equals(other)) false else (other.cardId == cardId) && (other.isLike() == isLike()) && (other.status == status) && (other.position == position) && (other.tagTitle == tagTitle) && (other.tagStartColor == tagStartColor) && (other.tagEndColor == tagEndColor) && (other.isRecommend() == isRecommend)
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    // The base hash is already uid, so uid enters twice. For uid 5 and cardId 7 the result is
    // (31*5+5)*31+7 = 4967.
    result = 31 * result + uid
    result = 31 * result + cardId
    return result
  }

  /**
   * Gives a key such as "5:7" for uid 5 and cardId 7, so the same card under different users
   * yields different keys.
   */
  override fun providerUnique(): String = uid.toString() + ":" + cardId

  fun isLike(): Int {
    return isLike
  }

  fun setLike(like: Int) {
    isLike = like
  }

  fun isRecommend(): Int {
    return isRecommend
  }

  fun setRecommend(recommend: Int) {
    isRecommend = recommend
  }
}
