/*
 * Converts a UserCard into a new UserCardEntity field by field. The like and recommend flags are
 * set through setter methods rather than by property assignment.
 */
package com.teltario.fjsh.repository.user.strategy

import com.teltario.fjsh.repository.entity.UserCardEntity

fun UserCard.toUserCardEntity(): UserCardEntity =
    UserCardEntity().also {
        it.cardId    = cardId
        it.tabId     = tabId
        it.uid       = uid
        it.position  = position
        it.status    = status
        it.setLike(isLike)
        it.voiceUrl  = voiceUrl
        it.duration  = duration
        it.dramaId   = dramaId
        it.coverUrl  = coverUrl
        it.captionText   = captionText
        it.backgroundId  = backgroundId
        it.backgroundType = backgroundType
        it.backgroundUrl  = backgroundUrl
        // Only the three tag fields have a fallback: a null tag title or color is stored as an
        // empty string, and every other field is copied as it is.
        it.tagTitle      = tagTitle ?: ""
        it.tagStartColor = tagStartColor ?: ""
        it.tagEndColor   = tagEndColor ?: ""
        it.setRecommend(isRecommend)
        it.cv = cv
    }
